/*
 * Holds per-document results keyed by document UUID: display names, error rows and broken-link
 * texts, plus a flag for missing settings. Setters keep the caller's map object itself, so later
 * changes the caller makes show through the getters.
 */
package com.syveno.publisher.client.ui.application.ojz;

import com.syveno.publisher.client.ui.model.GenericModel;
import com.syveno.publisher.client.ui.model.GenericModelHelper;
import com.syveno.util.Log;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OjzDocumentListModel extends GenericModelHelper implements GenericModel {

    private Map<UUID, String> documentNameMap;

    /**
     * Each document maps to a list of error rows, and each row is a list of strings.
     */
    private Map<UUID, List<List<String>>> documentErrorMap;
    private Map<UUID, String> brokenLinks;

    private boolean hasNoSettings = false;

    public boolean hasNoSettings() {
        return this.hasNoSettings;
    }

    public void setNoSettings(boolean hasNoSettings) {
        this.hasNoSettings = hasNoSettings;
    }

    public void setDocumentNameMap(Map<UUID, String> documentNames) {
        this.documentNameMap = documentNames;
    }

    /**
     * When the map is unset, each call logs a warning and returns a new empty map that is not
     * stored, so entries put into it are lost and the warning repeats; the other two getters
     * behave the same way.
     */
    public Map<UUID, String> getDocumentNameMap() {
        if (this.documentNameMap == null) {
            Log.logWarning(this, "DocumentNameMap not set");
            return new LinkedHashMap<>();
        }
        return this.documentNameMap;
    }

    public void setDocumentErrorMap(Map<UUID, List<List<String>>> documentErrors) {
        this.documentErrorMap = documentErrors;
    }

    public Map<UUID, List<List<String>>> getDocumentErrorMap() {
        if (this.documentErrorMap == null) {
            Log.logWarning(this, "DocumentErrorMap not set");
            return new LinkedHashMap<>();
        }
        return this.documentErrorMap;
    }

    public void setBrokenLinksMap(Map<UUID, String> brokenLinks) {
        this.brokenLinks = brokenLinks;
    }

    public Map<UUID, String> getBrokenLinksMap() {
        if (this.brokenLinks == null) {
            Log.logWarning(this, "BrokenLinksMap not set");
            return new LinkedHashMap<>();
        }
        return this.brokenLinks;
    }
}

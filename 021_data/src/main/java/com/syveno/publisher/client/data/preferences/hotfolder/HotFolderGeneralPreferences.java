/*
 * Holds the global "force hot folder cleaning" setting, read from a java.util.prefs node under the
 * key ForceHotFolderCleaning. The static factory reads the node immediately. The flag can then be
 * changed in memory and written back with savePreferences.
 */
package com.syveno.publisher.client.data.preferences.hotfolder;

import java.util.prefs.Preferences;

public class HotFolderGeneralPreferences {

    private static final String HOT_FOLDER_REFRESH_INTERVAL_KEY = "com.syveno.publisher.client.hotfolder.refresh.interval";
    private boolean forceHotFolderCleaning;
    private Long hotFolderRefreshInterval;

    public static HotFolderGeneralPreferences createHotFolderPreference(Preferences preferences) {
        return new HotFolderGeneralPreferences(preferences);
    }

    private HotFolderGeneralPreferences(Preferences preferences) {
        // A missing key yields the text "true", so cleaning is forced by default. Any stored text
        // other than "true" (ignoring case) parses to false.
        String forceCleaning = preferences.get("ForceHotFolderCleaning", Boolean.TRUE.toString());
        this.forceHotFolderCleaning = Boolean.parseBoolean(forceCleaning);
    }

    private HotFolderGeneralPreferences() {}

    public boolean isHotFolderCleaningForced() {
        return forceHotFolderCleaning;
    }

    public void setForceHotFolderCleaning(boolean value) {
        this.forceHotFolderCleaning = value;
    }

    public Long getHotFolderRefreshInterval() {
        return hotFolderRefreshInterval;
    }

    public void savePreferences(Preferences preferences) {
        preferences.put("ForceHotFolderCleaning", Boolean.toString(forceHotFolderCleaning));
    }

    /* This is shallow copy */
    @Override
    public HotFolderGeneralPreferences clone() {
        // The no-argument constructor reads no node, so the copy gets only what is set on it next.
        HotFolderGeneralPreferences hotFolder = new HotFolderGeneralPreferences();
        hotFolder.setForceHotFolderCleaning(forceHotFolderCleaning);
        return hotFolder;

    }
}

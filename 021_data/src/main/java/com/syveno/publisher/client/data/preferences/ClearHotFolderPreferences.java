/*
 * Keeps one setting, whether the user is asked before the hot folder is cleared, loaded from and
 * saved to the PromptBeforeCleaning key.
 */
package com.syveno.publisher.client.data.preferences;

import java.util.prefs.Preferences;

public class ClearHotFolderPreferences {

    private boolean promptBeforeCleaningHF;

    private ClearHotFolderPreferences(final boolean beforeCleaning) {

        this.promptBeforeCleaningHF = beforeCleaning;

    }

    public static ClearHotFolderPreferences createClearHFPreferences(
            Preferences databasePreferences) {

        // A missing key defaults to "true", so the user is asked unless storage says otherwise;
        // any text other than "true" (ignoring case) parses as false.
        String beforeCleaning = databasePreferences.get("PromptBeforeCleaning",
                                                        "true");
        return new ClearHotFolderPreferences(Boolean.parseBoolean(beforeCleaning));
    }

    public boolean getPromptUserBeforeCleaningHF() {
        return this.promptBeforeCleaningHF;
    }

    public void setPromptUserBeforeCleaningHF(boolean value) {
        this.promptBeforeCleaningHF = value;
    }

    public void savePreferences(Preferences preferencesToSave) {
        preferencesToSave.put("PromptBeforeCleaning",
                Boolean.toString(this.promptBeforeCleaningHF));

    }

    @Override
    public ClearHotFolderPreferences clone() {
        return new ClearHotFolderPreferences(this.getPromptUserBeforeCleaningHF());
    }
}

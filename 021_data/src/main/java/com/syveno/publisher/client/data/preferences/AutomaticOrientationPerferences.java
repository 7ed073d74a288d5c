/*
 * Stores one flag, whether automatic productive orientation is used, and reads or writes it under
 * a single preferences key; the flag is a plain boolean, not an observable property, so no
 * listener is told when it changes.
 */
package com.syveno.publisher.client.data.preferences;

import java.util.prefs.Preferences;

public class AutomaticOrientationPerferences {

    private boolean useAutomaticProductiveOrientation;

    public static AutomaticOrientationPerferences createAutomaticOrientationPreference(
            Preferences databasePreferences) {
        return new AutomaticOrientationPerferences(databasePreferences);
    }

    public boolean isAutomaticProductiveOrientation() {
        return this.useAutomaticProductiveOrientation;
    }

    public void setAutomaticProductiveOrientation(boolean value) {
        this.useAutomaticProductiveOrientation = value;
    }

    public void savePreferences(Preferences preferencesToSave) {
        preferencesToSave.put("AutomaticProductiveOrientationEnabled",
                Boolean.toString(useAutomaticProductiveOrientation));
    }

    /**
     * A missing key gives "false", and parseBoolean treats any text other than "true" (ignoring
     * case) as false.
     */
    private AutomaticOrientationPerferences(final Preferences preferences) {
        String useProductiveOrientation = preferences.get("AutomaticProductiveOrientationEnabled",
                                                                  Boolean.FALSE.toString());
        this.useAutomaticProductiveOrientation = Boolean.parseBoolean(useProductiveOrientation);
    }

    public AutomaticOrientationPerferences(boolean useAuto) {
        this.useAutomaticProductiveOrientation = useAuto;
    }

    /**
     * Builds the copy through the public boolean constructor, so it shares no state with this
     * instance.
     */
    @Override
    public AutomaticOrientationPerferences clone() {
        return new AutomaticOrientationPerferences(this.useAutomaticProductiveOrientation);
    }
    
}

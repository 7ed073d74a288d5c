/*
 * Provides a fixed list of five color profiles, each pairing a core ID with a display name read
 * from the PublisherResources bundle under the "text." prefix. loadProfiles rebuilds the shared
 * INSTANCE from the bundle every time getInstance, getAllProfiles or lookupProfile runs, so each
 * call reloads the texts for the current default locale. getAllProfiles and lookupProfile read the
 * profiles of the object they are called on, not the freshly built INSTANCE.
 */
package com.syveno.publisher.client.data.resources;

import java.util.ResourceBundle;
import java.util.Vector;

public class ColorProfileCatalogue {

    /**
     * Name of the ResourceBundle that contains the texts
     */
    private static final String RESOURCE_BUNDLE_BASE_NAME = "com.syveno.publisher.client.data.resources.PublisherResources";

    private static final String TEXT_PREFIX = "text.";

    /**
     * The profiles that belong to the catalogue.
     */
    private ColorProfile[] profiles;

    private static ColorProfileCatalogue INSTANCE;

    /**
     * Resource bundle keys
     */
    public static final String KEY_CAD = "colorManagement.profile.cad";
    public static final String KEY_TCS400 = "colorManagement.profile.tcs400";
    public static final String KEY_VIVID = "colorManagement.profile.vivid";
    public static final String KEY_SCREEN = "colorManagement.profile.screen";
    public static final String KEY_NOCORRECTION = "colorManagement.profile.noCorrection";

    /**
     * Publisher core IDs
     */
    public static final String COLOR_PROFILE_ID_CAD = "oce-cad-colors";
    public static final String COLOR_PROFILE_ID_TCS400 = "simulated-oce-tcs400-colors";
    public static final String COLOR_PROFILE_ID_VIVID = "simulated-vivid-colors";
    public static final String COLOR_PROFILE_ID_SCREEN = "simulated-match-screen-colors";
    public static final String COLOR_PROFILE_ID_NONE = "simulated-no-color-correction";

    private static void loadProfiles() {
        // ResourceBundle.getBundle throws MissingResourceException when the bundle cannot be
        // found, and getString does the same for any absent key. So one missing text stops the
        // whole catalogue from loading.
        ResourceBundle resource = ResourceBundle.getBundle(RESOURCE_BUNDLE_BASE_NAME);

        Vector<ColorProfile> profiles = new Vector<ColorProfile>();

        // Insertion order here becomes the order of the array that getAllProfiles returns.
        profiles.add(new ColorProfile(COLOR_PROFILE_ID_CAD, resource.getString(TEXT_PREFIX + KEY_CAD)));
        profiles.add(new ColorProfile(COLOR_PROFILE_ID_TCS400, resource.getString(TEXT_PREFIX + KEY_TCS400)));
        profiles.add(new ColorProfile(COLOR_PROFILE_ID_VIVID, resource.getString(TEXT_PREFIX + KEY_VIVID)));
        profiles.add(new ColorProfile(COLOR_PROFILE_ID_SCREEN, resource.getString(TEXT_PREFIX + KEY_SCREEN)));
        profiles.add(new ColorProfile(COLOR_PROFILE_ID_NONE, resource.getString(TEXT_PREFIX + KEY_NOCORRECTION)));

        INSTANCE = new ColorProfileCatalogue(profiles);
    }

    /*
     * Constructor
     */
    public ColorProfileCatalogue(Vector<ColorProfile> profiles) {
        // Copies the vector into an array, so later changes to the passed vector do not alter the
        // catalogue.
        this.profiles = profiles.toArray(new ColorProfile[0]);
    }

    /*
     * Accessors
     */
    public ColorProfile[] getAllProfiles() {
        loadProfiles();
        return profiles;
    }

    /**
     * Retrieves the color profile that has the specified id in the profile catalogue
     * (case sensitive)
     * 
     * @param id
     *            The id to search
     * @return The ColorProfile, or null if the id is unknown
     */
    public ColorProfile lookupProfile(String id) {
        loadProfiles();
        for (ColorProfile profile : profiles) {
            // profile.getId().equals(id) is false for a null id, so lookupProfile(null) returns
            // null. When several profiles match, the first one in array order wins.
            if (profile.getId().equals(id))
                return profile;
        }
        return null; // Id is unknown
    }

    public static ColorProfileCatalogue getInstance() {
        loadProfiles();
        return INSTANCE;
    }
}

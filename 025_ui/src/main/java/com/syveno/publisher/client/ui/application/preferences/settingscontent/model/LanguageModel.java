package com.syveno.publisher.client.ui.application.preferences.settingscontent.model;

import javafx.scene.image.Image;

/**
 * Model representing a country in the country selection combo box.
 *
 */
public class LanguageModel implements Comparable<LanguageModel> {

    private static final String FLAGS_RESOURCES_PATH = "com/syveno/publisher/client/ui/resources/flags/";
    private static final String FLAG_EXTENSION = ".png";
    private String countryCode;
    private String countryName;
    private Image countryFlag;

    /**
     * Constructor for a country instance
     *
     * @param countryCode country country code
     * @param countryName country name
     */
    public LanguageModel(String countryCode, String countryName) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        // The flag is loaded at construction from a classpath path built from the code, e.g. code
        // "fr" reads flags/fr.png.
        countryFlag = new Image(FLAGS_RESOURCES_PATH + countryCode + FLAG_EXTENSION);
    }

    /**
     * Getter for the country code
     *
     * @return the country code
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Getter for the country name
     *
     * @return the country name
     */
    public String getCountryName() {
        return countryName;
    }

    /**
     * Getter for the country flag
     *
     * @return the country flag
     */
    public Image getCountryFlag() {
        return countryFlag;
    }

    /**
     * Implements Comparable: used to get a sorted list of Country according to
     * their country codes.
     *
     * @param o the other object to compare this object to.
     * @return the countryCode String.compareTo result.
     */
    @Override
    public int compareTo(LanguageModel o) {
        // Orders by country code in case-sensitive String order, not by the displayed country
        // name.
        return this.countryCode.compareTo(o.countryCode);
    }

    /** 
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Returns the code, so any plain text rendering of this model shows the code rather than
		// the country name.
		return countryCode;
	}
}

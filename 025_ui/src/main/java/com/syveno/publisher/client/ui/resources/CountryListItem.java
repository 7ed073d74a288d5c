package com.syveno.publisher.client.ui.resources;

/**
 * 
 * Helper class for representing a list of Countries so they can be displayed in all required languages (the same class
 * is used for storing the country INDEPENDENT of the language; in the GUI-comboBox you can then display the correct
 * country name according to the current language; when returning it via .:
 * (String)(combobox.getSelectedItem()).getCountryCode() you'll get the language independent code string)
 */
public class CountryListItem implements Comparable<CountryListItem> {
    /**
     * constructor
     * 
     * @param pCountryCode
     * @param pCountryName
     */
    public CountryListItem(String pCountryCode, String pCountryName) {
        // countryCode must be non-null for compareTo to work. countryName may be anything, since
        // it is only displayed.
        this.countryCode = pCountryCode;
        this.countryName = pCountryName;
    }

    /**
     * redefinition of toString so that only the countryName will be shown in the GUI
     */
    @Override
    public String toString() {
        // Combo boxes render items through toString, so the list shows the localized name while
        // the code stays language independent.
        return countryName;
    }

    /**
     * public getter for countryCode-member
     * 
     * @return the country code
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * for sorting only by country code
     */
    @Override
    public int compareTo(CountryListItem pObject) {
        // Orders by code, not by displayed name, using case-sensitive String ordering. A sorted
        // list is therefore not alphabetical in the current language, and two items with equal
        // codes compare as equal.
        return this.countryCode.compareTo((pObject.countryCode));
    }

    String countryCode;
    String countryName;
}

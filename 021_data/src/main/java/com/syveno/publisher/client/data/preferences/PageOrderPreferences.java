/*
 * Keeps the back-to-front page order option as an observable boolean property, loaded from and
 * saved to the PageOrderEnabled key; clone gives an independent copy.
 */
package com.syveno.publisher.client.data.preferences;

import java.util.prefs.Preferences;

import javafx.beans.property.SimpleBooleanProperty;

public class PageOrderPreferences {

    private final SimpleBooleanProperty backToFrontOption = new SimpleBooleanProperty();  //when true the back page is on top of the printer tray

    public static PageOrderPreferences createPageOrderPreferences(Preferences preferences) {
        return new PageOrderPreferences(preferences);
    }


    /**
     * Both getters read the same option; the second gives it as an observable property.
     */
    public boolean isBackToFrontOption() {
        return this.backToFrontOption.get();
    }

    public SimpleBooleanProperty getBackToFrontOptionEnabled() {
        return this.backToFrontOption;
    }

    /**
     * optionValue is unboxed, so null throws NullPointerException.
     */
    public void setBackToFrontOption(final Boolean optionValue) {
        this.backToFrontOption.set(optionValue);
    }

    public void savePreferences(Preferences preferences) {
        //page order
        preferences.put("PageOrderEnabled", String.valueOf(this.backToFrontOption.get()));
    }

    private PageOrderPreferences(final Preferences preferences) {

        // A missing key defaults to "false", and parseBoolean gives true only for "true" ignoring
        // case.
        final String backToFromPreferences = preferences.get("PageOrderEnabled",
                                                Boolean.FALSE.toString());


        this.backToFrontOption.set(Boolean.parseBoolean(backToFromPreferences));
    }



    /**
     * Used by clone, which sets the option right after; until then the property holds false.
     */
    private PageOrderPreferences() {

    }


    public PageOrderPreferences(boolean useBackToFront) {
        this.backToFrontOption.set(useBackToFront);
    }

    @Override
    public PageOrderPreferences clone() {
        // The copy has its own property, so listeners on this instance are not notified of changes
        // to it.
        PageOrderPreferences pageOrderPreferences = new PageOrderPreferences();
        pageOrderPreferences.setBackToFrontOption(this.isBackToFrontOption());
        return pageOrderPreferences;
    }

}

package com.syveno.publisher.client.data.preferences;

import java.util.prefs.Preferences;

public class PageOrderPreferences {

    private boolean backToFrontOption;  //when true the back page is on top of the printer tray

    public static PageOrderPreferences createPageOrderPreferences(Preferences preferences) {
        return new PageOrderPreferences(preferences);
    }


    /**
     * Both getters return the same field.
     */
    public boolean isBackToFrontOption() {
        return this.backToFrontOption;
    }

    public boolean getBackToFrontOptionEnabled() {
        return this.backToFrontOption;
    }

    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public void setBackToFrontOption(final Boolean optionValue) {
        this.backToFrontOption = optionValue;
    }

    public void savePreferences(Preferences preferences) {
        //page order
        preferences.put("PageOrderEnabled", String.valueOf(this.backToFrontOption));
    }

    private PageOrderPreferences(final Preferences preferences) {

        // A missing key means the option is off; parseBoolean turns any text other than "true"
        // into false.
        final String backToFromPreferences = preferences.get("PageOrderEnabled",
                                                Boolean.FALSE.toString());


        this.backToFrontOption = Boolean.parseBoolean(backToFromPreferences);
    }



    /**
     * Used only by clone, which sets the flag right after.
     */
    private PageOrderPreferences() {

    }


    public PageOrderPreferences(boolean useBackToFront) {
        this.backToFrontOption = useBackToFront;
    }

    @Override
    public PageOrderPreferences clone() {
        PageOrderPreferences pageOrderPreferences = new PageOrderPreferences();
        pageOrderPreferences.setBackToFrontOption(this.isBackToFrontOption());
        return pageOrderPreferences;
    }

}

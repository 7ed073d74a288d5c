/*
 * Keeps one flag telling whether a multipage PDF stays a single file, read from and written to the
 * KeepMultipagePdfAsSingleFile key.
 */
package com.syveno.publisher.client.data.preferences;

import java.util.prefs.Preferences;

/**
 * Defines the behaviour of the system when a multipage PDF file has been detected.
 */
public class MultipagePdfPreferences {

    /**
     * true means a multipage PDF is kept as one file; isMultipagePdfForcedToOneFile and
     * setKeepMultipagePdfAsSingleFile both act on this field.
     */
    private boolean keepMultipagePdfAsSingleFile;

    public static MultipagePdfPreferences createPdfMultipagePreference(Preferences preferences) {
        return new MultipagePdfPreferences(preferences);
    }

    public boolean isMultipagePdfForcedToOneFile() {
        return this.keepMultipagePdfAsSingleFile;
    }

    public void setKeepMultipagePdfAsSingleFile(boolean value) {
        this.keepMultipagePdfAsSingleFile = value;
    }

    public void savePreferences(Preferences preferencesToSave) {
        preferencesToSave.put("KeepMultipagePdfAsSingleFile",
                Boolean.toString(this.keepMultipagePdfAsSingleFile));
    }

    private MultipagePdfPreferences(final Preferences preferences) {
        // A missing key reads as "false", so multipage PDFs are not kept whole unless storage says
        // so; text other than "true" (ignoring case) also gives false.
        String doNotSplit = preferences.get("KeepMultipagePdfAsSingleFile",
                                                    Boolean.FALSE.toString());
        this.keepMultipagePdfAsSingleFile = Boolean.parseBoolean(doNotSplit);
    }

    /**
     * Private, so outside code gets instances only from the factory method or from clone.
     */
    private MultipagePdfPreferences(boolean doNotSplit){
        this.keepMultipagePdfAsSingleFile = doNotSplit;
    }

    @Override
    public MultipagePdfPreferences clone(){
        return new MultipagePdfPreferences(this.keepMultipagePdfAsSingleFile);
    }

}

/*
 * Builds a user's emulation settings on top of a base emulationSpecification field inherited from
 * the superclass, which is constructed with administrator EmulationParameters. The factory
 * constructs an instance and then runs loadPreferences, whose body is empty here, as is the body
 * of savePreferences. The profile overload of getEmulationSpecification derives a per-profile
 * specification by copying the base one and overlaying the profile's HPGL2, PDF and CalComp
 * defaults, keeping system-only fields from the copy.
 */
package com.syveno.publisher.client.data.preferences;

import com.syveno.publisher.client.data.resources.EmulationParameters;
import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.data.template.EmulationsProfile;

/**

 This class contains the local workstation user emulation preferences
 */
public class UserEmulationPreferences extends EmulationPreferences {

    public static final UserEmulationPreferences createEmulationPreferences(EmulationParameters adminParameters, UserPreferences userPreferences) {
        UserEmulationPreferences emulationPreferences = new UserEmulationPreferences(adminParameters);
        emulationPreferences.loadPreferences(userPreferences);
        return emulationPreferences;
    }

    protected UserEmulationPreferences(EmulationParameters adminParameters) {
        super(adminParameters);
    }

    /**
     * Returns the inherited specification object itself, so changes a caller makes to it show up
     * in every later clone taken by the profile overload.
     */
    public EmulationSpecification getEmulationSpecification() {
        return emulationSpecification;
    }

    public EmulationSpecification getEmulationSpecification(EmulationsProfile emulationsProfile){
        // Works on a clone so the three setters below replace parameters on the copy, leaving the
        // base specification as it was for other profiles.
        EmulationSpecification userEmulationSpecification = emulationSpecification.clone();
        Hpgl2Parameters systemHpgl2Parameters = userEmulationSpecification.getHpgl2Parameters();
        EmulationsProfile.Hpgl2ParameterProfile hpgl2ParameterProfile = emulationsProfile.getHpgl2ParameterProfile();
        // Merge color, pen 0 mode, printer emulation and print area come from the profile;
        // resolution, PS clip, line ending and Kanji version are kept from the system values.
        Hpgl2Parameters userHpgl2Parameters = Hpgl2Parameters.create(
                hpgl2ParameterProfile.getDefaultMergeColor(),
                hpgl2ParameterProfile.getDefaultPen0Mode(),
                hpgl2ParameterProfile.getDefaultPrinterEmulation(),
                systemHpgl2Parameters.getResolution(),
                hpgl2ParameterProfile.getDefaultPrintArea(),
                systemHpgl2Parameters.getPsClip(),
                systemHpgl2Parameters.getLineEnding(),
                systemHpgl2Parameters.getKanjiVersion()

        );
        userEmulationSpecification.setHpgl2Parameters(userHpgl2Parameters);

        EmulationsProfile.PDFParameterProfile pdfParametersProfile = emulationsProfile.getPDFParameterProfile();

        PdfParameters.PageSize pageSize;
        // The profile stores the print area as an int compared against the enum ordinal: only a
        // value equal to CropBox's ordinal picks CropBox, and any other number, even one matching
        // no constant, gives MediaBox.
        if(pdfParametersProfile.getDefaultPrintArea() == PdfParameters.PageSize.CropBox.ordinal()) {
            pageSize = PdfParameters.PageSize.CropBox;
        } else {
            pageSize = PdfParameters.PageSize.MediaBox;
        }

        boolean overprint = pdfParametersProfile.getOverPrint();
        PdfParameters pdfParameters = PdfParameters.create(
                pageSize,
                overprint);
        userEmulationSpecification.setPdfParameters(pdfParameters);

        CalcompParameters systemCalCompParameters = userEmulationSpecification.getCalcompParameters();
        EmulationsProfile.CalCompParameterProfile calCompParametersProfile = emulationsProfile.getCalCompParameterProfile();
        // Merge color and step size come from the profile; third font, Kanji version and checksum
        // are carried over from the system CalComp parameters.
        CalcompParameters userCalCompParameters = CalcompParameters.create(
                calCompParametersProfile.getDefaultMergeColor(),
                calCompParametersProfile.getDefaultStepSize(),
                systemCalCompParameters.getThirdFont(),
                systemCalCompParameters.getKanjiVersion(),
                systemCalCompParameters.getChecksum()
        );
        userEmulationSpecification.setCalcompParameters(userCalCompParameters);

        return userEmulationSpecification;
    }

    public void loadPreferences(UserPreferences userPreferences) {
    }

    public void savePreferences(UserPreferences userPreferences) {
    }

}

package com.syveno.publisher.client.logic.service.model.media;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.traits.PrintContentTraits;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A controller object of PrintQuality View.
 */
public class PrintQualityModel {

    /** print profile configured in the template. */
    private final PrintProfile printProfile;

    /** print quality type. */
    private final List<Quality.Value> qualityList;

    /** print quality type for word wizard */
    private final List<PrintContent.Value> suffixQualityList;

    /** print quality priority color type. */
    private final List<PrintContent.Value> pcQualityList;

    /** print quality priority color type for word wizard */
    private final List<PrintContent.Value> pcQualityList2;

    /** name of the printer driver. */
    private final String printerDriverName;

    /** List of pair objects for Quality and Device Emulation mode. */
    private List<Pair> pairList;

    /**
     * Constructor of the category.
     * 
     * @param printerName printer name.
     * @param printerDriverName printDriver name.
     * @param printProfile printerTemplate.
     * @param defaultMediaType template media type.
     */
    public PrintQualityModel(final String printerName, final String printerDriverName, final PrintProfile printProfile,
            final MediaType defaultMediaType) {
        this.printProfile = printProfile;
        this.printerDriverName = printerDriverName;
        // All four lists start empty. initPrintQualities fills only the lists of the branch it
        // takes.
        qualityList = new ArrayList<>();
        suffixQualityList = new ArrayList<>();
        pcQualityList = new ArrayList<>();
        pcQualityList2 = new ArrayList<>();

        // Runs after the profile and driver name are set, because the support checks read both.
        initPrintQualities(defaultMediaType);

    }

    /**
     * Gets print profile configured in the template.
     * 
     * @return printProfile
     */
    private PrintProfile getPrintProfile() {
        return printProfile;
    }

    /**
     * Gets quality type used for user defined media.
     * 
     * @return qualityList
     */
    public List<Quality.Value> getQualityList() {
        return qualityList;
    }

    /**
     * Gets the list of quality values used for pre-defined media.
     * 
     * @return suffixQualityList
     */
    public List<PrintContent.Value> getSuffixQualityList() {
        return suffixQualityList;
    }

    /**
     * Gets the list of priority color values used for pre-defined media.
     * 
     * @return pcQualityList
     */
    public List<PrintContent.Value> getPcQualityList() {
        return pcQualityList;
    }

    /**
     * Gets the list of priority color values used for user defined media.
     * 
     * @return pcQualityList2
     */
    public List<PrintContent.Value> getPcQualityList2() {
        return pcQualityList2;
    }

    /**
     * Null until setPairList is called; the constructor never sets it.
     */
    public List<Pair> getPairList() {
        return pairList;
    }

    public void setPairList(List<Pair> pairList) {
        this.pairList = pairList;
    }

    /**
     * Initialise different print quality values with their printer label and media type priority.
     * 
     * @param defaultMediaType default media type provided by platform.
     */
    private void initPrintQualities(final MediaType defaultMediaType) {
        final PrintProfile printProfile = getPrintProfile();
        // Black and white printers fill only the print content lists, so qualityList stays empty
        // for them.
        if (isBWPrinter()) {
            final RenderingProfile.PrintModeProfile printProfileMode = printProfile.getRenderingProfile().getPrintModeProfile();
            final PrintContentTraits quality = printProfileMode.getPrintContent().getSettingTraits();
            final DeviceEmulationMode emulationMode = printProfileMode.getDeviceEmulationMode();
            // Without device emulation, only pcQualityList is filled. With any emulation mode, the
            // same values go to both pcQualityList2 and suffixQualityList.
            if (emulationMode.getValue().equals(DeviceEmulationMode.Value.None)) {
                Collections.addAll(pcQualityList, quality.getSupportedValues());
            } else {
                Collections.addAll(pcQualityList2, quality.getSupportedValues());
                Collections.addAll(suffixQualityList, quality.getSupportedValues());
            }

        } else if (dependsOnPrintTarget()) {
            // Taken when there is more than one print target. A quality is kept only if
            // ImageHelper accepts it for the chosen media type and the profile's target.
            final Quality quality = printProfile.getRenderingProfile().getPrintModeProfile().getPrintQuality();
            for (Quality.Value item : quality.getSettingTraits().getSupportedValues()) {
                // initialize map only with qualities that
                // depend on PrintTarget supported by this Printer
                if (ImageHelper.isQualitySupported(printProfile, item, printerDriverName, defaultMediaType)) {
                    qualityList.add(item);
                }
            }
        } else {
            // With a single print target no filtering is done, and every supported quality is
            // listed.
            final Quality quality = printProfile.getRenderingProfile().getPrintModeProfile().getPrintQuality();
            qualityList.addAll(Arrays.asList(quality.getSettingTraits().getSupportedValues()));
        }
    }

    /**
     * Checks whether print quality depends on print target or not.
     * 
     * @return true : if print quality depends on print target.<br>
     * false: if print quality does not depends on print target.
     */
    private boolean dependsOnPrintTarget() {
        // For example, two supported targets give true and one gives false.
        return getPrintProfile().getRenderingProfile().getColorModeProfile()
                .getRenderingPrintTarget().getSettingTraits().getSupportedValues().length > 1;
    }

    /**
     * Checks whether printer is black and white printer or not.
     * 
     * @return true : if printer is black and white printer.<br>
     * false: if printer is not black and white printer or else.
     */
    private boolean isBWPrinter() {
        return getPrintProfile().getRenderingProfile().isBWPrinter();
    }
}

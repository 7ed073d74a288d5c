package com.syveno.publisher.client.logic.service.model.media;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.template.PrintProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * A controller object of PrintTarget View.
 */
public class PrintTargetModel {

    /** print profile configured in the template. */
    private final PrintProfile printProfile;

    /** list of printTargets in the configuration tool. */
    private final List<RenderingPrintTarget.Value> printTargets;

    /** name of the print driver. */
    private final String printerDriverName;

    /** List of pair objects for Print target and Device Emulation mode. */
    private List<Pair> pairList;

    /**
     * Constructor of the category.
     * 
     * @param printerName printer name.
     * @param printerDriverName printDriver name.
     * @param printProfile printerTemplate.
     * @param defaultMediaType template media type.
     */
    public PrintTargetModel(final String printerName, final String printerDriverName, final PrintProfile printProfile,
            final MediaType defaultMediaType) {
        this.printProfile = printProfile;
        this.printerDriverName = printerDriverName;
        // Filled once here. The list keeps the order of the supported values, minus those rejected
        // for the media type.
        printTargets = new ArrayList<>();
        // Must follow the profile and driver name assignments, because isSupported reads both.
        initPrintTargetValues(defaultMediaType);

    }

    public List<RenderingPrintTarget.Value> getPrintTargets() {
        return printTargets;
    }

    /**
     * Initialises Print Target Values with given Settings and validates them as per the filter criteria.
     * 
     * @param defaultMediaType default media type.
     */
    private void initPrintTargetValues(final MediaType defaultMediaType) {
        final RenderingPrintTarget printTarget = getPrintProfile().getRenderingProfile().getColorModeProfile().getRenderingPrintTarget();
        for (RenderingPrintTarget.Value item : printTarget.getSettingTraits().getSupportedValues()) {
            if (isSupported(item, defaultMediaType)) {
                printTargets.add(item);
            }
        }
    }

    /**
     * Checks whether the 'Print Target' field is Supported or not.
     * 
     * @param value Print target value.
     * @param defaultMediaType default media type.
     * @return true : if print target is supported.<br>
     * false: if print target is not supported.
     */
    private boolean isSupported(final RenderingPrintTarget.Value value, final MediaType defaultMediaType) {
        // currently media + printTarget => @see Quality
        return ImageHelper.isTargetSupported(printProfile, value, printerDriverName, defaultMediaType);
    }

    private PrintProfile getPrintProfile() {
        return printProfile;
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
}

/*
 * Fills a print server configuration response with the media catalog, default media and media
 * resources, plus server model resources when printer information is given. It then prunes option
 * values according to two flags. Without hasQ5 the high-speed rendering qualities are dropped, and
 * hasPP decides whether layout alignment loses its position choices or its Off choice. Both stages
 * work on the response held by the ResoucesData passed in, so the caller sees the changes there.
 */
package com.syveno.ipf.client.backchannel.codec;

import com.syveno.obis.sei.api.service.capabilities.GetPrintServerConfigurationResponse;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingCapability;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedConstants;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;

import java.util.Arrays;
import java.util.List;

public class IPFTXConfigurationBuilder extends IPFConfigurationBuilder {

    /**
     * Setting names and option values are compared with equals, so case must match exactly.
     */
    private static final String HIGH_SPEED_PLUS = "HighSpeedPlus";
    private static final String HIGH_SPEED = "HighSpeed";
    private static final String RENDERING_PRINT_QUALITY = "RenderingPrintQuality";

    private static final String LAYOUT_ALIGNMENT = "LayoutAlignment";
    private static final String LAYOUT_ALIGNMENT_OFF = "Off";
    /**
     * Without poster printing, all nine positions are stripped, Automatic included, leaving Off as
     * the only alignment value among these.
     */
    private static final List<String> LAYOUT_ALIGNMENT_POSITION_LIST = Arrays.asList("TopLeftOfMedia", "TopOfMedia",
            "TopRightOfMedia", "LeftOfMedia", "RightOfMedia", "BottomLeftOfMedia", "BottomOfMedia",
            "BottomRightOfMedia", "Automatic");

    public static void build(ResoucesData data, ServerMediaTypeList serverMediaTypeList,
            MediaSizeCatalog mediaSizeCatalog, PrinterInfo printerInformation, boolean hasQ5, boolean hasPP) {
        GetPrintServerConfigurationResponse response = data.getResponse();

        // Pruning comes after every adding step so that it sees the response as finally assembled.
        // A null printerInformation only skips the model resources.
        addMediaCatalog(response, serverMediaTypeList, mediaSizeCatalog);
        addMediaDefault(response, serverMediaTypeList);
        addMediaResources(response, serverMediaTypeList, mediaSizeCatalog);

        if (null != printerInformation) {
            addServerModelResources(response, printerInformation);
        }

        iterateOverCapabilitiesAndFilterOut(response, hasQ5, hasPP);
    }

    protected static void iterateOverCapabilitiesAndFilterOut(GetPrintServerConfigurationResponse response, boolean hasQ5,
            boolean hasPP) {
        // Only the first capabilities entry's queue is examined; an empty capabilities list makes
        // get(0) throw IndexOutOfBoundsException.
        List<PrintSettingCapability> capabilities = response.getCapabilities().get(0).getQueue()
                .getPrintCapability();
        // Remove HighSpeed / HighSpeedPlus if Q5 is not present
        for (PrintSettingCapability cap : capabilities) {
            if (cap.getSettingName().equals(RENDERING_PRINT_QUALITY)) {
                if (!hasQ5) {
                    // The cast requires this setting's range to be a set of supported constants;
                    // any other range type throws ClassCastException.
                    PrintSettingSupportedConstants values =
                            (PrintSettingSupportedConstants) cap.getSettingRange();
                    values.getConstant().remove(HIGH_SPEED);
                    values.getConstant().remove(HIGH_SPEED_PLUS);
                }
            } else if (cap.getSettingName().equals(LAYOUT_ALIGNMENT)) {
                PrintSettingSupportedConstants values =
                        (PrintSettingSupportedConstants) cap.getSettingRange();
                // The two branches exclude each other. With hasPP, alignment keeps its positions
                // but loses Off; without it, a range of Off, TopOfMedia and Automatic is cut down
                // to Off.
                if (hasPP) {
                    // remove the "Off" option when Poster Printing is available
                    values.getConstant().remove(LAYOUT_ALIGNMENT_OFF);
                } else {
                    // remove Layout Alignment position configurations if not PP
                    LAYOUT_ALIGNMENT_POSITION_LIST.forEach(it -> values.getConstant().remove(it));
                }
            }
        }
    }

}

package com.syveno.publisher.client.ui.application.printerinfopane.helpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class created to handle the printer image style from a printer model.
 *
 */
public class PrinterIconStyleClassHelper {

    /** Manufacturer name removed from the model name. */
    private static final String OCÉ_STRING = "Océ";
    /** String used to replace other characters. */
    private static final String EMPTY_STRING = "";
    /** RegEx used to replace all white space characters with {@value #EMPTY_STRING} character. */
    private static final String WHITE_SPACE_REGEX = "\\s+";

    /** The identifier for which the printer is translated to its style class identifier. */
    private static final Map<String, String> printerStyleClassMappingOverModel = new HashMap<String, String>() {
        {
            // Keys must be in the form generateStyleClass produces: no "Océ", no whitespace, case
            // as written. Several models share one style class; for example, PlotWave340 uses
            // PW300_2X.
            put("ColorWave600", "CW600_2X");
            put("ColorWave650", "CW650_2X");
            put("ColorWave650PP", "CW650PP_2X");
            put("PlotWave900", "PW900_2X");
            put("ColorWave300", "CW300_2X");
            put("PlotWave300", "PW300_2X");
            put("PlotWave340", "PW300_2X");
            put("PlotWave345", "PW345_2X");
            put("PlotWave350", "PW350_2X");
            put("PlotWave360", "PW360_2X");
            put("PlotWave365", "PW365_2X");
            put("PlotWave450", "PW450_2X");
            put("PlotWave500", "PW500_2X");
            put("PlotWave550", "PW550_2X");
            put("PlotWave750", "TDS750_2X");
            put("PlotWave3000", "PW3000_2X");
            // The lookup is case sensitive, so this spelling is a separate key from PlotWave3000,
            // though it maps to the same class.
            put("plotWAVET30", "PW3000_2X");
            put("PlotWave3500", "PW3500_2X");
            put("plotWAVET35", "PW3500_2X");
            put("PlotWave5000", "PW5000_2X");
            put("plotWAVET50", "PW5000_2X");
            put("PlotWave5500", "PW5500_2X");
            put("plotWAVET55", "PW5500_2X");
            put("PlotWave7500", "PW7500_2X");
            put("plotWAVET75", "PW7500_2X");
            put("TDS750", "TDS750_2X");
            put("TDS860", "TDS860_2X");
            put("ColorWave500", "CW500_2X");
            put("ColorWave550", "CW550_2X");
            put("ColorWave700", "CW700_2X");
            put("ColorWave900", "CW900_2X");
            put("ColorWave910", "CW910_2X");
            put("ColorWave810", "CW910_2X");
            put("ColorWave9000", "CW9000_2X");
            put("CanonColorWave9000", "CW9000_2X");
            put("ColorWave3500", "CW3500_2X");
            put("ColorWave3600", "CW3600_2X");
            put("ColorWave3700", "CW3700_2X");
            put("ColorWave3800", "CW3800_2X");
            put("colorWAVET60", "CW3600_2X");
            put("colorWAVET65", "CW3800_2X");
            put("iPF850", "IPF850_2X");
            put("iPF840", "IPF840_2X");
            put("iPF830", "IPF830_2X");
            put("iPF851", "IPF850_2X");
            put("iPF841", "IPF840_2X");
            put("iPF831", "IPF830_2X");
            put("iPF770", "IPF770_2X");
            put("iPF771", "IPF771_2X");
            put("iPF780", "IPF780_2X");
            put("iPF781", "IPF781_2X");
            put("iPF785", "IPF785_2X");
            put("iPF786", "IPF786_2X");
            put("ColorWave9000Demonstrator", "CW9000_2X");
            put("ColorWave3700Demonstrator", "CW3700_2X");
            put("PlotWave550Demonstrator", "PW550_2X");
            put("PlotWave7500Demonstrator", "PW7500_2X");
            put("ColorWave3800Demonstrator", "CW3800_2X");
            // Normalization keeps hyphens, so these keys keep them too.
            put("TX-2000", "TX-2000_2X");
            put("TX-3000", "TX-3000_2X");
            put("TX-4000", "TX-4000_2X");
            put("TX-5200", "TX-2000_2X");
            put("TX-5300", "TX-3000_2X");
            put("TX-5400", "TX-4000_2X");
            put("TX-2100", "TX-2000_2X");
            put("TX-3100", "TX-3000_2X");
            put("TX-4100", "TX-4000_2X");
            put("TX-5210", "TX-2000_2X");
            put("TX-5310", "TX-3000_2X");
            put("TX-5410", "TX-4000_2X");
            put("TZ-30000", "TZ-30000_2X");
            put("TZ-5300", "TZ-30000_2X");
        }

    };

    /**
     * Generate the style class for the printer icon based on the model name.
     *
     * @param printerModel
     *            The model name.
     * @return The string containing the style class to set.
     */
    public static String generateStyleClass(final String printerModel) {
        // replaceAll reads "Océ" as a regular expression, but it has no special characters, so
        // every literal occurrence is removed. A null model throws here.
        String printerModelProcessed = printerModel.replaceAll(OCÉ_STRING, EMPTY_STRING);
        // Example: "Océ PlotWave 345" becomes "PlotWave345", which maps to PW345_2X.
        printerModelProcessed = printerModelProcessed.replaceAll(WHITE_SPACE_REGEX, EMPTY_STRING);
        return matchStyleClass(printerModelProcessed);
    }

    /**
     * Find the style class for a printers model name using its model name.
     *
     * @param printerModel
     *            The model.
     * @return The style class name.
     */
    private static String matchStyleClass(final String printerModel) {
        // An unknown model yields the empty string, meaning no style class.
        String printerClass = EMPTY_STRING;
        // Keys are unique, so at most one entry matches, and the scan gives the same result as a
        // map lookup with an empty default.
        for (final Map.Entry<String, String> iconAndPrinterModelMapping : printerStyleClassMappingOverModel.entrySet()) {
            if (printerModel.equals(iconAndPrinterModelMapping.getKey())) {
                printerClass = iconAndPrinterModelMapping.getValue();
            }
        }
        return printerClass;
    }
}

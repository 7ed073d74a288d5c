package com.syveno.generic.jai.analyzer.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains the known bitmap image file dataFormat (TIFF, PNG, etc).
 * 
 */
public enum RasterFormat
{
    /**
     * The strings must match the decoder names JAI reports, because lookup is by exact key.
     */
    TIFF("tiff"), JPEG("jpeg"), GIF("gif"), PNG("png"), BMP("bmp"), FPX("fpx");

    /**
     * The codec name retrieved during image analysis
     */
    final private String jaiCodecName;

    /**
     * A Map containing all known data format
     */
    final private static Map<String, RasterFormat> knownFormats;

    /**
     * Builds a codec-name index once, when the class loads; the names are distinct, so no entry
     * overwrites another.
     */
    static
    {
        knownFormats = new HashMap<String, RasterFormat>();

        final RasterFormat[] rasterFormats = RasterFormat.values();
        for (RasterFormat rasterFormat : rasterFormats)
        {
            knownFormats.put(rasterFormat.jaiCodecName, rasterFormat);
        }
    }

    /**
     * Find the data format corresponding to this JAI codec name
     * 
     * @param jaiCodecName
     *            the codec name to test
     * 
     * @return the file format if known, {@code null} otherwise
     */
    public static RasterFormat getRasterFormat(final String jaiCodecName)
    {
        // Unknown names, differently cased names and null all give null, since no entry is stored
        // under those keys.
        return knownFormats.get(jaiCodecName);
    }

    /**
     * Initialize a data format with the codec
     * 
     * @param jaiCodecName
     *            the codec name
     */
    RasterFormat(final String jaiCodecName)
    {
        this.jaiCodecName = jaiCodecName;
    }

    /**
     * Gets the codec name.
     * 
     * @return The codec name
     */
    public String getJaiCodecName()
    {
        return this.jaiCodecName;
    }
}

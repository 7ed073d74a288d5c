/*
 * Reads the resolution unit tag of one image directory and maps it to a unit, which the resolution
 * lookup then uses to scale X and Y values to dpi.
 */
package com.syveno.generic.jai.analyzer.tiff;

import com.syveno.generic.jai.analyzer.api.RasterFileAnalyzerException;
import com.sun.media.jai.codec.TIFFDirectory;
import com.sun.media.jai.codec.TIFFField;

/**
 * Retrieves the kind of data unit (None, Inch, Centimeter or
 * Unspecified) a TIFF can contain.
 * 
 */
enum TiffResolutionUnit
{
    /**
     * Unspecified carries -1, which no tag value is compared against, so it is chosen only when
     * the tag is absent.
     */
    None(0x1), Inch(0x2), Centimeter(0x3), Unspecified(-1);

    /**
     * The internal TIFF value.
     */
    private final int tiffValue;

    /**
     * Tag number for resolution unit
     */
    private static final int TAG_RESOLUTION_UNIT = 0x0128;

    static final TiffResolutionUnit getResolutionUnit(final TIFFDirectory tiffDirectory) throws RasterFileAnalyzerException
    {
        final TiffResolutionUnit resolutionUnit;
        final TIFFField tiffField = tiffDirectory.getField(TAG_RESOLUTION_UNIT);

        if (tiffField != null)
        {
            final int tiffValue = tiffField.getAsInt(0);

            if (tiffValue == Inch.tiffValue)
            {
                resolutionUnit = Inch;
            }
            else if (tiffValue == Centimeter.tiffValue)
            {
                resolutionUnit = Centimeter;
            }
            else if (tiffValue == None.tiffValue)
            {
                resolutionUnit = None;
            }
            else
            {
                // Unexpected resolution unit value
                final String msg = "Unsupported resolution unit value " + tiffValue;
                // Any other value, such as 4, fails here instead of falling back to Unspecified,
                // so analysis of the whole file stops.
                throw new RasterFileAnalyzerException(msg);
            }
        }
        else
        {
            // With no unit tag, resolutions are taken as dpi, or set to -1 when their own tag is
            // missing too.
            resolutionUnit = Unspecified;
        }

        return resolutionUnit;
    }

    TiffResolutionUnit(final int tiffValue)
    {
        this.tiffValue = tiffValue;
    }

    int getTiffValue()
    {
        return this.tiffValue;
    }
}

package com.syveno.generic.jai.analyzer.tiff;

import com.syveno.generic.jai.analyzer.api.RasterFileAnalyzerException;
import com.sun.media.jai.codec.TIFFDirectory;
import com.sun.media.jai.codec.TIFFField;

/**
 * This utility class allows to extract the TIFF image physical resolution
 * in dpi.
 * 
 */
class TiffResolution
{
    /**
     * Tag number for the image width resolution
     */
    private static final int TAG_X_RESOLUTION = 0x011A;

    /**
     * Tag number for the image height resolution
     */
    private static final int TAG_Y_RESOLUTION = 0x011B;

    static final float getWidthResolution(final TIFFDirectory tiffDirectory, final TiffResolutionUnit unit)
            throws RasterFileAnalyzerException
    {
        return getResolution(tiffDirectory, TAG_X_RESOLUTION, unit);
    }

    static final float getHeightResolution(final TIFFDirectory tiffDirectory, final TiffResolutionUnit unit)
            throws RasterFileAnalyzerException
    {
        return getResolution(tiffDirectory, TAG_Y_RESOLUTION, unit);
    }

    /**
     * Converts the tag's first value to dpi. For example, 118.11 pixels per centimetre times 2.54
     * gives about 300 dpi.
     */
    private static final float getResolution(final TIFFDirectory tiffDirectory, final int tag,
        final TiffResolutionUnit unit) throws RasterFileAnalyzerException
    {
        final TIFFField tiffField = tiffDirectory.getField(tag);
        final float resolution;

        if (tiffField != null)
        {
            final float tiffValue = tiffField.getAsFloat(0);

            switch (unit)
            {
            case Inch:
            // A resolution without a unit tag is taken to be per inch.
            case Unspecified:
                resolution = tiffValue;
                break;

            case Centimeter:
                resolution = 2.54f * tiffValue;
                break;

            // Reached for the unit None; -1 then makes the caller reject the page.
            default:
                resolution = -1f;
                break;
            }
            
            final String msg = "Resolution is set to 0 (unaccepted value)";
            // Zero is rejected for any unit, but the -1 sentinel passes through.
            if (resolution == 0f)
            {
                throw new RasterFileAnalyzerException(msg);
            }
        }
        else if (unit != TiffResolutionUnit.Unspecified)
        {
            // The image does not contain the resolution for this axis
            final String msg = "Missing " + (tag == TAG_X_RESOLUTION ? "X" : "Y") + " resolution tag ";
            throw new RasterFileAnalyzerException(msg);
        }
        else
        {
            // Neither the resolution nor its unit is defined: the value
            // is marked as undefined
            resolution = -1f;
        }

        return resolution;
    }

    private TiffResolution()
    {
    }
}

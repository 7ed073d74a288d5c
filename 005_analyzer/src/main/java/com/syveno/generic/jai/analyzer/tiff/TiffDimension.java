package com.syveno.generic.jai.analyzer.tiff;

import com.syveno.generic.jai.analyzer.api.RasterFileAnalyzerException;
import com.sun.media.jai.codec.TIFFDirectory;
import com.sun.media.jai.codec.TIFFField;

/**
 * This utility class gives the main geometrical information
 * (width and height) contained in a TIFF file.
 * 
 */
class TiffDimension
{
    /**
     * Tag number for the image width
     */
    private static final int TAG_IMAGE_WIDTH = 0x0100;
    
    /**
     * Tag number for the image length (height)
     */
    private static final int TAG_IMAGE_LENGTH = 0x0101;

    static final int getWidth(final TIFFDirectory tiffDirectory) throws RasterFileAnalyzerException
    {
        return getDimension(tiffDirectory, TAG_IMAGE_WIDTH);
    }

    static final int getHeight(final TIFFDirectory tiffDirectory) throws RasterFileAnalyzerException
    {
        return getDimension(tiffDirectory, TAG_IMAGE_LENGTH);
    }

    /**
     * Only the first value of the tag is read, and the field's long value is narrowed to int.
     */
    static final int getDimension(final TIFFDirectory tiffDirectory, final int tiffTag)
            throws RasterFileAnalyzerException
    {
        final TIFFField tiffField = tiffDirectory.getField(tiffTag);
        final int dimension;

        // Width and height are mandatory, so a missing tag fails the whole analysis instead of
        // yielding a default.
        if (tiffField != null)
        {
            final long tiffValue = tiffField.getAsLong(0);
            dimension = (int)tiffValue;
        }
        else
        {
            // The requested dimension tag is missing
            final String msg = "Could not found the " + (tiffTag == TAG_IMAGE_WIDTH ? "image width tag" : "image length tag");
            throw new RasterFileAnalyzerException(msg);
        }

        return dimension;
    }

    private TiffDimension()
    {
    }
}

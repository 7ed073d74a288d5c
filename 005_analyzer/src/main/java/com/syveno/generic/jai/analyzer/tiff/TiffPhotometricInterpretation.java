package com.syveno.generic.jai.analyzer.tiff;

import com.syveno.generic.jai.analyzer.api.RasterFileAnalyzerException;
import com.sun.media.jai.codec.TIFFDirectory;
import com.sun.media.jai.codec.TIFFField;

/**
 * Retrieves the kind of data (Grayscale, Bilevel, Palette, RGB, CMYK)
 * a TIFF can contain.
 * 
 */
enum TiffPhotometricInterpretation
{
    /**
     * The numbers are the TIFF PhotometricInterpretation codes. Codes not listed here, such as 4,
     * are rejected.
     */
    WhiteIsZero(0x0), BlackIsZero(0x1), RGB(0x2), PaletteColor(0x3), CMYK(0x5);

    /**
     * The internal TIFF value.
     */
    private final int tiffValue;

    static final TiffPhotometricInterpretation getPhotometricInterpretation(final TIFFDirectory tiffDirectory)
            throws RasterFileAnalyzerException
    {
        // 262 is the TIFF photometric interpretation tag
        final TIFFField tiffField = tiffDirectory.getField(262);

        // The tag is required; without it the page cannot be classified.
        if (tiffField == null)
        {
            // The image is not valid because it contains no photometric interpretation
            final String msg = "Missing photometric interpretation tag";
            throw new RasterFileAnalyzerException(msg);
        }

        // Only the first value of the field is examined.
        final int tiffValue = tiffField.getAsInt(0);
        TiffPhotometricInterpretation interpretation = null;

        for (final TiffPhotometricInterpretation supportedInterpretation : values())
        {
            if (supportedInterpretation.tiffValue == tiffValue)
            {
                interpretation = supportedInterpretation;
                break;
            }
        }

        if (interpretation == null)
        {
            // The TIFF image contains an unsupported photometric interpretation
            final String msg = "Unsupported photometric interpretation value " + tiffValue;
            throw new RasterFileAnalyzerException(msg);
        }

        return interpretation;
    }

    TiffPhotometricInterpretation(final int tiffValue)
    {
        this.tiffValue = tiffValue;
    }
}

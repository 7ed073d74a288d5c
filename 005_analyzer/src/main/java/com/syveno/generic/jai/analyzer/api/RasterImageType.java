package com.syveno.generic.jai.analyzer.api;

/**
 * This enumeration illustrates the 5 main kind of image data
 * (Bilevel, GrayScale, Palette, RGB and CMYK).
 * 
 */
public enum RasterImageType
{
    /**
     * The TIFF analyzer gives Bilevel for a one-bit zero convention page, Grayscale for a deeper one.
     */
    Bilevel, Grayscale, RGB, PaletteColor, CMYK;

    /**
     * Tells whether this image type represents a color image.
     * 
     * @return {@code true} if this image contains colors, {@code false} otherwise
     */
    public boolean isColor()
    {
        final boolean color;

        // Only Bilevel and Grayscale count as non-colour.
        switch (this)
        {
        case RGB:
        case CMYK:
        case PaletteColor:
            color = true;
            break;

        default:
            color = false;
            break;
        }

        return color;
    }
}

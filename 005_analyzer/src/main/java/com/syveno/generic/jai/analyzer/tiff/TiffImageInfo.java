package com.syveno.generic.jai.analyzer.tiff;

import com.syveno.generic.jai.analyzer.api.RasterFileAnalyzerException;
import com.syveno.generic.jai.analyzer.api.RasterImageInfo;
import com.syveno.generic.jai.analyzer.api.RasterImageType;
import com.sun.media.jai.codec.TIFFDirectory;
import com.sun.media.jai.codec.TIFFField;

/**
 * This class represents the different information related to a TIFF image.
 * 
 */
class TiffImageInfo implements RasterImageInfo
{
    /**
     * The image width in pixels.
     */
    private final int width;

    /**
     * The image height in pixels.
     */
    private final int height;

    /**
     * The image width resolution in dpi.
     */
    private final float widthResolution;

    /**
     * The image height resolution in dpi.
     */
    private final float heightResolution;

    /**
     * The image kind of data.
     */
    private final RasterImageType imageType;

    /**
     * Extracts the image information contained in the given TIFF file.
     * 
     * @param tiffDirectory
     *            contains the image information we want to extract
     * 
     * @return the corresponding TIFF image parameters
     * 
     * @throws RasterFileAnalyzerException
     *             this exception is thrown when an error occurs
     */
    static final TiffImageInfo extractImageInfo(final TIFFDirectory tiffDirectory) throws RasterFileAnalyzerException
    {
        // Tags are read in this order, so the first missing or invalid one determines the
        // exception message.
        final int width = TiffDimension.getWidth(tiffDirectory);
        final int height = TiffDimension.getHeight(tiffDirectory);
        // The unit is resolved once and applied to both axes.
        final TiffResolutionUnit unit = TiffResolutionUnit.getResolutionUnit(tiffDirectory);
        final float widthResolution = TiffResolution.getWidthResolution(tiffDirectory, unit);
        final float heightResolution = TiffResolution.getHeightResolution(tiffDirectory, unit);

        // -1 means both the resolution tag and the unit tag were absent, or the unit was None.
        // Either axis being undefined rejects the page.
        if ((widthResolution == -1f) || (heightResolution == -1))
        {
            // TIFF file with unspecified resolution: there is no way to
            // guess the right resolution dynamically so it should be
            // aborted
            final String msg = "TIFF files with undefined resolutions are currently not supported";
            throw new RasterFileAnalyzerException(msg);
        }

        final TiffPhotometricInterpretation photometricInterpretation = TiffPhotometricInterpretation
            .getPhotometricInterpretation(tiffDirectory);
        final RasterImageType imageType;

        // The default branch handles only RGB, since the lookup throws for every value it does not
        // list.
        switch (photometricInterpretation)
        {
        // Both zero conventions are Bilevel at one bit per sample (the default when tag 258 is
        // absent) and Grayscale at more.
        case WhiteIsZero:
        case BlackIsZero:
            final TIFFField bitsPerSample = tiffDirectory.getField(258);
            imageType = ((bitsPerSample == null) || (bitsPerSample.getAsInt(0) == 1)) ? RasterImageType.Bilevel
                : RasterImageType.Grayscale;
            break;

        case CMYK:
            imageType = RasterImageType.CMYK;
            break;

        case PaletteColor:
            imageType = RasterImageType.PaletteColor;
            break;

        default:
            imageType = RasterImageType.RGB;
            break;
        }

        return new TiffImageInfo(width, height, widthResolution, heightResolution, imageType);
    }

    /**
     * Creates the information related to a TIFF image page.
     * 
     * @param width
     *            is the image width
     * @param height
     *            is the image height
     * @param widthResolution
     *            is the width resolution in dpi
     * @param heightResolution
     *            is the height resolution in dpi
     * @param imageType
     *            is the image kind of data
     */
    private TiffImageInfo(final int width, final int height, final float widthResolution, final float heightResolution,
        final RasterImageType imageType)
    {
        this.width = width;
        this.height = height;
        this.widthResolution = widthResolution;
        this.heightResolution = heightResolution;
        this.imageType = imageType;
    }

    @Override
    public int getWidth()
    {
        return this.width;
    }

    @Override
    public int getHeight()
    {
        return this.height;
    }

    @Override
    public float getWidthResolution()
    {
        return this.widthResolution;
    }

    @Override
    public float getHeightResolution()
    {
        return this.heightResolution;
    }

    @Override
    public RasterImageType getImageType()
    {
        return this.imageType;
    }
}

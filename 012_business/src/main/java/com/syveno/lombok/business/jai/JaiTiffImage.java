package com.syveno.lombok.business.jai;

import com.syveno.util.Log;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.codec.TIFFDecodeParam;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Vector;

import javax.media.jai.BorderExtender;
import javax.media.jai.Interpolation;
import javax.media.jai.JAI;
import javax.media.jai.LookupTableJAI;
import javax.media.jai.ParameterBlockJAI;
import javax.media.jai.RenderedOp;
import javax.media.jai.TileCache;
import javax.media.jai.operator.BandCombineDescriptor;
import javax.media.jai.operator.ColorConvertDescriptor;
import javax.media.jai.operator.FilteredSubsampleDescriptor;
import javax.media.jai.operator.InvertDescriptor;
import javax.media.jai.operator.LookupDescriptor;
import javax.media.jai.operator.RotateDescriptor;
import javax.media.jai.operator.ScaleDescriptor;
import javax.media.jai.operator.SubsampleAverageDescriptor;
import javax.media.jai.operator.SubsampleBinaryToGrayDescriptor;
import javax.media.jai.operator.TIFFDescriptor;

/**
 * JaiTiffImage encapsulates the interactions with JAI.
 * 
 * The TIFF is always read from file.
 *
 */
public class JaiTiffImage implements RenderedImage {

    static {
        // These settings go on the JVM-wide default JAI instance, so they also affect every other
        // JAI operation in the process. TILE_SIZE and TILE_CACHE_CAPACITY are written with the
        // class name because they are declared below, and a bare name before the declaration does
        // not compile.
        JAI jai = JAI.getDefaultInstance();

        // Extend all the borders to avoid issues during transformations.
        BorderExtender borderExtender = BorderExtender.createInstance(BorderExtender.BORDER_COPY);
        // The bilinear Scale and Rotate steps and FilteredSubsample read pixels beyond the image
        // edges, and the border extender supplies those pixels.
        RenderingHints renderingHints = jai.getRenderingHints();
        renderingHints.put(JAI.KEY_BORDER_EXTENDER, borderExtender);

        // Always use the same default tile size
        JAI.setDefaultTileSize(new Dimension(JaiTiffImage.TILE_SIZE, JaiTiffImage.TILE_SIZE));

        // Prepare the TileCache max size
        TileCache tileCache = jai.getTileCache();
        // The capacity is in bytes: 3 × 1024 × 1024 = 3,145,728. One 256×256 tile of 8-bit RGB
        // takes 196,608 bytes, so the cache holds 16 such tiles.
        tileCache.setMemoryCapacity(JaiTiffImage.TILE_CACHE_CAPACITY);

        // This is read once at class load, so changing the log level later does not switch this
        // class's debug output on or off.
        isDebugMode = Log.isDebugMode(JaiTiffImage.class);
    }

    /**
     * The encapsulated source image. Created by the default JAI TIFFDescriptor
     * from the image URI.
     */
    private RenderedOp sourceImage;

    /**
     * The source image URI used to create the JAI image.
     */
    private URI sourceImageUri;

    public static final int ROTATION_0 = 0;

    public static final int ROTATION_90 = 90;

    public static final int ROTATION_180 = 180;

    public static final int ROTATION_270 = 270;

    public static final int TILE_SIZE = 256;

    /**
     * Create an instance of the image based on the given URI.
     * 
     * @param imageUri
     *            the image URI to instantiate
     * @param ifdOffset - The offset of the image
     * @throws IOException
     */
    public JaiTiffImage(URI imageUri, long ifdOffset) throws IOException {
        {
            this.sourceImageUri = imageUri;
            // new File(URI) accepts only absolute "file:" URIs and throws IllegalArgumentException
            // for any other. The stream opened next is not closed here; it stays open with the
            // image and is closed in dispose().
            File fSrc = new File(imageUri);
            // source image.
            FileSeekableStream ss = new FileSeekableStream(fSrc);
            TIFFDecodeParam param = null;
            // An offset of 0 leaves param null and keeps the decoder's default directory. Any
            // other value is taken as the position of the IFD in the stream.
            if (ifdOffset != 0) {
                param = new TIFFDecodeParam();
                param.setIFDOffset(ifdOffset);
            }
            this.sourceImage = TIFFDescriptor.create(ss, param, 0, null);
        }
        if (isDebugMode) {
            StringBuilder entry = new StringBuilder();
            entry.append("Image: ");
            entry.append(this.sourceImageUri.getPath());
            entry.append(" - offset: ");
            entry.append(ifdOffset).append("\n");
            entry.append("Width: ");
            entry.append(this.sourceImage.getWidth());
            entry.append(" - Height: ");
            entry.append(this.sourceImage.getHeight());
            entry.append(" - Tile width: ");
            entry.append(this.sourceImage.getTileWidth());
            entry.append(" - Tile height: ");
            entry.append(this.sourceImage.getTileHeight());
            entry.append(" - Num x tiles: ");
            entry.append(this.sourceImage.getNumXTiles());
            entry.append(" - Num y tiles: ");
            entry.append(this.sourceImage.getNumYTiles());
            entry.append("\n");
            entry.append("Tile memory capacity: ");
            entry.append(JAI.getDefaultInstance().getTileCache().getMemoryCapacity());
            Log.logDebug(this, entry.toString());
        }
    }

    public URI getURI() {
        return (this.sourceImageUri);
    }

    // --------------------------------------------------------------------------
    // -------------------------- RenderedImage methods -------------------------

    @Override
    public int getWidth() {
        // Every RenderedImage method delegates to sourceImage, which dispose() sets to null.
        // Calling any of them after dispose() throws NullPointerException.
        return (this.sourceImage.getWidth());
    }

    @Override
    public int getHeight() {
        return (this.sourceImage.getHeight());
    }

    @Override
    public int getMinTileX() {
        return (this.sourceImage.getMinTileX());
    }

    @Override
    public int getMinTileY() {
        return (this.sourceImage.getMinTileY());
    }

    @Override
    public int getMinX() {
        return (this.sourceImage.getMinX());
    }

    @Override
    public int getMinY() {
        return (this.sourceImage.getMinY());
    }

    @Override
    public int getNumXTiles() {
        return (this.sourceImage.getNumXTiles());
    }

    @Override
    public int getNumYTiles() {
        return (this.sourceImage.getNumYTiles());
    }

    @Override
    public int getTileGridXOffset() {
        return (this.sourceImage.getTileGridXOffset());
    }

    @Override
    public int getTileGridYOffset() {
        return (this.sourceImage.getTileGridYOffset());
    }

    @Override
    public int getTileWidth() {
        return (this.sourceImage.getTileWidth());
    }

    @Override
    public int getTileHeight() {
        return (this.sourceImage.getTileHeight());
    }

    @Override
    public ColorModel getColorModel() {
        return (this.sourceImage.getColorModel());
    }

    @Override
    public Raster getData() {
        return (this.sourceImage.getData());
    }

    @Override
    public Raster getTile(int tileX, int tileY) {
        return (this.sourceImage.getTile(tileX, tileY));
    }

    @Override
    public SampleModel getSampleModel() {
        return (this.sourceImage.getSampleModel());
    }

    @Override
    public String[] getPropertyNames() {
        return (this.sourceImage.getPropertyNames());
    }

    @Override
    public Vector<RenderedImage> getSources() {
        return (this.sourceImage.getSources());
    }

    @Override
    public Raster getData(Rectangle rect) {
        return (this.sourceImage.getData(rect));
    }

    @Override
    public WritableRaster copyData(WritableRaster raster) {
        return (this.sourceImage.copyData(raster));
    }

    @Override
    public Object getProperty(String name) {
        return (this.sourceImage.getProperty(name));
    }

    /**
     * Get the transformed image based on the specified scale factor and angle.
     * 
     * @param scaleFactor
     *            the factor for scaling the image.
     * @param angle
     *            the angle for rotating the image.
     * @param forceGrayScale
     *            if the returned image must be forced to gray scale.
     * @param invertImageColors
     *            if the colors of the returned image must be inverted.
     * @return the transformed image;
     */
    public RenderedImage getTransformedImage(float scaleFactor, int angle,
            boolean forceGrayScale, boolean invertImageColors) {
        if (isDebugMode) {
            StringBuilder builder = new StringBuilder();
            builder.append("getTransformedImage(");
            builder.append("scale factor: ");
            builder.append(scaleFactor);
            builder.append(", angle: ");
            builder.append(angle);
            builder.append(", forceGrayscale: ");
            builder.append(forceGrayScale);
            builder.append(", invertColors: ");
            builder.append(invertImageColors);
            builder.append(")");
            Log.logDebug(this, builder.toString());
        }

        /* Creates the scaled image */
        RenderedImage scaledImage = getScaledImage(this.sourceImage, scaleFactor);
        /* Creates the rotate image */
        RenderedImage rotatedImage = getRotatedImage(scaledImage, angle);
        /* Creates the effects image */
        RenderedImage transformedImage = applyEffects(rotatedImage, forceGrayScale, invertImageColors);
        return (transformedImage);
    }
    
    /**
     * Disposes any resources bound to this JaiTiffImage. 
     */
    public void dispose() {
        if (this.sourceImage != null) {
            try {
                // The stream opened in the constructor belongs to this operation, and "stream" is
                // the TIFF operation's parameter name. If close() throws, sourceImage stays set,
                // so a later dispose() tries again. After a successful call, repeated calls do
                // nothing.
                ParameterBlockJAI parameterBlock = (ParameterBlockJAI) this.sourceImage.getParameterBlock();
                SeekableStream seekableStream = (SeekableStream) parameterBlock.getObjectParameter("stream");
                seekableStream.close();
                this.sourceImage.dispose();
                this.sourceImage = null;
            } catch (IOException ioe) {
                Log.logError(this, "Error while disposing a JAI image", ioe);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // This runs only when the garbage collector collects the instance, at no set time. Callers
        // should still call dispose() to release the file.
        this.dispose();
    }
    
    /* ----------------------------------------------------------------------------------------- */
    /* ---------------------------------- Private methods -------------------------------------- */
    /* ----------------------------------------------------------------------------------------- */

    /**
     * @param sourceImage
     *            - The image to scale.
     * @param scale
     *            - The scaling value.
     * @return The scaled image.
     */
    private static final RenderedImage getScaledImage(RenderedImage sourceImage, double scale) {
        ColorModel colorModel = sourceImage.getColorModel();
        int bitsPerPixel = colorModel.getPixelSize();

        RenderedImage scaledImage;
        // The 1-bit test must stay ahead of the IndexColorModel test, or a 1-bit palette image
        // would take the RGB expansion path. A 1-bit image being enlarged (scale > 1) falls
        // through to one of the other two branches.
        if (scale <= 1.0 && bitsPerPixel == 1) {
            scaledImage = getSubSampleBinaryToGrayImage(sourceImage, scale);
        } else if ((colorModel instanceof IndexColorModel)) {
            scaledImage = getFilteredSubSampleImage(sourceImage, scale);
        } else {
            scaledImage = getInterpolatedScaledImage(sourceImage, scale);
        }
        return scaledImage;
    }

    /**
     * For 1 bit per pixel images, subsample the image from binary to gray
     * with 1/2, 1/4 or 1/8 scaling, then use interpolation for the final
     * scaling.
     * 
     * @param image
     *            - The image to scale.
     * @param scale
     *            - The scaling value.
     * @return The scaled image.
     */
    private static final RenderedImage getSubSampleBinaryToGrayImage(RenderedImage image, double scale) {
        float subSampleScale = 0.5F;
        // Scales from 0.25 to 1 use 1/2, scales from 0.125 to below 0.25 use 1/4, and smaller ones
        // use 1/8. The remaining factor is scale / subSampleScale. For example, 0.3 gives 0.5 then
        // 0.6, 0.2 gives 0.25 then 0.8, and 1.0 gives 0.5 then 2.0.
        if (scale < 0.125) {
            subSampleScale = 0.125F;
        } else if (scale < 0.25) {
            subSampleScale = 0.25F;
        }

        // Sub-sampling from binary to gray with 1/2, 1/4 or 1/8 scaling
        image = SubsampleBinaryToGrayDescriptor.create(image, subSampleScale, subSampleScale, null);

        // Scale to the correct size.
        float finalScale = (float) scale / subSampleScale;
        image = ScaleDescriptor.create(image, finalScale, finalScale, 0.0F, 0.0F, INTERPOLATION, null);
        return image;
    }

    /**
     * Get the filtered sub sample. The image is expanded to RGB, then
     * sub-sampled with an easing filter (subsampling factor 4, 2 or 1,
     * depending on the scale) and finally scaled to the requested size. If the
     * scale is below 0.1, sub-sampling average is used instead.
     * 
     * @param image
     *            - The image to scale.
     * @param scale
     *            - The scaling value.
     * @return The scaled image.
     */
    private static final RenderedImage getFilteredSubSampleImage(RenderedImage image, double scale) {
        // Expand the color model into an RGB image with 8 bits per color.
        image = getRgbImage(image);

        // Pick the easing filter and subsampling factor for the scale
        float[] subSampleEasingFilter = null;
        int subSamplingFilterScaleFactor = 1;
        // 0.05 uses plain average subsampling, and 0.2 subsamples by 4 then scales by 4 × 0.2 =
        // 0.8. 0.5 subsamples by 2 then scales by 1.0. 0.75, or any enlargement, keeps factor 1,
        // so the filter only smooths and the scale step does the whole resize.
        if (scale < LARGE_ZOOM_OUT_BOUND) {
            subSampleEasingFilter = null;
            subSamplingFilterScaleFactor = 1;
        } else if (scale < MEDIUM_ZOOM_OUT_BOUND) {
            // Each filter array is one half of a symmetric kernel. Its first tap plus twice the
            // others sums to 1, for example 0.4 + 2 × (0.2 + 0.1), so overall brightness is kept.
            subSampleEasingFilter = LARGE_ZOOM_OUT_QS_FILTER_ARRAY;
            subSamplingFilterScaleFactor = LARGE_ZOOM_OUT_INVERSE_SCALE_FACTOR;
        } else if (scale < SMALL_ZOOM_OUT_BOUND) {
            subSampleEasingFilter = MEDIUM_ZOOM_OUT_QS_FILTER_ARRAY;
            subSamplingFilterScaleFactor = MEDIUM_ZOOM_OUT_INVERSE_SCALE_FACTOR;
        } else {
            subSampleEasingFilter = SMALL_ZOOM_OUT_QS_FILTER_ARRAY;
            subSamplingFilterScaleFactor = SMALL_ZOOM_OUT_INVERSE_SCALE_FACTOR;
        }

        if (subSampleEasingFilter == null) {
            /*
             * Use sub-sampling average without an easing filter.
             */
            image = SubsampleAverageDescriptor.create(image, scale, scale, null);
        } else {
            image = FilteredSubsampleDescriptor.create(image, subSamplingFilterScaleFactor, subSamplingFilterScaleFactor,
                    subSampleEasingFilter, INTERPOLATION, null);
            // Scale to the correct size.
            float finalScale = (float) subSamplingFilterScaleFactor * (float) scale;
            image = ScaleDescriptor.create(image, finalScale, finalScale, 0.0F, 0.0F, INTERPOLATION, null);
        }
        return image;
    }

    /**
     * Get an RGB image from a RenderedImage.
     * 
     * @param image
     *            - The image to be expanded into an RGB image.
     * @return The RGB Image.
     */
    private static final RenderedImage getRgbImage(RenderedImage image) {
        // The cast holds only because the caller checked for IndexColorModel. Each pixel index is
        // looked up in three mapSize-long tables, so pixel 5 becomes (reds[5], greens[5],
        // blues[5]) as three 8-bit bands.
        IndexColorModel colorModel = (IndexColorModel) image.getColorModel();
        byte[][] lookupTableMatrix = new byte[3][colorModel.getMapSize()];
        colorModel.getReds(lookupTableMatrix[0]);
        colorModel.getGreens(lookupTableMatrix[1]);
        colorModel.getBlues(lookupTableMatrix[2]);
        LookupTableJAI lookupTable = new LookupTableJAI(lookupTableMatrix);
        image = LookupDescriptor.create(image, lookupTable, null);
        return image;
    }

    /**
     * The interpolated image scaling.
     * 
     * @param image
     *            - The image to scale.
     * @param scale
     *            - The scaling value.
     * @return The scaled image.
     */
    private static final RenderedImage getInterpolatedScaledImage(RenderedImage image, double scale) {
        RenderedImage scaledImage;
        scaledImage = ScaleDescriptor.create(image, (float) scale, (float) scale, 0.0F, 0.0F, INTERPOLATION, null);
        return scaledImage;
    }

    /**
     * @param sourceImage
     *            - The image to rotate.
     * @param angle
     *            - The rotation angle: 0, 90, 180 or 270; other values leave
     *            the image unrotated.
     * @return The rotated image.
     */
    private static final RenderedImage getRotatedImage(RenderedImage sourceImage, int angle) {
        float radianAngle = 0;
        float translateX = 0;
        float translateY = 0;
        switch (angle) {
        case ROTATION_90:
            // Rotating by -90° about (w/2, w/2) maps (x, y) to (y, w - x), so the result starts at
            // (0, 0) with width and height swapped. For a 200×100 image the centre is (100, 100)
            // and the result is 100×200.
            radianAngle = (float) (-Math.PI / 2.0);
            translateX = sourceImage.getWidth() / 2.0f;
            translateY = translateX;
            break;
        case ROTATION_180:
            // Rotating about the centre maps (x, y) to (w - x, h - y), so the bounds stay where
            // they were.
            radianAngle = (float) (Math.PI / 1.0);
            translateX = sourceImage.getWidth() / 2.0f;
            translateY = sourceImage.getHeight() / 2.0f;
            break;
        case ROTATION_270:
            // Rotating by +90° about (h/2, h/2) maps (x, y) to (h - y, x), so the result also
            // keeps its origin at (0, 0).
            radianAngle = (float) (Math.PI / 2.0);
            translateX = sourceImage.getHeight() / 2.0f;
            translateY = translateX;
            break;
        }

        RenderedImage scaledImage;
        // ROTATION_0, and any angle not listed above, leave radianAngle at 0. The image is then
        // returned without a Rotate operation.
        if (radianAngle != 0) {
            scaledImage = RotateDescriptor.create(sourceImage, translateX, translateY, radianAngle, INTERPOLATION, null,
                    null);
        } else {
            scaledImage = sourceImage;
        }

        return scaledImage;
    }

    /**
     * @param sourceImage
     *            - The image to process.
     * @param forceGrayScale
     *            - Whether to convert the image to gray scale.
     * @param invertImageColor
     *            - Whether to invert the image colors.
     * @return The processed image.
     */
    private static final RenderedImage applyEffects(RenderedImage sourceImage, boolean forceGrayScale,
            boolean invertImageColor) {
        RenderedImage processedImage;
        if (forceGrayScale == true) {
            processedImage = getGrayscaleImage(sourceImage);
        } else {
            processedImage = sourceImage;
        }
        if (invertImageColor == true) {
            processedImage = getInvertedColorsImage(processedImage);
        }
        return processedImage;
    }

    /**
     * Get a gray-scale equivalent for the given source image. Images with 8
     * bits per pixel or less are returned unchanged.
     * 
     * @param sourceImage
     *            - The source image to transform into a gray-scale image.
     * @return The transformed image.
     */
    private static final RenderedImage getGrayscaleImage(RenderedImage sourceImage) {
        int bitsPerPixel = sourceImage.getColorModel().getPixelSize();

        SampleModel sampleModel = sourceImage.getSampleModel();
        int numBands = sampleModel.getNumBands();

        RenderedImage processedImage;
        // Binary images arrive here as 8-bit gray from the subsampling step and pass through.
        // Palette images arrive as 3-band RGB and take the band-combine branch.
        if (bitsPerPixel <= 8) {
            // 8 bits per pixel or less. Do nothing...
            processedImage = sourceImage;
        } else if (numBands == 1) {
            // Use Colour Convert Descriptor.
            ColorSpace colorSpace = ColorSpace.getInstance(ColorSpace.CS_GRAY);
            ColorModel colorModel = new ComponentColorModel(colorSpace, new int[] { 8 }, false, false,
                    Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
            processedImage = ColorConvertDescriptor.create(sourceImage, colorModel, null);
        } else if (numBands == 3) {
            // 3 bands color model.
            double[][] colorMatrix = { { 0.114, 0.587, 0.299, 0.0 } };
            // Three input bands make one output band. The weights 0.114 + 0.587 + 0.299 sum to 1,
            // so 255 in every band stays 255. The trailing 0.0 is the constant added to each
            // result.
            processedImage = BandCombineDescriptor.create(sourceImage, colorMatrix, null);
        } else {
            // By default, return the source image.
            Log.logWarning(JaiTiffImage.class,
                    "Cannot convert to gray scale. Unknown image type. Numbands = " + numBands);
            // Images with any other band count, such as four, are logged and returned still in
            // colour.
            processedImage = sourceImage;
        }

        return processedImage;
    }

    private static final RenderedImage getInvertedColorsImage(RenderedImage sourceImage) {
        RenderedImage processedImage;

        // Use the JAI Invert Descriptor
        processedImage = InvertDescriptor.create(sourceImage, null);

        return processedImage;
    }

    // ------------------------------------------------------------------------
    // -------------------------------- Constants -----------------------------
    // ------------------------------------------------------------------------

    // Bilinear interpolation used for scaling and rotation.
    private static final Interpolation INTERPOLATION = Interpolation
            .getInstance(Interpolation.INTERP_BILINEAR);

    // Below this scale, subsampling average is used instead of
    // subsampling with easing filters.
    private static final double LARGE_ZOOM_OUT_BOUND = 0.1;

    // The easing filter array used for scales from 0.1 to 1/3.
    private static final float[] LARGE_ZOOM_OUT_QS_FILTER_ARRAY = 
        { 0.36363637f, 0.18181819f, 0.09090909f, 0.045454547f };

    // The subsampling factor used with easing filters. 
    private static final int LARGE_ZOOM_OUT_INVERSE_SCALE_FACTOR = 4;

    // Below this scale, the large zoom out easing filter is used.
    private static final double MEDIUM_ZOOM_OUT_BOUND = 1.0 / 3.0;

    // The easing filter array used for scales from 1/3 to 2/3.
    private static final float[] MEDIUM_ZOOM_OUT_QS_FILTER_ARRAY = 
        { 0.40000000f, 0.20000000f, 0.1000000f };

    // The subsampling factor used with easing filters. 
    private static final int MEDIUM_ZOOM_OUT_INVERSE_SCALE_FACTOR = 2;

    // Below this scale, the medium zoom out easing filter is used.
    private static final double SMALL_ZOOM_OUT_BOUND = 2.0 / 3.0;

    // The easing filter array used for scales from 2/3 upwards.
    private static final float[] SMALL_ZOOM_OUT_QS_FILTER_ARRAY =
        { 0.50000000f, 0.250000000f };

    // The subsampling factor used with easing filters. 
    private static final int SMALL_ZOOM_OUT_INVERSE_SCALE_FACTOR = 1;

    private static final int TILE_CACHE_CAPACITY = 3 * 1024 * 1024;

    // local debug flag
    private static final boolean isDebugMode;

}

/*
 * Produces the thumbnail for one composed document on one printer and converts the printer layout
 * into preview geometry. After setData, startThumbnailGeneration builds emulation settings and
 * checks the memory cache. On a hit it reports success at once. On a miss it asks the printer
 * context's image manager to render page 0 and polls the returned monitor on a timer. On
 * completion the TIFF becomes res.jpg in the document's folder and is cached. getThumbnail reads
 * that JPEG back as Base64 and adds shifts, edges, areas and fold data scaled from layout units to
 * preview pixels.
 */
package com.syveno.publisher.client.logic.service;

import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.jai.JaiTiffImage;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.layout.PrintLayout;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.data.setting.definition.FoldLegendPosition;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.logic.able.FoldingHelper;
import com.syveno.publisher.client.logic.api.ImageManager;
import com.syveno.publisher.client.logic.api.image.ImageInfo;
import com.syveno.publisher.client.logic.api.image.ThumbnailGenerationMonitor;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.services.cache.ThumbnailCacheEntry;
import com.syveno.publisher.client.services.cache.ThumbnailMemoryCache;
import com.syveno.util.Log;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class ThumbnailGeneration extends ThumbnailManager {

    /* Divisor that turns the layout's image scale factor into a coefficient. */
    private static final double UNIT_TO_COEFFICIENT_AND_PERCENTAGE = 100000.;

    /**
     * Set only when rendering is scheduled; while it is null the polling task returns early and
     * cancellation does nothing.
     */
    ThumbnailGenerationMonitor generationMonitor;
    /**
     * Null until a cache hit or a scheduled generation; while null, getThumbnailFolder falls back
     * to the thumbnail path system property.
     */
    private ThumbnailCacheEntry thumbnailCacheEntry;
    private ThumbnailMemoryCache thumbnailCache;
    private ComposedDocument document;
    private String printerName;

    /**
     * Preview canvas size in pixels, shared by every instance; the height minus two
     * PRINTER_MEDIA_MARGIN values is what the printable width is mapped onto.
     */
    private static Double previewHeight = 430d;
    private static Double previewWidth = 1066d;

    private static final int PRINTER_MEDIA_MARGIN = 10;
    /**
     * Printable width in layout units, recomputed by each getThumbnail call and kept statically so
     * getMaxPrintableWidth reports the latest value.
     */
    private static int maxPrintableWidth;

    /**
     * Layout units per preview pixel; it holds 0 until getThumbnail computes it.
     */
    private double unitsInAPixel;

    /**
     * 238400 and 337000 layout units, used for the fold rectangle when the layout has no on-top
     * folded area but delivery is folded.
     */
    double DEFAULT_MEDIA_WIDTH = 2384. * UNIT_TO_COEFFICIENT_AND_PERCENTAGE / 1000.;
    double DEFAULT_MEDIA_HEIGHT = 3370. * UNIT_TO_COEFFICIENT_AND_PERCENTAGE / 1000.;


    /**
     * Every instance shares the process-wide thumbnail memory cache.
     */
    public ThumbnailGeneration() {
        thumbnailCache = ThumbnailMemoryCache.getCache();
    }

    @Override
    public void cancelThumbnailGeneration() {

        cancelThumbnailGeneration(task, generationMonitor);
    }

    /**
     * Must run before startThumbnailGeneration, which otherwise only logs and returns when either
     * value is null.
     */
    public void setData(ComposedDocument doc, String printerName) {

        this.document = doc;
        this.printerName = printerName;
    }

    public ThumbnailCacheEntry getThumbnailCacheEntry() {
        return thumbnailCacheEntry;
    }

    public ComposedDocument getDocument() {
        return document;
    }

    /**
     * If the document source cannot be read, nothing changes and the status keeps its previous
     * value. An emulation of Unknown, which is also the fallback when ID_Emulation is absent,
     * marks the job FAILED with 0 percent.
     */
    public void startThumbnailGeneration() {

        if (document == null || printerName == null) {

            logger.log(Level.INFO, "Cannot start thumbnail generation, document or printer null");
            return;
        }
        logger.log(Level.INFO, "startThumbnailGeneration for {}", document.getName());
        DocumentSource documentSource = document.getDocumentSource();
        boolean canReadDocument = documentSource.canRead();
        if (canReadDocument) {

            logger.log(Level.INFO, "canReadDocument");

            DataSource dataSource = documentSource.getDataSource();
            DocumentAttributes documentAttributes = document.getDocumentAttributes();
            DataLayout dataLayout = documentAttributes.getDataLayout();

            SettingPool emulationSettings = extractEmulationSettings(document, printerName);

            String dataFormat = emulationSettings.getDiscreteValue("ID_Emulation", "Unknown");
            boolean isDataFormatSupported = !dataFormat.equals("Unknown");

            if (isDataFormatSupported) {

                logger.log(Level.INFO, "isDataFormatSupported");

                // The entry is built from the data source, settings, printer and hot-folder flag.
                // A hit means an image is already cached, so no rendering is scheduled and the
                // status goes straight to SUCCESSFUL at 100.
                ThumbnailCacheEntry cacheEntry = ThumbnailCacheEntry.create(dataSource, emulationSettings, printerName, document.isHotFolderDocument());
                BufferedImage thumbnail = thumbnailCache.getThumbnail(cacheEntry);
                if (thumbnail != null) {
                    logger.log(Level.INFO, "thumbnail already found");
                    thumbnailCacheEntry = cacheEntry;
                    thumbnailCacheEntry.setResultPath(System.getProperty("oce.publisher.thumbnail.path"));
                    progressPercentage = 100;
                    status = ThumbnailProcessingStatus.SUCCESSFUL;
                } else {
                    generateThumbnail(dataSource, dataLayout, emulationSettings, cacheEntry);
                }

            } else {
                logger.log(Level.INFO, "format not supported");
                status = ThumbnailProcessingStatus.FAILED;
                progressPercentage = 0;
            }

        }
    }

    /**
     * Schedules rendering of the first page only and sets QUEUED before the poll timer starts. An
     * IOException while scheduling reports FAILED and the timer is never started.
     */
    private void generateThumbnail(DataSource dataSource, DataLayout dataLayout, SettingPool emulationSettings, ThumbnailCacheEntry cacheEntry) {
        try {

            int pageNumber = 0;
            Log.Trace.finer("Start thumbnail generation - " + document.getName());
            ImageManager imageManager = PublisherContextManager.getInstance(printerName).getImageManager();
            generationMonitor = imageManager.scheduleThumbnailGeneration(dataSource, dataLayout, emulationSettings, pageNumber, printerName);

            thumbnailCacheEntry = cacheEntry;
            thumbnailCacheEntry.setResultPath(System.getProperty("oce.publisher.thumbnail.path"));
            status = ThumbnailProcessingStatus.QUEUED;
            progressPercentage = 0;
            startTimer();
        } catch (IOException ex) {
            logger.log(Level.INFO, "Failed to start thumbnail generation {}", ex.getMessage());
            status = ThumbnailProcessingStatus.FAILED;
            progressPercentage = 0;
        }
    }

    /**
     * A new Timer runs the task every 100 ms after a first 100 ms delay. The task is kept in a
     * field so that completion and cancellation can stop it.
     */
    private void startTimer() {

        logger.log(Level.INFO, "start monitor task");
        Timer timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                monitorThumbnailGeneration();
            }
        };

        timer.schedule(task, MONITOR_PERIOD, MONITOR_PERIOD);
    }

    /**
     * Written by the timer thread and read by callers through getPercentage and getProgressStatus.
     */
    int progressPercentage = 0;
    ThumbnailProcessingStatus status = ThumbnailProcessingStatus.IDLE;
    private static final Logger logger = Log.Trace;
    private TimerTask task;


    private static final int MONITOR_PERIOD = 100;

    /**
     * Runs on the timer thread. While work continues it copies the monitor's percentage and
     * reports IN_PROGRESS. On completion it cancels its own task first. For a repeating task
     * TimerTask.cancel returns true only once, so a task already stopped by
     * cancelThumbnailGeneration returns here without writing anything.
     */
    private void monitorThumbnailGeneration() {

        if (generationMonitor == null) {
            return;
        }

        boolean isProcessingCompleted = generationMonitor.isProcessingCompleted();
        if (isProcessingCompleted) {

            logger.finer("Thumbnail generation completed");

            boolean taskWillBeCanceled = cancelTimer(task);
            if (!taskWillBeCanceled) {
                return;
            }

            // A monitor failure, or an IOException while reading the TIFF or writing the JPEG,
            // reports FAILED and leaves the progress at its last value.
            try {
                boolean isProcessingSuccessful = generationMonitor.isProcessingSuccessfull();
                if (isProcessingSuccessful) {

                    ImageInfo imageInfo = generationMonitor.getThumbnailInfo();
                    File tiffFile = imageInfo.getFile();
                    long tiffEntry = imageInfo.getObfuscatedHeaderOffest();
                    URI tiffUri = tiffFile.toURI();
                    JaiTiffImage jaiTiffImage = new JaiTiffImage(tiffUri, tiffEntry);

                    // dispose sits in finally, so the TIFF is released even when conversion or the
                    // JPEG write throws.
                    try {
                        BufferedImage thumbnail = createThumbnail(jaiTiffImage);

                        File jpg = new File(getPathname());
                        try (OutputStream jpgoutput = new FileOutputStream(jpg)) {
                            ImageIO.write(thumbnail, "jpeg", jpgoutput);
                        }

                        // SUCCESSFUL is set only after res.jpg is fully written. The image is then
                        // cached under the same entry a later start looks up.
                        status = ThumbnailProcessingStatus.SUCCESSFUL;
                        progressPercentage = 100;
                        thumbnailCache.putThumbnail(thumbnailCacheEntry, thumbnail);
                    } finally {
                        // release the tiff image
                        jaiTiffImage.dispose();
                    }

                } else {
                    status = ThumbnailProcessingStatus.FAILED;
                }
            } catch (IOException ex) {

                logger.severe("Failed to get the generated tiff image - " + ex.getMessage());
                status = ThumbnailProcessingStatus.FAILED;
            }
        } else {

            int percentage = generationMonitor.getPercentageDone();
            status = ThumbnailProcessingStatus.IN_PROGRESS;
            progressPercentage = percentage;
            logger.log(Level.INFO, "Progress: {}", progressPercentage);
        }
    }

    /**
     * Builds result path / document UUID / res.jpg, creating the folder when absent; a failure to
     * create it surfaces as IOException.
     */
    private String getPathname() throws IOException {

        String path = getThumbnailFolder(thumbnailCacheEntry, document);

        Path stringPath = Paths.get(path);
        if (!Files.exists(stringPath)) {
            Files.createDirectories(stringPath);
        }
        return path + File.separator + "res.jpg";
    }


    public int getPercentage() {
        return progressPercentage;
    }

    /**
     * Returns the enum ordinal, so IDLE is 0, SUCCESSFUL 3 and FAILED 5; reordering
     * ThumbnailProcessingStatus changes what callers receive.
     */
    public int getProgressStatus() {
        return status.ordinal();
    }

    /**
     * A read error is logged and leaves the image content unset, but the geometry below is still
     * filled in. The geometry needs the document's print specification and the printer context's
     * auto behavior manager.
     */
    public ThumbnailData getThumbnail() throws IOException {

        ThumbnailData data = new ThumbnailData();
        String path = getPathname();

        if (!path.trim().isEmpty()) {

            logger.log(Level.FINER, path);
            File file = new File(path);

            try {

                FileInputStream fis = new FileInputStream(file);
                byte[] arr = new byte[(int) file.length()];
                fis.read(arr, 0, (int) file.length());

                String content = Base64.getEncoder().encodeToString(arr);
                data.setImageContent(content);
                fis.close();
            } catch (IOException e) {
                logger.log(Level.SEVERE, e.getMessage());
            }
        } else {
            logger.log(Level.INFO, "thumbnail not found");
            data.setImageContent("");
        }

        // At 72000 units per inch, a 42-inch printer gives 3,024,000.
        maxPrintableWidth = document.getPrintSpecification().getSpecificationStatus().getHardwareConstraints().getMaxPrintableWidthInInches() * 72000;
        PrintLayout layout = PublisherContextManager.getInstance(printerName).getAutoBehaviorManager().getPrintLayout(document);
        // With the default height of 430 the usable height is 430 minus 2 times 10, which is 410.
        // So 3,024,000 / 410 gives about 7375.6 units per pixel.
        unitsInAPixel = (float) maxPrintableWidth / (getPreviewHeight() - 2 * PRINTER_MEDIA_MARGIN);


        // The layout is stored on the print specification before the shifts are read. Shifts stay
        // unset when there is no layout.
        if (layout != null) {
            document.getPrintSpecification().getAbleData().setPrintLayout(layout);
            double h = document.getPrintSpecification().getLayoutSpecification().getShiftSettings().getHorizontalShift() / unitsInAPixel;
            double v = document.getPrintSpecification().getLayoutSpecification().getShiftSettings().getVerticalShift() / unitsInAPixel;
            data.setHorizontalShift(h);
            data.setVerticalShift(v);
        }

        // Edges are converted to pixels whether or not a layout exists.
        double trailingEdge = document.getPrintSpecification().getLayoutSpecification().getTrailingEdge() / unitsInAPixel;
        double leadingEdge = document.getPrintSpecification().getLayoutSpecification().getLeadingEdge() / unitsInAPixel;
        data.setLeadingEdgeNormalized(leadingEdge);
        data.setTrailingEdgeNormalized(trailingEdge);

        if (layout == null) {
            // Without a print layout the layout geometry below stays unset.
            data.setFileGrayscale(document.isGrayscale());
            return data;
        }

        // getImageAreaRect swaps the layout's imageArea in place for 90 and 270 degree rotations,
        // so the image area logged below already shows the swapped sides.
        Rect newOutputMediaSize = getOutputMediaSize(layout, maxPrintableWidth);
        Rect newImageArea = getImageAreaRect(layout, maxPrintableWidth);
        Rect newUnclippedImageArea = transformRectangle(layout);

        logger.log(Level.INFO, "output media size {}", layout.outputMediaSize);
        logger.log(Level.INFO, "printable area {}", layout.printableArea);
        logger.log(Level.INFO, "printed area {}", layout.printedArea);
        logger.log(Level.INFO, "image area {}", layout.imageArea);
        logger.log(Level.INFO, "Native image orientation correction {}", layout.nativeImageOrientationCorrection);
        logger.log(Level.INFO, "Image orientation on media {}", layout.imageOrientationOnMedia);
        logger.log(Level.INFO, "Rotation applied on printer {}", layout.rotationAppliedOnPrinter);

        data.setRotation(layout.rotationAppliedOnPrinter);
        data.setImageArea(newImageArea);
        data.setOutputMediaSize(newOutputMediaSize);
        data.setMaxPrintableWidth(maxPrintableWidth);


        logger.log(Level.INFO, "Data image area {}", data.getImageArea());
        logger.log(Level.INFO, "Data outputmedia size {}", data.getOutputMediaSize());
        logger.log(Level.INFO, "Max printable {}", data.getMaxPrintableWidth());

        // These four values are passed in layout units, not pixels.
        data.setPrintableAreaWidth(layout.printedArea.width);
        data.setPrintableAreaHeight(layout.printedArea.height);
        data.setPrintedMediaSizeHeight(layout.outputMediaSize.height);
        data.setPrintedMediaSizeWidth(layout.outputMediaSize.width);


        data.setUnclippedImageArea(newUnclippedImageArea);
        data.setFileGrayscale(document.isGrayscale());

        // A factor of 100000 gives 1.0, so the page spans its units divided by unitsInAPixel; a
        // factor of 50000 halves that size.
        double scale = layout.imageScaleFactor / UNIT_TO_COEFFICIENT_AND_PERCENTAGE;
        // Only the attributes of page 0 are used, the same page that was rendered.
        data.setScaledNormalizedPageWidth(document.getDocumentAttributes().getPageAttributes(0).getWidth() / unitsInAPixel * scale);
        data.setScaledNormalizedPageHeight(document.getDocumentAttributes().getPageAttributes(0).getHeight() / unitsInAPixel * scale);

        generateFoldTriangle(newOutputMediaSize, unitsInAPixel, data, layout);

        return data;
    }


    /**
     * When the layout's on-top folded area has zero width and delivery is folded, it places the
     * default-size rectangle at the media's preview origin. Otherwise it converts the layout's
     * folded area from units to pixels, even when that area is empty.
     */
    private void generateFoldTriangle(Rect newOutputMediaSize, double unitsInAPixel, ThumbnailData data, PrintLayout layout) {

        FoldLegendPosition foldLegendPosition = document.getPrintIntent().getPrintProfile().getFinishingProfile().getFinishingOptionsProfile().getFoldLegendPosition();
        FoldLegendPosition.Value topFoldedPacket = getFoldCorner(foldLegendPosition);
        Rect defaultFoldedAreaRect = new Rect(newOutputMediaSize.getX(), newOutputMediaSize.getY(), DEFAULT_MEDIA_WIDTH / unitsInAPixel, DEFAULT_MEDIA_HEIGHT / unitsInAPixel);

        data.setTopFoldedPacket(String.valueOf(topFoldedPacket));

        if (layout.onTopFoldedArea.width == 0 && document.getPrintSpecification().getFinishingSpecification().getOutputDelivery().getValue().equals(OutputDelivery.Value.FoldedDelivery)) {

            data.setOnTopFoldedAreaRect(defaultFoldedAreaRect);
        } else {

            data.setOnTopFoldedAreaRect(new Rect(layout.onTopFoldedArea.x / unitsInAPixel, layout.onTopFoldedArea.y / unitsInAPixel, layout.onTopFoldedArea.width / unitsInAPixel, layout.onTopFoldedArea.height / unitsInAPixel));
        }
    }


    /**
     * Printers connected as PLC take their corner from FoldingHelper. Otherwise the profile's
     * legend position is used, with TopRight when it is unset.
     */
    private FoldLegendPosition.Value getFoldCorner(FoldLegendPosition foldLegendPosition) {
        if (PublisherContextManager.getInstance(printerName).isConnectedToPlcPrinter()) {
            return FoldingHelper.getFoldCornerForPLCs(document, printerName);
        } else {

            return foldLegendPosition.getValue() == null ? FoldLegendPosition.Value.TopRight : foldLegendPosition.getValue();
        }
    }

    /**
     * Swaps media width and height. The new height takes its share of the printable width out of
     * 410 pixels, and the width keeps the aspect ratio. Example: media 1,512,000 by 2,160,000 with
     * a printable width of 3,024,000 gives height 0.5 × 410 = 205, width about 292.86 and Y = (430
     * − 205) / 2 = 112.5. X is always 71. A zero divisor throws ArithmeticException.
     */
    private Rect getOutputMediaSize(PrintLayout layout, int maxPrintableWidth) {

        int newOutputMediaSizeWidth = layout.outputMediaSize.height;
        int newOutputMediaSizeHeight = layout.outputMediaSize.width;
        MathContext mc = new MathContext(15, RoundingMode.CEILING);

        BigDecimal outputMediaPercentageHeight = BigDecimal.valueOf(newOutputMediaSizeHeight).divide(BigDecimal.valueOf(maxPrintableWidth), mc);
        BigDecimal outputMediaWidthToHeightPercentage = BigDecimal.valueOf(newOutputMediaSizeWidth).divide(BigDecimal.valueOf(newOutputMediaSizeHeight), mc);

        double outputMediaSizeHeight = outputMediaPercentageHeight.multiply(BigDecimal.valueOf(getPreviewHeight() - 2 * PRINTER_MEDIA_MARGIN), mc).doubleValue();
        double outputMediaSizeWidth = outputMediaWidthToHeightPercentage.multiply(BigDecimal.valueOf(outputMediaSizeHeight), mc).doubleValue();
        double outputMediaSizeY = (getPreviewHeight() - outputMediaSizeHeight) / 2;

        return new Rect(71, outputMediaSizeY, outputMediaSizeWidth, outputMediaSizeHeight);
    }

    /**
     * For 90 and 270 degree rotations it exchanges the width and height of the layout's own
     * imageArea object; other rotations leave it unchanged.
     */
    private void swapCoordinates(PrintLayout printLayout) {

        java.awt.Rectangle rect = printLayout.imageArea;
        RotationAppliedOnPrinter rotationAppliedOnPrinter = printLayout.rotationAppliedOnPrinter;

        if (rotationAppliedOnPrinter == RotationAppliedOnPrinter.Rotate90 || rotationAppliedOnPrinter == RotationAppliedOnPrinter.Rotate270) {
            int temp1 = rect.width;
            rect.width = rect.height;
            rect.height = temp1;
        }
    }

    /**
     * Scales the image area, already swapped if rotated, the same way as the output media. The
     * height takes its share of the printable width out of the preview height less margins, and
     * the width follows the aspect ratio. x and y pass through unscaled. A zero height or zero
     * printable width throws ArithmeticException.
     */
    private Rect getImageAreaRect(PrintLayout layout, int maxPrintableWidth) {

        double imageAreaY = 0;
        double imageAreaX = 0;

        swapCoordinates(layout);

        java.awt.Rectangle imageArea = layout.imageArea;

        MathContext mc = new MathContext(15, RoundingMode.CEILING);

        BigDecimal imageAreaPercentageHeight = BigDecimal.valueOf(imageArea.height).divide(BigDecimal.valueOf(maxPrintableWidth), mc);
        BigDecimal imageAreaWidthToHeightPercentage = BigDecimal.valueOf(imageArea.width).divide(BigDecimal.valueOf(imageArea.height), mc);

        double imageAreaHeight = imageAreaPercentageHeight.multiply(BigDecimal.valueOf(getPreviewHeight() - 2 * PRINTER_MEDIA_MARGIN), mc).doubleValue();
        double imageAreaWidth = imageAreaWidthToHeightPercentage.multiply(BigDecimal.valueOf(imageAreaHeight), mc).doubleValue();


        return new Rect(imageArea.x, imageArea.y, imageAreaWidth, imageAreaHeight);
    }

    /**
     * Divides each side of the unclipped image area by unitsInAPixel, so it depends on
     * getThumbnail having set that value first.
     */
    private Rect transformRectangle(PrintLayout layout) {

        java.awt.Rectangle rectangleImage = layout.unclippedImageArea;
        return new Rect(rectangleImage.x / unitsInAPixel, rectangleImage.y / unitsInAPixel, rectangleImage.width / unitsInAPixel, rectangleImage.height / unitsInAPixel);
    }


    public static Double getPreviewHeight() {
        return previewHeight;
    }

    /**
     * Static, so a new preview size changes the geometry computed afterwards by every instance.
     */
    public static void setPreviewHeight(Double previewHeight) {
        ThumbnailGeneration.previewHeight = previewHeight;
    }

    public static Double getPreviewWidth() {
        return previewWidth;
    }

    public static void setPreviewWidth(Double previewWidth) {
        ThumbnailGeneration.previewWidth = previewWidth;
    }


    /**
     * Reports the value from the latest getThumbnail call on any instance, and 0 before the first
     * call.
     */
    public static int getMaxPrintableWidth() {
        return maxPrintableWidth;
    }
}

/*
 * Runs enhanced thumbnail generation for one composed document on a named printer and exposes its
 * progress. setData or the two setters must supply the document and printer first, because both
 * are used without null checks. startEnhancedThumbnailGeneration cancels any earlier job, checks
 * that the source is readable and the emulation format is known, then schedules the job through
 * that printer's ImageManager. A Timer task then polls the returned monitor every 100 ms, copying
 * its progress into status and progressPercentage; on completion it converts the produced TIFF
 * into a JPEG in the document's thumbnail folder. getThumbnail later reads that JPEG back as
 * Base64.
 */
package com.syveno.publisher.client.logic.service;

import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.jai.JaiTiffImage;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.logic.api.ImageManager;
import com.syveno.publisher.client.logic.api.image.ImageInfo;
import com.syveno.publisher.client.logic.api.image.ThumbnailGenerationMonitor;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.util.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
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

public class EnhancedThumbnailGeneration extends ThumbnailManager {

    /**
     * Set by the last successful scheduling call and null until then; the poller returns at once
     * while it is null.
     */
    ThumbnailGenerationMonitor enhancedGenerationMonitor;
    private ComposedDocument document;
    private String printerName;
    /**
     * Polling task of the most recent start; each start replaces it, and both cancel paths pass it
     * to the base class with the monitor.
     */
    private TimerTask task;

    /**
     * Written by the poller on the timer thread and read through getStatus: IDLE, then QUEUED,
     * IN_PROGRESS on each unfinished tick, and finally SUCCESSFUL with 100 or FAILED with 0.
     */
    ThumbnailProcessingStatus status = ThumbnailProcessingStatus.IDLE;
    int progressPercentage = 0;

    /**
     * Milliseconds, used both as the delay before the first poll and as the gap between polls.
     */
    private static final int MONITOR_PERIOD = 100;
    private static final Logger logger = Log.Trace;

    public void setData(ComposedDocument doc, String printerName) {
        this.document = doc;
        this.printerName = printerName;
    }

    @Override
    public void cancelThumbnailGeneration() {
        // Either argument is null if nothing has been scheduled yet.
        super.cancelThumbnailGeneration(task, enhancedGenerationMonitor);
    }

    public void startEnhancedThumbnailGeneration() {

        // Stops any earlier job and its poller before a new one starts, so only one task keeps
        // writing status and progressPercentage.
        super.cancelThumbnailGeneration(task, enhancedGenerationMonitor);

        DocumentSource documentSource = document.getDocumentSource();

        boolean canReadDocument = documentSource.canRead();

        // An unreadable source ends the call without scheduling anything or changing status.
        if (canReadDocument) {
            DataSource dataSource = documentSource.getDataSource();
            DocumentAttributes documentAttributes = document.getDocumentAttributes();
            DataLayout dataLayout = documentAttributes.getDataLayout();
            SettingPool emulationSettings
                    = extractEmulationSettings(document, printerName);

            // A pool with no ID_Emulation value yields the default, which the next check treats as
            // an unsupported format.
            String dataFormat
                    = emulationSettings.getDiscreteValue("ID_Emulation", "Unknown");

            boolean isDataFormatSupported = !dataFormat.equals("Unknown");

            if (isDataFormatSupported) {
                logger.log(Level.INFO, "isDataFormatSupported");
                generateEnhancedThumbnail(dataSource, dataLayout, emulationSettings);
            } else {
                logger.log(Level.INFO, "format not supported");
                status = ThumbnailProcessingStatus.FAILED;
                progressPercentage = 0;
            }
        }
    }

    private void generateEnhancedThumbnail(DataSource dataSource,
            DataLayout dataLayout,
            SettingPool emulationSettings) {
        try {
            int pageNumber = 0;
            Log.Trace.finer("Start thumbnail generation - " + document.getName());
            ImageManager imageManager
                    = PublisherContextManager.getInstance(printerName).getImageManager();
            // The poller reads the monitor returned here; an IOException from scheduling skips the
            // timer and sets FAILED below.
            enhancedGenerationMonitor = imageManager.scheduleEnhancedThumbnailGeneration(dataSource,
                    dataLayout,
                    emulationSettings,
                    pageNumber,
                    printerName);

            // QUEUED is set before the timer starts, so the first poll 100 ms later can move it to
            // IN_PROGRESS or finish it.
            status = ThumbnailProcessingStatus.QUEUED;
            progressPercentage = 0;
            startTimerEnhancedThumbnail();

        } catch (IOException ex) {
            logger.log(Level.INFO,
                    "Failed to start thumbnail generation {0}",
                    ex.getMessage());

            status = ThumbnailProcessingStatus.FAILED;
            progressPercentage = 0;
        }

    }

    private void startTimerEnhancedThumbnail() {
        // A new Timer for each start; only its task is kept, and cancellation works through that
        // task.
        Timer timer = new Timer();

        task = new TimerTask() {
            @Override
            public void run() {
                monitorEnhancedThumbnailGeneration();
            }
        };
        timer.schedule(task, MONITOR_PERIOD, MONITOR_PERIOD);
    }

    private void monitorEnhancedThumbnailGeneration() {

        if (enhancedGenerationMonitor == null) {
            return;
        }
        boolean isProcessingCompleted = enhancedGenerationMonitor.isProcessingCompleted();

        if (isProcessingCompleted) {
            logger.finer("Thumbnail generation completed");

            // Completion is handled only when the base reports that the task will be cancelled; on
            // false this tick returns and leaves status as it is.
            boolean taskWillBeCanceled = super.cancelTimer(task);

            if (!taskWillBeCanceled) {
                return;
            }

            try {
                boolean isProcessingSuccessful = enhancedGenerationMonitor.isProcessingSuccessfull();
                if (isProcessingSuccessful) {
                    ImageInfo imageInfo = enhancedGenerationMonitor.getThumbnailInfo();
                    File tiffFile = imageInfo.getFile();
                    long tiffEntry = imageInfo.getObfuscatedHeaderOffest();

                    URI tiffUri = tiffFile.toURI();

                    JaiTiffImage jaiTiffImage = new JaiTiffImage(tiffUri, tiffEntry);

                    try {
                        BufferedImage thumbnail = createThumbnail(jaiTiffImage);

                        // Resolving the path creates the thumbnail folder when it is absent; an
                        // IOException there or while writing is caught below and sets FAILED.
                        File jpg = new File(this.getEnhancedPathname());

                        // With no options, Files.newOutputStream creates or truncates the file, so
                        // each run replaces res_enhanced.jpg; the stream closes before status
                        // becomes SUCCESSFUL, so a caller that sees SUCCESSFUL finds a complete
                        // file.
                        try (OutputStream jpgoutput = Files.newOutputStream(jpg.toPath())) {
                            ImageIO.write(thumbnail, "jpeg", jpgoutput);
                        }

                        status = ThumbnailProcessingStatus.SUCCESSFUL;
                        progressPercentage = 100;
                        
                    } finally {
                        /* Make sure we properly dispose the source image. */
                        jaiTiffImage.dispose();
                    }
                } else {
                    status = ThumbnailProcessingStatus.FAILED;
                    progressPercentage = 0;
                }
            } catch (IOException ex) {
                logger.severe("Failed to get the generated tiff image - " + ex.getMessage());
                status = ThumbnailProcessingStatus.FAILED;
                progressPercentage = 0;
            }
        } else {
            // Unfinished: status becomes IN_PROGRESS with the monitor's percentage, logged on
            // every tick.
            int percentage = enhancedGenerationMonitor.getPercentageDone();
            status = ThumbnailProcessingStatus.IN_PROGRESS;
            progressPercentage = percentage;
            logger.log(Level.INFO,
                    "Progress: {0}",
                    progressPercentage);
        }
    }

    public String getEnhancedPathname() throws IOException {
        // The base finds the folder from the document alone, with null as the first argument; the
        // fixed name is appended, so /data/thumbs/doc7 gives /data/thumbs/doc7/res_enhanced.jpg.
        String path = getThumbnailFolder(null, document);
        Path stringPath = Paths.get(path);
        if (!Files.exists(stringPath)) {
            Files.createDirectories(stringPath);
        }

        return path + File.separator + "res_enhanced.jpg";
    }

    /**
     * Returns a fresh ThumbnailData in which only imageContentEnhanced is filled; every other
     * field keeps its default.
     */
    public ThumbnailData getThumbnail() throws IOException {
        ThumbnailData data = new ThumbnailData();
        String path = getEnhancedPathname();

        if (!path.trim().isEmpty()) {
            logger.log(Level.FINER, path);
            File file = new File(path);

            // A missing or unreadable file is only logged, which leaves imageContentEnhanced null
            // rather than empty.
            try ( FileInputStream fis = new FileInputStream(file)) {
                // The array is sized from the file length, filled with one read call, and then
                // Base64-encoded.
                byte[] arr = new byte[(int) file.length()];
                fis.read(arr, 0, (int) file.length());
                String content = Base64.getEncoder().encodeToString(arr);

                data.setImageContentEnhanced(content);
            } catch (IOException ex) {
                logger.log(Level.SEVERE, ex.getMessage());
            }

        } else {
            logger.log(Level.INFO, "thumbnail enhanced not found");
            data.setImageContentEnhanced("");
        }

        return data;
    }

    public ComposedDocument getDocument() {
        return document;
    }

    public void setDocument(ComposedDocument document) {
        this.document = document;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public ThumbnailProcessingStatus getStatus() {
        return status;
    }

    /**
     * Lets callers overwrite the status; while a poller runs, its next tick overwrites it again.
     */
    public void setStatus(ThumbnailProcessingStatus status) {
        this.status = status;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }
}

/*
 * Runs two separate thumbnail pipelines for a composed document and publishes each one's image,
 * status and progress through its own model. The standard pipeline is backed by a shared memory
 * cache, and the enhanced pipeline has no cache. A start call cancels any run of the same kind and
 * builds emulation settings from the printer's preferences and the document. It then has the
 * printer's ImageManager schedule generation, which returns a ThumbnailGenerationMonitor. A
 * java.util.Timer polls that monitor on its own thread, copying progress into the model until
 * completion, when the result TIFF becomes a BufferedImage. A non-null monitor field marks a run
 * in flight, and cancel and poll act only then.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.jai.JaiTiffImage;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.DocumentTicket;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.preferences.UserEmulationPreferences;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.template.EmulationsProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.api.ImageManager;
import com.syveno.publisher.client.logic.api.image.ImageInfo;
import com.syveno.publisher.client.logic.api.image.ThumbnailGenerationMonitor;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.services.cache.ThumbnailCacheEntry;
import com.syveno.publisher.client.services.cache.ThumbnailMemoryCache;
import com.syveno.util.Log;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

public class ThumbnailManager {
    
    /**
     * Standard model, filled either straight from the cache or by monitorThumbnailGeneration once
     * a scheduled run finishes.
     */
    private final DefaultThumbnailModel thumbnailModel = new DefaultThumbnailModel();
    
    private final EnhancedThumbnailModel enhancedThumbnailModel = new EnhancedThumbnailModel();

    /**
     * Cache shared through getCache; only the standard pipeline reads from it or writes to it.
     */
    private final ThumbnailMemoryCache thumbnailCache = ThumbnailMemoryCache.getCache();

    /**
     * Poll task of the standard run; cancelTimer depends on it having been set by startTimer
     * whenever generationMonitor is non-null.
     */
    private TimerTask task;

    private TimerTask enhancedTask;
    
    /**
     * Cache key of the standard run in flight, kept from scheduling until completion so the
     * finished image can be stored under it.
     */
    private ThumbnailCacheEntry thumbnailCacheEntry = null;

    /**
     * Non-null from a successful schedule call until the run completes or is cancelled; a cache
     * hit leaves it null.
     */
    private ThumbnailGenerationMonitor generationMonitor = null;
    
    private ThumbnailGenerationMonitor enhancedGenerationMonitor = null;

    /**
     * Both timers first poll after 100 ms and then every 100 ms, so progress updates at most ten
     * times a second.
     */
    private static final int MONITOR_PERIOD = 100;  /* 100 msecs */
    
    public ThumbnailManager() {
    }

    public ThumbnailModel getThumbnailModel(){
        return thumbnailModel;
    }

    public ThumbnailModel getEnhancedThumbnailModel(){
        return enhancedThumbnailModel;
    }
    
    public void startEnhancedThumbnailGeneration(ComposedDocument document,
            String printerName) {
        // Stops an earlier enhanced monitor and its poll task before the fields are overwritten by
        // the new run.
        cancelEnhancedThumbnailGeneration();
        DocumentSource documentSource = document.getDocumentSource();
        boolean canReadDocument = documentSource.canRead();
        // An unreadable source schedules nothing, and the enhanced model keeps whatever status it
        // had.
        if (canReadDocument) {
            DataSource dataSource = documentSource.getDataSource();
            DocumentAttributes documentAttributes = 
                    document.getDocumentAttributes();
            DataLayout dataLayout = documentAttributes.getDataLayout();
            SettingPool emulationSettings = 
                    extractEmulationSettings(document, printerName);
            // extractEmulationSettings always writes ID_Emulation from the document attributes, so
            // a document whose emulation reads "Unknown" schedules nothing and leaves the model
            // untouched.
            String dataFormat = emulationSettings.getDiscreteValue("ID_Emulation", "Unknown");
            boolean isDataFormatSupported = !dataFormat.equals("Unknown");
            if (isDataFormatSupported) {
                try {
                    // Only the first page, index 0, is rendered.
                    int pageNumber = 0;
                    logger.finer("Start thumbnail generation - " + document.getName());
                    ImageManager imageManager = PublisherContextManager.getInstance(printerName).getImageManager();
                    // If scheduling throws IOException, the monitor is not assigned and no timer
                    // starts, so the catch block's Failed status is final.
                    enhancedGenerationMonitor = imageManager.scheduleEnhancedThumbnailGeneration(dataSource, dataLayout, emulationSettings, pageNumber, printerName);
                    // The model stays Queued until the first poll, about 100 ms later, reports
                    // progress or completion.
                    enhancedThumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Queued);
                    enhancedThumbnailModel.setProcessingPercentageDone(0);
                    startTimerEnhancedThumbnail();
                } catch (IOException ex) {
                    logger.severe("Failed to created the thumbnail file - " + ex.getMessage());
                    enhancedThumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Failed);
                    enhancedThumbnailModel.setProcessingPercentageDone(0);
                }
            }
        }
    }
    
    
    public void startThumbnailGeneration(ComposedDocument document, 
            KeepThumbnail keepThumbnail, 
            String printerName) {
        cancelThumbnailGeneration();
        // With No the old image disappears at once; with Yes it stays visible until a new one
        // replaces it.
        if (keepThumbnail == KeepThumbnail.No) {
            thumbnailModel.setThumbnail(null);
        }
        DocumentSource documentSource = document.getDocumentSource();
        boolean canReadDocument = documentSource.canRead();
        if (canReadDocument) {
            DataSource dataSource = documentSource.getDataSource();
            DocumentAttributes documentAttributes = document.getDocumentAttributes();
            DataLayout dataLayout = documentAttributes.getDataLayout();
            SettingPool emulationSettings = extractEmulationSettings(document,printerName);
            String dataFormat = emulationSettings.getDiscreteValue("ID_Emulation", "Unknown");
            boolean isDataFormatSupported = !dataFormat.equals("Unknown");
            if(isDataFormatSupported) {
                // The cache key combines the data source, the whole settings pool, the printer
                // name and the hot-folder flag.
                ThumbnailCacheEntry cacheEntry =
                        ThumbnailCacheEntry.create(dataSource,
                        emulationSettings, printerName, document.isHotFolderDocument());
                BufferedImage thumbnail = thumbnailCache.getThumbnail(cacheEntry);
                // On a cache hit the model is complete immediately and no timer starts, so
                // generationMonitor stays null.
                if (thumbnail != null) {
                    thumbnailModel.setThumbnail(thumbnail);
                    thumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Successful);
                    thumbnailModel.setProcessingPercentageDone(100);
                } else {
                    try {
                        int pageNumber = 0;
                        logger.finer("Start thumbnail generation - " + document.getName());
                        ImageManager imageManager = PublisherContextManager.getInstance(printerName).getImageManager();
                        generationMonitor = imageManager.scheduleThumbnailGeneration(dataSource,dataLayout,emulationSettings,pageNumber,printerName);
                        // The key is stored only on a miss, so that monitorThumbnailGeneration can
                        // cache the image it produces.
                        thumbnailCacheEntry = cacheEntry;
                        thumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Queued);
                        thumbnailModel.setProcessingPercentageDone(0);
                        startTimer();
                    }catch(IOException ex){
                        logger.severe("Failed to created the thumbnail file - " + ex.getMessage());
                        thumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Failed);
                        thumbnailModel.setProcessingPercentageDone(0);
                    }
                }
            }
        }
    }

    /**
     * Sets Canceled even when nothing was running, because cancelThumbnailGeneration does nothing
     * while generationMonitor is null.
     */
    public void stopThumbnailGeneration(KeepThumbnail keepThumbnail) {
        cancelThumbnailGeneration();
        thumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Canceled);
        thumbnailModel.setProcessingPercentageDone(0);
        if(keepThumbnail == KeepThumbnail.No){
            thumbnailModel.setThumbnail(null);
        }
    }

    public void stopEnhancedThumbnailGeneration() {
        cancelEnhancedThumbnailGeneration();
        enhancedThumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Canceled);
        enhancedThumbnailModel.setProcessingPercentageDone(0);
    }
    
    public BufferedImage getGeneratedEnhancedThumbnail() {
        return enhancedThumbnailModel.getThumbnail();
    }

    /**
     * Resets the model to Idle with no image; a run still in flight is not stopped and may fill
     * the model again on its next poll.
     */
    public void clearGeneratedEnhancedThumbnail(){
        enhancedThumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Idle);
        enhancedThumbnailModel.setProcessingPercentageDone(0);
        enhancedThumbnailModel.setThumbnail(null);
    }
    
    private final void cancelEnhancedThumbnailGeneration() {
        // enhancedTask is set right after the monitor is assigned, so it is non-null whenever this
        // branch runs.
        if (enhancedGenerationMonitor != null) {
            logger.finer("Cancel thumbnail generation");
            enhancedGenerationMonitor.cancel();
            enhancedGenerationMonitor = null;
            enhancedTask.cancel();
        }
    }
    
    /**
     * Each start creates a new Timer. The enhanced task is kept in its own field, separate from
     * the standard task.
     */
    private void startTimerEnhancedThumbnail() {
        Timer timer = new Timer();
        enhancedTask = new TimerTask() {
            @Override
            public void run() {
                monitorEnhancedThumbnailGeneration();
            }
        };
        timer.schedule(enhancedTask, MONITOR_PERIOD, MONITOR_PERIOD);
    }
    
    public BufferedImage getGeneratedThumbnail() {
        return thumbnailModel.getThumbnail();
    }

    /**
     * Only the model is reset here; use stopThumbnailGeneration to halt a running generation.
     */
    public void clearGeneratedThumbnail(){
        thumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Idle);
        thumbnailModel.setProcessingPercentageDone(0);
        thumbnailModel.setThumbnail(null);
    }
    
    /**
     * Builds the settings in layers. The user's emulation specification comes first, chosen by the
     * print profile's emulations profile when one exists. Next comes either the document's print
     * specification or, if that is missing, its ticket settings. ID_Emulation is written last.
     */
    private final SettingPool extractEmulationSettings(ComposedDocument document, String printerName) {
        SettingPool emulationSettings = new SettingPool();
        PublisherContext publisherContext = PublisherContextManager.getInstance(printerName).getPublisherContext();
        UserEmulationPreferences emulationPreferences = publisherContext.getUserEmulationPreferences();
        PrintIntent printIntent = document.getPrintIntent();
        PrintProfile printProfile = printIntent.getPrintProfile();
        EmulationSpecification emulationSpecification;
        if (printProfile != null) {
            EmulationsProfile emulationsProfile = printProfile.getEmulationsProfile();
            emulationSpecification = emulationPreferences.getEmulationSpecification(emulationsProfile);
        } else {
            emulationSpecification = emulationPreferences.getEmulationSpecification();
        }
        // The settings are saved from a clone of the specification that the preferences returned.
        emulationSpecification = emulationSpecification.clone();
        emulationSpecification.saveSettings(emulationSettings);
        PrintSpecification printSpecification = document.getPrintSpecification();
        // The document's own emulation settings are saved into the same pool after the preference
        // ones; the ticket is used only when there is no print specification.
        if(printSpecification != null){
            emulationSpecification = printSpecification.getEmulationSpecification();
            emulationSpecification.saveSettings(emulationSettings);
        }else {
            DocumentAttributes documentAttributes = document.getDocumentAttributes();
            DocumentTicket ticket = documentAttributes.getTicket();
            SettingPool ticketSettings = ticket.getTicketSettingsAsPool();
            emulationSettings.putSettings(ticketSettings);
        }
        DocumentAttributes documentAttributes = document.getDocumentAttributes();
        String emulation = documentAttributes.getEmulation();
        // Written last, so ID_Emulation always carries the document attribute's emulation, which
        // both start methods test against "Unknown".
        emulationSettings.putDiscreteValue("ID_Emulation", emulation);
        return emulationSettings;
    }
    
    /**
     * Runs on the enhanced Timer's thread, not on the thread that called
     * startEnhancedThumbnailGeneration.
     */
    private final void monitorEnhancedThumbnailGeneration() {
        if (enhancedGenerationMonitor == null) {
            return;
        }
        boolean isProcessingCompleted = enhancedGenerationMonitor.isProcessingCompleted();
        if(isProcessingCompleted) {
            logger.finer("Thumbnail generation completed");
            // Polling is stopped before the result is read, so the TIFF is loaded only once for
            // the run.
            enhancedTask.cancel();
            try {
                boolean isProcessingSuccessful = enhancedGenerationMonitor.isProcessingSuccessfull();
                if (isProcessingSuccessful) {
                    ImageInfo imageInfo = enhancedGenerationMonitor.getThumbnailInfo();
                    File tiffFile = imageInfo.getFile();
                    long tiffEntry = imageInfo.getObfuscatedHeaderOffest();
                    URI tiffUri = tiffFile.toURI();
                    // The TIFF is opened from the file's URI at the offset ImageInfo reports for
                    // it.
                    JaiTiffImage jaiTiffImage = new JaiTiffImage(tiffUri, tiffEntry);
                    try {
                        BufferedImage thumbnail = createThumbnail(jaiTiffImage);
                        enhancedThumbnailModel.setThumbnail(thumbnail);
                        enhancedThumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Successful);
                        enhancedThumbnailModel.setProcessingPercentageDone(100);
                    } finally {
                        // Dispose sits in finally, so the image is released even when
                        // createThumbnail throws.
                        jaiTiffImage.dispose();
                    }
                } else {
                    enhancedThumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Failed);
                    enhancedThumbnailModel.setProcessingPercentageDone(0);
                }
            } catch (IOException ex) {
                logger.severe(
                        "Failed to get the generated tiff image - "
                        + ex.getMessage());
                enhancedThumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Failed);
                enhancedThumbnailModel.setProcessingPercentageDone(0);
            } finally {
                // Clearing the monitor makes later poll or cancel calls return without acting.
                enhancedGenerationMonitor = null;
                thumbnailCacheEntry = null;
            }
        } else {
            // Not finished yet: the monitor's percentage is copied into the model along with
            // inProgress.
            int percentage = enhancedGenerationMonitor.getPercentageDone();
            enhancedThumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.inProgress);
            enhancedThumbnailModel.setProcessingPercentageDone(percentage);
        }
    }
    
    
    /**
     * The cache key is dropped as well, so a cancelled run never writes into the cache.
     */
    private final void cancelThumbnailGeneration() {
        if (generationMonitor != null) {
            logger.finer("Cancel thumbnail generation");
            generationMonitor.cancel();
            generationMonitor = null;
            thumbnailCacheEntry = null;
            cancelTimer();
        }        
    }
    
    
    /**
     * Each call creates a new Timer that runs only the standard poll task.
     */
    private void startTimer() {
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
     * Precondition: task is non-null, which holds because both callers act only while
     * generationMonitor is set, and a timer is started right after it is assigned.
     */
    private void cancelTimer() {
        task.cancel();
    }

    /**
     * Runs on the standard Timer's thread and mirrors the enhanced poll, except that a successful
     * image is also cached.
     */
    private final void monitorThumbnailGeneration() {
        if (generationMonitor == null) {
            return;
        }
        boolean isProcessingCompleted = generationMonitor.isProcessingCompleted();
        if(isProcessingCompleted) {
            logger.finer("Thumbnail generation completed");
            cancelTimer();
            try {
                boolean isProcessingSuccessful = generationMonitor.isProcessingSuccessfull();
                if(isProcessingSuccessful) {
                    ImageInfo imageInfo = generationMonitor.getThumbnailInfo();
                    File tiffFile = imageInfo.getFile();
                    long tiffEntry = imageInfo.getObfuscatedHeaderOffest();
                    URI tiffUri = tiffFile.toURI();
                    JaiTiffImage jaiTiffImage = new JaiTiffImage(tiffUri, tiffEntry);
                    try {
                        BufferedImage thumbnail = createThumbnail(jaiTiffImage);
                        thumbnailModel.setThumbnail(thumbnail);
                        thumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Successful);
                        thumbnailModel.setProcessingPercentageDone(100);
                        // Stored under the key captured at scheduling, so a later start with an
                        // equal key takes the immediate cache-hit path.
                        thumbnailCache.putThumbnail(thumbnailCacheEntry, thumbnail);
                    }finally {
                        jaiTiffImage.dispose();
                    }
                } else {
                    thumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Failed);
                    thumbnailModel.setProcessingPercentageDone(0);
                }
            } catch (IOException ex) {
                logger.severe(
                        "Failed to get the generated tiff image - "
                        + ex.getMessage());
                thumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.Failed);
                thumbnailModel.setProcessingPercentageDone(0);
            } finally {
                generationMonitor = null;
                thumbnailCacheEntry = null;
            }
        } else {
            int percentage = generationMonitor.getPercentageDone();
            thumbnailModel.setProcessingStatus(ThumbnailProcessingStatus.inProgress);
            thumbnailModel.setProcessingPercentageDone(percentage);
        }
    }

    
    /**
     * Yes keeps the current image in the model while a new run starts or a run is stopped; No
     * clears it to null first.
     */
    public static enum KeepThumbnail {

        Yes, No
    }

    /**
     * Wraps the TIFF's pixels in a BufferedImage. It uses the image's own color model and the
     * raster that copyData returns when given null, and takes the premultiplied-alpha flag from
     * that color model so the pixels are read consistently. No properties are attached.
     */
    private static final BufferedImage createThumbnail(JaiTiffImage jaiTiffImage) {
        ColorModel colorModel = jaiTiffImage.getColorModel();
        boolean isAlphaPremultiplied = colorModel.isAlphaPremultiplied();
        WritableRaster writableRaster = null;
        writableRaster = jaiTiffImage.copyData(writableRaster);
        Hashtable<?,?> properties = null;
        return new BufferedImage(colorModel, writableRaster, isAlphaPremultiplied, properties);
    }

    /**
     * Start, cancel and completion are logged at finer level; IOException failures are logged at
     * severe.
     */
    private final static Logger logger = Log.Trace;
}

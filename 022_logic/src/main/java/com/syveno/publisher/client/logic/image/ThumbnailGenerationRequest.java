/*
 * Renders one page thumbnail on a worker thread: execute asks the imaging library to render the
 * page into a temporary file, then, if that succeeded, runs the header helper and the
 * post-processor chain, whose default ScaleDownProcessor writes a smaller copy and registers it in
 * the shared thumbnail cache. The raw render is discarded; only the scaled copy survives in
 * thumbnailFile. The cancel flag, raised through ThumbnailMonitor, is checked between steps, and a
 * raised flag ends the request with status 4 and deletes any scaled copy. ThumbnailMonitor reads
 * generationResult and processingCompleted, which execute fills in as it goes.
 */
package com.syveno.publisher.client.logic.image;

import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.interpreter.CannotConvertException;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.logic.api.image.ImageProcessingMonitor;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.services.cache.ThumbnailCacheEntry;
import com.syveno.publisher.client.services.cache.ThumbnailFileCache;
import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

class ThumbnailGenerationRequest extends ImageProcessingRequest
{
    private final DataLayout dataLayout;
    private final SettingPool emulations;
    private final int pageNumber;
    private final ThumbnailFileCache thumbnailFileCache;

    private String printerName;
    
    /** File pointing to the thumbnail resource on disk. */
    protected File thumbnailFile;

    /**
     * Result of the generation process; only valid when the process is completed.
     */
    protected int generationResult;

    protected ThumbnailPostProcessor postProcessor;  
    
    /**
     * The thumbnail path system property must be set before this class loads, since File(String)
     * throws NullPointerException on null and class initialization then fails.
     */
    protected static final File ThumbnailFileCacheDirectory = new File(System.getProperty("oce.publisher.thumbnail.path"));

    protected ThumbnailGenerationRequest(DataSource source, DataLayout dataLayout, 
                                         SettingPool emulationSettings, int pageNumber, 
                                         ThumbnailFileCache thumbnailFileCache, String printerName)
    {
        super(source);
        this.printerName = printerName;
        this.dataLayout = dataLayout;
        this.emulations = emulationSettings;
        this.pageNumber = pageNumber;
        this.thumbnailFileCache = thumbnailFileCache;
        
        // Runs inside the constructor, so a subclass override executes before that subclass's own
        // field initializers.
        createPostProcessor();
        
        this.thumbnailFile = null;
        generationResult = ImageProcessingRequestStates.STATE_INITIALIZED;
        
        // The boolean result is ignored; a directory that cannot be created shows up later as an
        // IOException from createTempFile in execute.
        ThumbnailFileCacheDirectory.mkdirs();
    }
    
    protected void createPostProcessor()
    {
        postProcessor = new ScaleDownProcessor(null); 
    }

    @Override
    public void execute() 
    {
        File pokerThumbnailFile = null;
        int generationStatus;
        
        try
        {
            // A request cancelled before it starts creates no file and goes straight to the outer
            // finally block, which records status 4.
            if (true != cancelFlagRaised)
            {
                pokerThumbnailFile = File.createTempFile("PokerThumbnail", ".image", ThumbnailFileCacheDirectory);
                logger.info(
                        "Serving ThumbnailGenerationRequest: " + source.getName()+ " to new Location: " + pokerThumbnailFile.getAbsolutePath());

                // Overprint stays forced on unless the printer context reports an IPF printer and
                // settings exist; then it follows ID_PdfOverprint, and a pool without that value
                // falls back to ID_PdfOverprint_Disabled, giving false.
                boolean forceOverprint = true;
                
                try
                {
                    if(PublisherContextManager.getInstance(printerName).isConnectedToIPFPrinter())
                    {
                        if(emulations != null)
                        {
                            String on = emulations.getDiscreteValue("ID_PdfOverprint", "ID_PdfOverprint_Disabled");
                            forceOverprint = "ID_PdfOverprint_Enabled".equals(on);    
                        }
                    }
                    
                    // Mark the generation as in progress.
                    generationResult = ImageProcessingRequestStates.STATE_REQUEST_PROCESSING;
                       
                    // Generate low size thumbnail
                    if (null == this.emulations)
                    {
                        // No settings available
                        generationStatus = imagingLibrary.generateThumbnail(source, dataLayout, pokerThumbnailFile, "Unknown", pageNumber, true);
                    }
                    else
                    {
                        // Apply the given settings
                        generationStatus = imagingLibrary.generateThumbnail(source, dataLayout, pokerThumbnailFile, emulations, pageNumber, forceOverprint);
                    }
                       
                    generationStatus = ImageProcessingRequestStates.translateStatus(generationStatus);
                    
                    // The cancel flag is read again after each long step, so a cancel raised
                    // during rendering skips the header and scaling work.
                    if (true != cancelFlagRaised)
                    {
                        if (ImageProcessingRequestStates.STATE_REQUEST_COMPLETED == generationStatus)
                        {
                            ImageProcessingRequestHelper.translateAndObfuscateHeader(pokerThumbnailFile);

                            if (true != cancelFlagRaised)
                            {
                                if (null != postProcessor)
                                {
                                    try
                                    {
                                        postProcessor.process(pokerThumbnailFile);
                                    }
                                    catch (ThumbnailPostProcessorException e)
                                    {
                                        logger.throwing(ThumbnailGenerationRequest.class.getName(), "execute", e);
                                        // A failed post-processing step overwrites the completed
                                        // status with the value translateStatus gives for 3, the
                                        // same one used for conversion and I/O errors below.
                                        generationStatus = ImageProcessingRequestStates.translateStatus(3);
                                    }
                                }
                            }
                        }
                    }
                    
                    // Until here generationResult stays STATE_REQUEST_PROCESSING, so the monitor
                    // sees no intermediate status from the steps above.
                    generationResult = generationStatus;
                }
                finally
                {
                    // The raw render is deleted on every path once created; deleteOnExit covers a
                    // file that cannot be deleted now.
                    if (false == pokerThumbnailFile.delete())
                    {
                        pokerThumbnailFile.deleteOnExit();
                    }
                }
            }
        }
        catch (CannotConvertException ex)
        {
            logger.throwing(ThumbnailGenerationRequest.class.getName(), "execute", ex);
            this.failureReason = ex;
            generationResult = ImageProcessingRequestStates.translateStatus(3);
        } 
        catch (IOException e) 
        {
            // An IOException from createTempFile arrives here before the inner try is entered, so
            // no raw file exists to delete.
            logger.throwing(ThumbnailGenerationRequest.class.getName(), "execute", e);
            this.failureReason = e;
            generationResult = ImageProcessingRequestStates.translateStatus(3);
        }
        finally
        {
            // Cancellation overrides any earlier result, including a success already recorded.
            if (true == cancelFlagRaised)
            {
                // processing abandoned
                generationResult = 4;
            }
            // Set only after generationResult holds its final value.
            processingCompleted = true;
            if (true == cancelFlagRaised)
            {
                // A cancelled request also removes the scaled copy, if ScaleDownProcessor got far
                // enough to create it.
                if ((null != thumbnailFile) && (true == thumbnailFile.exists()))
                {
                    if (false == thumbnailFile.delete())
                    {
                        thumbnailFile.deleteOnExit();
                    }
                }
            }
        }

    }
    
    protected class ScaleDownProcessor extends ThumbnailPostProcessor
    {
        protected ScaleDownProcessor(ThumbnailPostProcessor nextProcessor)
        {
            super(nextProcessor);
        }
        
        @Override
        protected void processFile(File file) throws ThumbnailPostProcessorException
        {
            try
            {
                // A second temporary file in the same directory; unlike the raw render it is kept,
                // and the outer request deletes it only on cancel.
                thumbnailFile = File.createTempFile("Thumbnail", ".image", ThumbnailFileCacheDirectory);
                
                // Do only scale down
                ImageProcessingRequestHelper.scaleDownForThumbnail(file, thumbnailFile);
                
                // Same key fields that PublisherImageManager.scheduleThumbnailGeneration looks up,
                // so a later request for this source, settings and printer finds this file.
                ThumbnailCacheEntry entry = ThumbnailCacheEntry.create(source, emulations, printerName, false);
                
                thumbnailFileCache.putThumbnail(entry, thumbnailFile);
            } 
            catch (IOException e)
            {
                // Wrapping lets execute handle scaling and cache I/O failures in its
                // post-processor catch.
                throw new ThumbnailPostProcessorException(e);
            }
        }
    }
    
     
    protected class ThumbnailMonitor implements ImageProcessingMonitor
    {
        @Override
        public boolean isProcessingCompleted() 
        {
            return processingCompleted;
        }
        
        public boolean isProcessingSuccessfull() 
        {
            return (ImageProcessingRequestStates.STATE_REQUEST_COMPLETED == generationResult) ? true : false;
        }
        
        public int getPercentageDone()
        {
            // Maps two library passes onto 0..100: a first-pass reading of 60 gives (0+60)/2 = 30;
            // when a later reading drops, say to 20, the second pass is assumed and offset 100
            // gives (100+20)/2 = 60, reaching 100 when the library reports 100.
            int newPercentage = imagingLibrary.getConvertProgressStatus();
            
            // new step occurs while we were waiting for thumbnail generation
            if (newPercentage >= 0 && newPercentage < percentage)
            {
                offsetSecondStep = 100;
            }
            
            percentage = newPercentage;
                        
            return (offsetSecondStep + percentage) / 2;
        }
        
        public int getStatus() 
        {
            return generationResult;
        }
        
        @Override
        public void cancel() 
        {
            logger.finer("Cancel thumbnail generation");
            
            // Only raises the flag; execute checks it between steps, and the PublisherImageManager
            // scheduler tick aborts the library conversion when it sees it.
            cancelFlagRaised = true;
            // processing abandoned
            generationResult = 4;
        }
        
        public Exception getFailureReason() 
        {
            return failureReason;
        }  
        
        /**
         * Progress state kept per monitor; once offsetSecondStep becomes 100 it is never reset.
         */
        private int offsetSecondStep = 0;
        private int percentage = 0;
    }
    
    private static final Logger logger = Log.Trace;
    
}

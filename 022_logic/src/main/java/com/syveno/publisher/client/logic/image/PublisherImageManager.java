package com.syveno.publisher.client.logic.image;

import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.burster.DataAnalyserException;
import com.syveno.lombok.business.burster.DataAnalyserManager;
import com.syveno.lombok.business.burster.DataAnalysisResult;
import com.syveno.lombok.business.interpreter.ImagingLibrary;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.logic.api.ImageManager;
import com.syveno.publisher.client.logic.api.image.ImageAnalysisMonitor;
import com.syveno.publisher.client.logic.api.image.ImageGenerationMonitor;
import com.syveno.publisher.client.logic.api.image.LegendDetectionMonitor;
import com.syveno.publisher.client.logic.api.image.ThumbnailGenerationMonitor;
import com.syveno.publisher.client.services.cache.ThumbnailCacheEntry;
import com.syveno.publisher.client.services.cache.ThumbnailFileCache;
import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/** 
* This class implements an interface to schedule the following requests: 
* page images analysis, page image generation and 
* page image thumbnail generation. 
* The requests are performed asynchronously. 
* A request is fulfilled with its priority according to the following table: 
* 1- full image generation 
* 2- thumbnail image generation 
* 3- page image analysis 
* 
* Enhanced thumbnail requests are queued separately and served by their own
* scheduler timer task.
*/
class PublisherImageManager implements ImageManager
{
    private static final Logger log = Log.Trace;

    /** Interval in milliseconds between two scheduler tics. */
    private long onSchedulerTimerTickInterval = 50;

    /** Use this as a link to the imaging library. */
    private static ImagingLibrary imagingLibrary;

    /** Use this as a common place to cache already generated thumbnails. */
    private static ThumbnailFileCache thumbnailFileCache;

    /** List of <code>ImageAnalysisRequest</code> instances to be fulfilled. */
    private List<ImageAnalysisRequest> imageAnalysisRequests;

    /** List of <code>ImageGenerationRequest</code> instances to be fulfilled. */
    private List<ImageGenerationRequest> imageGenerationRequests;

    /**
     * List of <code>ThumbnailGenerationRequest</code> instances to be fulfilled.
     */
    private List<ThumbnailGenerationRequest> thumbnailGenerationRequests;
    
    /**
     * List of <code>EnhancedThumbnailGenerationRequest</code> instances to be fulfilled.
     */
    private List<EnhancedThumbnailGenerationRequest> enhancedThumbnailGenerationRequests;

    /** Interface provided for scheduler timer. */
    private Timer timer;

    /** Standard implementation of the scheduler for plain thumbnail requests. */
    private ImageManagerTimerTask timerTask;
    
    /** Implementation of the scheduler for enhanced thumbnail requests. */
    private EnhancedThumbnailTimerTask enhancedTimerTask;

    /** This is the current thread in charge of fulfilling one image request at a time. */
    private PokerThread currentThread;

    /** 
     * This is the dedicated executor for in-order multithreading execution of
     * the image generation requests. 
     */
    private Executor pokerExecutor = Executors.newSingleThreadExecutor();

    /** 
     * This is the dedicated executor for requests scheduled to the DLE. 
     */
    private Executor dleExecutor = Executors.newSingleThreadExecutor();

    /** Denotes if the manager is currently running or not. */
    private boolean imageManagerStopped;
    
    /** Denotes if the enhanced manager is currently running or not. */
    private boolean enhancedImageManagerStopped;

    /** Use this private object as a simple monitor. */
    private Object imageManagerLock;

    /**
     * This is the standard java class' constructor. It retrieves the imaging
     * library interface and caches it for future reuse. It also instanciate the
     * java timer with its needed timer tasks.
     */
    PublisherImageManager()
    {
        // A manager is never built without the imaging library. A lookup failure is logged and
        // rethrown unchecked, so the constructor fails instead of leaving the field unset.
        try
        {
            imagingLibrary = LibraryProvider.getProvider().getLibraryInstance(ImagingLibrary.class);
        }
        catch (LibraryProviderException e)
        {
            Log.logError(PublisherImageManager.class, "FATAL ERROR loading ImagingServices library", e);
            throw new RuntimeException(e);
        }

        thumbnailFileCache = ThumbnailFileCache.getCache();

        imageAnalysisRequests = new LinkedList<ImageAnalysisRequest>();
        imageGenerationRequests = new LinkedList<ImageGenerationRequest>();
        thumbnailGenerationRequests = new LinkedList<ThumbnailGenerationRequest>();
        enhancedThumbnailGenerationRequests = new LinkedList<EnhancedThumbnailGenerationRequest>();

        timer = new Timer();
        timerTask = new ImageManagerTimerTask();
        imageManagerLock = new Object();
        // Both schedulers start stopped. The first queued request of each kind creates and
        // schedules the matching timer task.
        imageManagerStopped = true;
        enhancedImageManagerStopped = true;
    }

    /**
     * This function analyses the document designed by <code>dataSource</code>.
     * The result might be used for subsequent <code>scheduleImageAnalysis</code> calls.
     * If there is a failure, <code>null</code> is returned.
     * 
     * @param dataSource location of the document
     * @return a DataAnalysisResult instance which contains information about the document,
     * or <code>null</code> on failure
     */
    @Override
    public DataAnalysisResult analyseDocumentSource(DataSource dataSource)
    {
        DataAnalyserManager analyser = DataAnalyserManager.getInstance();
        String extension = "";
        String name = dataSource.getName();
        // The extension is the text after the last dot. "plan.v2.pdf" gives "pdf"; a name without
        // a dot, or ending in a dot, gives an empty string.
        int index = name.lastIndexOf(".");
        if (index > -1)
        {
            extension = name.substring(index+1);
        }
        DataAnalysisResult analysis = null;
        try
        {
            analysis = analyser.analyse(dataSource, extension);
        } 
        catch (DataAnalyserException e)
        {
            // An analyser exception is only logged. The method then falls through and returns
            // null, like any other failed analysis.
            log.throwing(PublisherImageManager.class.getName(), "analyseDocumentSource", e);
        }
        if (analysis == null)
        {
            log.severe("error while analyzing the document source: " + dataSource.getName());
        }
        return analysis;
    }

    /**
     * <code>scheduleImageAnalysis</code> schedules a page analysis. 
     * It returns a monitor from which the analysis' progression and success 
     * can be retrieved. 
     * 
     * @param imageSource location from which the data is accessible
     * @param dataLayout data representation (PDF, AFP and PostScript for instance)
     * @param emulationParameters document settings to apply on document
     * @return a <code>ImageAnalysisMonitor</code> instance from which data 
     * can be retrieved to know the progression, and success or failure status
     * of the request
     */
    @Override
    public ImageAnalysisMonitor scheduleImageAnalysis(DataSource imageSource, 
                                                      DataLayout dataLayout, 
                                                      SettingPool emulationParameters)
    {
        ImageAnalysisRequest request;

        request = new ImageAnalysisRequest(imageSource, dataLayout, emulationParameters);
        scheduleRequest(request);

        return request.getMonitor();
    }

    /**
     * <code>scheduleLegendDetection</code> schedules an automatic legend detection on a document content. 
     * It returns a monitor from which the analysis' progression and success 
     * can be retrieved. 
     *
     * @param imageSource location from which the data is accessible
     * @param dataLayout data representation (PDF, AFP and PostScript for instance)
     * @param emulationParameters document settings to apply on document
     * 
     * @return a <code>LegendDetectionMonitor</code> instance from which data 
     * can be retrieved to know the progression, and success or failure status
     * of the request
     */
    @Override
    public LegendDetectionMonitor scheduleLegendDetection(DataSource imageSource, 
            DataLayout dataLayout, 
            SettingPool emulationParameters, String printerName)
    {
        Log.logPhase(this, "Search for this", imageSource.getCanonicalPath());
        LegendDetectionRequest request;

        request = new LegendDetectionRequest(imageSource, dataLayout, emulationParameters,
                thumbnailFileCache, printerName);
        scheduleRequest(request);

        return request.getMonitor();
    }

	/**
	 * <code>scheduleImageGeneration</code> schedules the generation of a page in
	 * order to display it, or print it for instance. 
	 * It returns a monitor from which the generation's progression and success 
	 * can be retrieved. 
	 * 
	 * @param imageSource location from which the data is accessible
	 * 
	 * @param dataLayout data representation (PDF, AFP, PostScript3 for instance)
	 * 
	 * @param emulationParameters document settings to apply on document
	 * 
	 * @param pageNumber number of the page
	 *  
	 * @return a <code>ImageGenerationMonitor</code> instance from which data 
	 * can be retrieved to know the progression, and success or failure status
	 * of the request
	 */
    public ImageGenerationMonitor scheduleImageGeneration(DataSource imageSource, 
                                                          DataLayout dataLayout, 
                                                          SettingPool emulationParameters,
                                                          int pageNumber,
                                                          String printerName)
    {
        ImageGenerationRequest request;

        request = new ImageGenerationRequest(imageSource, dataLayout, emulationParameters, 
                                             pageNumber);
        scheduleRequest(request);
        
        return request.getMonitor();
    }

    @Override
    public ThumbnailGenerationMonitor scheduleThumbnailGeneration(DataSource imageSource, 
                                                                  DataLayout dataLayout, 
                                                                  SettingPool emulationParameters,
                                                                  int pageNumber, String printerName) throws IOException
    {
        ThumbnailGenerationMonitor monitor;
        // The cache key is built from the source, the settings and the printer name; pageNumber is
        // not passed to it.
        ThumbnailCacheEntry entry = ThumbnailCacheEntry.create(imageSource, emulationParameters, printerName, false);
        
        File thumbnailFile;
        
        // A cache hit returns an already completed monitor and queues nothing, so callers can
        // treat both paths alike.
        thumbnailFile = thumbnailFileCache.getThumbnail(entry);
        
        if (thumbnailFile == null)
        {
            BasicThumbnailGenerationRequest request;
            
            request = new BasicThumbnailGenerationRequest(imageSource,
                                                     dataLayout,
                                                     emulationParameters,
                                                     pageNumber,
                                                     thumbnailFileCache,
                                                     printerName);
            scheduleRequest(request);
            
            monitor = request.getMonitor();
        }
        else 
        {
            // No processing since thumbnail is already stored in cache.
            monitor = new ThumbnailAlreadyInCacheMonitor(thumbnailFile);
        }
        
        return monitor;
    }
    
    @Override
    public ThumbnailGenerationMonitor scheduleEnhancedThumbnailGeneration(
            DataSource imageSource, DataLayout dataLayout,
            SettingPool emulationParameters,
            int pageNumber, String printerName) throws IOException {
        
        // Enhanced thumbnails skip the cache lookup. They are always queued, on their own list and
        // under their own scheduler.
        EnhancedThumbnailGenerationRequest request = 
                new EnhancedThumbnailGenerationRequest(
                        imageSource, 
                        dataLayout, 
                        emulationParameters, 
                        pageNumber, 
                        thumbnailFileCache, 
                        printerName);
        
        scheduleEnhancedRequest(request);
        return request.getMonitor();
    }

    /**
     * Tells how many image requests are queued.
     * 
     * @return the number of queued image analysis, image generation and
     * thumbnail generation requests
     */
    public int getScheduledRequestCount()
    {
        int size = 0;

        // The enhanced queue is not counted. A request already handed to an executor is no longer
        // in any queue, so it is not counted either.
        synchronized (imageManagerLock)
        {
            size = imageAnalysisRequests.size()
            +
            imageGenerationRequests.size()
            +
            thumbnailGenerationRequests.size();
        }
        return size;
    }

    /** Clears the queues of image requests. */
    public void clearAllScheduledRequests()
    {
        // Only the three standard queues are emptied. Queued enhanced requests and the request
        // already dispatched are left alone, and the dropped requests are not cancelled.
        synchronized (imageManagerLock)
        {
            imageAnalysisRequests.clear();
            imageGenerationRequests.clear();
            thumbnailGenerationRequests.clear();
        }
    }

    /**
     * Queues an enhanced thumbnail request and starts the enhanced scheduler.
     * 
     * @param request image request
     */
    private void scheduleEnhancedRequest(ImageProcessingRequest request)
    {
        synchronized (imageManagerLock) 
        {
            // Callers must pass an EnhancedThumbnailGenerationRequest, since any other request
            // passing this check fails the cast. The scheduler is started even when nothing was
            // queued; it stops itself on its first empty tic.
            if (request instanceof ThumbnailGenerationRequest)
            {
                enhancedThumbnailGenerationRequests.add((EnhancedThumbnailGenerationRequest) request);
            }
            startEnhancedScheduler();
        }
    }
    /**
     * This is synchronized method to schedule any type of image request. 
     * It also starts the related timer.
     * 
     * @param request image request
     */
    private void scheduleRequest(ImageProcessingRequest request)
    {
        // Queue contents and the stopped flags are only touched under imageManagerLock, which the
        // timer tics also take.
        synchronized (imageManagerLock) 
        {
            // A request matching none of the three types is not queued. The scheduler is still
            // started, and it stops on its next empty tic.
            if (request instanceof ImageAnalysisRequest)
            {
                imageAnalysisRequests.add((ImageAnalysisRequest) request);
            }
            else if (request instanceof ImageGenerationRequest)
            {
                imageGenerationRequests.add((ImageGenerationRequest) request);
            }
            else if (request instanceof ThumbnailGenerationRequest)
            {
                thumbnailGenerationRequests.add((ThumbnailGenerationRequest) request);
            }
            startScheduler();
        }
    }

    /** 
    * This is a the implementation of the priority list; it pops according to
    * this priority a queued request first, and removes the corresponding 
    * entry. Cancelled requests are dropped.
    *  
	* @return a scheduled <code>ImageProcessingRequest</code> instance
    */
    private ImageProcessingRequest popNextAvailableRequest()
    {
        // Must be called holding imageManagerLock. Queues are tried in priority order: generation,
        // then thumbnail, then analysis. A lower queue is looked at only when every higher one is
        // empty or holds only cancelled requests.
        ImageProcessingRequest request = null;

        if (false == imageGenerationRequests.isEmpty())
        {
            // Cancelled requests at the head are removed for good. Cancelled ones further back
            // stay until they reach the head. Returns null only when all three queues end up
            // empty.
            while ((false == imageGenerationRequests.isEmpty()))
            {
                request = imageGenerationRequests.get(0);
    
                if (true != request.isCancelFlagRaised()) 
                {
                    break;
                }
                imageGenerationRequests.remove(0);
                request = null;
            }
            if (null != request) 
            {
                imageGenerationRequests.remove(0);
            }
        }
        if ((null == request) && (false == thumbnailGenerationRequests.isEmpty()))
        {
            while ((false == thumbnailGenerationRequests.isEmpty()))
            {
                request = thumbnailGenerationRequests.get(0);
    
                if (true != request.isCancelFlagRaised()) 
                {
                    break;
                }
                thumbnailGenerationRequests.remove(0);
                request = null;
            }
            if (null != request) 
            {
                thumbnailGenerationRequests.remove(0);
            }
        }
        if ((null == request) && (false == imageAnalysisRequests.isEmpty()))
        {
            while ((false == imageAnalysisRequests.isEmpty()))
            {
                request = imageAnalysisRequests.get(0);
    
                if (true != request.isCancelFlagRaised()) 
                {
                    break;
                }
                imageAnalysisRequests.remove(0);
                request = null;
            }
            if (null != request) 
            {
                imageAnalysisRequests.remove(0);
            }
        }
        
        return request;
    }

    /**
     * Applies the same head-dropping rule as popNextAvailableRequest, to the enhanced queue only.
     * It also requires imageManagerLock.
     */
    private ImageProcessingRequest popNextAvailableEnhancedRequest()
    {
        ImageProcessingRequest request = null;
        
        if (false == enhancedThumbnailGenerationRequests.isEmpty())
        {
            while (false == enhancedThumbnailGenerationRequests.isEmpty())
            {
                request = enhancedThumbnailGenerationRequests.get(0);
            
                if (true != request.isCancelFlagRaised()) 
                {
                    break;
                }
                enhancedThumbnailGenerationRequests.remove(0);
                request = null;
            }
            if (null != request) 
            {
                enhancedThumbnailGenerationRequests.remove(0);
            }
        }
    
        return request;
    }

    /** 
    * This is a the implementation of the scheduler; it checks the current
    * poker thread and hands the next queued request to an executor. It also
    * stops the timer when no request is left.
    */
    private void onSchedulerTimerTic()
    {
	    // Both timer tasks run on the single Timer thread, so this method and
	    // onEnhancedSchedulerTimerTic never overlap. They share currentThread, so neither
	    // dispatches while the other's request is recorded there.
	    if (null == currentThread)
	    {
            synchronized (imageManagerLock) 
            {
		        // Checked again under the lock, because the first test was made without it.
		        if (null == currentThread)
		        {
                    ImageProcessingRequest request = popNextAvailableRequest();
                    if (null != request)
                    {
                        currentThread = new PokerThread(request);
                        // Requests flagged for the DLE and all others go to separate single-thread
                        // executors. Each executor runs its requests one at a time, in dispatch
                        // order.
                        if (request.isScheduledToDle())
                        {
                            dleExecutor.execute(currentThread);
                        }
                        else
                        {
                            pokerExecutor.execute(currentThread);
                        }
                    }
                    else if (null == request)
                    {
                        // An empty pick stops this timer; the next scheduleRequest restarts it.
                        stopScheduler();
                    }
		        }
            }
        }
        else
        {
            if (true == currentThread.isFinished())
            {
                Log.logDebug(this, "Poker thread " + currentThread.getId() + " ended.");            
                currentThread = null;
            }
            else if (true == currentThread.getRequest().isCancelFlagRaised())
            {
                imagingLibrary.raiseAbortConversionFlag();
                Log.logDebug(this, "Waiting for Poker thread " + currentThread.getId());                
            }
        }
    }
    /** 
     * This is a the implementation of the enhanced scheduler; it checks the current
     * poker thread and hands the next queued enhanced request to an executor. It also
     * stops the timer when no request is left.
     */
     private void onEnhancedSchedulerTimerTic()
     {
         // Mirrors onSchedulerTimerTic for the enhanced queue and uses the same currentThread
         // slot.
         if (null == currentThread)
         {
             synchronized (imageManagerLock) 
             {
                 if (null == currentThread)
                 {
                     ImageProcessingRequest request = popNextAvailableEnhancedRequest(); 
                     if (null != request)
                         {
                         currentThread = new PokerThread(request);
                         if (request.isScheduledToDle())
                         {
                             dleExecutor.execute(currentThread);
                         }
                         else
                         {
                             pokerExecutor.execute(currentThread);
                         }
                     }
                     else if (null == request)
                     {
                         stopEnhancedScheduler();
                     }
                 }
             }
         }
         else
         {
             if (true == currentThread.isFinished())
             {
                 Log.logDebug(this, "Poker thread " + currentThread.getId() + " ended.");            
                 currentThread = null;
             }
             else if (true == currentThread.getRequest().isCancelFlagRaised())
             {
                 imagingLibrary.raiseAbortConversionFlag();
                 Log.logDebug(this, "Waiting for Poker thread " + currentThread.getId());                
             }
         }
     }
 
     /** This is the private method to start the enhanced scheduler (enhanced thumbnails). */
     private void startEnhancedScheduler()
     {
         if (true == enhancedImageManagerStopped)
         {
             // A cancelled TimerTask cannot be scheduled again (Timer throws
             // IllegalStateException), so each start creates a fresh task.
             timer.schedule(enhancedTimerTask = new EnhancedThumbnailTimerTask(), 
                            onSchedulerTimerTickInterval, onSchedulerTimerTickInterval);
             enhancedImageManagerStopped = false;
         }
     }       
     
     /** This is the private method to stop the enhanced scheduler (enhanced thumbnails). */
     private void stopEnhancedScheduler()
     {
         // Called from the task's own run, under imageManagerLock. cancel stops further runs, and
         // purge drops the cancelled task from the timer queue.
         if (!enhancedImageManagerStopped)
         {
             enhancedTimerTask.cancel();
             timer.purge();
             enhancedTimerTask = null;
             enhancedImageManagerStopped = true;
         }
     }
    
    /** This is the private method to start the standard scheduler (plain thumbnails). */
    private void startScheduler()
    {
        // The task is scheduled only while the scheduler is stopped, so repeated requests never
        // add extra tasks to the timer.
        if (true == imageManagerStopped)
        {
            timer.schedule(timerTask = new ImageManagerTimerTask(), onSchedulerTimerTickInterval, onSchedulerTimerTickInterval);
            imageManagerStopped = false;
        }
    }	
    
    /** This is the private method to stop the standard scheduler (plain thumbnails). */
    private void stopScheduler()
    {
        if (!imageManagerStopped)
        {
            timerTask.cancel();
            timer.purge();
            timerTask = null;
            imageManagerStopped = true;
        }
    }

    /** This class is an implementation of a simple thread specialized to fulfill requests. */
    private class PokerThread extends Thread
    {
        private ImageProcessingRequest request;

        /** Set once the request has been executed by the executor. */
        private volatile boolean finished;
        
        protected PokerThread(ImageProcessingRequest toExecute)
        {
            super("ImageManager.PokerThread");
            request = toExecute;
        }
        
        protected ImageProcessingRequest getRequest()
        {
            return request;
        }

        protected boolean isFinished()
        {
            return finished;
        }

        @Override
        public void run()
        {
            try
            {
                request.execute();
            }
            finally
            {
                finished = true;
            }
        }
    }
 
     /** This class is an implementation of a simple timer task to process image requests. */
    private class ImageManagerTimerTask extends TimerTask
    {
        @Override
        public void run()
        {
            onSchedulerTimerTic();
        }
    }
    /** This class is an implementation of a simple timer task to process enhanced thumbnail requests. */
    private class EnhancedThumbnailTimerTask extends TimerTask
    {
        @Override
        public void run()
        {
            onEnhancedSchedulerTimerTic();
        }
    }
}

/*
 * Thumbnail request for page 0 that also locates a legend in the generated image and reports it
 * through its monitor. A LegendDetectionLibrary is looked up once in the static initializer. The
 * constructor wraps the post-processor set up by the superclass in a LegendDetectionProcessor,
 * which stores the detected LegendPosition in the field the monitor returns.
 */
package com.syveno.publisher.client.logic.image;

import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.legendDetection.LegendDetectionException;
import com.syveno.lombok.business.legendDetection.LegendDetectionLibrary;
import com.syveno.lombok.business.legendDetection.LegendPosition;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.logic.api.image.LegendDetectionMonitor;
import com.syveno.publisher.client.services.cache.ThumbnailFileCache;
import com.syveno.util.Log;

import java.io.File;
import java.util.logging.Logger;

/*
* This is a thumbnail generation specializes in retrieving the legend as well as the thumbnail.
* It accepts all request logic of ThumbnailGenerationRequest yet also detects the Legend afterwards.
* 
*/
public class LegendDetectionRequest extends ThumbnailGenerationRequest
{
	private static final Logger logger = Log.Trace;
	private LegendPosition position;
	/**
	 * Shared by every instance; stays null when the static lookup fails, and detection is then
	 * skipped.
	 */
	private static LegendDetectionLibrary library;
	
	
	public LegendDetectionRequest(DataSource imageSource, DataLayout dataLayout, SettingPool emulationParameters, ThumbnailFileCache thumbnailFileCache, String printerName)
	{
		super(imageSource, dataLayout, emulationParameters, 0, thumbnailFileCache, printerName);
		
		monitor = new Monitor();
		// The inherited postProcessor becomes the nextProcessor of the new one, so the
		// superclass's processor stays in the chain.
		postProcessor = new LegendDetectionProcessor(postProcessor); 
		// getLegendPosition returns null until a detection succeeds.
		position = null;
		
	}

    
    public LegendDetectionMonitor getMonitor()
    {
        return (LegendDetectionMonitor) monitor;
    }

    
	private class Monitor extends ThumbnailMonitor implements LegendDetectionMonitor
    {

        @Override
        public LegendPosition getLegendPosition()
        {
            return position;
        }
    }
    
	private class LegendDetectionProcessor extends ThumbnailPostProcessor
	{
		LegendDetectionProcessor(ThumbnailPostProcessor nextProcessor)
		{
			super(nextProcessor);
		}

		@Override
		public void processFile(File file) throws ThumbnailPostProcessorException
		{
			try 
			{
				// An offset of -1 from a missing or unreadable file is handed to the library as
				// is.
				long offset = ImageProcessingRequestHelper.getObfucatedHeaderPosition(file);
				if (library != null)
				{
					position = library.detectLegendPosition(file, offset);
				}
			}
			catch (LegendDetectionException e) 
			{
				// A detection failure is only logged: position keeps its previous value and no
				// ThumbnailPostProcessorException is raised.
				logger.throwing(LegendDetectionProcessor.class.getName(), "processFile", e);
			}
		}
	}
    
    static{
    	try 
    	{
			// Any exception here is logged and leaves library null rather than making class
			// loading fail.
			library = LibraryProvider.getProvider().getLibraryInstance(LegendDetectionLibrary.class);
		} 
    	catch (Exception e) 
		{
    		logger.throwing(LegendDetectionRequest.class.getName(), "static init block", e);
		}
	}
	
}

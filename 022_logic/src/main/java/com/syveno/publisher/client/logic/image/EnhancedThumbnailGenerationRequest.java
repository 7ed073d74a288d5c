/*
 * Thumbnail request whose only post-processing step copies the generated image into a new
 * temporary file under the thumbnail cache directory. createPostProcessor installs
 * EnhancedPostProcessor, which sets the inherited thumbnailFile field. The inner Monitor then
 * reports that same field through getThumbnailInfo.
 */
package com.syveno.publisher.client.logic.image;

import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.logic.api.image.ImageInfo;
import com.syveno.publisher.client.logic.api.image.ThumbnailGenerationMonitor;
import com.syveno.publisher.client.services.cache.ThumbnailFileCache;

import java.io.File;
import java.io.IOException;

public class EnhancedThumbnailGenerationRequest extends ThumbnailGenerationRequest
{

    protected EnhancedThumbnailGenerationRequest(DataSource source, DataLayout dataLayout, SettingPool emulationParameters, int firstPageNumber, ThumbnailFileCache thumbnailFileCache, String printerName)
    {
        super(source, dataLayout, emulationParameters, firstPageNumber, thumbnailFileCache, printerName);
        monitor = new Monitor();
    }

	@Override
	protected void createPostProcessor()
	{
		// The null nextProcessor means no further ThumbnailPostProcessor is handed to this one.
		postProcessor = new EnhancedPostProcessor(null);
	}

    public ThumbnailGenerationMonitor getMonitor()
    {
        return (ThumbnailGenerationMonitor) monitor;
    }
	
	protected class EnhancedPostProcessor extends ThumbnailPostProcessor
	{
        protected EnhancedPostProcessor(ThumbnailPostProcessor nextProcessor)
        {
            super(nextProcessor);
        }

        @Override
		protected void processFile(File file) throws ThumbnailPostProcessorException
        {
			try
			{
				//Create a file
				thumbnailFile = File.createTempFile("Thumbnail_enhanced", ".image", ThumbnailGenerationRequest.ThumbnailFileCacheDirectory);

				// Decodes the source TIFF at the IFD offset recovered by
				// ImageProcessingRequestHelper and stores it unscaled into thumbnailFile.
				ImageProcessingRequestHelper.postProcessEnhancedThumbnail(file, thumbnailFile);
			}
			catch (IOException e)
			{
				// Failures from both the file creation and the copy surface as
				// ThumbnailPostProcessorException.
				throw new ThumbnailPostProcessorException(e);
			}
       }
	}
	
	private class Monitor extends ThumbnailMonitor implements ThumbnailGenerationMonitor
    {

        @Override
        public ImageInfo getThumbnailInfo()
        {
        	return new ImageInfo(thumbnailFile, 0);
        }

    }

}

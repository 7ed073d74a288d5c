/*
 * Reports a thumbnail that the cache already holds as a request that finished at once and
 * succeeded: nothing runs, cancel does nothing, progress is 100, and the info wraps the cached
 * file.
 */
package com.syveno.publisher.client.logic.image;

import com.syveno.publisher.client.logic.api.image.ImageInfo;
import com.syveno.publisher.client.logic.api.image.ThumbnailGenerationMonitor;

import java.io.File;

class ThumbnailAlreadyInCacheMonitor implements ThumbnailGenerationMonitor
{
    private final File thumbnailFile;
    
    /**
     * Built by PublisherImageManager.scheduleThumbnailGeneration only when the cache lookup
     * returned a file.
     */
    public ThumbnailAlreadyInCacheMonitor(File thumbnailFile)
    {
        this.thumbnailFile = thumbnailFile;
    }
    
    @Override
    public void cancel() 
    {
    }

    public Exception getFailureReason() 
    {
        return null;
    }

    @Override
    public int getPercentageDone() 
    {
        return 100;
    }

    public int getStatus() 
    {
        // processing successful
        return 3;
    }

    @Override
    public boolean isProcessingCompleted() 
    {
        return true;
    }

    @Override
    public boolean isProcessingSuccessfull() 
    {
        return true;
    }

    @Override
    public ImageInfo getThumbnailInfo() 
    {
        return new ImageInfo(thumbnailFile, 0);
    }
    
}

/*
 * Thumbnail request that adds no post-processing of its own and only installs a monitor reporting
 * the inherited thumbnailFile. The constructor replaces the inherited monitor right after the
 * superclass constructor returns, which is what lets getMonitor cast it to
 * ThumbnailGenerationMonitor.
 */
package com.syveno.publisher.client.logic.image;

import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.logic.api.image.ImageInfo;
import com.syveno.publisher.client.logic.api.image.ThumbnailGenerationMonitor;
import com.syveno.publisher.client.services.cache.ThumbnailFileCache;

public class BasicThumbnailGenerationRequest extends ThumbnailGenerationRequest
{
	BasicThumbnailGenerationRequest(DataSource source, DataLayout dataLayout, SettingPool emulationParameters, int firstPageNumber, ThumbnailFileCache thumbnailFileCache, String printerName)
    {
        super(source, dataLayout, emulationParameters, firstPageNumber, thumbnailFileCache, printerName);
        monitor = new Monitor();
    }

    public ThumbnailGenerationMonitor getMonitor()
    {
        return (ThumbnailGenerationMonitor) monitor;
    }

	private class Monitor extends ThumbnailMonitor implements ThumbnailGenerationMonitor
    {

        @Override
        public ImageInfo getThumbnailInfo()
        {
        	// Reads thumbnailFile at call time, so the result reflects whatever file the request
        	// has produced by then.
        	return new ImageInfo(thumbnailFile, 0);
        }

    }

}

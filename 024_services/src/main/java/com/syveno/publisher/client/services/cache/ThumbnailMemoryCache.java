/*
 * Process-wide cache of up to 50 in-memory thumbnail images. Its destructor does nothing, so an
 * evicted image is only dropped from the map, and the garbage collector reclaims it once nothing
 * else refers to it.
 */
package com.syveno.publisher.client.services.cache;

import java.awt.image.BufferedImage;

public class ThumbnailMemoryCache extends ThumbnailGenericCache<BufferedImage>
{
	private final static ThumbnailMemoryCache memoryCache = new ThumbnailMemoryCache();
	private final static int MAX_THUMBNAIL = 50;
	
	public static ThumbnailMemoryCache getCache() {return memoryCache;}
	
	private ThumbnailMemoryCache() {super(MAX_THUMBNAIL, new ThumbnailMemoryDesctructor());}
	
	/**
	 * Basically a helper to inform the developer that nothing is released in memory cache.
	 */
	private static class ThumbnailMemoryDesctructor implements CacheItemDestructor<BufferedImage>
	{
		@Override
		public void release(BufferedImage item)
		{
			// nothing to do.
		}
	}
}

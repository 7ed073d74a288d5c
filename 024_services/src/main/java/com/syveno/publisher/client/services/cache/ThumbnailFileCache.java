/*
 * Process-wide cache of thumbnail files that holds at most 200 entries before the generic cache
 * evicts the least recently used one, whose file the destructor then deletes. A shutdown hook
 * registered at construction releases every remaining entry when the JVM exits.
 */
package com.syveno.publisher.client.services.cache;

import java.io.File;

/**
 * This class loads thumbnails as files and saves them in the cache. It's a singleton that supports up to 200 thumbnails.
 * 
 */
public class ThumbnailFileCache extends ThumbnailGenericCache<File>
{	
	private final static ThumbnailFileCache fileCache = new ThumbnailFileCache();
	private final static int MAX_THUMBNAIL = 200; // the maximum number of thumbnail to keep in the cache
	
	/**
	 * @return the singleton keeping the location of thumbnails.
	 */
	public static ThumbnailFileCache getCache() {return fileCache;}
	
	/**
	 * Create a cache for files.
	 */
	private ThumbnailFileCache() 
	{
		super(MAX_THUMBNAIL, new ThumbnailFileDesctructor());
		Runtime.getRuntime().addShutdownHook(new FileCacheCleaner());
	}

	/**
	 * Implementation of {@link CacheItemDestructor} to release generated file of thumbnails. 
	 */
	private static class ThumbnailFileDesctructor implements CacheItemDestructor<File>
	{
		@Override
		public void release(File item)
		{
			if(item != null) 
			{
				// When the file cannot be deleted right away, for example because it is still
				// open, deletion is put off until the JVM exits.
				final boolean deleted = item.delete();
				if(!deleted) 
				{
					item.deleteOnExit();
				}
			}
		}
	}
	
	/**
	 * Thread to clean the file cache.
	 */
	private static class FileCacheCleaner extends Thread
	{
		public FileCacheCleaner() {
			super("ThumbnailFileCacheCleaner");
		}
		
		@Override
		public void run()
		{
			// The hook is registered inside the constructor, before the static field is assigned,
			// so a shutdown during class initialisation would find null here.
			if(fileCache != null) fileCache.releaseAll();
		}
	}
}

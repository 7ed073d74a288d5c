/*
 * Bounded thumbnail store keyed by ThumbnailCacheEntry. putThumbnail adds or replaces an entry
 * stamped with the current time, and getThumbnail returns it and refreshes that stamp. Once the
 * size passes the limit, the entry with the oldest stamp is removed and handed to the subclass's
 * destructor. Subclasses supply the limit and the destructor and expose a singleton.
 */
package com.syveno.publisher.client.services.cache;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 *  Generic cache for thumbnails. A thumbnail is stored in parameter type E. 
 *  As a generic class, instance of this class has to be obtained with a final subclass, (such as {@link ThumbnailFileCache}).
 *
 * @param <E> Type of thumbnail data.
 */
abstract class ThumbnailGenericCache<E>
{
	/**
	 * Main data storage for cache.
	 */
	private final Map<ThumbnailCacheEntry, CachedThumbnail<E>> cacheMap = new LinkedHashMap<>();
	
	/**
	 * Scheduled maximum number of stored thumbnails.
	 */
	private final int maxThumbnail;
	
	/**
	 * Reference to an implementation of {@link CacheItemDestructor} but specialized with type parameter E.
	 */
	private final CacheItemDestructor<E> destructor;


	/**
	 * Constructor of {@link ThumbnailGenericCache}, with prepared instance of {@link CacheItemDestructor}.
	 * @param maxTumbnail Maximum number of thumbnail in cache.
	 * @param destructor Cache item destructor.
	 */
	protected ThumbnailGenericCache(int maxTumbnail, CacheItemDestructor<E> destructor) 
	{
		this.maxThumbnail = maxTumbnail;
		this.destructor   = destructor;
	}
	
	/**
	 * Call every {@code destructor} on every {@link CachedThumbnail} entries in the cache.
	 */
	protected void releaseAll()
	{
		// Releases every stored thumbnail but leaves the entries in the map. The file cache's
		// shutdown hook relies on this.
		for(CachedThumbnail<E> element : cacheMap.values()) {
			destructor.release(element.thumbnail);
		}
	}
	
	/**
	 * Put thumbnail in cache.
	 * @param thumbnailSource reference to the {@link ThumbnailCacheEntry} using the generated thumbnail.
	 * @param thumbnail Generated thumbnail.
	 */
	public void putThumbnail(ThumbnailCacheEntry thumbnailSource, E thumbnail) 
	{
		System.out.println("ThumbnailFileCache.putThumbnail "+thumbnailSource.getCanonicalPath());

		// The new wrapper is stamped with the current time, so a thumbnail put again counts as
		// most recently used.
		final CachedThumbnail<E> cachedThumbnail = new CachedThumbnail<>(thumbnail);
		cacheMap.put(thumbnailSource, cachedThumbnail);
		final int cacheSize = cacheMap.size();
		
		// Eviction runs only after the insert, so the map briefly holds one entry over the limit.
		// With the file cache's limit of 200, the 201st distinct key removes the entry that was
		// least recently put or read.
		if(cacheSize > this.maxThumbnail)
		{
			this.removeTheOldest();

		}
	}
	
	/**
	 * Get thumbnail path for a given thumbnail name
	 * @param thumbnailName is the name of the thumbnail
	 * @return the path of the thumbnail if the name exists in the cache null otherwise         
	 */
	public String getThumbnailForPath (String thumbnailName) {	
		// Walks the keys in insertion order and returns the absolute path of the first source
		// document whose file name equals the argument. This is the source's path, not a
		// thumbnail's, and the stored values are never read.
		for (ThumbnailCacheEntry key : cacheMap.keySet()) {
			File f = new File(key.getCanonicalPath());
			if (f.getName().equals(thumbnailName)) {
				return f.getAbsolutePath();
			}
		}
		return null;
	}
	
	/**
	 * Get stored thumbnail.
	 * @param thumbnailSource reference to the {@link ThumbnailCacheEntry} using the generated thumbnail.
	 * @return Generated thumbnail, or <code>null</code> if not found in cache.
	 */
	public E getThumbnail(ThumbnailCacheEntry thumbnailSource)
	{
		final CachedThumbnail<E> cachedThumbnail = cacheMap.get(thumbnailSource);
		final E thumbnail;
		if(cachedThumbnail != null) 
		{
			thumbnail = cachedThumbnail.thumbnail;
			// Refreshing the access time on every hit turns eviction into least-recently-used
			// order.
			cachedThumbnail.timeStamp = System.currentTimeMillis();
		} else
			thumbnail = null;
		return thumbnail;
	}

	/**
	 * Get the oldest stored thumbnail (in memory) and remove it.
	 */
	private void removeTheOldest() 
	{
		ThumbnailCacheEntry entryToRemoved = null;
		// Starting from the current time, the scan keeps the entry with the strictly smallest
		// access time. On a tie, the first entry in insertion order stays chosen.
		long timeStamp = System.currentTimeMillis();
		CachedThumbnail<E> element;
		for(ThumbnailCacheEntry entry : cacheMap.keySet()) 
		{
			element = cacheMap.get(entry);
			if(element.timeStamp < timeStamp) 
			{
				timeStamp = element.timeStamp;
				entryToRemoved = entry;
			}
		}
		
		if(entryToRemoved != null) {
			final CachedThumbnail<E> itemToRemoved = cacheMap.remove(entryToRemoved);
			// Eviction passes the thumbnail to the destructor, so the file cache deletes the
			// evicted file.
			destructor.release(itemToRemoved.thumbnail);
		}
	}
	
	/**
	 * Remove current thumbnail from cache.
	 * @param thumbnailSource associated with thumbnail to remove.
	 * @return <code>true</code> if an entry was removed.
	 */
	public boolean removeElement(ThumbnailCacheEntry thumbnailSource) 
	{
		boolean result = false;
		// Returns false for an unknown key. The removed thumbnail is not passed to the destructor.
		if(cacheMap.containsKey(thumbnailSource))
		{
			cacheMap.remove(thumbnailSource);
			result = true;
		}
		return result;
	}
	
	/**
	 * Final inner class used by cache to store a thumbnail with its last access time.
	 *
	 * @param <E> Type of cached thumbnail. 
	 */
	private static final class CachedThumbnail<E>
	{
		final E thumbnail;
		/**
		 * Time of the last put or read in milliseconds, which removeTheOldest compares.
		 */
		long timeStamp;
		
		CachedThumbnail(E initialThumbnail) 
		{
			this.thumbnail = initialThumbnail;
			this.timeStamp = System.currentTimeMillis();
		}
	}
}

package com.syveno.publisher.client.services.cache;

/**
 * This interface is used to delegate the destruction of cached objects.
 * 
 * Until now, the cache is used to store thumbnails as file ({@link java.io.File}) or as buffered image ({@link java.awt.image.BufferedImage}) but one can imagine that other implementation of the cache could be needed.
 */
interface CacheItemDestructor<E>
{
	/**
	 * Destructor call.
	 * @param item An item to destruct.
	 */
	void release(E item);
}

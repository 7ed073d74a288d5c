package com.syveno.publisher.client.data.able;

/**
 * Object used to know why a specific impop is not compatible with a specific media. 
 */
public enum MediaRestriction {

	/**
	 * None means the impop can use the media; every other constant names the reason it cannot.
	 */
	None, 
	MediaSizeNotLoaded, // media size is not contained in the media list
	MediaTypeNotLoaded, // media type is not contained in the media list
	MediaNotLoaded, // media type and size are not contained in the media list
	NoMediaCompatibleWithDelivery, // no media contained in current media list has the requested delivery mode
	MediaSourceEmpty // Source cannot be empty if duplex is activated
}

package com.syveno.publisher.client.data.settings;

/**
 * Enumeration for the media cut methods.
 * 
 */
public enum MediaCutMethod {
	/**
	 * valueOf and name() use these lower-case names exactly as written.
	 */
	cutToDrawingSize,
	cutToStandardSize
}

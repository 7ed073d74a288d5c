package com.syveno.publisher.client.data.template;

/**
 * Defines the image orientation policy.
 */
public enum ImageOrientationPolicy {
	
	/** Print short edge first. */
	PrintShortEdgeFirst,
	
	/** Print long edge first. */
	PrintLongEdgeFirst,
	
	/** Don't rotate image. */
	Rotate0,
	
	/** Rotate image 90 degrees. */
	Rotate90,
	
	/** Rotate image 180 degrees. */
	Rotate180,
	
	/** Rotate image 270 degrees. */
	Rotate270,
	
	/** Policy does not care about image orientation. */
	DontCare
}

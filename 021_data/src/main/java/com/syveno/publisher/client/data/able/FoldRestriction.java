package com.syveno.publisher.client.data.able;

/**
 * Object used to know why a specific impop is not compatible with a specific media when the media must be folded. 
 */
public enum FoldRestriction {
	/** impop is compatible with media */
	None, 
	/** impop is not compatible with media because mediatype and mediasize used after folding is not possible (size too small)*/
	CannotFoldMediaTypeAndSize, 
	/** impop is not compatible with media because mediatype used after folding is not possible*/
	CannotFoldMediaType, 
	/** impop is not compatible with media because mediasize used after folding is not possible*/
	CannotFoldMediaSize, 
	/** impop is not compatible with media because media orientation must be changed (to keep foist the foldable variant layout)*/
	CannotFoldOrientation
}

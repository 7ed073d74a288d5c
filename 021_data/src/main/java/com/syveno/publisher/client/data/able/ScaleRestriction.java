package com.syveno.publisher.client.data.able;

/**
 * Object used to know why a specific impop is not compatible with a specific scale value. 
 */
public enum ScaleRestriction {

	/** No restriction - scale value is compatible with impop attributes */
	None, 
	/** scale value is not compatible with impop attributes because of protection rights */
	ProtectionRights, // impop is protected, scale cannot be changed
	/**
	 * The plain pair judge a scale value given directly; the Computed pair judge the scale derived
	 * to fit the paper.
	 */
	ScaleLowerThanRange, // simple scale value is out of scaling range 
	ScaleHigherThanRange,  // simple scale value is out of scaling range 
	ComputedScaleLowerThanRange, // computed sclae to fit paper is out of scaling range
	ComputedScaleHigherThanRange // computed sclae to fit paper is out of scaling range

}

package com.syveno.publisher.client.data.settings;

/**
 * Enumeration for the horizontal image alignment.
 * 
 */
public enum HorizontalAlignment {

	Off,

	Automatic,

	LeftOfImage,

	CenterOfImage,

	RightOfImage;

	/**
	 * Only Automatic counts; Off is not treated as automatic.
	 */
	public boolean isAutomaticAlignment() {
		return (this == HorizontalAlignment.Automatic);
	}

}

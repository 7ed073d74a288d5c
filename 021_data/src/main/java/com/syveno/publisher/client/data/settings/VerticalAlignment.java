package com.syveno.publisher.client.data.settings;

public enum VerticalAlignment {
	
	Off,
	
	
	/** the vertical position is determined automatically */
	Automatic,
	
	TopOfImage,
	CenterOfImage,
	BottomOfImage;
	
	/**
	 * Only Automatic answers true; Off and the image-relative positions give false.
	 */
	public boolean isAutomaticAlignment() {
		return this == Automatic;
	}
	
		
}

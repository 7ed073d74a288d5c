/*
 * Pairs a media type id with an OjtRollSize and is built only through createRoll. The standard
 * size and both sheet sizes are read straight from that roll size.
 */
package com.syveno.obis.ojt.media;

public class OjtRoll {
	private String mediaTypeId;
	private OjtRollSize rollSize;
	
	private OjtRoll(String mediaTypeId, OjtRollSize rollSize) {
		this.mediaTypeId = mediaTypeId;
		this.rollSize = rollSize;
	}
	
	public String getMediaTypeId() {
		return mediaTypeId;
	}

	public OjtRollSize getRollSize() {
		return rollSize;
	}
	
	/**
	 * Null when the roll size came from OjtRollSize.mmCustomSize, which keeps no standard.
	 */
	public OjtStandardRollSize getStandardRollSize() {
		return rollSize.getStandardRollSize();
	}
	
	public OjtSheetSize getPortraitSheetSize() {
		return rollSize.getPortraitSheetSize();
	}
	
	public OjtSheetSize getLandscapeSheetSize() {
		return rollSize.getLandscapeSheetSize();
	}
	
	public static OjtRoll createRoll(String mediaTypeId, OjtRollSize rollSize) {
		return new OjtRoll(mediaTypeId, rollSize);
	}
}

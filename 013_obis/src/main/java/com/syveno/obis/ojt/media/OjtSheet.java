/*
 * Pairs a media type id with an OjtSheetSize. createSheet is the public factory, and the protected
 * constructor also lets subclasses build sheets.
 */
package com.syveno.obis.ojt.media;

public class OjtSheet {
	private String mediaTypeId;
	private OjtSheetSize sheetSize;
	
	protected OjtSheet(String mediaTypeId, OjtSheetSize sheetSize) {
		this.mediaTypeId = mediaTypeId;
		this.sheetSize = sheetSize;
	}
	
	public String getMediaTypeId() {
		return mediaTypeId;
	}

	public OjtSheetSize getSheetSize() {
		return sheetSize;
	}
	
	public static final OjtSheet createSheet(String mediaTypeId, OjtSheetSize sheetSize) {
		return new OjtSheet(mediaTypeId, sheetSize);
	}
}

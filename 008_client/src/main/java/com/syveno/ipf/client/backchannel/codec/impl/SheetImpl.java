/*
 * Sheet resource pairing a sheet size and a media type with ResourceImpl's id and descriptions.
 * The constructor stores both references as passed, and getMediaSize returns the sheet size.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.resources.CommonSheetSize;

/**
 * IPF Client sheet implementation that implements a CommonSheet interface.
 *
 */
public class SheetImpl extends ResourceImpl implements CommonSheet {
	
	private final CommonMediaType mediaType;
	private final CommonSheetSize sheetSize;
	
	public SheetImpl(String sheetId , String shortDescription, String longDescription, CommonSheetSize sheetSizeImpl, CommonMediaType mediaTypeImpl){
		super(sheetId , shortDescription, longDescription);
		// The constructor takes the sheet size before the media type, the reverse of the field
		// declarations.
		this.sheetSize = sheetSizeImpl;
		this.mediaType = mediaTypeImpl;
	}

	@Override
	public CommonSheetSize getMediaSize() {
		return sheetSize;
	}

	@Override
	public CommonMediaType getMediaType() {
		return mediaType;
	}

}

/*
 * Sheet size resource adding a short-edge width, a long-edge length and a media series name to
 * ResourceImpl's id and descriptions. Both lengths are returned exactly as given, and the
 * unit-taking getters throw UnsupportedOperationException, so no unit conversion happens here.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.resources.CommonMediaSeries;
import com.syveno.common.api.resources.CommonSheetSize;

/**
 * IPF client Sheet size implementation.
 * 
 */
public class SheetSizeImpl extends ResourceImpl implements CommonSheetSize {
	
	private final int shortEdgeWidth;
	private final int longEdgeLength;
	private final String mediaSeries;
	
	public SheetSizeImpl(String sheetSizeId, String shortDescription, String longDescription, int shortEdgeWidth, int longEdgeLength, final String mediaSeries){
		super(sheetSizeId, shortDescription, longDescription);
		this.shortEdgeWidth = shortEdgeWidth;
		this.longEdgeLength = longEdgeLength;
		this.mediaSeries = mediaSeries;
	}

	@Override
	public int getLongEdgeLength() {
		return this.longEdgeLength;
	}

	@Override
	public int getLongEdgeLength(CommonUnit unit)
			throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	@Override
	public CommonMediaSeries getMediaSeries() {
		try{
			// The stored name is resolved on each call. A name matching no CommonMediaSeries
			// constant yields null, while a null name makes valueOf throw NullPointerException,
			// which is not caught.
			return CommonMediaSeries.valueOf(mediaSeries);
		}catch(IllegalArgumentException IAE){
			return null;
		}
	}

	@Override
	public int getShortEdgeWidth() {
		return this.shortEdgeWidth;
	}

	@Override
	public int getShortEdgeWidth(CommonUnit unit)
			throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

}

/*
 * Roll size resource holding a width, a media series name, and portrait and landscape sheet-size
 * sets on top of ResourceImpl's id and descriptions. The sets are wrapped read-only at
 * construction, the series name is resolved to a CommonMediaSeries on each call, and the
 * unit-taking width getter is not supported.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.resources.CommonMediaSeries;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheetSize;

import java.util.Collections;
import java.util.Set;

/**
 * IPF Client roll size implementation
 *
 */
public class RollSizeImpl extends ResourceImpl implements CommonRollSize {

	private final int rollWidth;
	private final String mediaSeries;
	private final Set<CommonSheetSize> portraitSheetSizes;
	private final Set<CommonSheetSize> landscapeSheetSizes;
	
	public RollSizeImpl(String rollSizeId, String shortDescription, String longDescription, int rollWdth, String mediaSeries, Set<CommonSheetSize> portraitSheetSize, Set<CommonSheetSize> landscapeSheetSize){
		super(rollSizeId, shortDescription, longDescription);
		this.rollWidth = rollWdth;
		this.mediaSeries = mediaSeries;
		// The read-only views still reflect later changes the caller makes to the passed sets, and
		// a null set throws NullPointerException here.
		this.portraitSheetSizes = Collections.unmodifiableSet(portraitSheetSize);
		this.landscapeSheetSizes = Collections.unmodifiableSet(landscapeSheetSize);
	}

	@Override
	public Set<CommonSheetSize> getLandscapeSheetSizes() {
		return landscapeSheetSizes;
	}

	@Override
	public CommonMediaSeries getMediaSeries() {
		try{
			// valueOf needs an exact constant name; a name matching none yields null, while a null
			// name makes valueOf throw NullPointerException, which is not caught.
			return CommonMediaSeries.valueOf(mediaSeries);
		}catch(IllegalArgumentException IAE){
			return null;
		}
	}

	@Override
	public Set<CommonSheetSize> getPortraitSheetSizes() {
		return portraitSheetSizes;
	}

	@Override
	public int getRollWidth() {
		return rollWidth;
	}

	@Override
	public int getRollWidth(CommonUnit unit)
			throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}
}

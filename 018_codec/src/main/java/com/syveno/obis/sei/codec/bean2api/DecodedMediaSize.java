package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonMediaSeries;
import com.syveno.obis.sei.api.data.resources.RollSize;
import com.syveno.obis.sei.api.data.resources.SheetSize;

/**
 * Immutable decoded OBIS SEI RollSize or SheetSize instance. Since its child classes cannot be otherwise derived
 * from a common base class, this abstract class describes the main functionality of a media size instance.
 * 
 *
 */
abstract class DecodedMediaSize extends DecodedResource {

	/**
	 * Each implementation of this class must implement the RollSize or SheetSize interface itself; select desired
	 * attributes and store them in members for later reporting.
	 */
	protected final	CommonMediaSeries		mediaSeries;
	
	/**
	 * Separate constructors exist because RollSize and SheetSize share no common type carrying
	 * getMediaSeries.
	 */
	protected DecodedMediaSize(RollSize rollSize) {
		super(rollSize);
		this.mediaSeries = decode(rollSize.getMediaSeries());
	}
	
	protected DecodedMediaSize(SheetSize sheetSize) {
		super(sheetSize);
		this.mediaSeries = decode(sheetSize.getMediaSeries());
	}
	
	/**
	 * Only an exact constant name, including case, maps to a series; any other name becomes Other
	 * rather than failing the decode.
	 */
	private static final CommonMediaSeries decode(String mediaSeries) {
		
		CommonMediaSeries			decodedMediaSeries;
		
		try {
			decodedMediaSeries = CommonMediaSeries.valueOf(mediaSeries);
		} catch (IllegalArgumentException ex) {
			decodedMediaSeries = CommonMediaSeries.Other;
		}
		
		return decodedMediaSeries;
	}

}

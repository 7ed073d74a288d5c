/*
 * Carries one custom quality entry: media id, print purpose, quality, resolution and default print
 * purpose. The constructor sets these once and the getters return them with no conversion or
 * checks.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.resources.CommonCustomQualityInfo;

public class CustomQualityInfoImpl implements CommonCustomQualityInfo {

	@Override
	public String getMediaId() {
		return this.mediaId;
	}

	@Override
	public String getPrintPurpose() {
		return this.printPurpose;
	}

	@Override
	public String getQuality() {
		return this.quality;
	}

	@Override
	public int getResolution() {
		return this.resolution;
	}

	@Override
	public String getDefaultPrintPurpose() {
		return this.defaultPrintPurpose;
	}

	/**
	 * Arguments are stored exactly as given; nulls are kept and returned by the getters, and
	 * resolution is not range-checked.
	 */
	public CustomQualityInfoImpl( String mediaId, String printPurpose, String quality,
			int resolution, String defaultPrintPurpose )
	{
		this.mediaId = mediaId;
		this.printPurpose = printPurpose;
		this.quality = quality;
		this.resolution = resolution;
		this.defaultPrintPurpose = defaultPrintPurpose;
	}

	private String mediaId;

	private String printPurpose;

	private String quality;

	private int resolution;

	private String defaultPrintPurpose;

}

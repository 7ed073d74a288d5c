/*
 * Constant setting named JobBannerMode with the choices None, ByJob and BySet. Each constant is
 * its own value, and its name is both the stored string and the key used for parsing.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonJobBannerMode implements CommonConstantSetting<CommonJobBannerMode>
{
	None, ByJob, BySet;

	public static final String NAME = "JobBannerMode";

	@Override
	public String getName()
	{
		return(NAME);
	}

	@Override
	public CommonJobBannerMode getValue()
	{
		return this;
	}

	@Override
	public String getValueAsString()
	{
		final String valueAsString = toString();
		return (valueAsString);
	}

	@Override
	public CommonJobBannerMode getSetting(CommonJobBannerMode newValue) throws IllegalArgumentException
	{
		return newValue;
	}

	@Override
	public CommonJobBannerMode getSetting(String newValueAsString) throws IllegalArgumentException
	{
		// Enum valueOf matches the exact constant name: "BySet" parses, "byset" throws
		// IllegalArgumentException and null throws NullPointerException.
		return CommonJobBannerMode.valueOf(newValueAsString);
	}

	/**
	 * Static form of the same lookup for callers that hold no instance.
	 */
	public static final CommonJobBannerMode parseValueAsString(String valueAsString)
	{
		return CommonJobBannerMode.valueOf(valueAsString);
	}
}

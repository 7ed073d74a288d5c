/*
 * Keeps a project number as text under the name iPFTXProjectNumber, so leading zeros or letters
 * are kept unchanged. Both create and getSetting return new immutable instances.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonSetting;

public class CommonIPFTXProjectNumber implements CommonSetting<CommonIPFTXProjectNumber, String>
{
	public static final String NAME = "iPFTXProjectNumber";

	private CommonIPFTXProjectNumber(String value)
	{
		this.value = value;
	}

	public static final CommonIPFTXProjectNumber create(String value)
	{
		return new CommonIPFTXProjectNumber(value);
	}
	
	@Override
	public String getName()
	{
		return NAME;
	}

	@Override
	public String getValue()
	{
		return this.value;
	}

	@Override
	public String getValueAsString()
	{
		return (this.value);
	}

	@Override
	public CommonIPFTXProjectNumber getSetting(String newValue) throws IllegalArgumentException
	{
		// There is no parsing or range check, so the IllegalArgumentException in the signature is
		// not thrown on this path.
		return CommonIPFTXProjectNumber.create(newValue);
	}
	
	private final String value;
}

/*
 * Immutable string setting named iPFTXDepartment. create wraps a department string through the
 * private constructor, and getSetting calls create, so both paths return a new, separate instance.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonSetting;

public class CommonIPFTXDepartment implements CommonSetting<CommonIPFTXDepartment, String>
{
	public static final String NAME = "iPFTXDepartment";

	private CommonIPFTXDepartment(String value)
	{
		this.value = value;
	}

	public static final CommonIPFTXDepartment create(String value)
	{
		return new CommonIPFTXDepartment(value);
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
	public CommonIPFTXDepartment getSetting(String newValue) throws IllegalArgumentException
	{
		// The value is stored as given, and null or empty strings are not rejected.
		return CommonIPFTXDepartment.create(newValue);
	}
	
	private final String value;
}

/*
 * Immutable string setting named iPFTXAccountId. Both create and getSetting build a new instance
 * through the private constructor, and getValue and getValueAsString both return the stored value
 * unchanged.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonSetting;

public class CommonIPFTXAccountId implements CommonSetting<CommonIPFTXAccountId, String>
{
	public static final String NAME = "iPFTXAccountId";

	private CommonIPFTXAccountId(String value)
	{
		this.value = value;
	}

	public static final CommonIPFTXAccountId create(String value)
	{
		return new CommonIPFTXAccountId(value);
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
	public CommonIPFTXAccountId getSetting(String newValue) throws IllegalArgumentException
	{
		// There is no validation, so null or empty ids are accepted as they are.
		return new CommonIPFTXAccountId(newValue);
	}
	
	private final String value;
}

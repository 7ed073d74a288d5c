/*
 * Wraps an account id string as an immutable setting named AccountId. Both create and getSetting
 * build a new instance through the private constructor, and getValue and getValueAsString return
 * the stored text unchanged.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonSetting;

public class CommonAccountId implements CommonSetting<CommonAccountId, String>
{
	public final static String NAME = "AccountId";

	public static final CommonAccountId create(String value)
	{
		return new CommonAccountId(value);
	}
	
	@Override
	public String getName()
	{
		return NAME;
	}

	@Override
	public CommonAccountId getSetting(String newValue)
			throws IllegalArgumentException
	{
		// Nothing is checked here, so null or empty ids are stored exactly as given.
		return create(newValue);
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

	// PRIVATE
	
	private CommonAccountId(String value)
	{
		this.value = value;
	}
	
	private final String value;
}

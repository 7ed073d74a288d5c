/*
 * Immutable string setting named JobPassword. Both create and getSetting go through the private
 * constructor, and getValue and getValueAsString return the same stored text unchanged.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonSetting;

public class CommonJobPassword implements CommonSetting<CommonJobPassword, String>
{
	public static final String NAME = "JobPassword";

	public static final CommonJobPassword create(String value)
	{
		return new CommonJobPassword(value);
	}

	@Override
	public String getName()
	{
		return NAME;
	}

	@Override
	public CommonJobPassword getSetting(String newValue) throws IllegalArgumentException
	{
		// Nothing is checked, so null or empty passwords are stored exactly as given.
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
	
	private CommonJobPassword(String value)
	{
		this.value = value;
	}

	private final String value;
}

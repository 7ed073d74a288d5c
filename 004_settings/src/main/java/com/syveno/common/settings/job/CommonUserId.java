/*
 * Immutable string setting named UserId. create is the public factory and getSetting reuses it, so
 * each change returns a new object instead of altering the current one.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonSetting;

public class CommonUserId implements CommonSetting<CommonUserId, String>
{
	public final static String NAME = "UserId";

	public static final CommonUserId create(String value)
	{
		return new CommonUserId(value);
	}
	
	@Override
	public String getName()
	{
		return NAME;
	}

	@Override
	public CommonUserId getSetting(String newValue)
			throws IllegalArgumentException
	{
		// There is no validation, so null or empty ids are accepted.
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
	
	private CommonUserId(String value)
	{
		this.value = value;
	}
	
	private final String value;
}

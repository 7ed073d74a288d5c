package com.syveno.common.settings.finishing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Constant values supported by the {@code FoldOperation} setting.
 */
public enum CommonFoldOperation implements CommonConstantSetting<CommonFoldOperation>
{
	/**
	 * The folding direction.
	 */
	FanFold,
	
	/**
	 * The cross direction.
	 */
	CrossFold,
	
	/**
	 * Automatically determined.
	 */
	Automatic;
	
    
	/**
	 * The unique name of this setting.
	 */
	public static final String NAME = "FoldOperation";
	
	@Override
	public CommonFoldOperation getSetting(CommonFoldOperation newValue)
							throws IllegalArgumentException
	{
		return newValue;
	}
	
	@Override
	public CommonFoldOperation getSetting(String valueAsString) throws IllegalArgumentException
	{
		// Exact constant names only. Unknown text throws IllegalArgumentException, and null throws
		// NullPointerException.
		return valueOf(valueAsString);
	}
	
	@Override
	public CommonFoldOperation getValue()
	{
		return this;
	}
	
	@Override
	public String getValueAsString()
	{
		// Uses name(), keeping the string valid input for valueOf.
		return this.name();
	}
	
	@Override
	public String getName()
	{
		return NAME;
	}
}

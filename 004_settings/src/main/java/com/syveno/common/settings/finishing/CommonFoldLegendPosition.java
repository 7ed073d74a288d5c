package com.syveno.common.settings.finishing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Constant values supported by the {@code FoldLegendPosition} 
 * setting.
 */
public enum CommonFoldLegendPosition implements CommonConstantSetting<CommonFoldLegendPosition>
{
	/**
	 * The page is print in top left corner.
	 */
	TopLeft,
	
	/**
	 * The page is print in top right corner.
	 */
	TopRight,
	
	/**
	 * The page is print in bottom left corner.
	 */
	BottomLeft,
	
	/**
	 * The page is print in bottom right corner.
	 */
	BottomRight;
	
	/**
	 * The unique name of this setting.
	 */
	public static final String NAME = "FoldLegendPosition";
	
	@Override
	public CommonFoldLegendPosition getSetting(CommonFoldLegendPosition newValue)
							throws IllegalArgumentException
	{
		// Returns the argument unchanged and ignores the receiver.
		return newValue;
	}
	
	@Override
	public CommonFoldLegendPosition getSetting(String valueAsString) throws IllegalArgumentException
	{
		// Exact, case-sensitive match on the constant name. An unknown name throws
		// IllegalArgumentException.
		return valueOf(valueAsString);
	}
	
	@Override
	public CommonFoldLegendPosition getValue()
	{
		return this;
	}
	
	@Override
	public String getValueAsString()
	{
		// Uses name(), so the string stays equal to what valueOf expects even if toString is later
		// overridden.
		return this.name();
	}
	
	@Override
	public String getName()
	{
		return NAME;
	}
}

package com.syveno.common.settings.finishing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Constant values supported by the {@code FoldMethod} 
 * setting.
 */
public enum CommonFoldMethod implements CommonConstantSetting<CommonFoldMethod>
{
	/**
	 * Afnor fold. French standard.
	 */
	Afnor,
	
	/**
	 * Din fold. German standard.
	 */
	Din,
	
	/**
	 * Ericsson fold.
	 */
	Ericsson,
	
	/**
	 * Compact fold. To reduce the space occupied by the folded package.
	 */
	CompactFold,
	
	/**
	 * Back panel covered.
	 */
	BackPanelCovered,
	
	/**
	 * With binding strip. The folded package will have
	 * handles to bind the package.
	 */
	WithBindingStrip;
	
	/**
	 * The unique name of this setting.
	 */
	public static final String NAME = "FoldMethod";
	
	@Override
	public CommonFoldMethod getSetting(CommonFoldMethod newValue)
							throws IllegalArgumentException
	{
		// Returns the argument unchanged and ignores the receiver.
		return newValue;
	}
	
	@Override
	public CommonFoldMethod getSetting(String valueAsString) throws IllegalArgumentException
	{
		// Case-sensitive, so "din" fails where "Din" succeeds. Null throws NullPointerException.
		return valueOf(valueAsString);
	}
	
	@Override
	public CommonFoldMethod getValue()
	{
		return this;
	}
	
	@Override
	public String getValueAsString()
	{
		// Uses name(), so the stored string always matches what valueOf in getSetting(String)
		// accepts.
		return this.name();
	}
	
	@Override
	public String getName()
	{
		return NAME;
	}
}

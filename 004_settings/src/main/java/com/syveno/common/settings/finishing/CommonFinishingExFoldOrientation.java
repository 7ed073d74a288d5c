package com.syveno.common.settings.finishing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Constant values supported by the {@code FinishingExFoldOrientation}
 * setting which describes the orientation in which the media is 
 * presented to a fold unit.
 */
public enum CommonFinishingExFoldOrientation implements CommonConstantSetting<CommonFinishingExFoldOrientation>
{
	/**
	 * The orientation the media is presented to the exception fold unit is automatically
	 * set depending on the size of the media.
	 */
	Automatic,
	
	/**
	 * The media is presented to the exception fold unit in portrait orientation.
	 */
	Portrait;
	
    /**
     * The unique name of this setting.
     */
    public static final String NAME = "FinishingExFoldOrientation";
    
    /**
     * {@inheritDoc}
     */
	@Override
	public CommonFinishingExFoldOrientation getSetting(CommonFinishingExFoldOrientation newValue)
			throws IllegalArgumentException
	{
		// Returns the argument itself. The constant this is called on plays no part, and null
		// passes through unchanged.
		return newValue;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CommonFinishingExFoldOrientation getSetting(String valueAsString)
			throws IllegalArgumentException
	{
		// Matching is exact and case-sensitive on the constant name, so "portrait" throws
		// IllegalArgumentException and null throws NullPointerException.
		return valueOf(valueAsString);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CommonFinishingExFoldOrientation getValue()
	{
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getValueAsString()
	{
		// Without a toString override this yields the constant name, which getSetting(String)
		// accepts back.
		return toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName()
	{
		return NAME;
	}
}

package com.syveno.common.settings.finishing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Constant values supported by the {@code FinishingOutputBin} 
 * setting.
 */
public enum CommonFinishingOutputBin implements CommonConstantSetting<CommonFinishingOutputBin>
{
	/**
	 * Integrated receiving tray.
	 */
	IntegratedReceivingTray,
	
	/**
	 * Offline finisher external output.
	 */
	ExternalOutput,
	
	/**
	 * Copy delivery tray.
	 */
	CopyDeliveryTray,
	
	/**
	 * Horizontal tray.
	 */
	HorizontalTray,
	
	/**
	 * Lower belt.
	 */
	LowerBelt,
	
	/**
	 * Upper belt.
	 */
	UpperBelt,
	
	/**
	 * Any belt.
	 */
	AnyBelt,
	
	/**
	 * Stacker (vertical).
	 */
	Stacker,
	
	/**
	 * High volume stacker.
	 */
	HighVolumeStacker,
	
	/**
	 * Front output (no output tray).
	 */
	FrontOutput,
	
	/**
	 * Automatic (the output bin is automatically selected depending on the 
	 * finishing type and device configuration)
	 */
	Automatic;
	
    /**
     * The unique name of this setting.
     */
    public static final String NAME = "FinishingOutputBin";

	@Override
	public String getName()
	{
		return NAME;
	}
	
	@Override
	public CommonFinishingOutputBin getValue()
	{
		return this;
	}

	@Override
	public String getValueAsString()
	{
		// toString is not overridden, so this is the constant name, which parseValueAsString and
		// getSetting(String) accept unchanged.
		return this.toString();
	}

	@Override
	public CommonFinishingOutputBin getSetting(CommonFinishingOutputBin newValue) throws IllegalArgumentException
	{
		// The argument is returned as is. The receiver is not consulted, and null passes through.
		return newValue;
	}

	@Override
	public CommonFinishingOutputBin getSetting(String newValueAsString) throws IllegalArgumentException
	{
		// Names must match exactly, so "Stacker" works but "stacker" throws
		// IllegalArgumentException. Null throws NullPointerException.
		return CommonFinishingOutputBin.valueOf(newValueAsString);
	}
	
	/**
	 * Parses the given string and returns the {@code CommonFinishingOutputBin}
	 * enum value corresponding to the input.
	 * 
	 * @param valueAsString the enum value represented as a string
	 * 
	 * @return the constant setting for the corresponding enum value
	 */
	public static final CommonFinishingOutputBin parseValueAsString(String valueAsString)
	{
		// Static form of getSetting(String), usable without an existing constant. It has the same
		// exact-name rule and the same exceptions.
		return CommonFinishingOutputBin.valueOf(valueAsString);
	}
}

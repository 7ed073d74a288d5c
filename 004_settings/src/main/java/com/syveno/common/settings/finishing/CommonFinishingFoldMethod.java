package com.syveno.common.settings.finishing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Fold method supported by the {@code FinishingFoldMethod}
 * setting.
 */
public enum CommonFinishingFoldMethod implements CommonConstantSetting<CommonFinishingFoldMethod>
{
	/**
	 * No fold method.
	 */
	None,
	
	/**
	 * Partially folded.
	 */
	PartialFold,
	
	/**
	 * Completely folded.
	 */
	CompleteFold,
	
	/**
	 * The device's default fold method.
	 */
	DeviceDefaultFoldMethod,
	
	/**
	 * A predefined foldprogram.
	 */
	PredefinedFoldProgram,
	
	/**
	 * A specified foldprogram.
	 */
	SpecifiedFoldSettings;
	
    /**
     * The unique name of this setting.
     */
    public static final String NAME = "FinishingFoldMethod";

	@Override
	public String getName()
	{
		return NAME;
	}
	
	@Override
	public CommonFinishingFoldMethod getValue()
	{
		return this;
	}

	@Override
	public String getValueAsString()
	{
		// toString is not overridden, so this is the constant name and round-trips through
		// valueOf.
		return this.toString();
	}
	

	@Override
	public CommonFinishingFoldMethod getSetting(CommonFinishingFoldMethod newValue) throws IllegalArgumentException
	{
		// Returns the argument as given. The receiving constant is ignored and null passes
		// through.
		return newValue;
	}

	@Override
	public CommonFinishingFoldMethod getSetting(String newValueAsString) throws IllegalArgumentException
	{
		// Lookup is case-sensitive on the constant name. "partialFold" throws
		// IllegalArgumentException, and null throws NullPointerException.
		return CommonFinishingFoldMethod.valueOf(newValueAsString);
	}
	
	/**
	 * Parses the given string and returns the {@code CommonFinishingFoldMethod}
	 * enum value corresponding to the input.
	 * 
	 * @param valueAsString the enum value represented as a string
	 * 
	 * @return the constant setting for the corresponding enum value
	 */
	public static final CommonFinishingFoldMethod parseValueAsString(String valueAsString)
	{
		// Same lookup as getSetting(String), but static, so a string can be parsed without first
		// holding a constant.
		return CommonFinishingFoldMethod.valueOf(valueAsString);
	}
}

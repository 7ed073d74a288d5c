package com.syveno.common.settings.finishing;

import com.syveno.common.api.settings.CommonConstantSetting;

/**
 * Options about the fold setting.
 */
public enum CommonFoldOption implements CommonConstantSetting<CommonFoldOption>
{
	/**
	 * No option defined.
	 */
	None,
	
	/**
	 * A reinforcement strip will be added during folding.
	 */
	AddReinforcementStrip,
	
	/**
	 * The stitches will be in the folding zone after a folding operation.
	 */
	FoldedBinding,
	
	/**
	 * The holes will be in the folding zone after a folding operation.
	 */
	FoldedPunchedBinding;
	
	
	/**
	 * The unique name of this setting.
	 */
	public static final String NAME = "FoldOption";
	
	@Override
	public String getName()
	{
		return NAME;
	}
	
	@Override
	public CommonFoldOption getValue()
	{
		return this;
	}

	@Override
	public String getValueAsString()
	{
		// toString is not overridden, so this is the constant name and parses back unchanged.
		return this.toString();
	}

	@Override
	public CommonFoldOption getSetting(CommonFoldOption newValue) throws IllegalArgumentException
	{
		// Returns the argument as given, ignoring the receiver. Null passes through.
		return newValue;
	}

	@Override
	public CommonFoldOption getSetting(String newValueAsString) throws IllegalArgumentException
	{
		// Exact, case-sensitive lookup. "none" throws IllegalArgumentException where "None"
		// succeeds, and null throws NullPointerException.
		return CommonFoldOption.valueOf(newValueAsString);
	}
	
	/**
	 * Parses the given string and returns the {@code CommonFoldOption}
	 * enum value corresponding to the input.
	 * 
	 * @param valueAsString the enum value represented as a string
	 * 
	 * @return the constant setting for the corresponding enum value
	 */
	public static final CommonFoldOption parseValueAsString(String valueAsString)
	{
		// Static twin of getSetting(String), with the same exceptions, for callers without a
		// constant in hand.
		return CommonFoldOption.valueOf(valueAsString);
	}
}

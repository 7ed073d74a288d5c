/*
 * Three-state constant setting named IPFTXAccountingMode, with None next to Disabled and Enabled.
 * Values are written out as the constant name and read back through valueOf.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonIPFTXAccountingMode implements CommonConstantSetting<CommonIPFTXAccountingMode>
{
	Disabled, 
	Enabled,
	None;
	
	public final static String NAME = "IPFTXAccountingMode";
	
	@Override
	public String getName()
	{
		return (NAME);
	}

	@Override
	public CommonIPFTXAccountingMode getValue()
	{
		return this;
	}

	@Override
	public String getValueAsString()
	{
		return (toString());
	}

	@Override
	public CommonIPFTXAccountingMode getSetting(CommonIPFTXAccountingMode newValue) throws IllegalArgumentException
	{
		return newValue;
	}

	@Override
	public CommonIPFTXAccountingMode getSetting(String valueAsString) throws IllegalArgumentException
	{
		return (valueOf(valueAsString));
	}

	/**
	 * Static form of getSetting(String) for callers that hold no instance. Matching is
	 * case-sensitive, so "None" parses but "none" throws IllegalArgumentException.
	 */
	public static CommonIPFTXAccountingMode parseValueAsString(String valueAsString)
	{
		return valueOf(valueAsString);
	}
}

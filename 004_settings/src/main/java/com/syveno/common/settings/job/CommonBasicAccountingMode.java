/*
 * Two-state constant setting named BasicAccountingMode. Each constant is its own value, and its
 * string form is the constant name, so getValueAsString and getSetting(String) convert back and
 * forth.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonBasicAccountingMode implements CommonConstantSetting<CommonBasicAccountingMode>
{
	Disabled, 
	Enabled;
	
	public final static String NAME = "BasicAccountingMode";
	
	@Override
	public String getName()
	{
		return NAME;
	}

	@Override
	public CommonBasicAccountingMode getValue()
	{
		return this;
	}

	@Override
	public String getValueAsString()
	{
		return (toString());
	}

	@Override
	public CommonBasicAccountingMode getSetting(CommonBasicAccountingMode newValue) throws IllegalArgumentException
	{
		return newValue;
	}

	@Override
	public CommonBasicAccountingMode getSetting(String valueAsString) throws IllegalArgumentException
	{
		// Enum valueOf is case-sensitive, so "Enabled" maps back to the constant while "enabled"
		// throws IllegalArgumentException.
		return (CommonBasicAccountingMode.valueOf(valueAsString));
	}	
}

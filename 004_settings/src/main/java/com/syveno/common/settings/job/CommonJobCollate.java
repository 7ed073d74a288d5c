/*
 * Constant setting named JobCollate that chooses between SortBySet and SortByDoc. getValueAsString
 * gives the constant name, and getSetting(String) or parseValueAsString turn that name back into
 * the constant.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonJobCollate implements CommonConstantSetting<CommonJobCollate>
{
	SortBySet, SortByDoc;

	public static final String NAME = "JobCollate";

	@Override
	public String getName()
	{
		return NAME;
	}

	@Override
	public CommonJobCollate getValue()
	{
		return this;
	}

	@Override
	public String getValueAsString()
	{
		final String valueAsString = toString();
		return (valueAsString);
	}

	@Override
	public CommonJobCollate getSetting(CommonJobCollate newValue) throws IllegalArgumentException
	{
		// This overload returns its argument as it is, because an enum constant is already an
		// immutable setting.
		return newValue;
	}

	@Override
	public CommonJobCollate getSetting(String newValueAsString) throws IllegalArgumentException
	{
		return CommonJobCollate.valueOf(newValueAsString);
	}

	public static final CommonJobCollate parseValueAsString(String valueAsString)
	{
		return CommonJobCollate.valueOf(valueAsString);
	}
}

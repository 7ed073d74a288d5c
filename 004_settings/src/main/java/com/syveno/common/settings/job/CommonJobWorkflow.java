/*
 * Constant setting named JobWorkflow with the choices Print, Store and PrintAndStore. The constant
 * name is the string form, and getSetting(String) and parseValueAsString both turn that name back
 * into the constant.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonJobWorkflow implements CommonConstantSetting<CommonJobWorkflow>
{
	Print, Store, PrintAndStore;

	public static final String NAME = "JobWorkflow";

	@Override
	public String getName()
	{
		return NAME;
	}

	@Override
	public CommonJobWorkflow getValue()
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
	public CommonJobWorkflow getSetting(CommonJobWorkflow newValue) throws IllegalArgumentException
	{
		return newValue;
	}

	@Override
	public CommonJobWorkflow getSetting(String newValueAsString) throws IllegalArgumentException
	{
		// PrintAndStore is a constant of its own, not a mix of the other two, so the full name
		// "PrintAndStore" must be given. Unknown names throw IllegalArgumentException.
		return CommonJobWorkflow.valueOf(newValueAsString);
	}

	public static final CommonJobWorkflow parseValueAsString(String valueAsString)
	{
		return CommonJobWorkflow.valueOf(valueAsString);
	}
}

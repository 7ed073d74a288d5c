/*
 * Constant setting named JobWorkflowMode that chooses among InBox, InBoxFixedName and WaitingRoom.
 * Each constant is its own value, and its name is used both for output and for parsing through
 * valueOf.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonConstantSetting;

public enum CommonJobWorkflowMode implements CommonConstantSetting<CommonJobWorkflowMode>
{
	InBox, 
	InBoxFixedName,
	WaitingRoom;

	public final static String NAME = "JobWorkflowMode";
	
	@Override
	public CommonJobWorkflowMode getSetting(CommonJobWorkflowMode newValue) throws IllegalArgumentException
	{
		return newValue;
	}

	@Override
	public CommonJobWorkflowMode getSetting(String valueAsString) throws IllegalArgumentException
	{
		// Matching is exact and case-sensitive: "WaitingRoom" parses, while "waitingroom" or
		// "InBoxFixed" throw IllegalArgumentException.
		final CommonJobWorkflowMode mode = CommonJobWorkflowMode.valueOf(valueAsString);
		return (mode);
	}

	@Override
	public CommonJobWorkflowMode getValue()
	{
		return (this);
	}

	@Override
	public String getValueAsString()
	{
		final String valueAsString = toString();
		return (valueAsString);
	}

	@Override
	public String getName()
	{
		return (NAME);
	}
}

/*
 * Numeric setting named JobCopies. numberOfCopies is the public factory and rejects counts below
 * 1, while getSettingForNumericValue creates a new instance directly from a given int.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonNumericSetting;

public class CommonJobCopies extends CommonNumericSetting<CommonJobCopies>
{
	public static final String NAME = "JobCopies";

	private CommonJobCopies(int copyCount)
	{
		super(copyCount);
	}

	public String getName()
	{
		return NAME;
	}

	@Override
	protected CommonJobCopies getSettingForNumericValue(int numericValue)
	{
		return new CommonJobCopies(numericValue);
	}

	public static final CommonJobCopies numberOfCopies(int copyCount) throws IllegalArgumentException
	{
		// Zero or negative counts, such as 0 or -3, throw IllegalArgumentException; 1 is the
		// smallest count accepted.
		if (copyCount < 1)
		{
			throw new IllegalArgumentException("Copy count must be > 0");
		}

		return new CommonJobCopies(copyCount);
	}
}

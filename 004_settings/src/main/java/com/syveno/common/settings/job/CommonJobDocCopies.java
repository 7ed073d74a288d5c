/*
 * Numeric setting named JobDocCopies. The private constructor passes the count to the numeric
 * base, numberOfCopies checks the count first, and getSettingForNumericValue wraps a given int in
 * a new instance.
 */
package com.syveno.common.settings.job;

import com.syveno.common.api.settings.CommonNumericSetting;

public class CommonJobDocCopies extends CommonNumericSetting<CommonJobDocCopies>
{
	public static final String NAME = "JobDocCopies";

	private CommonJobDocCopies(int copyCount)
	{
		super(copyCount);
	}

	public String getName()
	{
		return NAME;
	}

	@Override
	protected CommonJobDocCopies getSettingForNumericValue(int numericValue)
	{
		return new CommonJobDocCopies(numericValue);
	}

	public static final CommonJobDocCopies numberOfCopies(int copyCount) throws IllegalArgumentException
	{
		// A count of 0 fails here, while 1 and above pass.
		if (copyCount < 1)
		{
			throw new IllegalArgumentException("Copy count must be > 0");
		}

		return new CommonJobDocCopies(copyCount);
	}
}

/*
 * Standard alert severity types, each carrying a numeric error type code that lookupAlertType maps
 * back to a constant.
 */
package com.syveno.common.api.diagnostic;

public enum CommonStandardAlertType
{
	PermanentError(1),

	FatalError(0),

	MachineRecoverableError(5),

	OperatorRecoverableError(7),

	OperatorWarning(8),

	ServiceWarning(9);

	/**
	 * The codes 0, 1, 5, 7, 8 and 9 do not follow declaration order, so convert by code and not by
	 * ordinal: FatalError is declared second but has code 0.
	 */
	private final int errorType;

	// Returns null when no type has the given error type code.
	public static final CommonStandardAlertType lookupAlertType(int errorType)
	{
		CommonStandardAlertType alertType = null;
		CommonStandardAlertType[] alertTypes;
		// lookupAlertType(0) scans past PermanentError to FatalError; lookupAlertType(2) matches
		// nothing.
		int count = (alertTypes = values()).length;
		for (int index = 0; index < count; index++)
		{
			CommonStandardAlertType enumeratedAlertType = alertTypes[index];
			if (enumeratedAlertType.errorType == errorType)
			{
				alertType = enumeratedAlertType;
				break;
			}
		}
		return alertType;
	}

	private CommonStandardAlertType(int errorType)
	{
		this.errorType = errorType;
	}

	public int getErrorType()
	{
		return errorType;
	}
}

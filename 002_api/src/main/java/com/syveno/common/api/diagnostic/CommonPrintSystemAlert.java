/*
 * One alert raised by a print system, with a numeric code, a standard type and origin, the time it
 * occurred, and a plain or localized description.
 */
package com.syveno.common.api.diagnostic;

import com.syveno.common.api.CommonData;

import java.util.Date;
import java.util.Locale;

public abstract interface CommonPrintSystemAlert
			extends CommonData
{
	public abstract int getAlertCode();

	public abstract CommonStandardAlertType getAlertType();

	public abstract CommonStandardAlertOrigin getAlertOrigin();

	public abstract Date getAlertTime();

	public abstract String getAlertDescription();

	/**
	 * Declared to throw UnsupportedOperationException where an implementation has no localized
	 * text; the no-argument variant needs no locale.
	 */
	public abstract String getAlertDescription(Locale locale)
				throws UnsupportedOperationException;
}

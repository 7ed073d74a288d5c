/*
 * One license: the feature it covers, its activation state and an expiration date, which may be
 * null.
 */
package com.syveno.common.api.license;

import com.syveno.common.api.CommonData;

import java.util.Date;

public abstract interface CommonLicense
			extends CommonData
{
	public abstract CommonLicenseName getName();

	public abstract CommonLicenseState getState();

	public abstract Date getExpirationDate();
}

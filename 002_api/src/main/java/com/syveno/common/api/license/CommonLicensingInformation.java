/*
 * Holds the set of licenses a print system reports; CommonLicenseBuilder supplies unmodifiable
 * instances.
 */
package com.syveno.common.api.license;

import com.syveno.common.api.CommonData;

import java.util.Set;

public abstract interface CommonLicensingInformation
			extends CommonData
{
	public abstract Set<CommonLicense> getLicenses();
}

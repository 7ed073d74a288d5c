/*
 * Activation state of a license, as chosen by the CommonLicenseBuilder factories.
 */
package com.syveno.common.api.license;

import com.syveno.common.api.CommonData;

public enum CommonLicenseState
			implements CommonData
{
	Activated,

	NotActivated,

	NotForResale
}

/*
 * Licensable features used in CommonLicense: AdobePsPdf, four Adobe font packs and Accounting.
 */
package com.syveno.common.api.license;

import com.syveno.common.api.CommonData;

public enum CommonLicenseName
			implements CommonData
{
	AdobePsPdf,

	AdobeJapaneseFonts,

	AdobeChineseTraditionalFonts,

	AdobeChineseSimplifiedFonts,

	AdobeKoreanFonts,

	Accounting
}

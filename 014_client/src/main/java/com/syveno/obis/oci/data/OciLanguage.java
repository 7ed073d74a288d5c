/*
 * Pairs each language the controller can interpret with its OCI integer constant, which
 * getOciValue hands out. The codec test passes these constants as the supported languages: a codec
 * given HPGL2 and PDF offers an HPGL2 emulator but no TIFF one.
 */
package com.syveno.obis.oci.data;

import com.syveno.library.oci.OciConstants;

/**
 * The data-format languages an OCI controller can interpret. The constant names are the
 * emulation names of the common API.
 */
public enum OciLanguage {
	ASCII(OciConstants.OCI_LANG_ASCII),
	CALCOMP(OciConstants.OCI_LANG_CALCOMP),
	C4(OciConstants.OCI_LANG_C4),
	CALS(OciConstants.OCI_LANG_CALS),
	HPGL(OciConstants.OCI_LANG_HPGL),
	HPGL2(OciConstants.OCI_LANG_HPGL2),
	NIRS(OciConstants.OCI_LANG_NIRS),
	PS(OciConstants.OCI_LANG_POSTSCRIPT),
	TIFF(OciConstants.OCI_LANG_TIFF),
	PDF(OciConstants.OCI_LANG_PDF),
	JPEG(OciConstants.OCI_LANG_JFIF),
	DWF(OciConstants.OCI_LANG_DWF);

	private final int ociValue;

	private OciLanguage(int ociValue) {
		this.ociValue = ociValue;
	}

	public int getOciValue() {
		return ociValue;
	}
}

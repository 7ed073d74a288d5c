/*
 * Maps a model name to a job ticket version and wraps that version in an OciPlcCodec, the only
 * codec built here.
 */
package com.syveno.obis.oci.codec;

import com.syveno.obis.ojt.codec.OjtVersion;

/**
 * Chooses the codec by the model name the controller reports.
 */
public class OciCodecFactory {

	private OciCodecFactory() {
	}

	/**
	 * Returns null for a model no codec handles.
	 */
	public static OciCodec createOciCodec(String serverModelName) {
		// Branch order matters: the "TDS7" prefix is tested before "TDS", so a name matching both
		// gets TDS_7xx. A null name returns null without calling startsWith.
		OjtVersion ojtVersion = null;
		if (serverModelName == null) {
			ojtVersion = null;
		} else if (serverModelName.startsWith("TDS7") || serverModelName.equals("PlotWave750")) {
			ojtVersion = OjtVersion.TDS_7xx;
		} else if (serverModelName.startsWith("TDS")) {
			ojtVersion = OjtVersion.LEGACY_TDS_PLC;
		} else if (serverModelName.startsWith("TCS") || serverModelName.equals("ColorWave300")) {
			ojtVersion = OjtVersion.LEGACY_TCS_PLC;
		}
		return ojtVersion == null ? null : new OciPlcCodec(ojtVersion);
	}
}

/*
 * Lists the controller's default toner saving states and converts the raw OCI integer into one of
 * them.
 */
package com.syveno.obis.oci.data;

import com.syveno.library.oci.OciConstants;

/**
 * The default toner saving mode of the controller.
 */
public enum OciTonerSavingMode {
	Enabled, Disabled, NotSupported;

	/**
	 * True or enabled gives Enabled, false or disabled gives Disabled, anything else NotSupported.
	 */
	public static OciTonerSavingMode convertFromOciValue(Integer ociValue) {
		OciTonerSavingMode mode = NotSupported;
		if (ociValue != null) {
			int value = ociValue.intValue();
			// The Enabled test runs first, so if an OCI value matched both groups it would give
			// Enabled.
			if (value == OciConstants.OCI_TRUE || value == OciConstants.OCI_ENABLED) {
				mode = Enabled;
			} else if (value == OciConstants.OCI_FALSE || value == OciConstants.OCI_DISABLED) {
				mode = Disabled;
			}
		}
		return mode;
	}
}

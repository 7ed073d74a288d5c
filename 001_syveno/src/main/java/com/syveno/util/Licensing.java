package com.syveno.util;

/**Class for keep some licensing value.
 *
 */
public interface Licensing {
	/**
	 * Property key telling whether the printer has a PDF license.
	 */
	static final String PRINTERHASPDFLICENSE_KEYNAME = "com.syveno.util.licensing.PrinterHasPDFLicense";


}

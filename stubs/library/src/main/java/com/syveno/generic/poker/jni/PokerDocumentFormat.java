/*
 * Replacement for the types of the maker's imaging service (outside code, not in this tree and
 * served by no registry), written from its callers in this project: only the constants they name.
 */
package com.syveno.generic.poker.jni;

/**
 * Document format recognised by the imaging service. The ordinal is the format number the service
 * answers, which also indexes the language names of the callers (0 HPGL2 ... 19 PDF ... 27 DWF);
 * UNKNOWN is number 12, and the RESERVED_n numbers name no format.
 */
public enum PokerDocumentFormat {
	HPGL2, HP_RTL, HPGL, RESERVED_3, RESERVED_4, CALS, TIFF, CALCOMP, PS, RESERVED_9, RESERVED_10, ASCII,
	UNKNOWN, C4, NIRS, RESERVED_15, RESERVED_16, RESERVED_17, RESERVED_18, PDF, RESERVED_20, JPEG,
	RESERVED_22, RESERVED_23, RESERVED_24, RESERVED_25, RESERVED_26, DWF;

	/**
	 * @return the format of that number, UNKNOWN for a number out of range
	 */
	public static PokerDocumentFormat getDocumentFormat(int format) {
		final PokerDocumentFormat[] formats = values();
		return format >= 0 && format < formats.length ? formats[format] : UNKNOWN;
	}
}

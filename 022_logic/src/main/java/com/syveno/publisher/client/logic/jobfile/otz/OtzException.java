package com.syveno.publisher.client.logic.jobfile.otz;

/**
 * This class defines a specific exception type for OTZ operations. OTZ (Oce Template Zip)
 * is an archive used for template exports and later template imports.
 *
 */
public class OtzException extends Exception {

	/**
	 * Defines the reasons of {@link OtzException}
	 *
	 */
	public static enum Reason {
		/**
		 * FileNotSupported covers I/O and zip failures, CorruptedFile covers checksum and
		 * catalogue errors, and the other two come from the printer model check and the
		 * 100-template limit.
		 */
		FileNotSupported, PrinterModelMismatch, MaxTemplatesReached, CorruptedFile
	}

	private Reason reason;

	public OtzException(Reason reason) {
		// The message is always the same, so callers tell failures apart only by getReason.
		super("OTZ Exception");
		this.reason = reason;
	}
	
	public Reason getReason() {
		return reason;
	}
}

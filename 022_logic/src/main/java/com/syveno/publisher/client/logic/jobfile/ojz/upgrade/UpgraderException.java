/*
 * Checked exception thrown by the job ticket upgrade when the package version is unknown or a
 * transformation fails.
 */
package com.syveno.publisher.client.logic.jobfile.ojz.upgrade;

public class UpgraderException extends Exception {

	public UpgraderException() {
		super();
	}

	public UpgraderException(String message) {
		super(message);
	}

	/**
	 * Wraps a failed XSLT transformation, keeping it as the cause.
	 */
	public UpgraderException(Throwable cause) {
		super(cause);
	}

	public UpgraderException(String message, Throwable cause) {
		super(message, cause);
	}

}

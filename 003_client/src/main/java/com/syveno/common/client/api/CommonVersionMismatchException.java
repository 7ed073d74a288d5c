package com.syveno.common.client.api;

/**
 * When a factory throws this, CommonClientProvider stops trying other factories and rethrows it.
 * The message begins with the Reason name.
 */
public class CommonVersionMismatchException extends Exception {

	public enum Reason {
		/** The backend client is too old for the API running on the backend side */
		ClientTooOld,
		/** The API running on the client side is too old for the backend side */
		ServerTooOld
	}


	private final Reason reason;


	public CommonVersionMismatchException(Reason reason) {
		super(reason.toString());
		this.reason = reason;
	}

	public CommonVersionMismatchException(Reason reason, String msg) {
		super(reason.toString() + " - " + msg);
		this.reason = reason;
	}


	public CommonVersionMismatchException(Reason reason, String msg, Throwable cause) {
		super(reason.toString() + " - " + msg, cause);
		this.reason = reason;
	}


	public Reason getReason() {
		return reason;
	}
}

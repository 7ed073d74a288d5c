package com.syveno.common.client.api;

/**
 * Reports why a backend client could not be created. The message starts with the Reason name, for
 * example "ServerUnreachable - msg".
 */
public class CommonClientCreationException extends Exception {

	public enum Reason {
		/** No connection could be established with the server side */
		ServerUnreachable,
		/** Additional checks have failed */
		VersionCheckFailed,
		/** The backend client needs to restart to use the specified https mode */
		RestartForHttps
	}


	private final Reason reason;


	public CommonClientCreationException(Reason reason) {
		super(reason.toString());
		this.reason = reason;
	}

	public CommonClientCreationException(Reason reason, String msg) {
		super(reason.toString() + " - " + msg);
		this.reason = reason;
	}


	public CommonClientCreationException(Reason reason, String msg, Throwable cause) {
		super(reason.toString() + " - " + msg, cause);
		this.reason = reason;
	}


	public Reason getReason() {
		return reason;
	}
}

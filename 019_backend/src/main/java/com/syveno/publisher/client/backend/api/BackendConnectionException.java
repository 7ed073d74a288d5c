/*
 * Signals a failure to connect to the server. It carries a fixed Reason whose text becomes the
 * exception message, and optionally a finer login error code from the data layer.
 */
package com.syveno.publisher.client.backend.api;

import com.syveno.publisher.client.data.login.PublisherLoginErrorReason;

/**
 * Failure while connecting to the server.
 */
public class BackendConnectionException extends BackendException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Each constant holds its user-facing text, and every constructor passes getReasonMessage() to
	 * the superclass, so editing a text changes getMessage() of every exception built with that
	 * reason.
	 */
	public enum Reason {
		ConnectionFailed("The connection to the server has failed."),
		ConnectionRefused("The connection to the server was refused."),
		PrinterModelNotSupported("The printer model is not supported."),
		MultipleDriversFound("Multiple drivers found."),
		DriverModelMismatch("Driver does not match printer model."),
		NoDriverFound("No driver found."),
		RestartForHttps("Restart application to connect through https"),
		SSLHandshakeCertificateExpired("Https certificate expired"),
        SwitchedFromHttpsToHttp("Switched from https to http");
		
		private String msg;	
		Reason(String reasonMsg) {
			this.msg = reasonMsg;
		}
		public String getReasonMessage() {
			return this.msg;
		}
	}
	
	private Reason reason;
	/**
	 * Set only by the three-argument constructor and left null by the other two, so callers must
	 * allow for null.
	 */
	private PublisherLoginErrorReason detailedReason;
	
	public BackendConnectionException(Reason reason) {
		// The reason must be non-null, because getReasonMessage() is called on it before super
		// runs and a null reason throws NullPointerException.
		super(reason.getReasonMessage());
		this.reason = reason;
	}

	public BackendConnectionException(Reason reason, Throwable cause) {
		super(reason.getReasonMessage(), cause);
		this.reason = reason;
	}

	public BackendConnectionException(Reason reason, Throwable cause, PublisherLoginErrorReason reasonCode) {
		super(reason.getReasonMessage(), cause);
		this.reason = reason;
		this.detailedReason = reasonCode;
	}
	
	/**
	 * Reasons for this error.
	 */
	public Reason getReason() {
		return reason;
	}
	
	public PublisherLoginErrorReason getDetailedReason() {
		return detailedReason;
	}
}

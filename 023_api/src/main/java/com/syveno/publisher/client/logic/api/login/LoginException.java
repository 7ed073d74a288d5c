/*
 * Checked login failure carrying a LoginFailedReason and a more detailed
 * PublisherLoginErrorReason. The message is always built from the main reason only. Only the
 * three-argument constructor can change the detailed reason from its default, and it logs that
 * value each time it runs.
 */
package com.syveno.publisher.client.logic.api.login;

import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.PublisherLoginErrorReason;
import com.syveno.util.Log;

public class LoginException extends Exception {
	private LoginFailedReason reason;
	/**
	 * Starts as Unknown, so getDetailedReason never returns null even when the one- or
	 * two-argument constructors are used.
	 */
	private PublisherLoginErrorReason detailedReason = PublisherLoginErrorReason.Unknown;

	private static final long serialVersionUID = -123456789L;

	public LoginException(LoginFailedReason reason) {
		super(createMessage(reason));
		this.reason = reason;
	}

	public LoginException(LoginFailedReason reason, Throwable cause) {
		super(createMessage(reason), cause);
		this.reason = reason;
	}

  public LoginException(LoginFailedReason reason, Throwable cause,
      PublisherLoginErrorReason pler) {
    super(createMessage(reason), cause);
    // A null detailed reason keeps the Unknown default, and the confirmation line is logged only
    // when a non-null value is given.
    if (pler != null) {
      this.detailedReason = pler;
      Log.logMessage(this, "Logic layer login exception detailed reason correctly received from OBIS");
    }
    this.reason = reason;
    // Runs on every call of this constructor, so the log shows Unknown whenever no detailed reason
    // was supplied.
    Log.logMessage(this, "Logic layer login exception detailed reason: "
        + this.detailedReason.toString());
  }

	public LoginFailedReason getReason() {
		return reason;
	}

  public PublisherLoginErrorReason getDetailedReason() {
    return detailedReason;
  }

	/**
	 * Concatenates the reason's string form; a null reason yields "Failed to login, reason: null".
	 */
	private static final String createMessage(LoginFailedReason reason) {
		return "Failed to login, reason: " + reason;
	}
}

/*
 * A File that also tracks whether it is open and whether a session timeout ended it. Timeouts come
 * from a SessionHandle registered with the shared SessionHandler. A repeated startSessionWatchdog
 * or any getSessionData call resets the timeout. On expiry, onSessionExpired marks the file
 * expired and calls the subclass's close, and removeSessionWatchdog unregisters the handle.
 */
package com.syveno.util.stream;

import com.syveno.util.Log;
import com.syveno.util.session.SessionHandle;
import com.syveno.util.session.SessionHandler;
import com.syveno.util.session.SessionListener;

import java.io.File;
import java.io.IOException;

/**
 * A file being streamed in or out by chunks. While it is open, a session watchdog closes it
 * once it stays unused longer than its timeout (in milliseconds; 0 or less means no timeout).
 */
public abstract class StreamFile extends File implements SessionListener {
	private final long timeout;
	/**
	 * Starts true, so a new file counts as closed until setClosed(false) is called.
	 */
	private volatile boolean closed = true;
	private volatile boolean expired = false;
	/**
	 * Transient, so neither the handle nor the data is part of the serialized form of this File.
	 */
	private transient SessionHandle sessionHandle = null;
	private transient Object sessionData = null;

	public StreamFile(String pathName, long timeout) {
		super(pathName);

		this.timeout = timeout;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	/**
	 * Starts the watchdog, or renews its timeout when it already runs.
	 */
	public synchronized void startSessionWatchdog() {
		if (sessionHandle != null) {
			sessionHandle.resetTimeout();
		} else if (timeout > 0) {
			// A new watchdog clears any earlier expiry, so hasExpired reflects only the current
			// session.
			expired = false;
			sessionHandle = SessionHandler.getInstance().createSessionHandle(timeout);
			sessionHandle.addSessionListener(this);
			SessionHandler.getInstance().addSessionHandle(sessionHandle);
		}
	}

	public synchronized void removeSessionWatchdog() {
		if (sessionHandle != null) {
			sessionHandle.removeSessionListener(this);
			SessionHandler.getInstance().removeSessionHandle(sessionHandle);
			sessionHandle = null;
		}
	}

	public void setSessionData(Object data) {
		sessionData = data;
	}

	/**
	 * Each access to the session data renews the timeout.
	 */
	public synchronized Object getSessionData() {
		if (sessionHandle != null) {
			sessionHandle.resetTimeout();
		}
		return sessionData;
	}

	public boolean hasExpired() {
		return expired;
	}

	public void onSessionExpired(SessionHandle handle) {
		// The flag is set before close, so close and anything it wakes already see hasExpired as
		// true.
		expired = true;
		try {
			close();
		} catch (IOException e) {
			Log.logError(this, "cannot close expired file " + getPath(), e);
		}
	}

	public abstract void close() throws IOException;
}

package com.syveno.util.session;

/**
 * For classes that want to be notified of a SessionHandle expiration, implement this interface
 */
public interface SessionListener {

	/**
	 * Called on the SessionHandler check thread after the handle was removed from the handler.
	 */
	public void onSessionExpired(SessionHandle handle);

}

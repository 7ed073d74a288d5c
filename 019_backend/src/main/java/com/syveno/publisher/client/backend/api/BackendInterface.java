/*
 * Entry point to a backend: it reports the login policy, opens server connections either by driver
 * name or with a user name and password, and exposes local persistence.
 */
package com.syveno.publisher.client.backend.api;

import java.net.InetAddress;

public interface BackendInterface
{
	public static final int LOGIN_POLICY_AUTOMATIC = 1;
	public static final int LOGIN_POLICY_USER_CREDENTIALS = 2;
	/**
	 * These are bit flags: BOTH is 1 | 2 = 3, so a policy value can be tested with & against
	 * either single flag.
	 */
	public static final int LOGIN_POLICY_BOTH = LOGIN_POLICY_AUTOMATIC | LOGIN_POLICY_USER_CREDENTIALS;
	
	public int getLoginPolicy ();
	
	public ServerInterface connectToServer (
			final InetAddress server_address,
			final String driver_name,
			final LinkDroppedListener listener_) 	
					throws BackendConnectionException, BackendLoginException, BackendException, UnsupportedOperationException;
	
	public ServerInterface connectToServer (
			final InetAddress server_address,
			final String user_name,
			final char[] password,
			final LinkDroppedListener listener_)
			throws BackendException, UnsupportedOperationException;
	
	public ServerInterface connectToServer (String location_);
	
	public PersistenceInterface getLocalPersistence ();
	
	public void disconnectFromServer (InetAddress server_address);
}

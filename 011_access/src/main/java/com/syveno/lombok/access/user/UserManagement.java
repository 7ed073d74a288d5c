/*
 * Holds only declarations: integer status constants and static native methods whose bodies live in
 * a native library. This class does not load that library, so it must be loaded before the first
 * call or the call fails with UnsatisfiedLinkError. The methods exchange int handles and byte
 * arrays, and the ints returned by logonUser, newClientContext and newServerContext have the same
 * type as the hUser and pCred arguments of the later calls.
 */
package com.syveno.lombok.access.user;

public class UserManagement {
	
	/*
	 * Return status codes
	 */
	public static final int SEC_I_CONTINUE_NEEDED	= 0x90312; 
	public static final int SEC_E_OK 				= 0;
	public static final int SEC_E_INIT 				= 1;
	public static final int SEC_E_ERROR 			= -1;
	public static final int SEC_E_INVALID_TOKEN 	= 0x90308; 
	
// PUBLIC METHODS
	public static final native int		logonUser(String domain, String username, String password);
	public static final native boolean	impersonateUser(int hUser);
	public static final native boolean	closeHandle(int hUser);
	public static final native boolean	revertToSelf();
	// Security context handshake
	public static final native boolean	initSecurityInterface();
	public static final native int		newClientContext();
	public static final native int 		newServerContext();  
	public static final native void		deleteClientContext(int pCred);
	public static final native byte[]	initClientHandshake(int pCred);
	public static final native byte[]	doClientHandshake(int pCred, byte[] pChlng);
	public static final native byte[]	initServerHandshake(int pCred, byte[] pChlng); 
	public static final native byte[]	doServerHandshake(int pCred, byte[] input);
	public static final native int		impersonateClientContext(int pCred);
	public static final native int		getHandshakeStatus(int pCred);
	public static final native byte[]	getUserNameFromContext(int pCred);
}

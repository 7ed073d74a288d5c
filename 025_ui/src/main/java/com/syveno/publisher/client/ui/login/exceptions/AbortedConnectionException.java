/*
 * A checked exception with no message and no fields; only its type tells the catcher anything.
 */
package com.syveno.publisher.client.ui.login.exceptions;

public class AbortedConnectionException extends Exception{

	private static final long serialVersionUID = 6637719437942400517L;
	
}

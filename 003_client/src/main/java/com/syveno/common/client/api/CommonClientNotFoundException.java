/*
 * Checked exception thrown by CommonClientProvider when no factory on the class path yields a
 * client.
 */
package com.syveno.common.client.api;

public class CommonClientNotFoundException extends Exception {

	public CommonClientNotFoundException() {
	}

	public CommonClientNotFoundException(String msg) {
		super(msg);
	}


	public CommonClientNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}

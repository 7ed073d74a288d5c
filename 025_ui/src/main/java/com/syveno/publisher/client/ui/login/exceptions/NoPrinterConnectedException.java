/*
 * A checked exception with a fixed message and no other state.
 */
package com.syveno.publisher.client.ui.login.exceptions;

public class NoPrinterConnectedException extends Exception {

	public NoPrinterConnectedException() {
		super("There are no printer connected!");
	}
}

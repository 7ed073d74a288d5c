/*
 * Callback interface with two no-argument methods, one for acknowledgement and one for cancelling.
 */
package com.syveno.publisher.client.ui.application;

public interface ConfirmDisconnectPrinter {

	void acknowledged();

	void cancel();

}

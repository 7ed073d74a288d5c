/*
 * Callback that receives a printer connection model when notified.
 */
package com.syveno.publisher.client.ui.login.listeners;

import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;

public interface LoginListener {

	void notify(PrinterConnectionModel printerConnectionModel);
}

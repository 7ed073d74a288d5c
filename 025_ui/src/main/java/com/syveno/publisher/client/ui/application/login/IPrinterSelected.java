/*
 * Declares the notifications a printer-selection flow sends back to its listener, carrying the
 * printer name involved and, where relevant, the candidate DeviceItem array or the
 * LoginFailedReason.
 */
package com.syveno.publisher.client.ui.application.login;

import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.ui.login.model.printersview.DeviceItem;

public interface IPrinterSelected {
	void multipleDriversFound(String selectedPrinterName, DeviceItem[] deviceItems);

	void connectionFailed(String selectedPrinterName, LoginFailedReason reason);

	void acknowledgeSwitch();

	void duplicateIp(String anotherPrinterName);

	void switchSuccessfull(String newPrinterName);

	void connectionStarted();
}

package com.syveno.publisher.client.ui.application.printerinfopane.models;

import javafx.beans.property.SimpleBooleanProperty;

/**
 * This acts as a bridge between the Expanded Printer Info Pane and the ui components which Change upon its connection status.
 *
 */
public class ExpandedPrinterInfoPaneUpdateModel {
	/**
	 * Connection state of printer(pane).
	 */
	public SimpleBooleanProperty isPrinterDisconnected = new SimpleBooleanProperty(false);

	/**
	 * @param isPrinterConnected
	 *            new printer connection status
	 */
	public void updateConnectionStatus(final boolean isPrinterConnected) {
		// The value is stored inverted: the property is true while no printer is connected, and it
		// starts false.
		isPrinterDisconnected.set(!isPrinterConnected);
	}
}

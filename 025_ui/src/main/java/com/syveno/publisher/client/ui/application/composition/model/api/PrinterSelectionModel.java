/*
 * Shared constants for the active-printer change event and the empty printer name.
 */
package com.syveno.publisher.client.ui.application.composition.model.api;

public interface PrinterSelectionModel {
	public final static String ACTIVE_PRINTER_CHANGED = "ActivePrinterChanged";
	public final static String EMPTY_PRINTER_NAME = "";
}

/*
 * Contract for the model that keeps a document composition per printer name, tracks the active
 * printer and publishes printer-selection events through its own change support, plus UI
 * properties for the template selector and printer info panel.
 */
package com.syveno.publisher.client.ui.application.composition.model.api;

import com.syveno.publisher.client.ui.application.model.IObservableModel;
import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;

public interface IJobCompositionModel {
	void setActivePrinter(PrinterConnectionModel activePrinter);
	String getActivePrinter();
	IObservableModel getPrinterSelectionChangeSupport();
	
	/**
	 * The listener null-checks this result before subscribing.
	 */
	IDocumentCompositionModel getDocumentComposition(String printerName);
	IDocumentCompositionModel getActiveDocumentComposition();
	
	int getNumberOfPrinters();

	StringProperty getSelectedTemplateNameProperty();
	
	void setInitialActivePrinter(String printerId);
	String getInitialActivePrinter();
	
	BooleanProperty getDisableTemplateSelectorProperty();
	void notifyTemplateNameChanged(String templateName, String newTemplateName);
	String getInactivePrinter();
	BooleanProperty getPrinterInfoCollapsedProperty();

	boolean hasPrinter(String printerName);
}

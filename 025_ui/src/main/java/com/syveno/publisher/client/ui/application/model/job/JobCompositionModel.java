/*
 * Models the job screen's printer slots as a ConnectionModel whose printerModels list always gets
 * exactly two PrinterComponentModel entries from initPrinterModels. One slot is marked active by
 * its index. Changes to the active printer go out as "ActivePrinterChanged" events on
 * changeSupport, and this object is itself the observable returned for printer selection. Each
 * slot's document composition is reached either by printer name or through the active index. Three
 * JavaFX properties hold the selected template name, whether the template selector is disabled,
 * and whether printer info is collapsed.
 */
package com.syveno.publisher.client.ui.application.model.job;

import com.syveno.publisher.client.logic.api.ConnectionManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.composition.model.api.IDocumentCompositionModel;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.application.composition.model.api.PrinterSelectionModel;
import com.syveno.publisher.client.ui.application.model.IObservableModel;
import com.syveno.publisher.client.ui.login.helpers.DeviceItemHelper;
import com.syveno.publisher.client.ui.login.model.generic.ConnectionModel;
import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;

import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class JobCompositionModel extends ConnectionModel
		implements IJobCompositionModel, PrinterSelectionModel {

	private static final String EMPTY_STRING = "";
 
	private final StringProperty selectedTemplateNameProperty = new SimpleStringProperty(EMPTY_STRING);
	
	private final BooleanProperty disableTemplateNameProperty = new SimpleBooleanProperty();
	
	private final BooleanProperty printerInfoCollapsedProperty = new SimpleBooleanProperty();

	/**
	 * Matched against each model's getIndex(), not its position in printerModels, so it stays
	 * valid after a model is removed from the list.
	 */
	private int activePrinterIndex = 0;
	
	private String initialActivePrinter = "";

	/**
	 * Takes the connection manager from PublisherContextManager and the demo flag from the main
	 * stage singleton, so that stage must already exist.
	 */
	public JobCompositionModel() {
		super(PublisherContextManager.getConnectionManager(),
				PublisherSelectMainStage.getInstance().getIsDemoModeActive().getValue());
	}
 
	public JobCompositionModel(ConnectionManager connectionManager, DeviceItemHelper connectionInterface,
			boolean demoMode) {
		super(connectionManager, connectionInterface, demoMode);
		this.demoMode = demoMode;
	}

	public PrinterConnectionModel createPrinterModel(String printer, int index) {
		// The PrinterComponentModel constructor may adopt an existing connection and call back
		// into this model before the add below, so at that point the new slot is not yet in
		// printerModels.
		PrinterConnectionModel model = new PrinterComponentModel(this, printer, index);

		printerModels.add(model);

		return model;
	}

	/**
	 * With no models this returns true.
	 */
	public boolean allPrintersConnected() {
		for (PrinterConnectionModel printerModel : printerModels) {
			if (!printerModel.isConnected()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Clearing first lets a second call replace the slots instead of adding more. Missing names
	 * become empty slots: for ["A"], slot 0 gets "A" and slot 1 gets "". buildUnavailableItems
	 * runs only after both slots exist, and only then is each slot told to update from the login
	 * model.
	 */
	public void initPrinterModels(List<String> connectedPrinters) {
		printerModels.clear();
		for (int i = 0; i < 2; i++) {
			String printerName = (i < connectedPrinters.size() ? connectedPrinters.get(i) : EMPTY_STRING);
			createPrinterModel(printerName, i);
		}

		buildUnavailableItems();

		for (PrinterConnectionModel printer : printerModels) {
			printer.loginModelUpdate();
		}
	}

	/**
	 * PrinterComponentModel calls this on connect and on revert; events for the inactive slot are
	 * dropped.
	 */
	public void printerConnected(int index, String oldPrinter, String newPrinter) {
		// if this is the active printer change we need to notify the change
		if (index == activePrinterIndex) {
			notifyActivePrinter(oldPrinter, newPrinter);
		} 
	}

	public PrinterConnectionModel createPrinterModel(String printer, String driverName, int index) {
		return null;
	}

	/**
	 * Counts connected slots, not list entries, so two empty slots give 0.
	 */
	public int getNumberOfPrinters() {
		int nb = 0;

		for (PrinterConnectionModel model : printerModels) {
			if (model.isConnected()) {
				nb++;
			}
		}

		return nb;
	}

	/**
	 * Removal happens before the index reset and the disconnect, so the model is already out of
	 * printerModels when it disconnects.
	 */
	public void disconnectPrinter(PrinterConnectionModel model) {
		// disconnect the selected device and make the other active
		// this will fire a change event
		removeFromList(model, true);
		activePrinterIndex = 0;

		model.disconnect();
	}

	/**
	 * Sets the active printer connection model.
	 * 
	 * @param printer Printer model to be set as active.
	 */
	public void setActivePrinter(PrinterConnectionModel printer) {
		int index = printer.getIndex();
		// The old name is read before the index changes, because getActivePrinter resolves through
		// activePrinterIndex.
		String oldPrinter = getActivePrinter();
		activePrinterIndex = index;
		String printerName = printer.getPrinterName();
		notifyActivePrinter(oldPrinter, printerName);
	}
	
	/**
	 * Does nothing if no slot has this index.
	 */
	public void setActivePrinter(int index) {
		for (PrinterConnectionModel printer : printerModels) {
			if(printer.getIndex() == index)
				setActivePrinter(printer);
		}
	}

	/**
	 * Gets the name of the active printer.
	 * 
	 * @return printer name String.
	 */
	public String getActivePrinter() {
		// Returns null when no slot carries the active index, for example after that slot was
		// removed.
		PrinterConnectionModel model = getModel(activePrinterIndex);
		if (model != null) {
			return model.getPrinterName();
		}

		return null;
	}

	public IObservableModel getPrinterSelectionChangeSupport() {
		return this;
	}

	public IDocumentCompositionModel getDocumentComposition(String printer) {
		// The lookup is by exact name. The cast holds for models made by
		// createPrinterModel(String, int), which builds PrinterComponentModel.
		PrinterComponentModel model = (PrinterComponentModel) getModel(printer);
		if (model != null) {
			return model.getCompositionModel();
		}

		return null;
	}

	public IDocumentCompositionModel getActiveDocumentComposition() {
		PrinterComponentModel model = (PrinterComponentModel) getModel(activePrinterIndex);
		if (model != null) {
			return model.getCompositionModel();
		}

		return null;
	}
	
	public StringProperty getSelectedTemplateNameProperty() {
		return this.selectedTemplateNameProperty;
	}

	
	public void setInitialActivePrinter(String printerName) {
		this.initialActivePrinter = printerName;
	}
	
	public String getInitialActivePrinter() {
		return initialActivePrinter;
	}
	
	public BooleanProperty getDisableTemplateSelectorProperty() {
		return disableTemplateNameProperty;
	}
	
	/**
	 * The active slot must have a composition model. getActiveDocumentComposition returns null
	 * when the slot is missing or not connected.
	 */
	public void notifyTemplateNameChanged(String oldTemplateName, String newTemplateName) {
		this.getActiveDocumentComposition().notifyTemplateNameChanged(oldTemplateName, newTemplateName);
    }

	@Override
	public String getInactivePrinter() {
		for (PrinterConnectionModel model : printerModels) {
			if (model.getIndex()!=activePrinterIndex) {
				return model.getPrinterName();
			}
		}
		return null;
	}

	@Override
	public BooleanProperty getPrinterInfoCollapsedProperty() {
		return this.printerInfoCollapsedProperty;
	}
	
	public boolean hasPrinter(String printer) {
		return getModel(printer) != null;
	}
	
	/**
	 * The event always fires. When there was no previous printer, or the name is unchanged, the
	 * old value is sent as null, so "A" to "A" is reported as null to "A".
	 */
	private void notifyActivePrinter(String oldPrinter,String newPrinter) {
		if (oldPrinter != null && !oldPrinter.equals(newPrinter)) {
			changeSupport.firePropertyChange("ActivePrinterChanged", oldPrinter, newPrinter);
		}
		else
		{
			changeSupport.firePropertyChange("ActivePrinterChanged", null, newPrinter);
		}
	}

	private PrinterConnectionModel getModel(String printerName) {
		for (PrinterConnectionModel model : printerModels) {
			// Compares against the name each model currently holds, which PrinterComponentModel
			// sets to the display name.
			if (model.getPrinterName().equals(printerName)) {
				return model;
			}
		}

		return null;
	}

	
	/**
	 * Looks up by slot index rather than list position.
	 */
	private PrinterConnectionModel getModel(int index) {
		
		for (PrinterConnectionModel model : printerModels) {
			if (model.getIndex() == index) {
				return model;
			}
		}
		
		return null;
	}

}

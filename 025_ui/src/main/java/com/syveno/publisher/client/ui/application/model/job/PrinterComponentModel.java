/*
 * Represents one printer slot on the job screen, built on PrinterConnectionModel. It owns a
 * DocumentCompositionModel that exists only while the slot is connected: it is created on connect,
 * on revert or on adopting an existing connection, and dropped when a new connect starts.
 * Connection results are reported back to the owning ConnectionModel through printerConnected,
 * addressListUpdate and updatePrinterList, so the job model can fire active-printer events. A
 * DefaultPrinterComponentProperties instance serves as the slot's UI model.
 */
package com.syveno.publisher.client.ui.application.model.job;

import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.logic.api.PrinterConnection;
import com.syveno.publisher.client.logic.api.login.LoginEvent;
import com.syveno.publisher.client.ui.application.composition.model.DocumentCompositionModel;
import com.syveno.publisher.client.ui.application.composition.model.api.IDocumentCompositionModel;
import com.syveno.publisher.client.ui.application.model.job.properties.DefaultPrinterComponentProperties;
import com.syveno.publisher.client.ui.login.model.api.PrinterComponentUI;
import com.syveno.publisher.client.ui.login.model.generic.ConnectionHelper;
import com.syveno.publisher.client.ui.login.model.generic.ConnectionModel;
import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;

public class PrinterComponentModel extends PrinterConnectionModel {
	/**
	 * Null whenever the slot has no connection; a fresh instance is made for every connection.
	 */
	private DocumentCompositionModel documentCompositionModel;

	private DefaultPrinterComponentProperties properties;
	
	private boolean isSelected = false;
	
	public PrinterComponentModel(ConnectionModel connectionModel, String printerName, int index) {
		super(connectionModel, printerName, index);

		// Built before setUIModel below so the UI model exists before any connection state is set.
		this.properties = new DefaultPrinterComponentProperties(this);
		
		setPrinterName(ConnectionHelper.getPrinterShowName(printerName));
		setUIModel(properties);
		// Only when the owner accepts this name for the slot is an already connected printer
		// adopted.
		if (connectionModel.addressAvailable(printerName,this)) {
			initializeConnection(printerName);
		}
	}

	public IDocumentCompositionModel getCompositionModel() {
		return documentCompositionModel;
	}

	public DefaultPrinterComponentProperties getProperties() {
		return this.properties;
	}
	
	@Override
	public void setUIModel(PrinterComponentUI uiModel) {
		super.setUIModel(uiModel);
	}

	/**
	 * A pending attempt is cancelled first so only one connect is outstanding. The composition is
	 * cleared until connected() builds a new one.
	 */
	public void startConnect(String printerName) {
		if (validateAddressChange(printerName)) {

			if (state == PrinterConnectionState.CONNECTING) {
				connectionModel.getConnectionInterface().cancelConnect(pendingPrinterName);
			}

			this.documentCompositionModel = null;

			connect(printerName);
		}
	}

	public int getIndex() {
		return index;
	}
	
	public boolean isSwitching() {
		// True while a new connect is in progress and the previous printer is still held.
		return state == PrinterConnectionState.CONNECTING && hasConnectedPrinter();
	}

	public boolean isPrimaryPrinter() {
		return index == 0;
	}

	public boolean isDisconnectAllowed() {
		return ConnectionHelper.isDisconnectAllowed(this.index, this.connectionModel);
	}

	/**
	 * After a cancel, restores the composition for the printer still held and reports it with a
	 * null old name.
	 */
	public void revertState() {
		if (hasConnectedPrinter()) {
			this.documentCompositionModel = new DocumentCompositionModel(printerName);
			connectionModel.printerConnected(index, null, printerName);
			setState(PrinterConnectionState.CONNECTED);
		} else {
			setState(PrinterConnectionState.EMPTY);
		}
	}
	
	/**
	 * Connected slots are left untouched.
	 */
	public void reset() {
		if(!isConnected()) {
			currentConnection = null;
			printerName = "";
			setState(PrinterConnectionState.EMPTY);
		}
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setSelected(boolean selected) {
		this.isSelected = selected;
	}

	@Override
	public void cancel() {
		super.cancel();

		revertState();
	}
	
	@Override
	protected void connected(LoginEvent loginEvent) {
		pendingPrinterName = null;

		PrinterConnection oldConnection = currentConnection;
		currentConnection = loginEvent.getConnection();

		String newPrinterName = currentConnection.getPrinterName();
		setPrinterName(newPrinterName);

		this.documentCompositionModel = new DocumentCompositionModel(newPrinterName);

		String oldPrinterName = null;

		if (oldConnection != null && oldConnection.isConnected()) {
			connectionModel.getConnectionInterface().disconnect(oldConnection);
			connectionModel.addressListUpdate(this);

			oldPrinterName = oldConnection.getPrinterName();
		}

		connectionModel.printerConnected(index, oldPrinterName, newPrinterName);

		setState(PrinterConnectionState.CONNECTED);

		connectionModel.updatePrinterList();
	}

	/**
	 * Initializes the connection model.
	 * 
	 * @param printer Printer name.
	 */
	private void initializeConnection(String printer) {
		// Unlike connected(), this does not call printerConnected, so no active-printer event is
		// fired.
		if (hasConnectedPrinter()) {
			this.documentCompositionModel = new DocumentCompositionModel(printer);
			setState(PrinterConnectionState.CONNECTED);

			connectionModel.addressListUpdate(this);
		}
	}
 
}

/*
 * Login-screen variant of a printer connection model that owns its own
 * LoginPrinterComponentProperties and registers them as its UI model. A new connection attempt
 * first cancels a pending attempt or drops the current connection. A successful login stores the
 * connection and notifies the parent model.
 */
package com.syveno.publisher.client.ui.login.model.printersview;

import com.syveno.publisher.client.data.login.LoginStateReason;
import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.logic.api.login.LoginEvent;
import com.syveno.publisher.client.ui.login.model.generic.ConnectionHelper;
import com.syveno.publisher.client.ui.login.model.generic.ConnectionModel;
import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;

public class LoginPrinterComponentModel extends PrinterConnectionModel {

	private LoginPrinterComponentProperties properties;
	
	public LoginPrinterComponentModel(ConnectionModel connectionModel, String printerName, int id) {
		super(connectionModel, printerName, id);
		
		this.properties = new LoginPrinterComponentProperties();
		// The stored name is the display form from ConnectionHelper, not the raw name passed to
		// the base constructor.
		this.setPrinterName(ConnectionHelper.getPrinterShowName(printerName));
		this.setUIModel(properties);
	}
	
	public LoginPrinterComponentProperties getProperties(){
		return properties;
	}
	
	@Override
	public void startConnect(String printerName) {
		
		if(validateAddressChange(printerName)){

			// Only one attempt may be active. A pending connect with a non-empty name is
			// cancelled; otherwise a live connection is closed and cleared before the new name is
			// stored and connect starts.
			if (state == PrinterConnectionState.CONNECTING) {
				// If already connecting cancel connection
				if (pendingPrinterName != null && !pendingPrinterName.isEmpty()) {
					connectionModel.getConnectionInterface().cancelConnect(pendingPrinterName);
				}
			}else if(hasConnectedPrinter()){
				connectionModel.getConnectionInterface().disconnect(currentConnection);
				currentConnection = null;
			}
			this.printerName = printerName;
			connect(printerName);
		}
	}
	
	@Override
	public void cancel() {
		super.cancel();
		// CANCELLED is one of the reasons LoginModel.checkAutoConnect uses to turn auto-connect
		// off.
		setState(PrinterConnectionState.NOT_CONNECTED, LoginStateReason.CANCELLED);
	}
	
	@Override
	protected void connected(LoginEvent loginEvent) {
		currentConnection = loginEvent.getConnection();
		setState(PrinterConnectionState.CONNECTED);
		// No previous address is passed, and the printer list is refreshed only after the state is
		// already CONNECTED.
		connectionModel.printerConnected(index, null, printerName);
		connectionModel.updatePrinterList();
	}
	
}

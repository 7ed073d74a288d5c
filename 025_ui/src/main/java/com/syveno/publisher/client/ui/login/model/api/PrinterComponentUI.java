/*
 * Operations a printer UI component offers to refresh its properties and address list from a
 * printer connection model and to react to an address text change.
 */
package com.syveno.publisher.client.ui.login.model.api;

import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;

public interface PrinterComponentUI {

	public void updateProperties(PrinterConnectionModel printerConnectionModel);

	public void updateAddressList(PrinterConnectionModel printerConnectionModel);

	public void addressTextPropertyChange(String oldValue, String newValue,
			PrinterConnectionModel printerConnectionModel);

	

}

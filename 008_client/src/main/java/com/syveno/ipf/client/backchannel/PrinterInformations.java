/*
 * Gives access to the print server's description as a CommonPrintServer.
 */
package com.syveno.ipf.client.backchannel;

import com.syveno.common.api.resources.CommonPrintServer;

public interface PrinterInformations {

	/**
	 * @return print server description.
	 */
	public CommonPrintServer getPrinterServer();
}

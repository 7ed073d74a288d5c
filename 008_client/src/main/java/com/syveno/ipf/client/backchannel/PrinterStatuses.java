package com.syveno.ipf.client.backchannel;

import com.syveno.common.api.status.CommonPrintServerState;
import com.syveno.common.api.status.CommonPrinterState;

/**
 * Reports the current print server state and the overall printer state.
 */
public interface PrinterStatuses {

	/**
	 * @return the current print server state.
	 */
	public CommonPrintServerState getPrintServerState(); 
	
	
	/**
	 * @return the current global state.
	 */
	public CommonPrinterState getPrinterState();
}

/*
 * Declares the system facet of a session, which returns the printer's descriptive information.
 */
package com.syveno.ipf.client.service.api;

import com.syveno.ipf.client.data.printer_info.PrinterInfo;

/**
 * 
 * @see IPFService
 * @see IPFSession#getSystemInformation()
 */
public interface IPFSystemInformation {

	PrinterInfo getPrinterInformation() throws IPFSessionException;

}

package com.syveno.ipf.client.service.api;

import com.syveno.ipf.client.data.IPFPrinterStatusSnapshot;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;

import java.util.List;

/**
 * 
 * A new IPF Session instance is the access point to information/data related
 * to an IPF printer.
 * 
 * @see IPFService
 * @see IPFService#getIPFSession()
 */
public interface IPFSession {

	void close() throws IPFSessionException;
	
	IPFMediaInformation getMediaInformation();
	
	IPFSystemInformation getSystemInformation();
	
	IPFJobInformation getJobInformation();
	
	IPFInkInformation getInkInformation();


	/**
	 * Implementations may ignore the session and service passed in.
	 */
	IPFPrinterStatusSnapshot getPrinterStatus(IPFSession iPFSession, IPFService iPFService)
			throws IPFSessionException;


	List<IPFCustomMediaType> getCustomMediaQualityInfo();

	/**
	 * Ids of TDT-suitable media types; this may be null when unavailable.
	 */
	List<String> getTDTMediaTypes();
}

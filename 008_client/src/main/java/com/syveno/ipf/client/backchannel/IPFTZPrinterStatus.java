/*
 * Extends the TX printer status with a TDT media type list, read through its own session once at
 * construction. Status refreshes from the parent class do not touch this list.
 */
package com.syveno.ipf.client.backchannel;

import com.syveno.ipf.client.data.quality.IPFCustomMediaType;
import com.syveno.ipf.client.service.api.IPFService;
import com.syveno.ipf.client.service.api.IPFSession;
import com.syveno.ipf.client.service.api.IPFSessionException;

import java.util.List;

public class IPFTZPrinterStatus extends IPFTXPrinterStatus {

	/**
	 *
	 * @param iPFService
	 * @throws IPFSessionException
	 */
	public IPFTZPrinterStatus(final IPFService iPFService) throws IPFSessionException {
		// The parent constructor calls fillCustomMediaQualityList, which dispatches to the
		// override below, before the TDT list is assigned.
		super(iPFService);
		this.tdtMediaTypesList = fillTDTMediaTypesList(iPFService);
	}

	/**
	 *
	 * @param iPFService
	 * @return
	 * @throws IPFSessionException
	 */
	@Override
	public synchronized List<IPFCustomMediaType> fillCustomMediaQualityList(
			final IPFService ipfService) throws IPFSessionException {
		IPFSession session = ipfService.getIPFSession();
		final List<IPFCustomMediaType> list = session.getCustomMediaQualityInfo();
		session.close();
		return list;
	}

	/**
	 *
	 * @param service
	 * @return
	 * @throws IPFSessionException
	 */
	private synchronized List<String> fillTDTMediaTypesList(final IPFService service) throws IPFSessionException{
		IPFSession session = service.getIPFSession();
		final List<String> mediaTypesList = session.getTDTMediaTypes();
		// Each read opens its own session and closes it once the list is returned.
		session.close();
		return mediaTypesList;
	}
}

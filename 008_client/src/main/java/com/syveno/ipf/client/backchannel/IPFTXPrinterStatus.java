package com.syveno.ipf.client.backchannel;

import com.syveno.ipf.client.data.IPFPrinterStatusSnapshot;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;
import com.syveno.ipf.client.service.api.IPFService;
import com.syveno.ipf.client.service.api.IPFSession;
import com.syveno.ipf.client.service.api.IPFSessionException;

import java.util.List;

/**
 * Printer status of a TX printer, read from the IPF session, including the custom media quality list.
 *
 */
public class IPFTXPrinterStatus extends IPFPrinterStatus {


/**
 *
 * @param iPFService
 * @throws IPFSessionException
 */
	public IPFTXPrinterStatus(
			final IPFService iPFService) throws IPFSessionException {
		super(iPFService);
		// The custom media quality list is read once, at construction, through the overridable
		// fill method.
		this.customMediaQualityList = this.fillCustomMediaQualityList(iPFService);
	}

	/**
	 * Reads the ink tanks, the media feeders and the job list from the session. Synchronized so that concurrent
	 * refreshes do not overlap.
	 *
	 * @throws IPFSessionException
	 */
	@Override
	protected synchronized void fillStatuses(final IPFService iPFService) throws IPFSessionException {
		try {
			IPFSession iPFSession = iPFService.getIPFSession();
			try {
				// The session is passed back in so the snapshot is read over this same open
				// session.
				IPFPrinterStatusSnapshot printerStatus = iPFSession.getPrinterStatus(iPFSession, iPFService);
				inkTanksInfo = printerStatus.getInkTankList();
				mediaFeedersInfo = printerStatus.getMediaFeederList();
				// Uses the same session, which is closed only after the job list is filled.
				fillJobList(iPFSession, iPFService);
			} finally {
				iPFSession.close();
			}
		} catch (IPFSessionException e) {
			log.error("fillInkStatus failed", e);
			throw e;
		}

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


}

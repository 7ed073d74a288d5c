/*
 * Refreshes server capabilities like its parent, and additionally reads a TDT media type list from
 * printer status on the first run and passes it to IPFCodec. The same flow applies: first-run
 * loading of printer information, initial catalog, custom media list and the two driver flags,
 * then on each call rebuilding the media type list and size catalog, comparing them with the
 * stored ones, and regenerating capabilities only on a change. Catalog extension, driver media
 * lookup and the equality checks come from the parent.
 */
package com.syveno.ipf.client.backchannel;

import com.syveno.ipf.client.IPFPrinterDescriptor;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.media_feeder.MediaFeederList;
import com.syveno.ipf.client.service.api.IPFService;
import com.syveno.ipf.client.service.api.IPFSession;
import com.syveno.ipf.client.service.api.IPFSessionException;

import java.util.Set;

public class IPFTZCapabilities extends IPFTXCapabilities {

	/**
	 * Constructor 
	 * 
	 * @param iPFService
	 * @throws IPFSessionException
	 */
	public IPFTZCapabilities(final IPFService iPFService, final IPFPrinterDescriptor printerDescriptor)
			throws IPFSessionException {
		super(iPFService, printerDescriptor);
	}

	@Override
	public void fillCapabilities(final IPFService iPFService, final boolean firstRun) throws IPFSessionException {
		try {
			IPFSession iPFSession = iPFService.getIPFSession();
			try {
				if (firstRun) {
					printerInformation = iPFSession.getSystemInformation().getPrinterInformation();
					initialMediaSizeCatalog = iPFSession.getMediaInformation().getMediaSizeCatalog(printerInformation);
					customQuality = iPFService.getPrinterStatus().getCustomMediaInfo();
					// Read only on the first run; later refreshes reuse this list, and it does not
					// take part in the change check below.
					tdtMediaTypeList = iPFService.getPrinterStatus().getTDTMediaList();
					hasQ5 = (hasQ5(printerDescriptor) == 1);
					hasPP = (hasPP(printerDescriptor) == 1);
				}
				MediaFeederList mediaFeederList = iPFService.getPrinterStatus().getMediaFeeder();
				final Set<String> ivecMediaTypeIds = getIDsFromIvecMediaTypes(customQuality);

				// With no feeder list nothing is rebuilt and the previous capabilities are kept.
				if (mediaFeederList != null) {

					// check if the media type list or the media size catalog have changed, if yes fill again the server
					// capabilities

					boolean mediaChanged = false;
					ServerMediaTypeList newMediaTypeList = buildMediaTypeList(ivecMediaTypeIds);
					// A null stored list makes Equals return false, so the first refresh always
					// takes the new list.
					if (!Equals(newMediaTypeList, mediaTypeList)) {
						this.mediaTypeList = newMediaTypeList;
						mediaChanged = true;
					}

					final MediaSizeCatalog newMediaSizeCatalog = this.buildMediaSizeCatalog(mediaFeederList);
					if (!Equals(newMediaSizeCatalog, mediaSizeCatalog)) {
						this.mediaSizeCatalog = newMediaSizeCatalog;
						mediaChanged = true;
					}

					if (mediaChanged) {
						// Uses the codec overload that also takes the TDT list, built from the
						// stored fields after both updates.
						IPFCodec codec =
								new IPFCodec(printerInformation, mediaTypeList, mediaSizeCatalog, customQuality, tdtMediaTypeList,
										hasQ5, hasPP);
						capabilities = codec.getServerCapabilities();
					}
				}
			} finally {
				iPFSession.close();
			}
		} catch (IPFSessionException iPFSessionException) {
			log.error("fillCapabilities failed", iPFSessionException);
			throw iPFSessionException;
		}
	}

}

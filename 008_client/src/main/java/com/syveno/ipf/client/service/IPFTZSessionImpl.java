/*
 * Extends the TX session with custom media quality data and the list of TDT-suitable media ids,
 * both read from the printer through the inherited ivec link once, in the constructor, and then
 * served from fields. Its factory shares the per-address instance map and lock with
 * IPFTXSessionImpl, so an address that already holds a TX session gets that session back rather
 * than a TZ one.
 */
package com.syveno.ipf.client.service;

import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.ipf.client.backchannel.IPFTXCapabilities;
import com.syveno.ipf.client.backchannel.IPFTZCapabilities;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;
import com.syveno.ipf.client.data.tdtMedia.TDTMediaAndCustomMedia;
import com.syveno.ipf.client.service.api.IPFService;
import com.syveno.ipf.client.service.api.IPFSession;
import com.syveno.ipf.client.service.api.IPFSessionException;
import com.syveno.ipf.printerdriver.jnaerated.PrinterDescriptor;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

public class IPFTZSessionImpl extends IPFTXSessionImpl {

	public static IPFSession createInstance(IPFService ipfService, InetAddress serverAddress,
			PrinterDescriptor printerDescriptor) throws IPFSessionException {

		// Same lock as the TX factory, so both factories see one consistent instances map.
		synchronized (IPFSessionImpl.class) {
			IPFSession sessionInstance = instances.get(serverAddress);

			if (sessionInstance == null) {
				sessionInstance = new IPFTZSessionImpl(ipfService, serverAddress, printerDescriptor);

				instances.put(serverAddress, sessionInstance);
			}

			return sessionInstance;
		}
	}

	private List<IPFCustomMediaType> customMediaQualityInfo;
	private List<String> tdtSuitableMedia;


	private IPFTZSessionImpl(IPFService ipfService, InetAddress serverAddress, PrinterDescriptor printerDesriptor) {
		// The superclass constructor must run first because the fill step uses the ivecSession it
		// creates.
		super(ipfService, serverAddress, printerDesriptor);

		fillTDTMediaTypesAndCustomPaper(printerDesriptor);
	}

	// This method tries to get information about TDT suitable Media Types and about custom papers from the device
	// The information are gotten only at session creation time
	private void fillTDTMediaTypesAndCustomPaper (PrinterDescriptor printerDesriptor) {

		TDTMediaAndCustomMedia mediaInfo = null;

		try {
			// The media type list comes from the TX capability lookup while the language comes
			// from the TZ one.
			ServerMediaTypeList serverMediaTypeList = IPFTXCapabilities.getDriverMediaTypeList(printerDesriptor);
			mediaInfo = this.ivecSession.getTDTandCustomMediaInfo(serverMediaTypeList, IPFTZCapabilities.getLanguage());
			this.customMediaQualityInfo = mediaInfo.getCustomMedias();
			this.tdtSuitableMedia = mediaInfo.getTDTMediaIDs();
		} catch (LibraryProviderException e) {
			e.printStackTrace();
		} catch (IPFSessionException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public List<IPFCustomMediaType> getCustomMediaQualityInfo() { return this.customMediaQualityInfo;	}

	// Returns the TDT suitable media types read at session creation time.
	@Override
	public List<String> getTDTMediaTypes() {
		return this.tdtSuitableMedia;
	}

}

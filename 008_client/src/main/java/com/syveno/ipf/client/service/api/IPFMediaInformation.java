/*
 * Declares the media facet of a session: feeder information, the server media type list with or
 * without an explicit language, and a media size catalog built for a given printer's information.
 */
package com.syveno.ipf.client.service.api;

import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.media_feeder.MediaFeederList;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;

/**
 * 
 * @see IPFService
 * @see IPFSession#getMediaInformation()
 */
public interface IPFMediaInformation {

	MediaFeederList getMediaFeedersInfo();
	
	ServerMediaTypeList getMediaTypeList(int language);
	
	ServerMediaTypeList getMediaTypeList();
	
	MediaSizeCatalog getMediaSizeCatalog(PrinterInfo printerInformation);

}

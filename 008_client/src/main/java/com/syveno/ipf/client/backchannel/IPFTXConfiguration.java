/*
 * Assembles print server capabilities from a configuration resource and printer-supplied media
 * data, falling back to resource files when the printer gives none. The configuration is loaded
 * first, then the media type list and size catalog are chosen, IPFTXConfigurationBuilder.build
 * receives them with printer information and the two driver flags, and the response held by the
 * loaded resources is decoded with the quality list.
 */
package com.syveno.ipf.client.backchannel;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.obis.sei.api.service.capabilities.GetPrintServerConfigurationResponse;
import com.syveno.ipf.client.backchannel.codec.IPFTXConfigurationBuilder;
import com.syveno.ipf.client.backchannel.codec.PrintCapabilityDecoder;
import com.syveno.ipf.client.backchannel.codec.ResoucesData;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;

import java.util.List;

public class IPFTXConfiguration extends IPFConfiguration {

	public static CommonPrintServerCapabilities loadPrintServerCapabilities(final Class<?> klass,
			final String configurationFilename,
			final String mediaTypeFilename,
			final String mediaSizeFilename,
			final PrinterInfo printerInformation,
			final ServerMediaTypeList printerMediaTypeList,
			final MediaSizeCatalog printerMediaSizeCatalog,
			final List<IPFCustomMediaType> qualityInfo,
			final boolean hasQ5, final boolean hasPP) {

		final ResoucesData resoucesData = loadServerConfiguration(klass, configurationFilename);

		// The type list falls back to the file when the printer's list is empty, while the catalog
		// below falls back only when it is null.
		final ServerMediaTypeList mediaTypeList = printerMediaTypeList
				.getServerMediaType().isEmpty() ? loadMediaTypeList(klass,
				mediaTypeFilename) : printerMediaTypeList;
		final MediaSizeCatalog mediaSizeCatalog = printerMediaSizeCatalog == null ? loadMediaSizeCatalog(
				klass, mediaSizeFilename) : printerMediaSizeCatalog;

		// The response is read from resoucesData only after build has run with it, so this call
		// must come before getResponse.
		IPFTXConfigurationBuilder.build(resoucesData, mediaTypeList,
				mediaSizeCatalog, printerInformation, hasQ5, hasPP);

		final GetPrintServerConfigurationResponse response = resoucesData
				.getResponse();
		return PrintCapabilityDecoder
				.decodeServerCapabilities(response, qualityInfo);
	}
}

/*
 * Assembles print server capabilities from a configuration resource and printer-supplied media
 * data, like the TX variant, but also hands a list of TDT media type ids to the builder. It loads
 * the configuration, picks printer or file media data, lets IPFTZConfigurationBuilder.build work
 * on the loaded resources, then decodes their response with the quality list.
 */
package com.syveno.ipf.client.backchannel;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.obis.sei.api.service.capabilities.GetPrintServerConfigurationResponse;
import com.syveno.ipf.client.backchannel.codec.IPFTZConfigurationBuilder;
import com.syveno.ipf.client.backchannel.codec.PrintCapabilityDecoder;
import com.syveno.ipf.client.backchannel.codec.ResoucesData;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;

import java.util.List;

public class IPFTZConfiguration extends IPFConfiguration {

	public static CommonPrintServerCapabilities loadPrintServerCapabilities(final Class<?> klass,
			final String configurationFilename,
			final String mediaTypeFilename,
			final String mediaSizeFilename,
			final PrinterInfo printerInformation,
			final ServerMediaTypeList printerMediaTypeList,
			final MediaSizeCatalog printerMediaSizeCatalog,
			final List<IPFCustomMediaType> qualityInfo,
			final List<String> tdtMediaTypeIdsList,
			final boolean hasQ5, final boolean hasPP) {

		final ResoucesData resoucesData = loadServerConfiguration(klass,
				configurationFilename);

		// An empty printer type list selects the file, whereas the catalog falls back only when it
		// is null.
		final ServerMediaTypeList mediaTypeList = printerMediaTypeList
				.getServerMediaType().isEmpty() ? loadMediaTypeList(klass,
				mediaTypeFilename) : printerMediaTypeList;
		final MediaSizeCatalog mediaSizeCatalog = printerMediaSizeCatalog == null ? loadMediaSizeCatalog(
				klass, mediaSizeFilename) : printerMediaSizeCatalog;

		// The response read next comes from resoucesData after build has run with it, so this call
		// must precede getResponse.
		IPFTZConfigurationBuilder.build(resoucesData, mediaTypeList, mediaSizeCatalog, printerInformation, tdtMediaTypeIdsList, hasQ5, hasPP);

		final GetPrintServerConfigurationResponse response = resoucesData.getResponse();
		return PrintCapabilityDecoder.decodeServerCapabilities(response, qualityInfo);
	}

}

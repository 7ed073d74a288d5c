/*
 * Builds a printer's print-server capabilities once, at construction, from packaged XML resources
 * and the data read from the printer. Each constructor goes to one loader: the plain one to
 * IPFConfiguration, the one with TDT media types to IPFTZConfiguration, and the one with only the
 * Q5 and PP flags to IPFTXConfiguration. All three share the media type and size resource names
 * and pick the server configuration resource from the printer model. getServerCapabilities then
 * returns the stored result.
 */
package com.syveno.ipf.client.backchannel;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.ipf.client.IPFPrinterModelHelper;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;

import java.util.List;

public class IPFCodec {

	private final CommonPrintServerCapabilities capabilities;
	
	/**
	 * Resource names resolve against IPFCodec's package, com/syveno/ipf/client/backchannel. The
	 * media type and size files are read only when the printer supplies none.
	 */
	private static final String MEDIA_TYPES = "mediaType_IPF.xml";
	private static final String MEDIA_SIZES = "mediaSizeCatalog_IPF.xml";
	private static final String SERVER_CONFIGURATION = "serverConfiguration_IPF.xml";
		
	private static final String SERVER_CONFIGURATION_TX = "serverConfiguration_IPFTX.xml";
	private static final String SERVER_CONFIGURATION_TXMKII = "serverConfiguration_IPFTXMKII.xml";
	private static final String SERVER_CONFIGURATION_TZ = "serverConfiguration_IPFTZ.xml";
	
	public IPFCodec(PrinterInfo printerInformation, ServerMediaTypeList mediaTypeList, MediaSizeCatalog mediaSizeCatalog, List<IPFCustomMediaType> qualityInfo) {
		capabilities = IPFConfiguration.loadPrintServerCapabilities(
			IPFCodec.class,
			getServerConfiguration(printerInformation), MEDIA_TYPES, MEDIA_SIZES,
			printerInformation, mediaTypeList, mediaSizeCatalog, qualityInfo
		);
	}

	public IPFCodec(PrinterInfo printerInformation, ServerMediaTypeList mediaTypeList, MediaSizeCatalog mediaSizeCatalog,
			List<IPFCustomMediaType> qualityInfo, List<String> tdtMediaTypes, boolean hasQ5, boolean hasPP) {
		capabilities = IPFTZConfiguration.loadPrintServerCapabilities(
			IPFCodec.class,
			getServerConfiguration(printerInformation), MEDIA_TYPES, MEDIA_SIZES,
			printerInformation, mediaTypeList, mediaSizeCatalog, qualityInfo, tdtMediaTypes, hasQ5, hasPP
		);
	}

	public IPFCodec(PrinterInfo printerInformation, ServerMediaTypeList mediaTypeList, MediaSizeCatalog mediaSizeCatalog,
			List<IPFCustomMediaType> qualityInfo, boolean hasQ5, boolean hasPP) {
		capabilities = IPFTXConfiguration.loadPrintServerCapabilities(
			IPFCodec.class,
			getServerConfiguration(printerInformation), MEDIA_TYPES, MEDIA_SIZES,
			printerInformation, mediaTypeList, mediaSizeCatalog, qualityInfo, hasQ5, hasPP
		);
	}

	public CommonPrintServerCapabilities getServerCapabilities() {
		return capabilities;
	}

	private String getServerConfiguration(PrinterInfo printerInfo) {
		// Checked in order, and the first match wins. A TZ printer gets
		// serverConfiguration_IPFTZ.xml, a TX MKII gets the MKII file because that test comes
		// ahead of the general TX test, and any other model gets the default file.
		if (IPFPrinterModelHelper.isIpfTz(printerInfo)) {
			return SERVER_CONFIGURATION_TZ; 
		} else if (IPFPrinterModelHelper.isIPFTXMKII(printerInfo)) {
			return SERVER_CONFIGURATION_TXMKII;
		} else if (IPFPrinterModelHelper.isIpfTx(printerInfo)) {
			return SERVER_CONFIGURATION_TX;
		} else {
			return SERVER_CONFIGURATION;
		}
	}
	
}

/*
 * Tests that IPFCodec derives server capabilities from a printer model and its shipped
 * configuration and media files. Each test builds a PrinterInfo through printer and gives the
 * codec a new ServerMediaTypeList. It then reads back the default queue, the rolls, the print
 * defaults and the choice lists.
 */
package com.syveno.ipf.client.backchannel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;

import org.junit.jupiter.api.Test;

class IPFCodecTest {

	/**
	 * Only the model name varies between tests, while device name, empty location and firmware
	 * version are fixed.
	 */
	private static PrinterInfo printer(String model) {
		PrinterInfo printerInfo = new PrinterInfo();
		printerInfo.setModelName(model);
		printerInfo.setDeviceName("plotter");
		printerInfo.setLocation("");
		printerInfo.setFirmwareVersion("1.0");
		return printerInfo;
	}

	@Test
	void capabilitiesAreBuiltFromTheShippedConfigurationAndMediaFiles() {
		// The four-argument constructor is used here, with null for its last two parameters.
		CommonPrintServerCapabilities caps = new IPFCodec(printer("iPF785"), new ServerMediaTypeList(), null, null).getServerCapabilities();

		assertEquals("iPF-queue", caps.getDefaultQueue().getId());
		// 20 roll sizes of the catalog times the 3 media types of the fallback list
		assertEquals(60, caps.getRolls().size());
		// The default MediaType must be the id of a media type from the fallback list.
		assertEquals("iPF_3_0", caps.getPrintDefaults().lookupElementByKey("MediaType").getValue());
		assertArrayEquals(new String[] { "Draft", "Normal", "High" },
				caps.getPrintCapabilities().lookupElementByKey("RenderingPrintQuality").getValueList());
	}

	@Test
	void txChoicesWithoutQ5OrPosterPrintingAreRemoved() {
		// The six-argument constructor adds two false flags. With the TX model, these must remove
		// the LayoutAlignment choices the test name ties to missing Q5 or poster printing, leaving
		// only Center and Off, while the quality choices stay the same three.
		CommonPrintServerCapabilities caps = new IPFCodec(printer("TX-3000"), new ServerMediaTypeList(), null, null, false, false).getServerCapabilities();

		assertArrayEquals(new String[] { "Draft", "Normal", "High" },
				caps.getPrintCapabilities().lookupElementByKey("RenderingPrintQuality").getValueList());
		assertArrayEquals(new String[] { "Center", "Off" },
				caps.getPrintCapabilities().lookupElementByKey("LayoutAlignment").getValueList());
	}
}

/*
 * Checks the PDF capabilities the template builds: the capability at index 1 is the multipage
 * setting, and its first allowed range lists that setting's own true and false ids, true as
 * default, not the overprint values passed in.
 */
package com.syveno.publisher.client.backend.templates;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedDiscreteValueRange;

class CobaltPrintCapabilitiesTemplateTest {

	@Test
	void theMultipageSettingOffersItsOwnValuesAndNotTheOverprintOnes() {
		// The overprint default and values passed here must not leak into element 1.
		Capability multipage = CobaltPrintCapabilitiesTemplate.createPdfCapabilities("ID_PdfOverprint_Disabled",
				new String[] { "ID_PdfOverprint_Disabled", "ID_PdfOverprint_Enabled" }, true)[1];
		ConstrainedDiscreteValueRange range = (ConstrainedDiscreteValueRange) multipage.getAllowedRanges()[0];
		assertEquals("ID_MultipageSettingsFromFirstPage", multipage.getSettingKey());
		assertArrayEquals(new String[] { "ID_MultipageSettingsFromFirstPage_True", "ID_MultipageSettingsFromFirstPage_False" },
				range.getValues());
		assertEquals("ID_MultipageSettingsFromFirstPage_True", range.getDefaultValue());
	}
}

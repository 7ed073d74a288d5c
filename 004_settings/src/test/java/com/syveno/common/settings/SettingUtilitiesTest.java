/*
 * Checks that SettingUtilities.getSetting takes a stamp font color's red, green and blue from the
 * print settings but keeps the alpha of the given default.
 */
package com.syveno.common.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.common.api.util.capabilities.PrintSettings;
import com.syveno.common.settings.stamp.CommonStampFontColor;

import org.junit.jupiter.api.Test;

class SettingUtilitiesTest {

	@Test
	void stampFontColorIsReadFromPrintSettingsKeepingTheDefaultAlpha() {
		CommonStampFontColor defaultColor = CommonStampFontColor.create(0, 0, 0, 128);

		// The color in the collection has alpha 255, yet the result has 128, the default's alpha.
		CommonStampFontColor color = SettingUtilities.getSetting(
				PrintSettings.createCollection(CommonStampFontColor.create(10, 20, 30, 255)), defaultColor);
		assertEquals("10 20 30", color.getValueAsString());
		assertEquals(128, color.getAlpha());
	}
}

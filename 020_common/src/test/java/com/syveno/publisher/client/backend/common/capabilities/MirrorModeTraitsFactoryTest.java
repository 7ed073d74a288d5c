/*
 * Builds mirror mode traits from empty capability, default and constraint sets, with a settings
 * translator for one printer model's resources in the UK locale, and checks the traits carry the
 * mirror mode setting's own name.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.common.api.util.capabilities.PrintCapabilities;
import com.syveno.common.api.util.capabilities.PrintConstraints;
import com.syveno.common.api.util.capabilities.PrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.traits.MirrorModeTraits;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class MirrorModeTraitsFactoryTest {

	@Test
	void theMirrorSettingIsNamedAfterItself() {
		MirrorModeTraits traits = new MirrorModeTraitsFactory().createTraits(new PrintCapabilities(), new PrintDefaults(), new PrintConstraints(),
				new SettingsTranslator(PrinterModel.PlotWave750.getResourcesQualifiedName(), Locale.UK), PrinterModel.PlotWave750);
		// The name holds even with nothing in the capabilities.
		assertEquals("MirrorMode", traits.getName());
	}
}

/*
 * Round-trips a horizontal mirror through image settings: one ImageSettings exports an input
 * orientation and saves itself into a setting pool. A second one, built on the same capabilities,
 * loads that pool and imports back into the orientation, and the mirror mode read from the result
 * must still be horizontal.
 */
package com.syveno.publisher.client.data.settings.proxima;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedRanges;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.SettingConstraint;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.definition.SettingFactoryOnlyForTesting;
import com.syveno.publisher.client.data.settings.InputOrientation;

import org.junit.jupiter.api.Test;

class ImageSettingsTest {

	@Test
	void aMirroredOrientationSurvivesTheSettingPool() {
		// the demo printer's image mirror capability
		Capability mirror = new Capability("ID_Mirror", new ConstrainedSettingRange[] { ConstrainedRanges.constrainedDiscreteValueRange(
				new String[] { "ID_Mirror_Off", "ID_Mirror_Horizontal" }, "ID_Mirror_Off", new SettingConstraint[0]) });
		// The manager knows only the mirror capability, and both ImageSettings share it.
		CapabilitiesManager capabilities = CapabilitiesManager.getInstance(new Capability[] { mirror });
		SettingFactoryOnlyForTesting factory = new SettingFactoryOnlyForTesting();
		// Every part comes from the testing factory, and only the mirror mode is given a chosen
		// value, Horizontal, which the round trip must carry.
		InputOrientation orientation = new InputOrientation(factory.createSetting(ImageOrientation.class),
				factory.createSetting(CadOrientationMode.class), factory.createSetting(CorrectionMode.class),
				factory.createSetting(MirrorMode.class).createNewValue(MirrorMode.Value.Horizontal),
				factory.createSetting(LegendPosition.class), factory.createSetting(LegendPositionMode.class), false, false);

		ImageSettings out = new ImageSettings(capabilities);
		out.exportInputOrientationFrom(orientation);
		SettingPool pool = new SettingPool();
		// The pool is the only link between the exporting and the importing instance.
		out.saveSettings(pool);

		// A fresh instance, so nothing but the pool carries the mirror.
		ImageSettings in = new ImageSettings(capabilities);
		in.loadSettings(pool);
		assertEquals(MirrorMode.Value.Horizontal, in.importInputOrientationTo(orientation).getMirrorMode().getValue());
	}
}

/*
 * Builds fixed stamp font style traits that ignore the device data and the translator.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.StampFontStyle;
import com.syveno.publisher.client.data.setting.traits.StampFontStyleTraits;

import java.util.HashMap;
import java.util.Map;

/**
 * This factory class is responsible for creating the <code>StampFontStyleTraits</code>.
 *
 */
public class StampFontStyleTraitsFactory implements SettingTraitsFactory<StampFontStyleTraits> {

	@Override
	public StampFontStyleTraits createTraits(CommonPrintCapabilities printCapabilities,
			CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
			final SettingsTranslator settingsTranslator, final PrinterModel model) {

		// Regular is the only supported value offered, and it is also the default.
		StampFontStyle.Value[] values = new StampFontStyle.Value[] { StampFontStyle.Value.Regular };
		// All four styles keep a display name even though three are not offered. Each name is the
		// enum constant's own name, not a translation, so BoldItalic shows as BoldItalic.
		Map<StampFontStyle.Value, String> valueNames = new HashMap<>();
		valueNames.put(StampFontStyle.Value.Regular, StampFontStyle.Value.Regular.name());
		valueNames.put(StampFontStyle.Value.Bold, StampFontStyle.Value.Bold.name());
		valueNames.put(StampFontStyle.Value.Italic, StampFontStyle.Value.Italic.name());
		valueNames.put(StampFontStyle.Value.BoldItalic, StampFontStyle.Value.BoldItalic.name());

		// The setting name is the simple class name StampFontStyle, also untranslated.
		return new StampFontStyleTraits(StampFontStyle.Value.Regular, valueNames, values,
				StampFontStyle.class.getSimpleName());
	}

	@Override
	public Class<?> getSettingClass() {
		return StampFontStyle.class;
	}

}

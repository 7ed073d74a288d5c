/*
 * Converts the rendering colour modes a device reports into RenderingMode values and builds their
 * traits. The overridden hooks supply four things: the conversion from common strings, the factory
 * default Automatic, the common setting key and the translated value names. createTraits then
 * finishes the supported list, so that Automatic is always present and Color stands in when the
 * device lists nothing.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.rendering.CommonRenderingColorMode;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.traits.RenderingModeTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This factory class is responsible for creating the <code>RenderingModeTraits</code> using the common map.
 *
 */
public class RenderingModeTraitsFactory extends
		AbstractSettingTraitsFactory<RenderingMode.Value, RenderingModeTraits, RenderingMode> {
	
	/**
	 * Fixed lookup from a common colour mode to a setting value. It is filled once in the static
	 * block below and only read afterwards. Grayscale maps to BlackAndWhite, and no common mode
	 * maps to Automatic.
	 */
	private static final Map<CommonRenderingColorMode, RenderingMode.Value> COLOR_MODE_CONVERT_MAP =
			new HashMap<>();
	
	static {
		COLOR_MODE_CONVERT_MAP.put(CommonRenderingColorMode.Color, RenderingMode.Value.Color);
		COLOR_MODE_CONVERT_MAP.put(CommonRenderingColorMode.Grayscale, RenderingMode.Value.BlackAndWhite);
	}

	@Override
	protected RenderingMode.Value convertCommonStringValue(final String valueAsString) {
				// Enum valueOf throws IllegalArgumentException for a string that names no
				// constant, and NullPointerException for null. A constant without a map entry
				// yields null.
				CommonRenderingColorMode commonColorMode = CommonRenderingColorMode.valueOf(valueAsString);

		return COLOR_MODE_CONVERT_MAP.get(commonColorMode); 
	}

	@Override
	protected RenderingModeTraits createTraits(final CommonPrintCapabilities printCapabilities,
			final CommonPrintDefaults printDefaults, final CommonHardwareConstraints printConstraints,
			final PrinterModel model, final RenderingMode.Value defaultValue,
			final List<RenderingMode.Value> supportedValues, final String settingName,
			final Map<RenderingMode.Value, String> valueNames) {

		// The passed list is changed in place, so it must be mutable. Example: an empty list
		// becomes [Color, Automatic], and [Color, BlackAndWhite] becomes [Color, BlackAndWhite,
		// Automatic].
		if (supportedValues.isEmpty()) {
			supportedValues.add(RenderingMode.Value.Color);
		}
		// Automatic is always offered, whatever the device reports.
		supportedValues.add(RenderingMode.Value.Automatic);
		
		return new RenderingModeTraits(defaultValue, valueNames, supportedValues.toArray(new RenderingMode.Value[supportedValues.size()]), settingName);
	}

	@Override
	protected RenderingMode.Value getFactoryDefaultValue(final PrinterModel model) {
		return RenderingMode.Value.Automatic;
	}

	@Override
	protected String getCommonSettingName() {
		return "RenderingColorMode"; //NOSONAR
	}

	@Override
	protected String getSettingName(final SettingsTranslator settingsTranslator) {
		return settingsTranslator.getTranslation("renderingMode");
	}

	@Override
	protected Map<RenderingMode.Value, String> getValueNameMap(final SettingsTranslator settingsTranslator) {
		Map<RenderingMode.Value, String> settingNames = new HashMap<>();
		// All three values get a translated name, whether or not the device supports them. A new
		// map is built on every call.
		settingNames.put(RenderingMode.Value.Automatic, settingsTranslator.getTranslation("renderingMode.automatic"));
		settingNames.put(RenderingMode.Value.BlackAndWhite, settingsTranslator.getTranslation("renderingMode.blackAndWhite"));
		settingNames.put(RenderingMode.Value.Color, settingsTranslator.getTranslation("renderingMode.color"));

		return settingNames;
	}

	@Override
	public Class<?> getSettingClass() {
		return RenderingMode.class;
	}
}

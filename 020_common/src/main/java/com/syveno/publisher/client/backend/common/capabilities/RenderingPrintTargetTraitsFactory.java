/*
 * Converts the print target names a device reports into RenderingPrintTarget values and builds
 * their traits. The overridden hooks supply the conversion from common strings, the factory
 * default Default, the common setting key and translated names for all nine values. createTraits
 * only copies the supported list it receives into an array, adding nothing and keeping its order.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.rendering.CommonRenderingPrintTarget;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.traits.RenderingPrintTargetTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This factory class is responsible for creating the <code>RenderingPrintTargetTraits</code> using the common map.
 *
 */
public class RenderingPrintTargetTraitsFactory extends
	AbstractSettingTraitsFactory<RenderingPrintTarget.Value, RenderingPrintTargetTraits, RenderingPrintTarget> {
	
	/**
	 * One-to-one lookup from each of the nine common print targets to the setting value of the
	 * same name. It is filled once in the static block and only read afterwards.
	 */
	private static final Map<CommonRenderingPrintTarget, RenderingPrintTarget.Value> COLOR_MODE_CONVERT_MAP =
			new HashMap<>();

	static {
		COLOR_MODE_CONVERT_MAP.put(CommonRenderingPrintTarget.Default, RenderingPrintTarget.Value.Default);
		COLOR_MODE_CONVERT_MAP.put(CommonRenderingPrintTarget.Poster, RenderingPrintTarget.Value.Poster);
		COLOR_MODE_CONVERT_MAP.put(CommonRenderingPrintTarget.CADColor, RenderingPrintTarget.Value.CADColor);
		COLOR_MODE_CONVERT_MAP.put(CommonRenderingPrintTarget.CADMonochrome, RenderingPrintTarget.Value.CADMonochrome);
		COLOR_MODE_CONVERT_MAP.put(CommonRenderingPrintTarget.GIS, RenderingPrintTarget.Value.GIS);
		COLOR_MODE_CONVERT_MAP.put(CommonRenderingPrintTarget.Photo, RenderingPrintTarget.Value.Photo);
		COLOR_MODE_CONVERT_MAP.put(CommonRenderingPrintTarget.OfficeDoc, RenderingPrintTarget.Value.OfficeDoc);
		COLOR_MODE_CONVERT_MAP.put(CommonRenderingPrintTarget.ColorReproduction, RenderingPrintTarget.Value.ColorReproduction);
		COLOR_MODE_CONVERT_MAP.put(CommonRenderingPrintTarget.Custom, RenderingPrintTarget.Value.Custom);
	}

	@Override
	protected RenderingPrintTarget.Value convertCommonStringValue(final String valueAsString) {
				// valueOf throws IllegalArgumentException when the string names no common target,
				// and NullPointerException on null. A common constant without a map entry yields
				// null.
				CommonRenderingPrintTarget commonPrintTarget = CommonRenderingPrintTarget.valueOf(valueAsString);

		return COLOR_MODE_CONVERT_MAP.get(commonPrintTarget); 
	}

	@Override
	protected RenderingPrintTargetTraits createTraits(final CommonPrintCapabilities printCapabilities,
			final CommonPrintDefaults printDefaults, final CommonHardwareConstraints printConstraints,
			final PrinterModel model, final RenderingPrintTarget.Value defaultValue,
			final List<RenderingPrintTarget.Value> supportedValues, final String settingName,
			final Map<RenderingPrintTarget.Value, String> valueNames) {

		// No fallback or extra value is added here, unlike in the rendering mode factory. An empty
		// supported list therefore gives traits with an empty value array.
		return new RenderingPrintTargetTraits(defaultValue, valueNames, supportedValues.toArray(new RenderingPrintTarget.Value[supportedValues.size()]), settingName);
	}

	@Override
	protected RenderingPrintTarget.Value getFactoryDefaultValue(final PrinterModel model) {
		// Every printer model gets the same default; the model argument is not consulted.
		return RenderingPrintTarget.Value.Default;
	}

	@Override
	protected String getCommonSettingName() {
		// The common key and the translation key used by getSettingName are separate strings, so
		// changing one does not change the other.
		return "RenderingPrintTarget"; //NOSONAR
	}

	@Override
	protected String getSettingName(final SettingsTranslator settingsTranslator) {
		return settingsTranslator.getTranslation("renderingPrintTarget");
	}

	@Override
	protected Map<RenderingPrintTarget.Value, String> getValueNameMap(final SettingsTranslator settingsTranslator) {
		// A new map is built on every call, with a translated name for each of the nine values
		// under lowercase renderingPrintTarget keys, whether or not the device supports the value.
		Map<RenderingPrintTarget.Value, String> settingNames = new HashMap<>();
		settingNames.put(RenderingPrintTarget.Value.Default, settingsTranslator.getTranslation("renderingPrintTarget.default"));
		settingNames.put(RenderingPrintTarget.Value.Poster, settingsTranslator.getTranslation("renderingPrintTarget.poster"));
		settingNames.put(RenderingPrintTarget.Value.CADColor, settingsTranslator.getTranslation("renderingPrintTarget.cadcolor"));
		settingNames.put(RenderingPrintTarget.Value.CADMonochrome, settingsTranslator.getTranslation("renderingPrintTarget.cadmonochrome"));
		settingNames.put(RenderingPrintTarget.Value.GIS, settingsTranslator.getTranslation("renderingPrintTarget.gis"));
		settingNames.put(RenderingPrintTarget.Value.Photo, settingsTranslator.getTranslation("renderingPrintTarget.photo"));
		settingNames.put(RenderingPrintTarget.Value.OfficeDoc, settingsTranslator.getTranslation("renderingPrintTarget.officedoc"));
		settingNames.put(RenderingPrintTarget.Value.ColorReproduction, settingsTranslator.getTranslation("renderingPrintTarget.colorreproduction"));
		settingNames.put(RenderingPrintTarget.Value.Custom, settingsTranslator.getTranslation("renderingPrintTarget.custom"));

		return settingNames;
	}

	@Override
	public Class<?> getSettingClass() {
		return RenderingPrintTarget.class;
	}
}

/*
 * Converts the stamp font names a device reports into StampFont values and builds their traits.
 * The overridden hooks supply the string conversion, the factory default Arial, the common key
 * StampFontName and fixed English display names. createTraits copies the supported list into an
 * array without changes.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.stamp.CommonStampFontName;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.traits.StampFontTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This factory class is responsible for creating the <code>StampFontTraits</code>.
 *
 */
public class StampFontTraitsFactory extends
		AbstractSettingTraitsFactory<StampFont.Value, StampFontTraits, StampFont> {

	@Override
	protected StampFont.Value convertCommonStringValue(final String valueAsString) {
		// Each branch compares the string with a common constant's name. A string that equals no
		// listed name, including null, leads to null instead of an exception.
		StampFont.Value value;
		// The pairs cross over: the common Arial_WGL becomes Arial, and the common Arial becomes
		// ArialWin. The display names below follow the same pairing.
		if (CommonStampFontName.Arial_WGL.name().equals(valueAsString)) {
			value = StampFont.Value.Arial;
		} else if (CommonStampFontName.Arial.name().equals(valueAsString)) {
			value = StampFont.Value.ArialWin;
		} else if (CommonStampFontName.Gulim.name().equals(valueAsString)) {
			value = StampFont.Value.Gulim;
		} else if (CommonStampFontName.Hangul_Round_Gothic_Medium.name().equals(valueAsString)) {
			value = StampFont.Value.HangulRoundGothic;
		} else if (CommonStampFontName.Heisei_Kaku_Gothic.name().equals(valueAsString)) {
			value = StampFont.Value.HeiseiKakuGothic;
		} else if (CommonStampFontName.MsGothic.name().equals(valueAsString)) {
			value = StampFont.Value.MsGothic;
		} else if (CommonStampFontName.SimSun.name().equals(valueAsString)) {
			value = StampFont.Value.SimSun;
		} else if (CommonStampFontName.Sung_Light_GB_18030.name().equals(valueAsString)) {
			value = StampFont.Value.SungLight;		
		} else {
			value = null; //NOSONAR
		}

		return value;
	}

	@Override
	protected StampFontTraits createTraits(final CommonPrintCapabilities printCapabilities,
			final CommonPrintDefaults printDefaults,
			final CommonHardwareConstraints printConstraints, final PrinterModel model,
			final StampFont.Value defaultValue, final List<StampFont.Value> supportedValues, final String settingName,
			final Map<StampFont.Value, String> valueNames) {

		return new StampFontTraits(defaultValue, valueNames, supportedValues.toArray(new StampFont.Value[supportedValues.size()]), settingName);
	}

	@Override
	protected StampFont.Value getFactoryDefaultValue(final PrinterModel model) {
		// Arial here is the value reached from the common Arial_WGL name; the model is not
		// consulted.
		return StampFont.Value.Arial;
	}

	@Override
	protected String getCommonSettingName() {
		return "StampFontName"; //NOSONAR
	}

	@Override
	protected String getSettingName(final SettingsTranslator settingsTranslator) {
		// The setting name is the class's simple name, StampFont, and the translator is not used.
		return StampFont.class.getSimpleName();
	}

	@Override
	protected Map<StampFont.Value, String> getValueNameMap(final SettingsTranslator settingsTranslator) {
		// The names are literal strings rather than translations, one for each of the eight values
		// convertCommonStringValue can produce. A new map is built on each call.
		Map<StampFont.Value, String> valueNames = new HashMap<>();
		valueNames.put(StampFont.Value.Arial, "Arial WGL");
		valueNames.put(StampFont.Value.ArialWin, "Arial");
		valueNames.put(StampFont.Value.HeiseiKakuGothic, "Heisei Kaku Gothic");
		valueNames.put(StampFont.Value.HangulRoundGothic, "Hangul Round Gothic Medium");
		valueNames.put(StampFont.Value.SungLight, "Sung Light GB 18030");
		valueNames.put(StampFont.Value.MsGothic, "Ms Gothic");
		valueNames.put(StampFont.Value.SimSun, "SimSun");
		valueNames.put(StampFont.Value.Gulim, "Gulim");

		return valueNames;
	}

	@Override
	public Class<?> getSettingClass() {
		return StampFont.class;
	}

}

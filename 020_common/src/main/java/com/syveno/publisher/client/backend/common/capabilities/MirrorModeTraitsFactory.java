/*
 * Builds the traits for the mirror mode setting by filling the overridable methods of
 * AbstractSettingTraitsFactory, with only two values, None and Horizontal. A static table maps the
 * common LayoutMirroring strings to these values, the names are untranslated constant names and
 * the factory default is None. The overridden createTraits packs what it is given into a
 * MirrorModeTraits without reading the capabilities, defaults, constraints or model.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.layout.CommonLayoutMirroring;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.traits.MirrorModeTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Derived factory class of {@link AbstractSettingTraitsFactory} to create a {@link MirrorModeTraits}
 */
public class MirrorModeTraitsFactory extends	AbstractSettingTraitsFactory<MirrorMode.Value, MirrorModeTraits, MirrorMode> {

	@Override
	public Class<?> getSettingClass() {
    	return MirrorMode.class;
	}

	@Override
	protected MirrorModeTraits createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, PrinterModel model, MirrorMode.Value factoryDefault, List<MirrorMode.Value> allowedValues,
			String settingName, Map<MirrorMode.Value, String> valueNames) {
		
		// The allowed list becomes an array of exactly its size, in list order.
		return new MirrorModeTraits(factoryDefault, valueNames, allowedValues.toArray(new MirrorMode.Value[allowedValues.size()]), settingName);
	}

	/**
	 * Common HorizontalFlip maps to Horizontal; the table is filled once and only read afterwards.
	 */
	private static final Map<String, MirrorMode.Value> COMMON2PUB = new HashMap<String, MirrorMode.Value>();
	static {
		COMMON2PUB.put(CommonLayoutMirroring.None.getValueAsString(), MirrorMode.Value.None);
		COMMON2PUB.put(CommonLayoutMirroring.HorizontalFlip.getValueAsString(), MirrorMode.Value.Horizontal);
	}

	@Override
	protected MirrorMode.Value convertCommonStringValue(String valueAsString) {
		// Any common string other than the two mapped ones, null included, gives null.
		return COMMON2PUB.get(valueAsString);
	}

	@Override
	protected Map<MirrorMode.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
	    // The translator is unused; each name is the constant name.
	    Map<MirrorMode.Value, String> settingNames = new HashMap<MirrorMode.Value, String>();
	    settingNames.put(MirrorMode.Value.None, MirrorMode.Value.None.name());
	    settingNames.put(MirrorMode.Value.Horizontal, MirrorMode.Value.Horizontal.name());
	    return settingNames;
	}

	@Override
	protected String getSettingName(SettingsTranslator settingsTranslator) {
	    // The settings bundles hold no mirror entry: the plain class name is used, untranslated.
		return MirrorMode.class.getSimpleName();
	}

	@Override
	protected String getCommonSettingName() {
		return "LayoutMirroring";
	}

	@Override
	protected MirrorMode.Value getFactoryDefaultValue(PrinterModel model) {
		// None for every printer model.
		return MirrorMode.Value.None;
	}

}

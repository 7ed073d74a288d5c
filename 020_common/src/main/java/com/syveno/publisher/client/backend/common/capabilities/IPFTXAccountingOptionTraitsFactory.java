/*
 * Builds the traits for the IPFTX accounting option by filling the overridable methods of
 * AbstractSettingTraitsFactory. These methods supply the common setting key, the mapping from
 * common string values to option values, the display names and the factory default. The overridden
 * createTraits only packs the default, supported list, name and names it is given into an
 * IPFTXAccountingOptionTraits. It never reads the capabilities, defaults, constraints or model.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.job.CommonIPFTXAccountingMode;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.IPFTXAccountingOption;
import com.syveno.publisher.client.data.setting.traits.IPFTXAccountingOptionTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Derived factory class of {@link AbstractSettingTraitsFactory} to create a {@link IPFTXAccountingOptionTraits}
 */
public class IPFTXAccountingOptionTraitsFactory extends AbstractSettingTraitsFactory<IPFTXAccountingOption.Value, IPFTXAccountingOptionTraits, IPFTXAccountingOption> {

	@Override
	public Class<?> getSettingClass() {
		return IPFTXAccountingOption.class;
	}

	@Override
	protected IPFTXAccountingOptionTraits createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, PrinterModel model, IPFTXAccountingOption.Value defaultValue, List<IPFTXAccountingOption.Value> supportedValues,
			String settingName, Map<IPFTXAccountingOption.Value, String> valueNames) {
		// The supported list is copied into an array of exactly its size, keeping list order; an
		// empty list gives an empty array.
		return new IPFTXAccountingOptionTraits(defaultValue, valueNames, supportedValues.toArray(new IPFTXAccountingOption.Value[supportedValues.size()]), 
				settingName);
	}

	@Override
	protected IPFTXAccountingOption.Value convertCommonStringValue(String valueAsString) {
		// Matches by enum constant name, so the common mode Disabled becomes Present, not a
		// disabled value; any other string, null included, gives null.
		if (CommonIPFTXAccountingMode.None.name().equals(valueAsString))
			return IPFTXAccountingOption.Value.None;
		if (CommonIPFTXAccountingMode.Disabled.name().equals(valueAsString))
			return IPFTXAccountingOption.Value.Present;
		if (CommonIPFTXAccountingMode.Enabled.name().equals(valueAsString))
			return IPFTXAccountingOption.Value.Enabled;
		return null;
	}

	@Override
	protected Map<IPFTXAccountingOption.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
		// Names are the raw constant names, not translations; the translator is not used.
		Map<IPFTXAccountingOption.Value, String> settingsNames = new HashMap<IPFTXAccountingOption.Value, String>();
		settingsNames.put(IPFTXAccountingOption.Value.None, IPFTXAccountingOption.Value.None.name());
		settingsNames.put(IPFTXAccountingOption.Value.Present, IPFTXAccountingOption.Value.Present.name());
		settingsNames.put(IPFTXAccountingOption.Value.Enabled, IPFTXAccountingOption.Value.Enabled.name());
		return settingsNames;
	}

	@Override
	protected String getSettingName(SettingsTranslator settingsTranslator) {
		// The setting name is the class simple name, so it does not depend on the translator or
		// locale.
		return IPFTXAccountingOption.class.getSimpleName();
	}

	@Override
	protected String getCommonSettingName() {
		return "IPFTXAccountingMode";
	}

	@Override
	protected IPFTXAccountingOption.Value getFactoryDefaultValue(PrinterModel model) {
		// None for every printer model.
		return IPFTXAccountingOption.Value.None;
	}

}

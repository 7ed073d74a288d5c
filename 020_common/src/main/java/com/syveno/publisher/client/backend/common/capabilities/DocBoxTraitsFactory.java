package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.job.CommonJobWorkflow;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.DocBox;
import com.syveno.publisher.client.data.setting.traits.DocBoxTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service to generate the DocBoxTraits object
 */
public class DocBoxTraitsFactory extends AbstractSettingTraitsFactory<DocBox.Value, DocBoxTraits, DocBox> {
	@Override
	protected DocBox.Value convertCommonStringValue(String valueAsString) {
		DocBox.Value value;
		// The constant is on the left of equals, so null and unknown strings both give null
		// without throwing.
		if (CommonJobWorkflow.Print.getValueAsString().equals(valueAsString)) {
			value = DocBox.Value.Print;
		} else if (CommonJobWorkflow.Store.getValueAsString().equals(valueAsString)) {
			value = DocBox.Value.Store;
		} else if (CommonJobWorkflow.PrintAndStore.getValueAsString().equals(valueAsString)) {
			value = DocBox.Value.PrintAndStore;
		} else {
			value = null;
		}

		return value;
	}

	/**
	 * When the printer default is missing or not supported, falls back to Print
	 * (or PrintAndStore if Print is not supported) as long as more than one value
	 * is supported; otherwise there is no default.
	 *
	 * @param commonSettingName name of the setting to fetch the value of to try
	 * 		to set as the default
	 * @param printDefaults the printer defaults
	 * @param supportedValues list of values
	 * @return the value to set the defaults to
	 */
	@Override
	protected DocBox.Value getDefaultValue(String commonSettingName, CommonPrintDefaults printDefaults, List<DocBox.Value> supportedValues) {
		DocBox.Value defaultValue = super.getDefaultValue(commonSettingName, printDefaults, supportedValues);
		// A printer default that is not in the supported list is treated like a missing one. For
		// example, with supported [Store, PrintAndStore] and no usable default, the result is
		// PrintAndStore. With a single value or an empty list, the result is null.
		if ((defaultValue == null) || (supportedValues.contains(defaultValue) == false)) {
			if (supportedValues.size() > 1) {
				if (supportedValues.contains(DocBox.Value.Print)) {
					defaultValue = DocBox.Value.Print;
				} else {
					defaultValue = DocBox.Value.PrintAndStore;
				}
			} else {
				defaultValue = null;
			}
		}
		return defaultValue;
	}

	@Override
	protected DocBoxTraits  createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, PrinterModel model, DocBox.Value defaultValue,
			List<DocBox.Value> supportedValues, String settingName, Map<DocBox.Value, String> valueNames) {
		// The display name is always "DocBox", taken from the class simple name rather than from
		// settingName.
		return new DocBoxTraits(defaultValue, valueNames, supportedValues.toArray(new DocBox.Value[supportedValues.size()]), DocBox.class.getSimpleName());
	}

	@Override
	protected DocBox.Value getFactoryDefaultValue(PrinterModel model) {
		return DocBox.Value.Print;
	}

	@Override
	protected String getCommonSettingName() {
		// This is the common-side name; it differs from the local name "DocBox".
		return "JobWorkflow";
	}

	@Override
	protected String getSettingName(SettingsTranslator settingsTranslator) {
		return DocBox.class.getSimpleName();
	}

	@Override
	protected Map<DocBox.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
		Map<DocBox.Value, String> settingNames = new HashMap<>();
		settingNames.put(DocBox.Value.Print, DocBox.Value.Print.name());
		settingNames.put(DocBox.Value.PrintAndStore, DocBox.Value.PrintAndStore.name());
		settingNames.put(DocBox.Value.Store, DocBox.Value.Store.name());

		return settingNames;
	}

	@Override
	public Class<?> getSettingClass() {
		return DocBox.class;
	}
}

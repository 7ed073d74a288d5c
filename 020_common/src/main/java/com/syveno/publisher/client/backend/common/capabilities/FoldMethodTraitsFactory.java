/*
 * Builds FoldMethodTraits for a folder's fold method from the common FoldMethod setting, through
 * the hooks of AbstractSettingTraitsFactory. The folder family of the PrinterModel steers two
 * hooks. It picks the factory default, and in createTraits it supplies a fixed fallback list when
 * a FolderFamily.OceFolder model reports no values. Common strings are mapped to client values
 * with some renaming, and the names mix plain enum constant names with translated labels.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.finishing.CommonFoldMethod;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.traits.FoldMethodTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service to generate the FoldMethodTraits object
 */
public class FoldMethodTraitsFactory extends AbstractSettingTraitsFactory<FoldMethod.Value, FoldMethodTraits, FoldMethod> implements SettingTraitsFactory<FoldMethodTraits> {
	@Override
	protected FoldMethod.Value convertCommonStringValue(String valueAsString) {
		// Several common names differ from the client ones: CompactFold becomes Compact, Afnor
		// becomes AFNOR and Din becomes DIN. Anything else yields null, and valueAsString must not
		// be null since equals is called on it.
		FoldMethod.Value value = null;

		if (valueAsString.equals(CommonFoldMethod.CompactFold.getValueAsString())) {
			value = FoldMethod.Value.Compact;
		} else if (valueAsString.equals(CommonFoldMethod.BackPanelCovered.getValueAsString())) {
			value = FoldMethod.Value.BackPanelCovered;
		} else if (valueAsString.equals(CommonFoldMethod.WithBindingStrip.getValueAsString())) {
			value = FoldMethod.Value.WithBindingStrip;
		} else if (valueAsString.equals(CommonFoldMethod.Afnor.getValueAsString())) {
			value = FoldMethod.Value.AFNOR;
		} else if (valueAsString.equals(CommonFoldMethod.Din.getValueAsString())) {
			value = FoldMethod.Value.DIN;
		} else if (valueAsString.equals(CommonFoldMethod.Ericsson.getValueAsString())) {
			value = FoldMethod.Value.Ericsson;
		}
		return value;
	}

	@Override
	protected FoldMethodTraits createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, PrinterModel model, FoldMethod.Value defaultValue,
			List<FoldMethod.Value> supportedValues, String settingName, Map<FoldMethod.Value, String> valueNames) {
		// For an Oce folder with no values from the capabilities, fall back to a
		// fixed list of fold methods and override the default value
		if (model.getFolderFamily() == FolderFamily.OceFolder) {
			// Only an empty list triggers the fallback, so a non-empty list keeps its given
			// default. The fallback default is DIN, not the AFNOR that getFactoryDefaultValue
			// gives for the same family. The three values are added to the caller's list itself.
			if (supportedValues.isEmpty()) {
				defaultValue = FoldMethod.Value.DIN;
				supportedValues.add(FoldMethod.Value.AFNOR);
				supportedValues.add(FoldMethod.Value.DIN);
				supportedValues.add(FoldMethod.Value.Ericsson);
			}
		}
		return new FoldMethodTraits(defaultValue, valueNames, supportedValues.toArray(new FoldMethod.Value[supportedValues.size()]), settingName);
	}

	@Override
	protected FoldMethod.Value getFactoryDefaultValue(PrinterModel model) {
		// Compared by identity, so the choice depends only on the folder family; every other
		// family, including a null family, gets BackPanelCovered.
		if (model.getFolderFamily() == FolderFamily.OceFolder) {
			return FoldMethod.Value.AFNOR;
		} else {
			return FoldMethod.Value.BackPanelCovered;
		}
	}

	@Override
	protected String getCommonSettingName() {
		return "FoldMethod";
	}

	@Override
	protected String getSettingName(SettingsTranslator settingsTranslator) {
		return settingsTranslator.getTranslation("foldMethod.name");
	}

	@Override
	protected Map<FoldMethod.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
		Map<FoldMethod.Value, String> settingNames = new HashMap<>();
		// AFNOR, DIN and Ericsson are labelled by their enum constant names, while the other three
		// use translator keys.
		settingNames.put(FoldMethod.Value.AFNOR, FoldMethod.Value.AFNOR.name());
		settingNames.put(FoldMethod.Value.DIN, FoldMethod.Value.DIN.name());
		settingNames.put(FoldMethod.Value.Ericsson, FoldMethod.Value.Ericsson.name());
		settingNames.put(FoldMethod.Value.BackPanelCovered, settingsTranslator.getTranslation("foldMethod.value.BackPanalCovered"));
		settingNames.put(FoldMethod.Value.Compact, settingsTranslator.getTranslation("foldMethod.value.Compact"));
		settingNames.put(FoldMethod.Value.WithBindingStrip, settingsTranslator.getTranslation("foldMethod.value.WithBindingStrip"));
		return settingNames;
	}

	@Override
	public Class<?> getSettingClass() {
		return FoldMethod.class;
	}
}

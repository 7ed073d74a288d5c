/*
 * Maps finishing fold-method strings to FoldMode values and builds FoldModeTraits for a printer by
 * overriding hooks of AbstractSettingTraitsFactory. convertCommonStringValue turns a common
 * fold-method string into NonIntegrated, FoldProgramCollection or Integrated. createTraits
 * rewrites the supplied list of supported values and picks the default from the printer's folder
 * family, then wraps both with the value-name map. The setting name and the value names come from
 * the enum and class names, so the translator is never consulted.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.finishing.CommonFinishingFoldMethod;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.setting.definition.FoldMode;
import com.syveno.publisher.client.data.setting.traits.FoldModeTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoldModeTraitsFactory extends AbstractSettingTraitsFactory<FoldMode.Value, FoldModeTraits, FoldMode> {

	/**
	 * @inheritDoc
	 */
	@Override
	protected FoldMode.Value convertCommonStringValue(final String valueAsString) {
		// The device-default and complete fold methods both map to NonIntegrated, and an
		// unrecognised string yields null rather than an error. A null valueAsString throws
		// NullPointerException because equals is called on it.
		FoldMode.Value value;
		if (valueAsString.equals(CommonFinishingFoldMethod.DeviceDefaultFoldMethod.getValueAsString())) {
			value = FoldMode.Value.NonIntegrated;
		} else if (valueAsString.equals(CommonFinishingFoldMethod.CompleteFold.getValueAsString())) {
			value = FoldMode.Value.NonIntegrated;
		} else if (valueAsString.equals(CommonFinishingFoldMethod.PredefinedFoldProgram.getValueAsString())) {
			value = FoldMode.Value.FoldProgramCollection;
		} else if (valueAsString.equals(CommonFinishingFoldMethod.SpecifiedFoldSettings.getValueAsString())) {
			value = FoldMode.Value.Integrated;
		} else {
			value = null;
		}
		return value;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	protected FoldModeTraits createTraits(
			final CommonPrintCapabilities printCapabilities,
			final CommonPrintDefaults printDefaults,
			final CommonHardwareConstraints printConstraints,
			final PrinterModel model,
			FoldMode.Value defaultValue,
			final List<FoldMode.Value> supportedValues,
			final String settingName, final Map<FoldMode.Value, String> valueNames) {
		// An Oce folder gets exactly one supported value, Integrated, whatever the list held
		// before; clear and add change the caller's list in place.
		if(model.getFolderFamily() == FolderFamily.OceFolder){
			supportedValues.clear();
			supportedValues.add(FoldMode.Value.Integrated);
			defaultValue = FoldMode.Value.Integrated;

		}
		else if(supportedValues.isEmpty()){
			// An empty list gets NonIntegrated added, so this branch never produces traits without
			// a value.
			supportedValues.add(FoldMode.Value.NonIntegrated);
			defaultValue = FoldMode.Value.NonIntegrated;
		}
		else {
			// The incoming default is ignored here: Integrated wins if present, otherwise
			// NonIntegrated is chosen even when it is not in the list, e.g. a list holding only
			// FoldProgramCollection gets default NonIntegrated.
			if(supportedValues.contains(FoldMode.Value.Integrated)) {
				defaultValue = FoldMode.Value.Integrated;
			}else{
				defaultValue = FoldMode.Value.NonIntegrated;
			}
		}

		return new FoldModeTraits(defaultValue, valueNames,
				supportedValues.toArray(new FoldMode.Value[supportedValues.size()]), settingName);
	}

	@Override
	protected FoldMode.Value getFactoryDefaultValue(final PrinterModel model) {
		// The same default is returned for every model; the model argument is not read.
		return FoldMode.Value.NonIntegrated;
	}

	@Override
	protected String getCommonSettingName() {
		// FoldTypeTraitsFactory uses the same common setting key.
		return "FinishingFoldMethod";
	}

	@Override
	protected String getSettingName(final SettingsTranslator settingsTranslator) {
		return FoldMode.class.getSimpleName();
	}

	@Override
	protected Map<FoldMode.Value, String> getValueNameMap(final SettingsTranslator settingsTranslator) {
		// Display names are the raw enum constant names, not translations.
		final Map<FoldMode.Value, String> valueNames = new HashMap<FoldMode.Value, String>();
		valueNames.put(FoldMode.Value.NonIntegrated, FoldMode.Value.NonIntegrated.name());
		valueNames.put(FoldMode.Value.Integrated, FoldMode.Value.Integrated.name());
		valueNames.put(FoldMode.Value.FoldProgramCollection, FoldMode.Value.FoldProgramCollection.name());
		return valueNames;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public Class<?> getSettingClass() {
		return FoldMode.class;
	}
}

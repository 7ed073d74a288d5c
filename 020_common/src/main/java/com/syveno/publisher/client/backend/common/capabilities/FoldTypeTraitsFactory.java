/*
 * Maps fold method, fold operation and fold option strings to FoldType values and builds
 * FoldTypeTraits. createTraits appends the values converted from the FoldOperation and FoldOption
 * capabilities to the supplied list, skipping unknown strings and duplicates. It then takes the
 * default from the overridden getDefaultValue, which asks the base class using the
 * FinishingFoldMethod print default and falls back to FullFold, then FirstFold. Display names of
 * the setting and its values come from the translator.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.finishing.CommonFinishingFoldMethod;
import com.syveno.common.settings.finishing.CommonFoldOperation;
import com.syveno.common.settings.finishing.CommonFoldOption;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.traits.FoldTypeTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Traits Factory for {@link com.syveno.publisher.client.data.setting.definition.FoldType} setting.
 */
public class FoldTypeTraitsFactory extends AbstractSettingTraitsFactory<FoldType.Value, FoldTypeTraits, FoldType> {

	@Override
	protected FoldType.Value convertCommonStringValue(final String value) {

		// Several inputs collapse onto one value: PartialFold and FanFold give FirstFold;
		// CompleteFold, DeviceDefaultFoldMethod and CrossFold give FullFold. Unknown strings give
		// null, and a null value throws NullPointerException.
		FoldType.Value out = null;
		if (value.equals(CommonFinishingFoldMethod.PartialFold.getValueAsString())) {
			out = FoldType.Value.FirstFold;
		} else if (value.equals(CommonFinishingFoldMethod.CompleteFold.getValueAsString())) {
			out = FoldType.Value.FullFold;
		} else if (value.equals(CommonFinishingFoldMethod.DeviceDefaultFoldMethod.getValueAsString())) {
			out = FoldType.Value.FullFold;
		} else if (value.equals(CommonFoldOperation.FanFold.getValueAsString())) {
			out = FoldType.Value.FirstFold;
		} else if (value.equals(CommonFoldOperation.CrossFold.getValueAsString())) {
			out = FoldType.Value.FullFold;
		} else if (value.equals(CommonFoldOption.AddReinforcementStrip.getValueAsString())) {
			out = FoldType.Value.FoldAndReinforce;
		} else if (value.equals(CommonFoldOption.FoldedPunchedBinding.getValueAsString())) {
			out = FoldType.Value.FoldAndPunch;
		} else if (value.equals(CommonFoldOperation.Automatic.getValueAsString())) {
			out = FoldType.Value.Automatic;
		}
		return out;
	}

	@Override
	protected FoldTypeTraits createTraits(final CommonPrintCapabilities printCapabilities,
	                                      final CommonPrintDefaults printDefaults,
	                                      final CommonHardwareConstraints printConstraints,
	                                      final PrinterModel model,
	                                      FoldType.Value defaultValue,
	                                      final List<FoldType.Value> supportedValues,
	                                      final String settingName,
	                                      final Map<FoldType.Value, String> valueNames) {

		// FoldOperation values are appended before FoldOption values and after anything the list
		// already held, which fixes their order in the traits.
		CommonPrintCapability opc = printCapabilities.lookupElementByKey("FoldOperation");
		getValuesFromPrintCaps(opc, supportedValues);

		opc = printCapabilities.lookupElementByKey("FoldOption");
		getValuesFromPrintCaps(opc, supportedValues);

		// The incoming defaultValue parameter is overwritten here.
		defaultValue = getDefaultValue("FinishingFoldMethod", printDefaults, supportedValues);

		if (defaultValue == null) {
			if(supportedValues.contains(FoldType.Value.FullFold)){
				defaultValue = FoldType.Value.FullFold;
			} else if(supportedValues.contains(FoldType.Value.FirstFold)){
				defaultValue = FoldType.Value.FirstFold;
			}
		}

		// With this class's getDefaultValue, the default can still be null when the list holds
		// neither FullFold nor FirstFold, e.g. only FoldAndPunch.
		return new FoldTypeTraits(defaultValue, valueNames,
				supportedValues.toArray(new FoldType.Value[supportedValues.size()]), settingName);
	}

	@Override
	protected FoldType.Value getDefaultValue(final String commonSettingName, final CommonPrintDefaults printDefaults,
	                                         final List<FoldType.Value> supportedValues) {
		// The base result is used when non-null. Otherwise FullFold beats FirstFold regardless of
		// list order, e.g. [FirstFold, FullFold] gives FullFold.
		FoldType.Value defaultValue = super.getDefaultValue(commonSettingName, printDefaults, supportedValues);

		if (defaultValue == null) {
			if(supportedValues.contains(FoldType.Value.FullFold)){
				defaultValue = FoldType.Value.FullFold;
			} else if(supportedValues.contains(FoldType.Value.FirstFold)){
				defaultValue = FoldType.Value.FirstFold;
			}
		}
		return defaultValue;
	}

	@Override
	protected FoldType.Value getFactoryDefaultValue(final PrinterModel model) {
		// FullFold for every model; the model is not read.
		return FoldType.Value.FullFold;
	}

	@Override
	protected String getCommonSettingName() {
		return "FinishingFoldMethod";
	}

	@Override
	protected String getSettingName(final SettingsTranslator settingsTranslator) {
		// Translated, unlike FoldModeTraitsFactory, which uses the class name.
		return settingsTranslator.getTranslation("foldType.name");
	}

	@Override
	protected Map<FoldType.Value, String> getValueNameMap(final SettingsTranslator settingsTranslator) {
		// All five values are named from translation keys, even those the printer does not
		// support.
		final Map<FoldType.Value, String> valueNames = new HashMap<FoldType.Value, String>();
		valueNames.put(FoldType.Value.FirstFold, settingsTranslator.getTranslation("foldType.value.firstFoldOnly"));
		valueNames.put(FoldType.Value.FullFold, settingsTranslator.getTranslation("foldType.value.fullFold"));
		valueNames.put(FoldType.Value.FoldAndReinforce, settingsTranslator.getTranslation("foldType.value.foldAndReinforce"));
		valueNames.put(FoldType.Value.FoldAndPunch, settingsTranslator.getTranslation("foldType.value.foldAndPunch"));
		valueNames.put(FoldType.Value.Automatic, settingsTranslator.getTranslation("foldType.value.automatic"));
		return valueNames;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public Class<?> getSettingClass() {
		return FoldType.class;
	}

	/**
	 * A null capability leaves the list untouched. Duplicates are skipped, e.g. FoldOperation
	 * listing FanFold and CrossFold, then FoldOption listing AddReinforcementStrip, gives
	 * [FirstFold, FullFold, FoldAndReinforce].
	 */
	private void getValuesFromPrintCaps(final CommonPrintCapability opc, final List<FoldType.Value> supportedValues) {
		if (null != opc) {
			final String[] valueList = opc.getValueList();

			for (String value : valueList) {
				FoldType.Value supported = convertCommonStringValue(value);
				if (null != supported && !supportedValues.contains(supported)) {
					supportedValues.add(supported);
				}
			}
		}
	}
}

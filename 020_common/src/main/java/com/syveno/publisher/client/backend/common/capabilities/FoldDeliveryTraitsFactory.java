/*
 * Builds FoldDeliveryTraits for a folder's output bin from the common FinishingOutputBin setting,
 * through the hooks of AbstractSettingTraitsFactory. Common bin strings are turned into
 * FoldDelivery values. createTraits adds a derived AnyBelt choice when both belts are supported,
 * then wraps the list, default and translated names. Stacker is the factory default for every
 * model.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.finishing.CommonFinishingOutputBin;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.traits.FoldDeliveryTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service to generate the FoldDeliveryTraits object
 */
public class FoldDeliveryTraitsFactory extends AbstractSettingTraitsFactory<FoldDelivery.Value, FoldDeliveryTraits, FoldDelivery> {
	@Override
	protected FoldDelivery.Value convertCommonStringValue(String commonStringID) {
		// The four checks are independent ifs, so if two matched, the later one would win. The
		// common AnyBelt string maps to Belt, not AnyBelt, and an unmatched string gives null.
		// commonStringID must not be null because equals is called on it.
		FoldDelivery.Value out = null;
		if(commonStringID.equals(CommonFinishingOutputBin.AnyBelt.getValueAsString())){out=FoldDelivery.Value.Belt;}
		if(commonStringID.equals(CommonFinishingOutputBin.Stacker.getValueAsString())){out=FoldDelivery.Value.Stacker;}
		if(commonStringID.equals(CommonFinishingOutputBin.LowerBelt.getValueAsString())){out=FoldDelivery.Value.LowerBelt;}
		if(commonStringID.equals(CommonFinishingOutputBin.UpperBelt.getValueAsString())){out=FoldDelivery.Value.UpperBelt;}
		return out;
	}

	@Override
	protected FoldDeliveryTraits createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, PrinterModel model, FoldDelivery.Value defaultValue,
			List<FoldDelivery.Value> supportedValues, String settingName, Map<FoldDelivery.Value, String> valueNames) {
		// If upper and lower belt are available then any belt can be used
		if (supportedValues.contains(FoldDelivery.Value.UpperBelt) && supportedValues.contains(FoldDelivery.Value.LowerBelt)) {
			// This changes the caller's list before it is copied to the array; for example
			// [Stacker, UpperBelt, LowerBelt] becomes [Stacker, UpperBelt, LowerBelt, AnyBelt],
			// while UpperBelt alone adds nothing.
			supportedValues.add(FoldDelivery.Value.AnyBelt);
		}
		return new FoldDeliveryTraits(defaultValue, valueNames, supportedValues.toArray(new FoldDelivery.Value[supportedValues.size()]), settingName);
	}

	@Override
	protected FoldDelivery.Value getFactoryDefaultValue(PrinterModel model) {
		return FoldDelivery.Value.Stacker;
	}

	@Override
	protected String getCommonSettingName() {
		return "FinishingOutputBin";
	}

	@Override
	protected String getSettingName(SettingsTranslator settingsTranslator) {
		return settingsTranslator.getTranslation("foldDelivery.name");
	}

	@Override
	protected Map<FoldDelivery.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
		Map<FoldDelivery.Value, String> valueNames = new HashMap<>();

		valueNames.put(FoldDelivery.Value.Stacker, settingsTranslator.getTranslation("outputDelivery.stacker"));
		valueNames.put(FoldDelivery.Value.Belt, settingsTranslator.getTranslation("outputDelivery.belt"));
		// AnyBelt needs a label even though convertCommonStringValue never produces it, because
		// createTraits may add it.
		valueNames.put(FoldDelivery.Value.AnyBelt, settingsTranslator.getTranslation("outputDelivery.anyBelt"));
		valueNames.put(FoldDelivery.Value.UpperBelt, settingsTranslator.getTranslation("outputDelivery.upperBelt"));
		valueNames.put(FoldDelivery.Value.LowerBelt, settingsTranslator.getTranslation("outputDelivery.lowerBelt"));

		return valueNames;
	}

	@Override
	public Class<?> getSettingClass() {
		return FoldDelivery.class;
	}
}

/*
 * Builds FoldDeliveryTraits for a folder that delivers only to the first fold, without reading the
 * capabilities, defaults, constraints or model it is handed. It implements SettingTraitsFactory
 * directly, so the supported list, default and names are fixed here: FirstFold alone, with
 * translated labels.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.traits.FoldDeliveryTraits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service to generate the FoldDeliveryTraits object for first supported folder
 */
public class FirstFoldDeliveryTraitsFactory implements SettingTraitsFactory<FoldDeliveryTraits> {
	@Override
	public FoldDeliveryTraits createTraits(CommonPrintCapabilities printCapabilities,
										   CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
										   SettingsTranslator settingsTranslator, PrinterModel model) {

		// FirstFold is the only supported value and the default
		List<FoldDelivery.Value> supportedValues = new ArrayList<>();
		supportedValues.add(FoldDelivery.Value.FirstFold);
		FoldDelivery.Value defaultValue =  FoldDelivery.Value.FirstFold;

		Map<FoldDelivery.Value, String> valueNames = new HashMap<>();

		// The label key sits under outputDelivery, while the setting name below uses the same
		// foldDelivery key as FoldDeliveryTraitsFactory.
		valueNames.put(FoldDelivery.Value.FirstFold, settingsTranslator.getTranslation("outputDelivery.firstFold"));
		String settingName = settingsTranslator.getTranslation("foldDelivery.name");
		return new FoldDeliveryTraits(defaultValue, valueNames, supportedValues.toArray(new FoldDelivery.Value[supportedValues.size()]), settingName);
	}

	@Override
	public Class<?> getSettingClass() {
		// Reports the same setting class as FoldDeliveryTraitsFactory, so both factories describe
		// the one FoldDelivery setting.
		return FoldDelivery.class;
	}
}

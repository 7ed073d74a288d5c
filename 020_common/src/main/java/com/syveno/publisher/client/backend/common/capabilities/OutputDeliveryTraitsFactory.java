/*
 * Builds the traits for the output delivery setting: the translated setting and value names, a
 * default that depends on the model, and the list of destinations a printer offers. Output bin
 * strings from the common capability layer convert to OutputDelivery values, and fold method
 * strings convert to a single FoldedDelivery entry. The model then adjusts the list. Some models
 * gain Automatic, fold-capable models are sure to get FoldedDelivery, and fold-capable models in
 * the OceFolder family lose External.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.finishing.CommonFinishingFoldMethod;
import com.syveno.common.settings.finishing.CommonFinishingOutputBin;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.traits.OutputDeliveryTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A factory to build the traits for the OutputDelivery setting, including value names and supported values
 *
 */
public class OutputDeliveryTraitsFactory extends AbstractSettingTraitsFactory<OutputDelivery.Value, OutputDeliveryTraits, OutputDelivery> {

	
	@Override
	protected OutputDelivery.Value convertCommonStringValue(String commonStringID) {
		// Stays null when the string matches none of the branches below, so an unknown bin name
		// yields null rather than an error. A null argument throws NullPointerException at the
		// first equals call.
		OutputDelivery.Value out = null;
		if (commonStringID.equals(CommonFinishingOutputBin.Automatic.getValueAsString())) {
			out = OutputDelivery.Value.Automatic;
		} else if (commonStringID.equals(CommonFinishingOutputBin.CopyDeliveryTray.getValueAsString())) {
			out = OutputDelivery.Value.CopyDeliveryTray;
		} else if (commonStringID.equals(CommonFinishingOutputBin.ExternalOutput.getValueAsString())) {
			out = OutputDelivery.Value.External;
		} else if (commonStringID.equals(CommonFinishingOutputBin.HighVolumeStacker.getValueAsString())) {
			out = OutputDelivery.Value.HighVolumeStacker;
		} else if (commonStringID.equals(CommonFinishingOutputBin.HorizontalTray.getValueAsString())) {
			out = OutputDelivery.Value.HorizontalReceivingTray;
		} else if (commonStringID.equals(CommonFinishingOutputBin.IntegratedReceivingTray.getValueAsString())) {
			out = OutputDelivery.Value.IntegratedReceivingTray;
		} else if (commonStringID.equals(CommonFinishingFoldMethod.CompleteFold.getValueAsString())) {
			out = OutputDelivery.Value.FoldedDelivery;
		} else if (commonStringID.equals(CommonFinishingFoldMethod.DeviceDefaultFoldMethod.getValueAsString())) {
			out = OutputDelivery.Value.FoldedDelivery;
		} else if (commonStringID.equals(CommonFinishingFoldMethod.PartialFold.getValueAsString())) {
			out = OutputDelivery.Value.FoldedDelivery;
		} else if (commonStringID.equals(CommonFinishingFoldMethod.SpecifiedFoldSettings.getValueAsString())) {
			out = OutputDelivery.Value.FoldedDelivery;
		} 
		else if (commonStringID.equals(CommonFinishingOutputBin.FrontOutput.getValueAsString())) {
			out = OutputDelivery.Value.Front;
		}	
		return out;
	}

	@Override
	protected OutputDeliveryTraits createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, PrinterModel model, OutputDelivery.Value defaultValue, List<OutputDelivery.Value> supportedValues,
			String settingName, Map<OutputDelivery.Value, String> valueNames) {

		// Fold methods are read from a separate capability key, not the output bin setting named
		// by getCommonSettingName. That is why the converter also accepts fold method strings.
		CommonPrintCapability foldCapability = printCapabilities.lookupElementByKey("FinishingFoldMethod");
		
		if (foldCapability != null) {
			String[] valueList = foldCapability.getValueList();
			// The supportedValues list passed in is changed in place. For example, if CompleteFold
			// and PartialFold are both reported, the first adds FoldedDelivery and the contains
			// check skips the second. Strings that convert to null are skipped.
			for (String value : valueList) {
				OutputDelivery.Value supported = convertCommonStringValue(value);
				if (supported != null && !supportedValues.contains(supported)) {
					supportedValues.add(supported);
				}			
			}
		}
		
		// These three models get Automatic appended after the capability-derived values, whatever
		// the device reported.
		if (model == PrinterModel.ColorWave600 || model == PrinterModel.ColorWave600PP || model == PrinterModel.ColorWave650) {
			supportedValues.add(OutputDelivery.Value.Automatic);
		}
		
	
		// The model is dereferenced here, so a null model throws NullPointerException; the
		// equality checks above do not throw on null.
		if (model.isFoldCapable()) {
			if (!supportedValues.contains(OutputDelivery.Value.FoldedDelivery)) {
				supportedValues.add(OutputDelivery.Value.FoldedDelivery);
			}
			
			// Applies only to fold-capable models in the OceFolder family. List.remove drops the
			// first matching entry.
			if (model.getFolderFamily() == FolderFamily.OceFolder && supportedValues.contains(OutputDelivery.Value.External)) {
				supportedValues.remove(OutputDelivery.Value.External);
			}
		}

		
		
		// The array keeps the list order, so values added in this method follow whatever the list
		// already held.
		return new OutputDeliveryTraits(defaultValue, valueNames, supportedValues.toArray(new OutputDelivery.Value[supportedValues.size()]), settingName);
	}

	@Override
	protected OutputDelivery.Value getFactoryDefaultValue(PrinterModel model) {
		// Only these four models default to Automatic. Every other model defaults to
		// IntegratedReceivingTray, including the ColorWave models that gain Automatic in
		// createTraits.
		if (model == PrinterModel.TZ_30000 || model == PrinterModel.TZ_5300 || model == PrinterModel.TZ_32000 || model == PrinterModel.TZ_5320) {
			return OutputDelivery.Value.Automatic;
		} else {
			return OutputDelivery.Value.IntegratedReceivingTray;
		}
	}

	@Override
	protected String getCommonSettingName() {
		return "FinishingOutputBin";
	}

	@Override
	protected String getSettingName(SettingsTranslator settingsTranslator) {
		return settingsTranslator.getTranslation("outputDelivery");
	}

	@Override
	protected Map<OutputDelivery.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
		// A new map on each call, holding names for all eight values this factory handles, whether
		// or not a given printer supports them.
		Map<OutputDelivery.Value, String> valueNames = new HashMap<OutputDelivery.Value, String>();

		valueNames.put(OutputDelivery.Value.Automatic, settingsTranslator.getTranslation("outputDelivery.automatic"));
		valueNames.put(OutputDelivery.Value.IntegratedReceivingTray, settingsTranslator.getTranslation("outputDelivery.irt"));
		valueNames.put(OutputDelivery.Value.External, settingsTranslator.getTranslation("outputDelivery.external"));
		valueNames.put(OutputDelivery.Value.CopyDeliveryTray, settingsTranslator.getTranslation("outputDelivery.copyDelivery"));
		valueNames.put(OutputDelivery.Value.HighVolumeStacker, settingsTranslator.getTranslation("outputDelivery.highVolume"));
		valueNames.put(OutputDelivery.Value.HorizontalReceivingTray, settingsTranslator.getTranslation("outputDelivery.horizontal"));
		valueNames.put(OutputDelivery.Value.FoldedDelivery, settingsTranslator.getTranslation("outputDelivery.foldedDelivery"));
		valueNames.put(OutputDelivery.Value.Front, settingsTranslator.getTranslation("outputDelivery.front"));
		return valueNames;
	}

	@Override
	public Class<?> getSettingClass() {
		return OutputDelivery.class;
	}

}

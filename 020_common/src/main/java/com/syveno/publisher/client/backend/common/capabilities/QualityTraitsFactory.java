/*
 * Builds the traits for the print quality setting. Common-layer quality strings are matched
 * against the string form of each CommonRenderingPrintQuality constant and mapped one to one onto
 * Quality values. Names come from the translator, and the default is Normal for every model.
 * createTraits does no filtering by model and passes the supplied list through as an array.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.rendering.CommonRenderingPrintQuality;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.traits.QualityTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A factory to build the traits for the Quality setting, including value names and supported values
 *
 */
public class QualityTraitsFactory extends AbstractSettingTraitsFactory<Quality.Value, QualityTraits, Quality> {

	@Override
	protected Quality.Value convertCommonStringValue(String commonStringID) {
		// Stays null when no constant's string matches, so an unknown quality yields null. A null
		// argument throws NullPointerException at the first equals.
		Quality.Value out = null;
		// These are separate if statements, not an else-if chain. All seventeen comparisons run on
		// every call, and if two constants shared a string, the later assignment would be the one
		// returned.
		if (commonStringID.equals(CommonRenderingPrintQuality.Automatic.getValueAsString())) {
			out = Quality.Value.Automatic;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.Draft.getValueAsString())) {
			out = Quality.Value.Draft;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.DraftHigher.getValueAsString())) {
			out = Quality.Value.DraftPlus;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.NormalLower.getValueAsString())) {
			out = Quality.Value.NormalMinus;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.Normal.getValueAsString())) {
			out = Quality.Value.Normal;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.NormalHigher.getValueAsString())) {
			out = Quality.Value.NormalPlus;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.HighLower.getValueAsString())) {
			out = Quality.Value.HighMinus;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.High.getValueAsString())) {
			out = Quality.Value.High;
		}
		// From here the Quality value cannot be read off the constant name. For example, Ips12Fine
		// becomes NormalFineDetails and Ips6Coarse becomes EnhancedUniformAreas.
		if (commonStringID.equals(CommonRenderingPrintQuality.Ips12Fine.getValueAsString())) {
			out = Quality.Value.NormalFineDetails;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.Ips6Fine.getValueAsString())) {
			out = Quality.Value.EnhancedFineDetails;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.Ips12Coarse.getValueAsString())) {
			out = Quality.Value.NormalUniformAreas;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.Ips6Coarse.getValueAsString())) {
			out = Quality.Value.EnhancedUniformAreas;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.HighSpeed.getValueAsString())) {
			out = Quality.Value.HighSpeed;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.HighSpeedPlus.getValueAsString())) {
			out = Quality.Value.HighSpeedPlus;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.EnhancedLower.getValueAsString())) {
			out = Quality.Value.EnhancedMinus;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.Enhanced.getValueAsString())) {
			out = Quality.Value.Enhanced;
		}
		if (commonStringID.equals(CommonRenderingPrintQuality.HighHigher.getValueAsString())) {
			out = Quality.Value.HighPlus;
		}

		return out;
	}

	@Override
	protected QualityTraits createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, PrinterModel model, Quality.Value defaultValue, List<Quality.Value> supportedValues, String settingName,
			Map<Quality.Value, String> valueNames) {

		// The array keeps the order of the list supplied by the caller.
		return new QualityTraits(defaultValue, valueNames, supportedValues.toArray(new Quality.Value[supportedValues.size()]), settingName);
	}

	@Override
	protected Quality.Value getFactoryDefaultValue(PrinterModel model) {
		// Ignores the model, so every printer defaults to Normal.
		return Quality.Value.Normal;
	}

	@Override
	protected String getCommonSettingName() {
		return "RenderingPrintQuality";
	}

	@Override
	protected String getSettingName(SettingsTranslator settingsTranslator) {
		return settingsTranslator.getTranslation("quality");
	}

	@Override
	protected Map<Quality.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
		// Seventeen names, one for each value the converter can return. The translation keys do
		// not follow one pattern: EnhancedFineDetails uses quality.enhancedFineChoice while Normal
		// uses quality.normal. So the key for a new value cannot be derived from its name.
		Map<Quality.Value, String> valueNames = new HashMap<Quality.Value, String>();

		valueNames.put(Quality.Value.Automatic, settingsTranslator.getTranslation("quality.automatic"));
		valueNames.put(Quality.Value.Draft, settingsTranslator.getTranslation("quality.draft"));
		valueNames.put(Quality.Value.DraftPlus, settingsTranslator.getTranslation("quality.draft_plus"));
		valueNames.put(Quality.Value.NormalMinus, settingsTranslator.getTranslation("quality.normal_minus"));
		valueNames.put(Quality.Value.Normal, settingsTranslator.getTranslation("quality.normal"));
		valueNames.put(Quality.Value.NormalPlus, settingsTranslator.getTranslation("quality.normal_plus"));
		valueNames.put(Quality.Value.HighMinus, settingsTranslator.getTranslation("quality.high_minus"));
		valueNames.put(Quality.Value.High, settingsTranslator.getTranslation("quality.high"));
		valueNames.put(Quality.Value.NormalFineDetails, settingsTranslator.getTranslation("quality.normalFineDetails"));
		valueNames.put(Quality.Value.EnhancedFineDetails, settingsTranslator.getTranslation("quality.enhancedFineChoice"));
		valueNames.put(Quality.Value.NormalUniformAreas, settingsTranslator.getTranslation("quality.normalUniformAreasChoice"));
		valueNames.put(Quality.Value.EnhancedUniformAreas, settingsTranslator.getTranslation("quality.enhancedUniformAreasChoice"));
		valueNames.put(Quality.Value.HighSpeed, settingsTranslator.getTranslation("quality.high_speed"));
		valueNames.put(Quality.Value.HighSpeedPlus, settingsTranslator.getTranslation("quality.high_speed_plus"));
		valueNames.put(Quality.Value.EnhancedMinus, settingsTranslator.getTranslation("quality.enhanced_minus"));
		valueNames.put(Quality.Value.Enhanced, settingsTranslator.getTranslation("quality.enhanced"));
		valueNames.put(Quality.Value.HighPlus, settingsTranslator.getTranslation("quality.high_plus"));

		return valueNames;
	}

	@Override
	public Class<?> getSettingClass() {
		return Quality.class;
	}

}

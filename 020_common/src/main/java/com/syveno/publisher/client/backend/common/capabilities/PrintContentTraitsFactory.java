/*
 * Builds the traits for the print content setting from the common rendering optimization
 * capability. Each reported optimization name is parsed to a CommonRenderingOptimization constant
 * and collapsed through a static map onto four PrintContent choices. Translated names come from
 * the translator, and every model defaults to Automatic. The supported list is not adjusted by
 * model here.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.rendering.CommonRenderingOptimization;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.traits.PrintContentTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A factory to build the traits for the PrintContent setting, including value names and supported values
 *
 */
public class PrintContentTraitsFactory extends AbstractSettingTraitsFactory<PrintContent.Value, PrintContentTraits, PrintContent> {
	
	@Override
	protected PrintContent.Value convertCommonStringValue(String valueAsString) {
		// valueOf needs the exact constant name, case included. An unknown string throws
		// IllegalArgumentException and null throws NullPointerException. A constant that is not in
		// the map yields null.
		CommonRenderingOptimization commonRenderingOptimization = CommonRenderingOptimization.valueOf(valueAsString);
		return PRINT_OPTIMIZATION_CONVERT_MAP.get(commonRenderingOptimization);
	}

	@Override
	protected PrintContentTraits createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, PrinterModel model, PrintContent.Value defaultValue,
			List<PrintContent.Value> supportedValues, String settingName, Map<PrintContent.Value, String> valueNames) {
		
		// Values pass through in the order of the supplied list.
		return new PrintContentTraits(defaultValue, valueNames, supportedValues.toArray(new PrintContent.Value[supportedValues.size()]), settingName);
	}
	
	@Override
	protected PrintContent.Value getFactoryDefaultValue(PrinterModel model) {
		// Ignores the model, so every printer defaults to Automatic.
		return PrintContent.Value.Automatic;
	}

	@Override
	protected String getCommonSettingName() {
		return "RenderingOptimization";
	}


	@Override
	protected String getSettingName(SettingsTranslator settingsTranslator) {
		return settingsTranslator.getTranslation("printContent");
	}

	@Override
	protected Map<PrintContent.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
		Map<PrintContent.Value, String> settingNames = new HashMap<PrintContent.Value, String>();

		// Names cover all four values the conversion map can produce.
		settingNames.put(PrintContent.Value.Automatic, settingsTranslator.getTranslation("printContent.automatic"));
		settingNames.put(PrintContent.Value.LineText, settingsTranslator.getTranslation("printContent.lineText"));
		settingNames.put(PrintContent.Value.Poster, settingsTranslator.getTranslation("printContent.poster"));
		settingNames.put(PrintContent.Value.Standard, settingsTranslator.getTranslation("printContent.standard"));

		return settingNames;
	}

	@Override
	public Class<?> getSettingClass() {
		return PrintContent.class;
	}
	
	/**
	 * Seven common constants collapse to four values. For example, BestForPhotos and
	 * BestForPosters both become Poster, and DeviceDefaultOptimization and Automatic both become
	 * Automatic. The map is filled once by the static block during class initialisation.
	 */
	private static final Map<CommonRenderingOptimization, PrintContent.Value> PRINT_OPTIMIZATION_CONVERT_MAP = new HashMap<CommonRenderingOptimization, PrintContent.Value>();
	static {
		PRINT_OPTIMIZATION_CONVERT_MAP.put(CommonRenderingOptimization.BestForLinesAndTexts, PrintContent.Value.LineText);
		PRINT_OPTIMIZATION_CONVERT_MAP.put(CommonRenderingOptimization.BestForAreasAndLines, PrintContent.Value.LineText);
		PRINT_OPTIMIZATION_CONVERT_MAP.put(CommonRenderingOptimization.BestForMixedContent, PrintContent.Value.Standard);
		PRINT_OPTIMIZATION_CONVERT_MAP.put(CommonRenderingOptimization.BestForPhotos, PrintContent.Value.Poster);
		PRINT_OPTIMIZATION_CONVERT_MAP.put(CommonRenderingOptimization.BestForPosters, PrintContent.Value.Poster);
		PRINT_OPTIMIZATION_CONVERT_MAP.put(CommonRenderingOptimization.DeviceDefaultOptimization, PrintContent.Value.Automatic);
		PRINT_OPTIMIZATION_CONVERT_MAP.put(CommonRenderingOptimization.Automatic, PrintContent.Value.Automatic);
	}

}

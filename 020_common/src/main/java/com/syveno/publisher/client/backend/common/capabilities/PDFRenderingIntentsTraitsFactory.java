/*
 * Builds the traits for the PDF rendering intents setting, an on/off choice. Common-layer strings
 * are parsed to CommonRenderingPDFRenderingIntents constants and translated through a static
 * lookup map. The default is Disabled for every model, and createTraits hands the supplied values
 * to PDFRenderingIntentsTraits unchanged.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.rendering.CommonRenderingPDFRenderingIntents;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.PDFRenderingIntents;
import com.syveno.publisher.client.data.setting.traits.PDFRenderingIntentsTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A factory to build the traits for the PDFRenderingIntents setting, including value names and supported values
 *
 */
public class PDFRenderingIntentsTraitsFactory extends AbstractSettingTraitsFactory<PDFRenderingIntents.Value, PDFRenderingIntentsTraits, PDFRenderingIntents> {

	@Override
	protected PDFRenderingIntentsTraits createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, PrinterModel model, PDFRenderingIntents.Value defaultValue,
			List<PDFRenderingIntents.Value> supportedValues, String settingName, Map<PDFRenderingIntents.Value, String> valueNames) {

		// No filtering by model: the supported list is copied to an array in its existing order.
		return new PDFRenderingIntentsTraits(defaultValue, valueNames, supportedValues.toArray(new PDFRenderingIntents.Value[supportedValues.size()]),
				settingName);
	}

	@Override
	protected PDFRenderingIntents.Value convertCommonStringValue(String valueAsString) {
		// Enum valueOf needs the exact constant name. Any other string throws
		// IllegalArgumentException and null throws NullPointerException. A constant absent from
		// the map converts to null.
		return PDF_RENDERING_INTENTS_CONVERT_MAP.get(CommonRenderingPDFRenderingIntents.valueOf(valueAsString));
	}

	@Override
	protected Map<PDFRenderingIntents.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
		Map<PDFRenderingIntents.Value, String> settingNames = new HashMap<PDFRenderingIntents.Value, String>();

		// Names cover the two values the conversion map can produce.
		settingNames.put(PDFRenderingIntents.Value.Enabled, settingsTranslator.getTranslation("renderingMode.enabled"));
		settingNames.put(PDFRenderingIntents.Value.Disabled, settingsTranslator.getTranslation("renderingMode.disabled"));

		return settingNames;

	}

	@Override
	protected String getSettingName(SettingsTranslator settingsTranslator) {
		return settingsTranslator.getTranslation("renderingMode.pdfOutputIntents");
	}

	@Override
	protected String getCommonSettingName() {
		return "RenderingPdfXOutputIntents";
	}

	@Override
	protected PDFRenderingIntents.Value getFactoryDefaultValue(PrinterModel model) {
		// Ignores the model, so every printer defaults to Disabled.
		return PDFRenderingIntents.Value.Disabled;
	}

	@Override
	public Class<?> getSettingClass() {
		return PDFRenderingIntents.class;
	}

	/**
	 * Filled once by the static block below during class initialisation, before any instance
	 * method can read it. It maps only Enabled and Disabled.
	 */
	private static final Map<CommonRenderingPDFRenderingIntents, PDFRenderingIntents.Value> PDF_RENDERING_INTENTS_CONVERT_MAP = new HashMap<CommonRenderingPDFRenderingIntents, PDFRenderingIntents.Value>();
		
	static {
		PDF_RENDERING_INTENTS_CONVERT_MAP.put(CommonRenderingPDFRenderingIntents.Enabled, PDFRenderingIntents.Value.Enabled);
		PDF_RENDERING_INTENTS_CONVERT_MAP.put(CommonRenderingPDFRenderingIntents.Disabled, PDFRenderingIntents.Value.Disabled);
	}
	
}

/*
 * Builds the traits for the image alignment setting by filling the overridable methods of
 * AbstractSettingTraitsFactory. A static table turns the strings of the common LayoutAlignment
 * setting into ImageAlignment values. The value names are the constant names, the setting name
 * comes from the translator and the factory default is Automatic. The overridden createTraits
 * packs the default, supported list, name and names it is given into an ImageAlignmentTraits
 * without reading the capabilities, defaults, constraints or model.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.layout.CommonLayoutAlignment;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.ImageAlignmentSetting;
import com.syveno.publisher.client.data.setting.traits.ImageAlignmentTraits;
import com.syveno.publisher.client.data.settings.ImageAlignment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Derived factory class of {@link AbstractSettingTraitsFactory} to create a {@link ImageAlignmentTraits}
 */
public class ImageAlignmentTraitsFactory extends	AbstractSettingTraitsFactory<ImageAlignment, ImageAlignmentTraits, ImageAlignmentSetting> {

	@Override
	public Class<?> getSettingClass() {
		return ImageAlignmentSetting.class;
	}

	@Override
	protected ImageAlignmentTraits createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, PrinterModel model, ImageAlignment defaultValue, List<ImageAlignment> supportedValues,
			String settingName, Map<ImageAlignment, String> valueNames) {
		// The supported list becomes an array of exactly its size in list order; an empty list
		// gives an empty array.
		return new ImageAlignmentTraits(defaultValue, valueNames, supportedValues.toArray(new ImageAlignment[supportedValues.size()]), settingName);
	}

	/**
	 * Keyed by the common value strings: each common "of media" position maps to the matching "of
	 * image" value, Center maps to CenterOfImage, and Automatic and Off map to themselves. The
	 * table is filled once in the static block and only read after that. If two common constants
	 * had the same value string, the later put would replace the earlier one.
	 */
	private static final Map<String, ImageAlignment> COMMON2PUB = new HashMap<String, ImageAlignment>();
	static {
		COMMON2PUB.put(CommonLayoutAlignment.Automatic.getValueAsString(), ImageAlignment.Automatic);
		COMMON2PUB.put(CommonLayoutAlignment.BottomLeftOfMedia.getValueAsString(), ImageAlignment.BottomLeftOfImage);
		COMMON2PUB.put(CommonLayoutAlignment.BottomOfMedia.getValueAsString(), ImageAlignment.BottomOfImage);
		COMMON2PUB.put(CommonLayoutAlignment.BottomRightOfMedia.getValueAsString(), ImageAlignment.BottomRightOfImage);
		COMMON2PUB.put(CommonLayoutAlignment.Center.getValueAsString(), ImageAlignment.CenterOfImage);
		COMMON2PUB.put(CommonLayoutAlignment.LeftOfMedia.getValueAsString(), ImageAlignment.LeftOfImage);
		COMMON2PUB.put(CommonLayoutAlignment.RightOfMedia.getValueAsString(), ImageAlignment.RightOfImage);
		COMMON2PUB.put(CommonLayoutAlignment.TopLeftOfMedia.getValueAsString(), ImageAlignment.TopLeftOfImage);
		COMMON2PUB.put(CommonLayoutAlignment.TopOfMedia.getValueAsString(), ImageAlignment.TopOfImage);
		COMMON2PUB.put(CommonLayoutAlignment.TopRightOfMedia.getValueAsString(), ImageAlignment.TopRightOfImage);
		COMMON2PUB.put(CommonLayoutAlignment.Off.getValueAsString(), ImageAlignment.Off);
	}

	@Override
	protected ImageAlignment convertCommonStringValue(String valueAsString) {
		// Strings missing from the table, null included, give null.
		return COMMON2PUB.get(valueAsString);
	}

	@Override
	protected Map<ImageAlignment, String> getValueNameMap(SettingsTranslator settingsTranslator) {
		// Eleven entries, one per value in the table above, each named by its untranslated
		// constant name.
		Map<ImageAlignment, String> settingNames = new HashMap<ImageAlignment, String>();
		settingNames.put(ImageAlignment.Automatic, ImageAlignment.Automatic.name());
		settingNames.put(ImageAlignment.BottomLeftOfImage, ImageAlignment.BottomLeftOfImage.name());
		settingNames.put(ImageAlignment.BottomOfImage, ImageAlignment.BottomOfImage.name());
		settingNames.put(ImageAlignment.BottomRightOfImage, ImageAlignment.BottomRightOfImage.name());
		settingNames.put(ImageAlignment.CenterOfImage, ImageAlignment.CenterOfImage.name());
		settingNames.put(ImageAlignment.LeftOfImage, ImageAlignment.LeftOfImage.name());
		settingNames.put(ImageAlignment.RightOfImage, ImageAlignment.RightOfImage.name());
		settingNames.put(ImageAlignment.TopLeftOfImage, ImageAlignment.TopLeftOfImage.name());
		settingNames.put(ImageAlignment.TopOfImage, ImageAlignment.TopOfImage.name());
		settingNames.put(ImageAlignment.TopRightOfImage, ImageAlignment.TopRightOfImage.name());
		settingNames.put(ImageAlignment.Off, ImageAlignment.Off.name());
		return settingNames;
	}

	@Override
	protected String getSettingName(SettingsTranslator settingsTranslator) {
		// Looks up the display name under the key imageAlignment.name, so the name follows the
		// translator's resources.
		return settingsTranslator.getTranslation("imageAlignment.name");
	}

	@Override
	protected String getCommonSettingName() {
		return "LayoutAlignment";
	}

	@Override
	protected ImageAlignment getFactoryDefaultValue(PrinterModel model) {
		// Automatic for every printer model.
		return ImageAlignment.Automatic;
	}

}

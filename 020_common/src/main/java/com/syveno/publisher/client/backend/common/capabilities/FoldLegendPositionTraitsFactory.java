/*
 * Builds FoldLegendPositionTraits for where the fold legend is placed, from the common
 * FoldLegendPosition setting. createTraits does not rely only on the list and default it is given.
 * It reads the FoldLegendPosition capability itself, merges the converted values into the
 * supported list, and then recomputes the default against that list. getDefaultValue falls back to
 * the first supported position in a fixed order when the base lookup gives null.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.finishing.CommonFoldLegendPosition;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.FoldLegendPosition;
import com.syveno.publisher.client.data.setting.traits.FoldLegendPositionTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service to generate the FoldLegendPositionTraits object
 */
public class FoldLegendPositionTraitsFactory extends AbstractSettingTraitsFactory<FoldLegendPosition.Value, FoldLegendPositionTraits, FoldLegendPosition> {

	@Override
	protected FoldLegendPosition.Value convertCommonStringValue(String value) {
		// Values are matched in order, and an unrecognised string yields null, which
		// getValuesFromPrintCaps skips; value must not be null since equals is called on it.
		FoldLegendPosition.Value out = null;

		if (value.equals(CommonFoldLegendPosition.TopLeft.getValueAsString())) {
			out = FoldLegendPosition.Value.TopLeft;
		} else if (value.equals(CommonFoldLegendPosition.TopRight.getValueAsString())) {
			out = FoldLegendPosition.Value.TopRight;
		} else if (value.equals(CommonFoldLegendPosition.BottomLeft.getValueAsString())) {
			out = FoldLegendPosition.Value.BottomLeft;
		} else if (value.equals(CommonFoldLegendPosition.BottomRight.getValueAsString())) {
			out = FoldLegendPosition.Value.BottomRight;
		}

		return out;
	}

	@Override
	protected FoldLegendPositionTraits createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, PrinterModel model, FoldLegendPosition.Value defaultValue,
			List<FoldLegendPosition.Value> supportedValues, String settingName, Map<FoldLegendPosition.Value, String> valueNames) {

		// If this lookup gives null, getValuesFromPrintCaps leaves the supported list as passed
		// in.
		CommonPrintCapability opc = printCapabilities.lookupElementByKey("FoldLegendPosition");

		getValuesFromPrintCaps(opc, supportedValues);

		// The default passed in is replaced so that it is chosen from the merged list; this call
		// must come after the merge for positions added from the capability to be eligible.
		defaultValue = getDefaultValue("FoldLegendPosition", printDefaults, supportedValues);

		return new FoldLegendPositionTraits(defaultValue, valueNames, supportedValues.toArray(new FoldLegendPosition.Value[supportedValues.size()]), settingName);
	}

	@Override
	protected FoldLegendPosition.Value getDefaultValue(String commonSettingName, CommonPrintDefaults printDefaults, List<FoldLegendPosition.Value> supportedValues) {
		FoldLegendPosition.Value defaultValue = super.getDefaultValue(commonSettingName, printDefaults, supportedValues);

		// The fallback order is TopRight, BottomLeft, BottomRight, TopLeft. For example, with
		// [TopLeft, BottomRight] supported and no printer default the result is BottomRight, and
		// with an empty list it stays null.
		if (defaultValue == null) {
			if(supportedValues.contains(FoldLegendPosition.Value.TopRight)) {
				defaultValue = FoldLegendPosition.Value.TopRight;
			} else if(supportedValues.contains(FoldLegendPosition.Value.BottomLeft)) {
				defaultValue = FoldLegendPosition.Value.BottomLeft;
			} else if(supportedValues.contains(FoldLegendPosition.Value.BottomRight)) {
				defaultValue = FoldLegendPosition.Value.BottomRight;
			} else if(supportedValues.contains(FoldLegendPosition.Value.TopLeft)) {
				defaultValue = FoldLegendPosition.Value.TopLeft;
			}
		}

		return defaultValue;
	}

	@Override
	protected FoldLegendPosition.Value getFactoryDefaultValue(PrinterModel model) {
		// Same for every model, and it matches the first choice of the fallback order in
		// getDefaultValue.
		return FoldLegendPosition.Value.TopRight;
	}

	@Override
	protected String getCommonSettingName() {
		return "FoldLegendPosition";
	}

	@Override
	protected String getSettingName(SettingsTranslator settingsTranslator) {
		return settingsTranslator.getTranslation("foldLegendPosition.name");
	}

	@Override
	protected Map<FoldLegendPosition.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
		Map<FoldLegendPosition.Value, String> valueNames = new HashMap<>();

		valueNames.put(FoldLegendPosition.Value.TopLeft, settingsTranslator.getTranslation("foldLegendPosition.value.topLeft"));
		valueNames.put(FoldLegendPosition.Value.TopRight, settingsTranslator.getTranslation("foldLegendPosition.value.topRight"));
		valueNames.put(FoldLegendPosition.Value.BottomLeft, settingsTranslator.getTranslation("foldLegendPosition.value.bottomLeft"));
		valueNames.put(FoldLegendPosition.Value.BottomRight, settingsTranslator.getTranslation("foldLegendPosition.value.bottomRight"));

		return valueNames;
	}

	@Override
	public Class<?> getSettingClass() {
		return FoldLegendPosition.class;
	}

	/**
	 * Adds to supportedValues in place, in capability order, skipping values already present and
	 * strings convertCommonStringValue cannot map; for example capability values [TopLeft,
	 * TopLeft, Unknown] on an empty list give [TopLeft].
	 */
	private void getValuesFromPrintCaps(CommonPrintCapability opc, List<FoldLegendPosition.Value> supportedValues) {
		if (opc != null) {
			String[] valueList = opc.getValueList();
			for (String value : valueList) {
				FoldLegendPosition.Value supported = convertCommonStringValue(value);
				if (supported != null && !supportedValues.contains(supported)) {
					supportedValues.add(supported);
				}
			}
		}
	}
}

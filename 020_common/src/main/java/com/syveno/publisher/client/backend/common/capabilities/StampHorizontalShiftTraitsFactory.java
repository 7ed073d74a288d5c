/*
 * Reads the stamp horizontal shift range and default from the device data. Each value is converted
 * from thousandths of a millimetre into setting units through SettingUnits.mmToUnit. Without the
 * capability, or without a two-element value list, the bounds stay 0.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.StampHorizontalShift;
import com.syveno.publisher.client.data.setting.traits.StampHorizontalShiftTraits;

/**
 * This factory class is responsible for creating the <code>StampHorizontalShiftTraits</code>.
 *
 */
public class StampHorizontalShiftTraitsFactory implements SettingTraitsFactory<StampHorizontalShiftTraits> {

	@Override
	public StampHorizontalShiftTraits createTraits(CommonPrintCapabilities printCapabilities,
			CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
			final SettingsTranslator settingsTranslator, final PrinterModel model) {

		int min = 0;
		int max = 0; // by default return max == min == 0 if no info available
		int defValue = min;
		CommonPrintCapability opc = printCapabilities.lookupElementByKey("StampHorizontalShift");
		if (opc != null) {
			String[] valuesArray = opc.getValueList();
			if (valuesArray.length == 2) {
				
				// Division by 1000f is floating point, so 1500 becomes 1.5 mm and -2500 becomes
				// -2.5 mm before conversion. A non-numeric entry throws NumberFormatException.
				float valueInMM = Integer.parseInt(valuesArray[0]) / 1000f;
				min = SettingUnits.mmToUnit(valueInMM);
				valueInMM = Integer.parseInt(valuesArray[1]) / 1000f;
				max = SettingUnits.mmToUnit(valueInMM);
			}
			assert max >= min;
			CommonPrintDefault printDefault = printDefaults.lookupElementByKey("StampHorizontalShift");
			if (printDefault != null) {
				// The default is given in the same thousandths of a millimetre as the bounds and
				// goes through the same conversion, so it stays comparable with min and max.
				defValue = Integer.parseInt(printDefault.getValue());
				// convert default value
				float valueInMM = defValue / 1000f;
				defValue = SettingUnits.mmToUnit(valueInMM);
				
			} else {
				defValue = min;
			}
			assert min <= defValue && defValue <= max;
		}
		// A missing capability yields default, min and max all 0, and the defaults are not looked
		// up in that case.
		return new StampHorizontalShiftTraits(defValue, min, max);
	}

	@Override
	public Class<?> getSettingClass() {
		return StampHorizontalShift.class;
	}

}

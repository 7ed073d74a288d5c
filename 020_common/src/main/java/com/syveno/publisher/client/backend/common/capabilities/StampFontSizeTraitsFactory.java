/*
 * Reads the stamp font size range and default from the device data into StampFontSizeTraits. The
 * capability gives the bounds and the defaults give the starting value. A missing capability
 * yields an empty range.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.StampFontSize;
import com.syveno.publisher.client.data.setting.traits.StampFontSizeTraits;

/**
 * this factory class is responsible for creating the <code>StampFontSizeTraits</code> object using the values
 * found in the common printer capabilities and defaults objects.
 *
 */
public class StampFontSizeTraitsFactory implements SettingTraitsFactory<StampFontSizeTraits> {

	@Override
	public StampFontSizeTraits createTraits(CommonPrintCapabilities printCapabilities,
			CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
			final SettingsTranslator settingsTranslator, final PrinterModel model) {

		int min = 0;
		int max = 0; // by default return max == min == 0 if no info available
		int defValue = min;
		CommonPrintCapability opc = printCapabilities.lookupElementByKey("StampFontSize");
		if (opc != null) {
			String[] valuesArray = opc.getValueList();
			// Any list length other than two leaves min and max at 0. Integer.parseInt throws
			// NumberFormatException on non-numeric entries.
			if (valuesArray.length == 2) {
				min = Integer.parseInt(valuesArray[0]);
				max = Integer.parseInt(valuesArray[1]);
			}
			// These asserts only run when Java assertions are enabled; otherwise a default outside
			// the range passes through unchanged.
			assert max >= min;
			CommonPrintDefault printDefault = printDefaults.lookupElementByKey("StampFontSize");
			if (printDefault != null) {
				defValue = Integer.parseInt(printDefault.getValue());
			} else {
				defValue = min;
			}
			assert min <= defValue && defValue <= max;
			// Example: values ["6", "72"] with default "12" give default 12 and range {6, 72}.
			// With no default entry, the default is 6.
			return new StampFontSizeTraits(defValue, new Integer[] { min, max }, StampFontSize.class.getSimpleName()); //NOSONAR
		} else {
			// Without the capability the defaults are not consulted, and the default stays 0.
			return new StampFontSizeTraits(defValue, new Integer[] {}, StampFontSize.class.getSimpleName()); //NOSONAR
		}
	}

	@Override
	public Class<?> getSettingClass() {
		return StampFontSize.class;
	}
}

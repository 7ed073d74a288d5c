/*
 * Builds the traits for a stamp font colour component as a fixed integer range, where the only
 * part that depends on the device is whether the StampFontColor capability exists.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.StampFontColorComponent;
import com.syveno.publisher.client.data.setting.traits.StampFontColorComponentTraits;

/**
 * This factory class is responsible for creating the <code>StampFontColorComponentTraits</code>. A range of
 * 0 to 255 is given if the printCapabilities object contains the stamp font color information.
 *
 */
public class StampFontColorComponentTraitsFactory implements SettingTraitsFactory<StampFontColorComponentTraits> {

	@Override
	public StampFontColorComponentTraits createTraits(CommonPrintCapabilities printCapabilities,
			CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
			final SettingsTranslator settingsTranslator, final PrinterModel model) {

		// Fallback for a missing capability: default 0 and an empty range array.
		StampFontColorComponentTraits trait =
				new StampFontColorComponentTraits(0, new Integer[] {},
						StampFontColorComponent.class.getSimpleName());
		CommonPrintCapability opc = printCapabilities.lookupElementByKey("StampFontColor");
		// Only the presence of the capability matters and its values are not read. Every device
		// that reports it therefore gets the range {0, 255} with default 0, the bounds of one
		// byte.
		if (opc != null) {
			final int min = 0;
			final int max = 255;
			final int defValue = min;
			trait = new StampFontColorComponentTraits(defValue, new Integer[] { min, max },
					StampFontColorComponent.class.getSimpleName());
		}
		return trait;
	}

	@Override
	public Class<?> getSettingClass() {
		return StampFontColorComponent.class;
	}

}

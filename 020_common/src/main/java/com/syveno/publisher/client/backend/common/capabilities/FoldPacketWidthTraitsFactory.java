/*
 * Builds the fold packet width traits as a range in one pass, converting the two capability bounds
 * and the optional default from thousandths of a millimetre to setting units with
 * SettingUnits.mmToUnit. FoldPacketWidthTraitsFromConstraintsFactory extends this class and calls
 * createTraits to get the starting range and default it then narrows.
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
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.traits.FoldPacketWidthTraits;

/**
 * Traits Factory for the {@link FoldPacketWidth} setting. The supported range and the default value are read from the
 * <code>FoldPackageWidth</code> print capability and print default. Without that capability the supported range is
 * empty.
 */
public class FoldPacketWidthTraitsFactory implements SettingTraitsFactory<FoldPacketWidthTraits> {

	/**
	 * @inheritDoc
	 */
	@Override
	public FoldPacketWidthTraits createTraits(
			final CommonPrintCapabilities printCapabilities,
			final CommonPrintDefaults printDefaults,
			final CommonHardwareConstraints printConstraints,
			final SettingsTranslator settingsTranslator,
			final PrinterModel model) {

		// Stays 0 when the capability is missing, matching the empty range.
		Integer defValue = 0;

		final CommonPrintCapability opc = printCapabilities.lookupElementByKey("FoldPackageWidth");
		Integer[] supportedRange;
		if (opc != null) {

			int min = 0;
			int max = 0;
			final String[] valuesArray = opc.getValueList();

			// Only a list of exactly two entries sets the bounds; any other length leaves the
			// range at 0..0.
			if ( valuesArray.length == 2 ) {
				float valueInMM = (Integer.parseInt(valuesArray[0]) / 1000.0f);
				min = SettingUnits.mmToUnit(valueInMM); // JDF is in microns
				valueInMM = (Integer.parseInt(valuesArray[1]) / 1000.0f);
				max = SettingUnits.mmToUnit(valueInMM); // JDF is in microns
			}

			// Assertions run only when enabled, so an inverted range is otherwise passed on
			// unchanged.
			assert ( max >= min );

			final CommonPrintDefault printDefault = printDefaults.lookupElementByKey("FoldPackageWidth");
			if (printDefault != null) {
				// A non-numeric print default throws NumberFormatException here.
				defValue = Integer.parseInt(printDefault.getValue());
				float valueInMM = (defValue / 1000.0f);
				defValue = SettingUnits.mmToUnit(valueInMM);
			} else {
				// With no print default, the minimum becomes the default.
				defValue = min;
			}

			assert ( min <= defValue && defValue <= max );

			supportedRange = new Integer[] { min, max };
		} else {
			supportedRange = new Integer[0];
		}

		return new FoldPacketWidthTraits(
						settingsTranslator.getTranslation("foldPacketWidth.name"),
						supportedRange, defValue
				);
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public Class<?> getSettingClass() {
		return FoldPacketWidth.class;
	}
}

/*
 * Builds the fold packet length traits in one of two shapes, chosen by whether the hardware
 * constraints hold a FoldPackageSupportedHeights entry. Without it, a range trait is built from
 * the min/max pair of the FoldPackageHeight capability; with it, a discrete trait lists each
 * supported height. All raw numbers are thousandths of a millimetre, divided by 1000 into
 * millimetres and passed through SettingUnits.mmToUnit. The default comes from the
 * FoldPackageHeight print default in both shapes.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.settings.SettingUtilities;
import com.syveno.common.settings.constraint.CommonFoldPackageSupportedHeights;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.traits.FoldPacketLengthDiscreteTraits;
import com.syveno.publisher.client.data.setting.traits.FoldPacketLengthRangeTraits;

import java.util.ArrayList;
import java.util.List;

public class FoldPacketLengthTraitsFactory implements SettingTraitsFactory<PublisherSettingTraits<Integer>> {

	@Override
	public PublisherSettingTraits<Integer> createTraits(
			final CommonPrintCapabilities printCapabilities,
			final CommonPrintDefaults printDefaults,
			final CommonHardwareConstraints printConstraints,
			final SettingsTranslator settingsTranslator,
			final PrinterModel model) {

		PublisherSettingTraits<Integer> traits = null;

		// This lookup alone decides between the range traits and the discrete traits.
		final CommonHardwareConstraint packetHeightConstraint =
				printConstraints.lookupElementByKey("FoldPackageSupportedHeights");

		if (null == packetHeightConstraint) {

			final CommonPrintCapability opc = printCapabilities.lookupElementByKey("FoldPackageHeight");
			if (null != opc) {

				// min and max stay 0 unless the value list holds exactly two entries, first the
				// minimum then the maximum; any other length gives a 0..0 range.
				int min = 0;
				int max = 0;
				String[] valuesArray = opc.getValueList();
				if ( valuesArray.length == 2 ) {
					// e.g. "210000" parses to 210000 and becomes 210.0 mm before conversion; a
					// non-numeric entry throws NumberFormatException.
					float valueInMM = (Integer.parseInt(valuesArray[0]) / 1000.0f);
					min = SettingUnits.mmToUnit(valueInMM);
					valueInMM = (Integer.parseInt(valuesArray[1]) / 1000.0f);
					max = SettingUnits.mmToUnit(valueInMM);
				}

				// This and the later assert only run with assertions enabled; otherwise an
				// inverted range or an out-of-range default passes through unchanged.
				assert (max >= min);

				// Without a FoldPackageHeight print default, the default is the range minimum.
				int defValue = min;
				final CommonPrintDefault printDefault = printDefaults.lookupElementByKey("FoldPackageHeight");
				if (null != printDefault) {
					defValue = Integer.parseInt(printDefault.getValue());
					float valueInMM = (defValue / 1000.0f);
					defValue = SettingUnits.mmToUnit(valueInMM);
				}

				assert (min <= defValue && defValue <= max);

				traits = new FoldPacketLengthRangeTraits(settingsTranslator.getTranslation("foldPacketLength.name"), new Integer[]{min, max}, defValue);
			} else {
				// Without the capability, the range is empty and the default is 0.
				traits = new FoldPacketLengthRangeTraits(settingsTranslator.getTranslation("foldPacketLength.name"), new Integer[0], 0);
			}

		} else {

			// An empty instance is handed to SettingUtilities.getSetting, and the returned setting
			// is cast back to the supported-heights type.
			CommonFoldPackageSupportedHeights heightsConstraint = CommonFoldPackageSupportedHeights.empty();
			heightsConstraint = (CommonFoldPackageSupportedHeights) SettingUtilities.getSetting(printConstraints, (CommonSetting) heightsConstraint);

			final List<Integer> supportedHeights = new ArrayList<Integer>();
			// Each height is converted like the range bounds, and the list keeps the constraint's
			// order.
			for (final Integer commonValue : heightsConstraint.getValue()) {
				final float valueInMM = (commonValue / 1000.0f);
				final int value = SettingUnits.mmToUnit(valueInMM);

				supportedHeights.add(value);
			}

			// The default comes from the print default if present, else the first supported
			// height, else 0; it is not checked against the list.
			int defValue = 0;
			final CommonPrintDefault printDefault = printDefaults.lookupElementByKey("FoldPackageHeight");
			if (null != printDefault) {
				defValue = Integer.parseInt(printDefault.getValue());
				float valueInMM = (defValue / 1000.0f);
				defValue = SettingUnits.mmToUnit(valueInMM);
			} else if (!supportedHeights.isEmpty()) {
				defValue = supportedHeights.get(0);
			}

			traits = new FoldPacketLengthDiscreteTraits(defValue, supportedHeights.toArray(new Integer[supportedHeights.size()]), settingsTranslator.getTranslation("foldPacketLength.name"));
		}

		return traits;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public Class<?> getSettingClass() {
		return FoldPacketLength.class;
	}
}

/*
 * Reads the range and default for the stamp vertical shift from the "StampVerticalShift"
 * capability and default entries, converting each raw integer through SettingUnits.mmToUnit after
 * dividing it by 1000. The flow matches the rotation-angle factory: a missing capability leaves
 * 0..0 with default 0, a two-value list gives min and max, and a missing default entry falls back
 * to min. Unlike that factory, the traits receive default, min and max as separate ints and no
 * setting name.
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
import com.syveno.publisher.client.data.setting.definition.StampVerticalShift;
import com.syveno.publisher.client.data.setting.traits.StampVerticalShiftTraits;

/**
 * Stamp vertical shift setting definition factory.
 */
public class StampVerticalShiftTraitsFactory implements SettingTraitsFactory<StampVerticalShiftTraits> {
    /**
     * {@inheritDoc}
     */
    @Override
    public StampVerticalShiftTraits createTraits(CommonPrintCapabilities printCapabilities,
                                                 CommonPrintDefaults printDefaults,
                                                 CommonHardwareConstraints printConstraints,
                                                 SettingsTranslator settingsTranslator, PrinterModel model) {
        // Starting values kept when the capability entry is missing; note they are already in
        // setting units and skip conversion.
        int min = 0;
        int max = 0;
        int defValue = min;

        final CommonPrintCapability opc = printCapabilities.lookupElementByKey("StampVerticalShift");
        if (opc != null) {
            final String[] valuesArray = opc.getValueList();
            if (valuesArray.length == 2) { // min-max
                // Each raw bound is divided by 1000.0f before conversion, so "5000" becomes 5.0f
                // and is then passed to mmToUnit.
                float valueInMM = Integer.parseInt(valuesArray[0]) / 1000.0f;
                min = SettingUnits.mmToUnit(valueInMM);
                valueInMM = Integer.parseInt(valuesArray[1]) / 1000.0f;
                max = SettingUnits.mmToUnit(valueInMM);
            }
            // Checked only with assertions enabled, and after conversion, so it compares values in
            // setting units.
            assert max >= min;
            final CommonPrintDefault printDefault = printDefaults.lookupElementByKey("StampVerticalShift");
            if (printDefault != null) {
                // The raw default is parsed as an integer and then converted the same way as the
                // bounds, so all three values end in the same units.
                defValue = Integer.parseInt(printDefault.getValue());
                float valueInMM = defValue / 1000.0f;
                defValue = SettingUnits.mmToUnit(valueInMM);
            } else {
                // Fallback to the already converted min, so no further conversion is needed.
                defValue = min;
            }
            assert min <= defValue && defValue <= max;
        }
        // Default, minimum and maximum go to the traits as three separate ints.
        return new StampVerticalShiftTraits(defValue, min, max);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getSettingClass() {
        return StampVerticalShift.class;
    }
}

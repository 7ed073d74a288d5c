/*
 * Derives the stamp rotation angle's range and default from the "StampOrientationAngle" capability
 * and default entries, keeping them as plain integers with no unit conversion. When the capability
 * is absent the range stays 0..0 with default 0; when it lists exactly two values they become min
 * and max. The default is taken from the defaults entry when one exists, otherwise min. The traits
 * carry the default, a two-element {min, max} array and the setting class's simple name.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.StampRotationAngle;
import com.syveno.publisher.client.data.setting.traits.StampRotationAngleTraits;

/**
 * Rotation angle setting definition factory.
 */
public class StampRotationAngleTraitsFactory implements SettingTraitsFactory<StampRotationAngleTraits> {
    /**
     * {@inheritDoc}
     */
    @Override
    public StampRotationAngleTraits createTraits(CommonPrintCapabilities printCapabilities,
                                                 CommonPrintDefaults printDefaults,
                                                 CommonHardwareConstraints printConstraints,
                                                 SettingsTranslator settingsTranslator, PrinterModel model) {
        // These starting values are what the traits get whenever the capability entry is missing.
        int min = 0;
        int max = 0;
        int defValue = min;

        // The capability key differs from the setting class name StampRotationAngle.
        final CommonPrintCapability opc = printCapabilities.lookupElementByKey("StampOrientationAngle");
        if (opc != null) {
            final String[] valuesArray = opc.getValueList();
            // Any other list length leaves min and max at 0; a list of "0" and "90" gives the
            // range 0..90, and a non-integer entry makes parseInt throw NumberFormatException.
            if (valuesArray.length == 2) { // min-max
                min = Integer.parseInt(valuesArray[0]);
                max = Integer.parseInt(valuesArray[1]);
            }
            assert max >= min;
            final CommonPrintDefault printDefault = printDefaults.lookupElementByKey("StampOrientationAngle");
            if (printDefault != null) {
                // The default string is parsed as a plain integer, with the same
                // NumberFormatException on non-numeric text.
                defValue = Integer.parseInt(printDefault.getValue());
            } else {
                defValue = min;
            }
            // Range checks only run with assertions enabled; otherwise an out-of-range default is
            // passed on as read.
            assert min <= defValue && defValue <= max;
        }
        // The range goes to the traits as an array with min first and max second.
        return new StampRotationAngleTraits(defValue, new Integer[] {min, max},
                                            StampRotationAngle.class.getSimpleName());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getSettingClass() {
        return StampRotationAngle.class;
    }
}

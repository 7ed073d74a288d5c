package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.traits.BindingStripTraits;

public class BindingStripTraitsFactory implements SettingTraitsFactory<BindingStripTraits> {

    private final boolean fromPrintConstraints;

    /**
     * 
     * @param fromPrintConstraints if true indicates that the range supported by this setting should be taken from the print constraints.
     */
    public BindingStripTraitsFactory(boolean fromPrintConstraints) {
        this.fromPrintConstraints = fromPrintConstraints;
    }

    @Override
    public BindingStripTraits createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
            CommonHardwareConstraints printConstraints, SettingsTranslator settingsTranslator, PrinterModel model) {

        // supportedRange holds {min, max} in setting units. It is empty when the capability is
        // absent, and defValue then stays 0.
        Integer[] supportedRange;
        int defValue = 0;

        if (fromPrintConstraints) {
            CommonHardwareConstraint minWidthConstraint = printConstraints
                    .lookupElementByKey("FoldReinforcementBindingStripMinWidth");
            String minWidthAsString = minWidthConstraint.getValue();
            // Values are integer thousandths of a millimetre: "1500" becomes 1.5 mm before
            // conversion to setting units. Integer.parseInt throws NumberFormatException on any
            // other text.
            float valueInMM = Integer.parseInt(minWidthAsString) / 1000.0f;
            int min = SettingUnits.mmToUnit(valueInMM);

            CommonHardwareConstraint maxWidthConstraint = printConstraints
                    .lookupElementByKey("FoldReinforcementBindingStripMaxWidth");
            String maxWidthAsString = maxWidthConstraint.getValue();
            valueInMM = Integer.parseInt(maxWidthAsString) / 1000.0f;
            int max = SettingUnits.mmToUnit(valueInMM);

            // Checked only when the JVM runs with assertions enabled.
            assert (max >= min);

            supportedRange = new Integer[] { min, max };
            defValue = min;

        } else {

            CommonPrintCapability opc = printCapabilities
                    .lookupElementByKey("FoldBindingStripWidth");

            if (opc != null) {
                String[] valuesArray = opc.getValueList();
                int min = 0;
                int max = 0;

                // Only a two-entry list is read as min and max; any other length leaves the range
                // at {0, 0}.
                if (valuesArray.length == 2) {
                    float valueInMM = Integer.parseInt(valuesArray[0]) / 1000.0f;
                    min = SettingUnits.mmToUnit(valueInMM);
                    valueInMM = Integer.parseInt(valuesArray[1]) / 1000.0f;
                    max = SettingUnits.mmToUnit(valueInMM);
                }

                assert (max >= min);

                // Look for a default value.
                CommonPrintDefault printDefault = printDefaults
                        .lookupElementByKey("FoldBindingStripWidth");
                defValue = min;
                if (printDefault != null) {
                    // The default uses the same thousandths-of-a-millimetre scale as the range.
                    defValue = Integer.parseInt(printDefault.getValue());
                    float valueInMM = defValue / 1000.0f;
                    defValue = SettingUnits.mmToUnit(valueInMM);
                } else {
                    defValue = min;
                }

                // Like the check above, this holds only when assertions are enabled.
                assert (min <= defValue && defValue <= max);
                supportedRange = new Integer[] { min, max };

            } else {
                supportedRange = new Integer[0];
            }
        }

        return new BindingStripTraits(settingsTranslator.getTranslation("bindingStrip.name"),
                supportedRange, defValue);
    }

    @Override
    public Class<?> getSettingClass() {
        return BindingStrip.class;
    }

}

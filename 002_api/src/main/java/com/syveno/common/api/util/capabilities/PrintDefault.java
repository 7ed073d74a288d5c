/*
 * Wraps one setting as a print default that reports the setting's name and value as text, read
 * from the setting on each call. Instances come only from create. getValue(unit) rescales the
 * integer of a size setting when the unit is not SI.
 */
package com.syveno.common.api.util.capabilities;

import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.settings.CommonSizeSetting;

/**
 * This class captures a common view of a print default. A print
 * default specifies the default value that will used when the
 * corresponding setting value is unspecified.
 */
public class PrintDefault implements CommonPrintDefault {

    private final CommonSetting< ? extends CommonSetting< ? , ? > , ? > setting;

    private PrintDefault(final CommonSetting< ? extends CommonSetting< ? , ? > , ? > setting) {
        this.setting = setting;
    }

    @Override
    public String getName() {
        return this.setting.getName();
    }

    @Override
    public String getValue() {
        return this.setting.getValueAsString();
    }

    @Override
    public String getValue(final CommonUnit unit) {

        final String value;

        // The size check runs on each call because create accepts any setting; non-size settings
        // ignore the unit.
        if (this.setting instanceof CommonSizeSetting) {
            final CommonSizeSetting< ? > sizeSetting = (CommonSizeSetting< ? >) this.setting;

            int intValue = sizeSetting.getValue();
            // With a non-SI unit, 50800 becomes 2000 after the multiply and round.
            final float coeff = unit == CommonUnit.SI ? 1.0f : 0.03937008f;

            intValue = Math.round(coeff * intValue);

            value = Integer.toString(intValue);
        } else
            value = this.setting.getValueAsString();

        return value;
    }

    public final static CommonPrintDefault create(final CommonSetting< ? extends CommonSetting< ? , ? > , ? > setting) {
        final CommonPrintDefault printDefault;

        printDefault = new PrintDefault(setting);

        return printDefault;
    }
}

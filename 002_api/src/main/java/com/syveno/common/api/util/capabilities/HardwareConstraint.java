/*
 * Wraps one setting as a hardware constraint that reports the setting's name, a data type fixed by
 * the factory used, and the value as text. Only the two static factories can build an instance:
 * resourceList tags the setting as ResourceList and size tags it as Metric. Each value read goes
 * to the wrapped setting on the call. getValue(unit) also rescales a size setting's integer for
 * non-SI units.
 */
package com.syveno.common.api.util.capabilities;

import com.syveno.common.api.CommonDataType;
import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.settings.CommonResourceListSetting;
import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.settings.CommonSizeSetting;

/**
 * This class captures a common view of a hardware constraint.  A
 * hardware constraint exposes the name and value of a single
 * setting, such as a resource list or a size, that limits what
 * the hardware is able to print.
 */
public class HardwareConstraint implements CommonHardwareConstraint {

    /**
     * Set only by the factories, so ResourceList is always paired with a resource list setting and
     * Metric with a size setting.
     */
    private final CommonDataType dataType;
    private final CommonSetting< ? extends CommonSetting< ? , ? > , ? > setting;

    private HardwareConstraint(final CommonDataType dataType, final CommonSetting< ? extends CommonSetting< ? , ? > , ? > setting) {
        this.dataType = dataType;
        this.setting = setting;
    }

    @Override
    public String getName() {
        return this.setting.getName();
    }

    @Override
    public CommonDataType getType() {
        return this.dataType;
    }

    @Override
    public String getValue() {
        return this.setting.getValueAsString();
    }

    @Override
    public String getValue(final CommonUnit unit) {

        final String value;

        // Only size settings are rescaled; a resource list setting returns its plain string value
        // whatever the unit.
        if (this.setting instanceof CommonSizeSetting) {
            final CommonSizeSetting< ? > sizeSetting = (CommonSizeSetting< ? >) this.setting;

            int intValue = sizeSetting.getValue();
            // SI keeps the stored integer, while any other unit multiplies by the fixed factor and
            // rounds, so 25400 becomes 1000 and 210000 becomes 8268.
            final float coeff = unit == CommonUnit.SI ? 1.0f : 0.03937008f;

            intValue = Math.round(coeff * intValue);

            value = Integer.toString(intValue);
        } else
            value = this.setting.getValueAsString();

        return value;
    }

    public final static HardwareConstraint resourceList(final CommonResourceListSetting< ? > constraint) {
        final HardwareConstraint printConstraint;

        printConstraint = new HardwareConstraint(CommonDataType.ResourceList, constraint);

        return printConstraint;
    }

    public final static HardwareConstraint size(final CommonSizeSetting< ? > constraint) {
        final HardwareConstraint printConstraint;

        printConstraint = new HardwareConstraint(CommonDataType.Metric, constraint);

        return printConstraint;
    }
}

/*
 * Adapts any common setting to the submission print setting interface, passing the name through
 * and giving the value as getValueAsString text. createPrintSetting is the only way to build one.
 */
package com.syveno.common.api.util.capabilities;

import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.submission.CommonPrintSetting;

public class PrintSetting implements CommonPrintSetting {

    private final CommonSetting< ? , ? > commonSetting;

    private PrintSetting(final CommonSetting< ? , ? > setting) {
        this.commonSetting = setting;
    }

    @Override
    public String getName() {
        return this.commonSetting.getName();
    }

    @Override
    public String getValue() {
        return this.commonSetting.getValueAsString();
    }

    /**
     * Keeps a reference to the given setting, so each later read asks that setting for its current
     * name and value.
     */
    public final static CommonPrintSetting createPrintSetting(final CommonSetting< ? , ? > commonSetting) {
        final CommonPrintSetting printSetting;

        printSetting = new PrintSetting(commonSetting);

        return printSetting;
    }
}

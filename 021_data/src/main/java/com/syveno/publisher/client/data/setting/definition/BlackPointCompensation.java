/*
 * Setting that switches black point compensation between Enabled and Disabled, each change
 * yielding a new instance bound to the same traits.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.BlackPointCompensationTraits;

public class BlackPointCompensation extends PublisherSetting<BlackPointCompensation.Value, BlackPointCompensationTraits, BlackPointCompensation> {

    public enum Value {
        Enabled,
        Disabled
    }

    /**
     * Protected, so only this package and subclasses can build an instance from a value and
     * traits.
     */
    protected BlackPointCompensation(Value value, BlackPointCompensationTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public BlackPointCompensation createNewValue(Value value) {
        return new BlackPointCompensation(value, getSettingTraits());
    }
}

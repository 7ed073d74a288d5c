/*
 * Three-state setting for device emulation, None, Enabled or Disabled, kept with its traits.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.DeviceEmulationModeTraits;

public class DeviceEmulationMode extends PublisherSetting<DeviceEmulationMode.Value, DeviceEmulationModeTraits, DeviceEmulationMode> {

    public enum Value {
        /**
         * None is a state of its own, distinct from Disabled, so code reading this setting has
         * three cases to handle.
         */
        None,
        Enabled,
        Disabled
    }

    protected DeviceEmulationMode(Value value, DeviceEmulationModeTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public DeviceEmulationMode createNewValue(Value value) {
        return new DeviceEmulationMode(value, getSettingTraits());
    }
}

/*
 * Traits for device emulation mode, a discrete setting over DeviceEmulationMode values; the
 * constructor forwards default, value names, supported values and setting name unchanged to the
 * superclass.
 */
package com.syveno.publisher.client.data.setting.traits;

import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;

import java.util.Map;

public class DeviceEmulationModeTraits
		extends PublisherDiscreteSettingTraits<DeviceEmulationMode.Value, DeviceEmulationModeTraits> {

	public DeviceEmulationModeTraits(DeviceEmulationMode.Value defaultValue,
			Map<DeviceEmulationMode.Value, String> settingValueNames,
			DeviceEmulationMode.Value[] supportedValues, String settingName) {
		super(defaultValue, settingValueNames, supportedValues, settingName);
	}
}

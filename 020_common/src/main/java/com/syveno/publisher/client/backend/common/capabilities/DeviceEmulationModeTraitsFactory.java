package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.rendering.CommonRenderingDeviceEmulationMode;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.traits.DeviceEmulationModeTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceEmulationModeTraitsFactory
        extends
        AbstractSettingTraitsFactory<DeviceEmulationMode.Value, DeviceEmulationModeTraits, DeviceEmulationMode> {

    /**
     * Keyed by getValueAsString() of the common enum, not by name(). Lookup is an exact string
     * match, and unknown or null strings give null.
     */
    private static final Map<String, DeviceEmulationMode.Value> COMMON2PUB = new HashMap<String, DeviceEmulationMode.Value>();

    static {
        // Three entries, so at most three distinct values can become supported.
        COMMON2PUB.put(CommonRenderingDeviceEmulationMode.None.getValueAsString(), DeviceEmulationMode.Value.None);
        COMMON2PUB.put(CommonRenderingDeviceEmulationMode.Disabled.getValueAsString(),
                DeviceEmulationMode.Value.Disabled);
        COMMON2PUB.put(CommonRenderingDeviceEmulationMode.Enabled.getValueAsString(),
                DeviceEmulationMode.Value.Enabled);
    }

    @Override
    protected DeviceEmulationMode.Value convertCommonStringValue(String valueAsString) {
        return COMMON2PUB.get(valueAsString);
    }

    @Override
    protected DeviceEmulationModeTraits createTraits(CommonPrintCapabilities printCapabilities,
            CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints, PrinterModel model,
            DeviceEmulationMode.Value defaultValue, List<DeviceEmulationMode.Value> supportedValues,
            String settingName, Map<DeviceEmulationMode.Value, String> valueNames) {
        return new DeviceEmulationModeTraits(defaultValue, valueNames,
                supportedValues.toArray(new DeviceEmulationMode.Value[supportedValues.size()]), settingName);
    }

    @Override
    protected DeviceEmulationMode.Value getFactoryDefaultValue(PrinterModel model) {
        // None is the fallback when no usable print default is supported.
        return DeviceEmulationMode.Value.None;
    }

    @Override
    protected String getSettingName(SettingsTranslator settingsTranslator) {
        // Only the setting name is translated; the value names below stay as enum constant names.
        return settingsTranslator.getTranslation("deviceEmulation.name");
    }

    @Override
    protected String getCommonSettingName() {
        // Key looked up in both the print capabilities and the print defaults.
        return "RenderingDeviceEmulation";
    }

    @Override
    protected Map<DeviceEmulationMode.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
        Map<DeviceEmulationMode.Value, String> settingNames = new HashMap<DeviceEmulationMode.Value, String>();
        // Every value has an entry, even if the printer does not support it.
        settingNames.put(DeviceEmulationMode.Value.None, DeviceEmulationMode.Value.None.name());
        settingNames.put(DeviceEmulationMode.Value.Disabled, DeviceEmulationMode.Value.Disabled.name());
        settingNames.put(DeviceEmulationMode.Value.Enabled, DeviceEmulationMode.Value.Enabled.name());
        return settingNames;
    }

    @Override
    public Class<?> getSettingClass() {
        return DeviceEmulationMode.class;
    }
}

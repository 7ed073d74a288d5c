package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
import com.syveno.publisher.client.data.setting.traits.BindingStripOptionTraits;

import java.util.HashMap;
import java.util.Map;

/**
 * Ignores capabilities, defaults and constraints; the default and the offered values come only
 * from the constructor.
 */
public class BindingStripOptionTraitsFactory implements SettingTraitsFactory<BindingStripOptionTraits> {

    private final BindingStripOption.Value defaultValue;
    private final BindingStripOption.Value[] supportedValues;

    /**
     * The array is kept as passed, not copied, and the default is not checked against it.
     */
    public BindingStripOptionTraitsFactory(BindingStripOption.Value defaultValue,
            BindingStripOption.Value[] supportedValues) {
        this.defaultValue = defaultValue;
        this.supportedValues = supportedValues;
    }

    @Override
    public BindingStripOptionTraits createTraits(CommonPrintCapabilities printCapabilities,
            CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
            SettingsTranslator settingsTranslator, PrinterModel model) {

        // A fresh map per call, holding the untranslated constant names.
        Map<BindingStripOption.Value, String> settingNames = new HashMap<>();
        settingNames.put(BindingStripOption.Value.None, BindingStripOption.Value.None.name());
        settingNames.put(BindingStripOption.Value.Present, BindingStripOption.Value.Present.name());

        return new BindingStripOptionTraits(defaultValue, settingNames, supportedValues,
                BindingStripOption.class.getSimpleName());
    }

    @Override
    public Class<?> getSettingClass() {
        return BindingStripOption.class;
    }
}

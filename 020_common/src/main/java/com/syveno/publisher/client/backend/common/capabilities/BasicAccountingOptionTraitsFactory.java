package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.job.CommonBasicAccountingMode;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.BasicAccountingOption;
import com.syveno.publisher.client.data.setting.traits.BasicAccountingOptionTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps the common BasicAccountingMode capability onto the None/Present option.
 */
public class BasicAccountingOptionTraitsFactory
        extends
        AbstractSettingTraitsFactory<BasicAccountingOption.Value, BasicAccountingOptionTraits, BasicAccountingOption> {

    @Override
    protected BasicAccountingOption.Value convertCommonStringValue(String valueAsString) {
        // Matched against the common enum constant names: Disabled becomes None, Enabled becomes
        // Present. Any other string gives null, so it never appears among the supported values or
        // wins as the default.
        if (CommonBasicAccountingMode.Disabled.name().equals(valueAsString)) {
            return BasicAccountingOption.Value.None;
        } else if (CommonBasicAccountingMode.Enabled.name().equals(valueAsString)) {
            return BasicAccountingOption.Value.Present;
        } else {
            return null;
        }
    }

    @Override
    protected BasicAccountingOptionTraits createTraits(CommonPrintCapabilities printCapabilities,
            CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints, PrinterModel model,
            BasicAccountingOption.Value defaultValue, List<BasicAccountingOption.Value> supportedValues,
            String settingName, Map<BasicAccountingOption.Value, String> valueNames) {
        return new BasicAccountingOptionTraits(defaultValue, valueNames,
                supportedValues.toArray(new BasicAccountingOption.Value[supportedValues.size()]), settingName);
    }

    @Override
    protected BasicAccountingOption.Value getFactoryDefaultValue(PrinterModel model) {
        // Used when neither the print default nor a supported value settles the default.
        return BasicAccountingOption.Value.None;
    }

    @Override
    protected String getCommonSettingName() {
        // Key looked up in both the print capabilities and the print defaults.
        return "BasicAccountingMode";
    }

    @Override
    protected String getSettingName(SettingsTranslator settingsTranslator) {
        // The simple class name is used as is; the translator is not consulted.
        return BasicAccountingOption.class.getSimpleName();
    }

    @Override
    protected Map<BasicAccountingOption.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
        Map<BasicAccountingOption.Value, String> settingNames = new HashMap<BasicAccountingOption.Value, String>();
        // Value names are the untranslated enum constant names.
        settingNames.put(BasicAccountingOption.Value.None, BasicAccountingOption.Value.None.name());
        settingNames.put(BasicAccountingOption.Value.Present, BasicAccountingOption.Value.Present.name());
        return settingNames;
    }

    @Override
    public Class<?> getSettingClass() {
        return BasicAccountingOption.class;
    }

}

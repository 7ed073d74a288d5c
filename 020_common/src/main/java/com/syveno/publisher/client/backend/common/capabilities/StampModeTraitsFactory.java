/*
 * Maps the common "StampSelection" setting onto the publisher's StampMode values and assembles
 * StampModeTraits. The overrides supply the hooks the abstract base works from: the common setting
 * name, a converter from common value strings, a factory default of Disabled, and display names
 * for the two values. createTraits then packs the default, supported list, setting name and name
 * map it is handed into StampModeTraits.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.stamp.CommonStampSelection;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.StampMode;
import com.syveno.publisher.client.data.setting.traits.StampModeTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stamp mode definition factory.
 */
public class StampModeTraitsFactory extends AbstractSettingTraitsFactory<StampMode.Value, StampModeTraits, StampMode> {
    /**
     * {@inheritDoc}
     */
    @Override
    protected StampMode.Value convertCommonStringValue(String commonValueAsString) {
        // The assert only runs when assertions are enabled; without them a null string throws
        // NullPointerException at the first equals call instead.
        assert commonValueAsString != null;
        // Matching is against the common constant's getValueAsString form, not its name(): NoStamp
        // maps to Disabled and SpecifiedStamp to Custom.
        if (commonValueAsString.equals(CommonStampSelection.NoStamp.getValueAsString())) {
            return StampMode.Value.Disabled;
        } else if (commonValueAsString.equals(CommonStampSelection.SpecifiedStamp.getValueAsString())) {
            return StampMode.Value.Custom;
        }
        // Any other common selection string yields null, signalling that it has no StampMode
        // counterpart.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected StampModeTraits createTraits(CommonPrintCapabilities printCapabilities,
                                           CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
                                           PrinterModel model, StampMode.Value defaultValue,
                                           List<StampMode.Value> supportedValues, String settingName,
                                           Map<StampMode.Value, String> valueNames) {
        // The list is copied into an array of exactly its size, keeping list order; an empty list
        // gives an empty array.
        return new StampModeTraits(defaultValue, valueNames,
                                   supportedValues.toArray(
                                                           new StampMode.Value[supportedValues.size()]),
                                   settingName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected StampMode.Value getFactoryDefaultValue(PrinterModel model) {
        // Disabled is returned whatever the printer model.
        return StampMode.Value.Disabled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getCommonSettingName() {
        // Name of the common-side setting whose capabilities and defaults this factory converts.
        return "StampSelection";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSettingName(SettingsTranslator settingsTranslator) {
        // Uses the class simple name rather than a translation, so the translator is not consulted
        // here.
        return StampMode.class.getSimpleName();
    }

    @Override
    protected Map<StampMode.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
        // Display names are the enum constant names themselves, untranslated, and only the two
        // values mapped here get a name.
        final Map<StampMode.Value, String> valueNames = new HashMap<StampMode.Value, String>();
        valueNames.put(StampMode.Value.Disabled, StampMode.Value.Disabled.name());
        valueNames.put(StampMode.Value.Custom, StampMode.Value.Custom.name());
        return valueNames;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getSettingClass() {
        return StampMode.class;
    }
}

/*
 * Maps the common "RenderingTonerSaving" setting onto TonerSaving values through a static lookup
 * table and builds TonerSavingTraits via the abstract base hooks. Unlike the stamp factories, its
 * setting name is a translated string under "tonerSaving.name", while value display names stay the
 * untranslated enum names. The factory default is Disabled, and createTraits only converts the
 * supplied supported list to an array.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.rendering.CommonRenderingTonerSaving;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.TonerSaving;
import com.syveno.publisher.client.data.setting.traits.TonerSavingTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Toner saving setting definition factory.
 */
public class TonerSavingTraitsFactory
    extends AbstractSettingTraitsFactory<TonerSaving.Value, TonerSavingTraits, TonerSaving> {
    /**
     * Common values to publisher setting values.
     */
    private static final Map<String, TonerSaving.Value> COMMON2PUB = new HashMap<String, TonerSaving.Value>();

    static {
        // The table is filled once when the class initialises; its keys are the common
        // getValueAsString forms, so lookups must use that form rather than name().
        COMMON2PUB.put(CommonRenderingTonerSaving.Disabled.getValueAsString(), TonerSaving.Value.Disabled);
        COMMON2PUB.put(CommonRenderingTonerSaving.Enabled.getValueAsString(), TonerSaving.Value.Enabled);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected TonerSaving.Value convertCommonStringValue(String valueAsString) {
        // HashMap.get returns null for any string not in the table, including null, so unknown
        // common values convert to null instead of throwing.
        return COMMON2PUB.get(valueAsString);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected TonerSavingTraits createTraits(CommonPrintCapabilities printCapabilities,
                                             CommonPrintDefaults printDefaults,
                                             CommonHardwareConstraints printConstraints,
                                             PrinterModel model, TonerSaving.Value defaultValue,
                                             List<TonerSaving.Value> supportedValues, String settingName,
                                             Map<TonerSaving.Value, String> valueNames) {
        // The supported list is copied into an array of its exact size, keeping list order.
        return new TonerSavingTraits(defaultValue, valueNames, supportedValues.toArray(new TonerSaving.Value[supportedValues.size()]),
                                     settingName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected TonerSaving.Value getFactoryDefaultValue(PrinterModel model) {
        // Disabled is the factory default whatever the printer model.
        return TonerSaving.Value.Disabled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getCommonSettingName() {
        // Name of the common-side setting that the capabilities and defaults are read under.
        return "RenderingTonerSaving";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSettingName(SettingsTranslator settingsTranslator) {
        // The setting name is looked up through the translator, not taken from the class simple
        // name as the stamp factories do.
        return settingsTranslator.getTranslation("tonerSaving.name");
    }

    @Override
    protected Map<TonerSaving.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
        // Both values are named by their untranslated enum constant names, matching the two keys
        // the conversion table can produce.
        final Map<TonerSaving.Value, String> settingNames = new HashMap<TonerSaving.Value, String>();
        settingNames.put(TonerSaving.Value.Disabled, TonerSaving.Value.Disabled.name());
        settingNames.put(TonerSaving.Value.Enabled, TonerSaving.Value.Enabled.name());
        return settingNames;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getSettingClass() {
        // Binds this factory to the TonerSaving setting class.
        return TonerSaving.class;
    }
}

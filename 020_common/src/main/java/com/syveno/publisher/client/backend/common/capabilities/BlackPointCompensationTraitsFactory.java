package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.rendering.CommonRenderingBlackPointCompensation;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.BlackPointCompensation;
import com.syveno.publisher.client.data.setting.traits.BlackPointCompensationTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps the common RenderingBlackPointCompensation capability onto Enabled/Disabled.
 */
public class BlackPointCompensationTraitsFactory
        extends
        AbstractSettingTraitsFactory<BlackPointCompensation.Value, BlackPointCompensationTraits, BlackPointCompensation> {

    @Override
    protected BlackPointCompensationTraits createTraits(CommonPrintCapabilities printCapabilities,
            CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints, PrinterModel model,
            BlackPointCompensation.Value defaultValue, List<BlackPointCompensation.Value> supportedValues,
            String settingName, Map<BlackPointCompensation.Value, String> valueNames) {

        return new BlackPointCompensationTraits(defaultValue, valueNames,
                supportedValues.toArray(new BlackPointCompensation.Value[supportedValues.size()]), settingName);
    }

    @Override
    protected BlackPointCompensation.Value convertCommonStringValue(String valueAsString) {
        // Enum.valueOf throws IllegalArgumentException for a string that names no constant, and
        // NullPointerException for null. Only known names reach the map lookup.
        return BLACK_POINT_COMPENSATION_CONVERT_MAP.get(CommonRenderingBlackPointCompensation.valueOf(valueAsString));
    }

    @Override
    protected Map<BlackPointCompensation.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
        Map<BlackPointCompensation.Value, String> settingNames = new HashMap<BlackPointCompensation.Value, String>();
        // Both value names and the setting name come from translation keys under renderingMode.
        settingNames.put(BlackPointCompensation.Value.Enabled,
                settingsTranslator.getTranslation("renderingMode.enabled"));
        settingNames.put(BlackPointCompensation.Value.Disabled,
                settingsTranslator.getTranslation("renderingMode.disabled"));
        return settingNames;
    }

    @Override
    protected String getSettingName(SettingsTranslator settingsTranslator) {
        return settingsTranslator.getTranslation("renderingMode.blackPointCompensation");
    }

    @Override
    protected String getCommonSettingName() {
        // Key looked up in both the print capabilities and the print defaults.
        return "RenderingBlackPointCompensation";
    }

    @Override
    protected BlackPointCompensation.Value getFactoryDefaultValue(PrinterModel model) {
        // Enabled is the fallback when no usable print default is supported.
        return BlackPointCompensation.Value.Enabled;
    }

    @Override
    public Class<?> getSettingClass() {
        return BlackPointCompensation.class;
    }

    /**
     * Filled once in the static block below and only read afterwards.
     */
    private static final Map<CommonRenderingBlackPointCompensation, BlackPointCompensation.Value> BLACK_POINT_COMPENSATION_CONVERT_MAP = new HashMap<CommonRenderingBlackPointCompensation, BlackPointCompensation.Value>();

    static {
        BLACK_POINT_COMPENSATION_CONVERT_MAP.put(CommonRenderingBlackPointCompensation.Enabled,
                BlackPointCompensation.Value.Enabled);
        BLACK_POINT_COMPENSATION_CONVERT_MAP.put(CommonRenderingBlackPointCompensation.Disabled,
                BlackPointCompensation.Value.Disabled);
    }
}

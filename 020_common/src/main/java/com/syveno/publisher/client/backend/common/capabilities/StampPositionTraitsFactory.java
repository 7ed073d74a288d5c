/*
 * Translates the common stamp position setting's nine image-relative positions into the
 * publisher's StampPosition values and builds StampPositionTraits from them. It follows the same
 * abstract-base hooks as the other enum-based factories here: the common name "StampPosition" for
 * lookups, a converter that matches common constant names, a factory default of Center, and
 * untranslated enum names as display names. createTraits only copies the supplied supported list
 * into an array and passes the default, names and setting name through unchanged.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.settings.stamp.CommonStampPosition;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.traits.StampPositionTraits;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stamp position setting definition factory.
 */
public class StampPositionTraitsFactory
    extends AbstractSettingTraitsFactory<StampPosition.Value, StampPositionTraits, StampPosition> {
    /**
     * {@inheritDoc}
     */
    @Override
    protected StampPosition.Value convertCommonStringValue(String valueAsString) {
        // The chain compares against CommonStampPosition constants' name(), the Java constant
        // name, not getValueAsString as the mode and toner factories do; calling equals on the
        // constant's name means a null input reaches the final else rather than throwing.
        StampPosition.Value value;
        // Each common "...OfImage" constant maps to the publisher value with that suffix dropped,
        // e.g. "TopRightOfImage" becomes TopRight and "CenterOfImage" becomes Center.
        if (CommonStampPosition.BottomLeftOfImage.name().equals(valueAsString)) {
            value = StampPosition.Value.BottomLeft;
        } else if (CommonStampPosition.BottomOfImage.name().equals(valueAsString)) {
            value = StampPosition.Value.Bottom;
        } else if (CommonStampPosition.BottomRightOfImage.name().equals(valueAsString)) {
            value = StampPosition.Value.BottomRight;
        } else if (CommonStampPosition.LeftOfImage.name().equals(valueAsString)) {
            value = StampPosition.Value.Left;
        } else if (CommonStampPosition.CenterOfImage.name().equals(valueAsString)) {
            value = StampPosition.Value.Center;
        } else if (CommonStampPosition.RightOfImage.name().equals(valueAsString)) {
            value = StampPosition.Value.Right;
        } else if (CommonStampPosition.TopLeftOfImage.name().equals(valueAsString)) {
            value = StampPosition.Value.TopLeft;
        } else if (CommonStampPosition.TopOfImage.name().equals(valueAsString)) {
            value = StampPosition.Value.Top;
        } else if (CommonStampPosition.TopRightOfImage.name().equals(valueAsString)) {
            value = StampPosition.Value.TopRight;
        } else {
            // Any string matching none of the nine names, including null, yields null.
            value = null;
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected StampPositionTraits createTraits(CommonPrintCapabilities printCapabilities,
                                               CommonPrintDefaults printDefaults,
                                               CommonHardwareConstraints printConstraints,
                                               PrinterModel model,
                                               StampPosition.Value defaultValue,
                                               List<StampPosition.Value> supportedValues,
                                               String settingName,
                                               Map<StampPosition.Value, String> valueNames) {
        // The supported list is copied into an array of its exact size, in list order.
        return new StampPositionTraits(defaultValue, valueNames,
                                       supportedValues.toArray(
                                                               new StampPosition.Value[supportedValues.size()]),
                                       settingName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected StampPosition.Value getFactoryDefaultValue(PrinterModel model) {
        // Center is the factory default for every printer model.
        return StampPosition.Value.Center;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getCommonSettingName() {
        // Name of the common-side setting read from the capabilities and defaults.
        return "StampPosition";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSettingName(SettingsTranslator settingsTranslator) {
        // The setting name is the class simple name; the translator is not used.
        return StampPosition.class.getSimpleName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Map<StampPosition.Value, String> getValueNameMap(SettingsTranslator settingsTranslator) {
        // All nine values are named by their enum constant name, one for each value the converter
        // above can return, so every converted value has a display name.
        final Map<StampPosition.Value, String> settingNames = new HashMap<StampPosition.Value, String>();
        settingNames.put(StampPosition.Value.BottomLeft, StampPosition.Value.BottomLeft.name());
        settingNames.put(StampPosition.Value.Bottom, StampPosition.Value.Bottom.name());
        settingNames.put(StampPosition.Value.BottomRight, StampPosition.Value.BottomRight.name());
        settingNames.put(StampPosition.Value.Left, StampPosition.Value.Left.name());
        settingNames.put(StampPosition.Value.Center, StampPosition.Value.Center.name());
        settingNames.put(StampPosition.Value.Right, StampPosition.Value.Right.name());
        settingNames.put(StampPosition.Value.TopLeft, StampPosition.Value.TopLeft.name());
        settingNames.put(StampPosition.Value.Top, StampPosition.Value.Top.name());
        settingNames.put(StampPosition.Value.TopRight, StampPosition.Value.TopRight.name());
        return settingNames;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getSettingClass() {
        // Binds this factory to the StampPosition setting class.
        return StampPosition.class;
    }
}

package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
import com.syveno.util.Log;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * The main pipeline for doing a lookup of settings.
 *
 * @param <T>
 *            the class type that defines the traits of the setting being created.
 */

public abstract class AbstractSettingTraitsFactory<V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>>
        implements SettingTraitsFactory<T> {

    /**
     * A standard way to create traits for a setting object. Subclasses do not override this method. They rather implement hooks that are called by this method.
     */
    @Override
    public T createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
            CommonHardwareConstraints printConstraints, SettingsTranslator settingsTranslator, PrinterModel model) {

        // Builds the traits in a fixed order: supported values from the capabilities, then a
        // default checked against them, then display names, then the subclass's traits object.
        // Supported values must come first because every default candidate is tested against them.
        List<V> supportedValues = getSupportedValues(getCommonSettingName(), printCapabilities);

        V defaultValue = getDefaultValue(getCommonSettingName(), printDefaults, supportedValues);
        // Fallback order: use the converted print default if it is supported. Otherwise use the
        // factory default if it is supported, otherwise the first supported value. With no
        // supported values at all, the factory default is used anyway. E.g. supported [B, C],
        // print default A, factory default D gives B.
        if (defaultValue == null || !supportedValues.contains(defaultValue)) {
            // getFactoryDefaultValue is called up to twice here, so it must return the same value
            // for the same model.
            if (supportedValues.contains(getFactoryDefaultValue(model))) {
                defaultValue = getFactoryDefaultValue(model);
            } else {
                defaultValue = supportedValues.isEmpty() ? getFactoryDefaultValue(model) : supportedValues.get(0);
            }
        }

        String settingName = getSettingName(settingsTranslator);
        Map<V, String> valueNames = getValueNameMap(settingsTranslator);

        // Call subclass to create trait objects.
        T traits = createTraits(printCapabilities, printDefaults, printConstraints, model, defaultValue, supportedValues,
                settingName, valueNames);

        log("Common setting {0} produces the following traits [setting name: {1}, default: {2}, values: {3}]",
                getCommonSettingName(), settingName, defaultValue, supportedValues);

        return traits;
    }

    /**
     * Implementations of this class must implement the several abstract methods that provide information to this method.
     */
    protected abstract T createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
            CommonHardwareConstraints printConstraints, PrinterModel model, V defaultValue,
            List<V> supportedValues, String settingName, Map<V, String> valueNames);

    /**
     * Convert the common setting value (represented by a string) to the corresponding key in the map of settings to names.
     * 
     * Returns null if the setting value cannot be converted.
     * 
     * @param valueAsString
     * @return the corresponding Java &lt;enum&gt; type stored as the key in the map of the traits.
     */
    protected abstract V convertCommonStringValue(String valueAsString);

    /**
     * Return the name map for the value keys in the traits and the translated string.
     */
    protected abstract Map<V, String> getValueNameMap(SettingsTranslator settingsTranslator);

    /**
     * Display name of the setting, handed to the traits and shown in the trace message.
     */
    protected abstract String getSettingName(SettingsTranslator settingsTranslator);

    /**
     * Get the name of the respective setting as defined in the common settings XML spec.
     */
    protected abstract String getCommonSettingName();

    /**
     * Return the default value used by this setting if the common library does not indicate any usable default value in the print defaults.
     */
    protected abstract V getFactoryDefaultValue(PrinterModel model);

    /**
     * Queries a {@code CommonPrintCapabilities} object for the setting identified by the given name and returns a subset of the supported values.
     * 
     * The subset of values is calculated by applying the result of {@code convertCommonStringValue()} to the possible values for the given setting.
     */
    protected List<V> getSupportedValues(String commonSettingName, CommonPrintCapabilities caps) {

        // The capability's value order is kept because the first entry becomes the fallback
        // default. Strings that convert to null are dropped, and so are repeats: [Enabled,
        // unknown, Enabled] yields one value. An absent capability gives an empty list.
        List<V> supportedValues = new LinkedList<V>();

        CommonPrintCapability opc = caps.lookupElementByKey(commonSettingName);
        if (opc != null) {
            String[] valueList = opc.getValueList();

            for (String value : valueList) {
                V settingValue = convertCommonStringValue(value);
                if (settingValue != null && !supportedValues.contains(settingValue)) {
                    supportedValues.add(settingValue);
                }
            }
        }

        log("Common setting {0} has as supported values {1}", commonSettingName, supportedValues);

        return supportedValues;
    }

    /**
     * Returns the converted print default, or null when none is given or it does not convert. The
     * result is not checked against supportedValues here; createTraits does that.
     */
    protected V getDefaultValue(String commonSettingName, CommonPrintDefaults printDefaults, List<V> supportedValues) {
        V value = null;
        CommonPrintDefault printDefault = printDefaults.lookupElementByKey(commonSettingName);
        if (printDefault != null) {
            value = convertCommonStringValue(printDefault.getValue());
        }

        log("Common setting {0} has as default value {1}", commonSettingName, value);

        return value;
    }

    /**
     * Formats only when FINEST is enabled, so building the message costs nothing otherwise.
     * Patterns follow MessageFormat rules, where {n} is replaced by the n-th argument.
     */
    protected void log(String message, Object... arguments) {
        if (logger.isLoggable(Level.FINEST)) {
            String msg = MessageFormat.format(message, arguments);
            logger.finest(msg);
        }
    }

    protected static final Logger logger = Log.Trace;
}

/*
 * Turns a queue's capabilities into per-setting traits. It passes the print capabilities, defaults
 * and hardware constraints, plus a translator for the printer model's resources in the default
 * locale, to each SettingTraitsFactory or SettingGroupTraitsFactory that ServiceLoader finds. Each
 * factory adds one entry, keyed by the setting or group class it names, so the supported settings
 * depend on which providers are on the classpath. Both methods follow the same steps and share no
 * state, so they can be called in any order.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.publisher.client.backend.common.capabilities.SettingGroupTraitsFactory;
import com.syveno.publisher.client.backend.common.capabilities.SettingTraitsFactory;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingGroupTraits;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Creates SettingTraits from CommonPrintCaps
 *
 */
public class CommonCapsToPublisherCapsConvertor {

    /**
     * Creates publisher settings traits from CommonQueueCapabilities
     *
     * @param queueCapabilities
     * @param printerModel
     * @return map with setting traits
     */
    public Map<Class<? extends PublisherSetting<?, ?, ?>>, PublisherSettingTraits<?>>
            createSettingTraitsFromCapabilities(CommonQueueCapabilities queueCapabilities, PrinterModel printerModel) {
        Map<Class<? extends PublisherSetting<?, ?, ?>>, PublisherSettingTraits<?>> settingsMap = new HashMap<>();

        CommonPrintCapabilities capabilities = queueCapabilities.getPrintCapabilities();
        CommonPrintDefaults defaults = queueCapabilities.getPrintDefaults();
        CommonHardwareConstraints hardwareConstraints = queueCapabilities.getHardwareConstraints();

        // The translator is built on each call from the model's resource name and
        // Locale.getDefault(), so a change of default locale takes effect on the next call.
        SettingsTranslator translator = new SettingsTranslator(printerModel.getResourcesQualifiedName(), Locale.getDefault());
        // A fresh ServiceLoader on each call looks providers up again through the thread context
        // class loader. With no providers, the loop is skipped and an empty map is returned.
        ServiceLoader<SettingTraitsFactory> settingTraitsFactories = ServiceLoader.load(SettingTraitsFactory.class);

        Iterator<SettingTraitsFactory> iterator = settingTraitsFactories.iterator();
        while (iterator.hasNext()) {
            SettingTraitsFactory factory = iterator.next();
            PublisherSettingTraits<?> settingTraits = factory.createTraits(capabilities, defaults, hardwareConstraints, translator, printerModel);
            // If two factories report the same setting class, the one iterated later replaces the
            // earlier entry.
            settingsMap.put(factory.getSettingClass(), settingTraits);
        }

        return settingsMap;
    }

    /**
     * Creates publisher setting group traits from CommonQueueCapabilities
     *
     * @param queueCapabilities
     * @param printerModel
     * @return map with setting group traits
     */
    public Map<Class<? extends PublisherSettingGroup<?>>, PublisherSettingGroupTraits> createSettingGroupTraitsFromCapabilities(CommonQueueCapabilities queueCapabilities, PrinterModel printerModel) {
        Map<Class<? extends PublisherSettingGroup<?>>, PublisherSettingGroupTraits> settingGroupsMap = new HashMap<>();

        CommonPrintCapabilities capabilities = queueCapabilities.getPrintCapabilities();
        CommonPrintDefaults defaults = queueCapabilities.getPrintDefaults();
        CommonHardwareConstraints hardwareConstraints = queueCapabilities.getHardwareConstraints();

        SettingsTranslator translator = new SettingsTranslator(printerModel.getResourcesQualifiedName(), Locale.getDefault());

        ServiceLoader<SettingGroupTraitsFactory> settingGroupTraitsFactories = ServiceLoader.load(SettingGroupTraitsFactory.class);

        Iterator<SettingGroupTraitsFactory> iterator = settingGroupTraitsFactories.iterator();
        while (iterator.hasNext()) {
            SettingGroupTraitsFactory factory = iterator.next();
            PublisherSettingGroupTraits settingTraits = factory.createTraits(capabilities, defaults, hardwareConstraints, translator, printerModel);
            // Group traits are keyed by getSettingGroupClass. When two factories name the same
            // group class, the last one's traits are kept.
            settingGroupsMap.put(factory.getSettingGroupClass(), settingTraits);
        }

        return settingGroupsMap;
    }
}

/*
 * Builds the traits for the stamp keyword setting without reading the printer: the capabilities,
 * defaults, constraints and model arguments play no part, and only the translator is used, to
 * fetch a display name for each of five keyword values. The traits pair ReceptionDate as the
 * default with that name map, every declared StampKeyword value as supported, and the setting
 * class's simple name as the setting name, while getSettingClass ties the factory to StampKeyword.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.StampKeyword;
import com.syveno.publisher.client.data.setting.traits.StampKeywordTraits;

import java.util.HashMap;
import java.util.Map;

/**
 * Stamp keyword definition factory.
 */
public class StampKeywordTraitsFactory implements SettingTraitsFactory<StampKeywordTraits> {
    /**
     * {@inheritDoc}
     */
    @Override
    public StampKeywordTraits createTraits(CommonPrintCapabilities printCapabilities,
                                           CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
                                           SettingsTranslator settingsTranslator, PrinterModel model) {
        // Each keyword's label comes from its own translation key; any StampKeyword.Value not put
        // into this map is still listed as supported below but has no name entry.
        final Map<StampKeyword.Value, String> valuesAsName = new HashMap<StampKeyword.Value, String>();
        valuesAsName.put(StampKeyword.Value.ReceptionDate, settingsTranslator.getTranslation("stamp.keyword.reception_date.name"));
        valuesAsName.put(StampKeyword.Value.ReceptionTime, settingsTranslator.getTranslation("stamp.keyword.reception_time.name"));
        valuesAsName.put(StampKeyword.Value.JobName, settingsTranslator.getTranslation("stamp.keyword.job_name.name"));
        valuesAsName.put(StampKeyword.Value.DocumentName, settingsTranslator.getTranslation("stamp.keyword.doc_name.name"));
        valuesAsName.put(StampKeyword.Value.UserName, settingsTranslator.getTranslation("stamp.keyword.user_name.name"));
        // The supported list comes from values(), so it covers every declared keyword whatever the
        // printer reports, and the default is fixed at ReceptionDate.
        return new StampKeywordTraits(StampKeyword.Value.ReceptionDate, valuesAsName,
                                                                        StampKeyword.Value.values(),
                                                                        StampKeyword.class.getSimpleName());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getSettingClass() {
        return StampKeyword.class;
    }
}

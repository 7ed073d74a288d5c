/*
 * Immutable name and value pair copied from a Setting, where the value is the setting's discrete
 * value. When isPlc is true, ampersands and double quotes in the value are escaped as XML
 * entities.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.submission.CommonAccountingSetting;
import com.syveno.lombok.business.settings.Setting;

class CommonAccountingSettingImpl implements CommonAccountingSetting {
    private final String name;
    private final String value;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Ampersands must be replaced first, or the & in &quot; would become &amp;quot;. Example: a"&b
     * becomes a&quot;&amp;b.
     */
    private String encodeSpecialChars (final String rawValue) {
        String value = rawValue;
        if (value.contains("&")) {
            value = value.replaceAll("&", "&amp;");
        }
        if (value.contains("\"")) {
            value = value.replaceAll("\"", "&quot;");
        }
        return value;
    }

    private CommonAccountingSettingImpl(final Setting setting, final boolean isPlc) {
        this.name = setting.getName();
        if (isPlc) {
            // With isPlc set, a value such as 5"&x is stored as 5&quot;&amp;x. Without it, the
            // discrete value is stored unchanged.
            this.value = encodeSpecialChars(setting.getValue().discreteValue());
        } else {
            this.value = setting.getValue().discreteValue();
        }
    }

    /**
     * Package-level factory, and the only way to build an instance, because the constructor is
     * private.
     */
    static final CommonAccountingSetting createCommonAccountingSetting(final Setting accountingSetting, final boolean isPlc) {
        return new CommonAccountingSettingImpl(accountingSetting, isPlc);
    }
}

/*
 * Converts between the web Localization bean and java.util.Locale, and between unit strings and
 * CommonUnit. Both inbound methods fall back to a caller-supplied default instead of failing on
 * empty input. The outbound methods have no fallback.
 */
package com.syveno.obis.sei.codec;

import com.syveno.common.api.CommonUnit;
import com.syveno.obis.sei.api.data.locales.Localization;
import com.syveno.obis.sei.api.data.locales.SupportedUnit;

import java.util.Locale;

public class LocalizationConverter {

    /**
     * Language is checked first. A null or empty language returns defaultLocale even when a
     * country is set; for example, language "" with country "US" gives defaultLocale. A language
     * with no country yields a language-only Locale.
     */
    public static final Locale convert(Localization localization,
                                       Locale defaultLocale) {
        Locale locale;
        String language = localization.getLanguage();
        String country = localization.getCountry();
        if (language == null || language.isEmpty()) {
            locale = defaultLocale;
        } else   if (country == null || country.isEmpty()) {
            locale = new Locale(language);
        } else{
            locale = new Locale(language, country);
        }
        return locale;
    }

    /**
     * Locale.getCountry returns an empty string, not null, for a language-only locale, so in that
     * case the bean gets "" as its country.
     */
    public static final Localization convert(Locale locale) {
        Localization localization = new Localization();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        localization.setLanguage(language);
        localization.setCountry(country);
        return localization;
    }

    /**
     * unit must not be null, because isEmpty is called on it directly. Any value that fromValue
     * rejects with a runtime exception falls back to defaultUnit, and any parsed value other than
     * SI maps to US.
     */
    public static final CommonUnit convert(String unit, CommonUnit defaultUnit) {
        CommonUnit obisUnit;
        if (unit.isEmpty()) {
            obisUnit = defaultUnit;
        } else {
            try {
                SupportedUnit supportedUnit = SupportedUnit.fromValue(unit);
                obisUnit = ((supportedUnit == SupportedUnit.SI) ? CommonUnit.SI : CommonUnit.US);
            } catch (RuntimeException runtime) {
                obisUnit = defaultUnit;
            }
        }
        return obisUnit;
    }

    /**
     * Anything other than SI, null included, is written as the US value.
     */
    public static final String convert(CommonUnit obisUnit) {
        return (obisUnit == CommonUnit.SI) ? SupportedUnit.SI.value() : SupportedUnit.US.value();
    }
}

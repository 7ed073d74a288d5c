package com.syveno.publisher.client.ui.application.preferences.settingscontent.model;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

/**
 * Enum used to store the values of the log level.
 *
*/
public enum LogLevelValue {
    /**
     * The first argument is the string stored in the preferences; the second is the translation
     * key of the displayed label.
     */
    Normal("SEVERE", "preferences.advanced.log.value.normal"), Debug("ALL", "preferences.advanced.log.value.debug"); //NOSONAR: usage of enum object

    private String value;
    private String translationId;

    LogLevelValue(String value, String translationId) {
        this.value = value;
        this.translationId = translationId;
    }

    /**
     * Return the value of the log level (String value in the preferences).
     *
     * @return The value of the log level.
     */
    public String getValue() {
        return value;
    }

    /**
     * Get the log level according to the log level String.
     *
     * @param value The string value of the log level.
     * @return The log level according to the string, normal log level if value
     * is not one of the level values.
     */
    public static LogLevelValue getLogFromString(String value) {
        for (LogLevelValue llv : LogLevelValue.values()) {
            // Exact, case-sensitive match; null or an unknown string such as "severe" falls back
            // to Normal.
            if (llv.getValue().equals(value)) {
                return llv;
            }
        }
        return Normal;
    }

    /** {@inheritDoc} */
    @Override
    public String toString(){
        // Translated label for display only; store getValue(), not this text.
        return TranslationUtilities.getString(translationId);
    }
}

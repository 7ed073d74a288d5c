/*
 * Base for settings whose value is free text. Both the top-level argument line and the sub-setting
 * argument come from encodeStringValue. That method backslash-escapes backslash, newline, carriage
 * return, tab, double quote and percent, then wraps the result in double quotes.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public abstract class OjtStringSetting implements OjtSetting, OjtSubSetting {

  public static final String encodeStringValue(String value) {
    String normalizedValue = value;
    // Escape the backslash first to avoid double escaping!
    normalizedValue = normalizedValue.replaceAll("\\\\", "\\\\\\\\");
    normalizedValue = normalizedValue.replaceAll("\\n", "\\\\n");
    normalizedValue = normalizedValue.replaceAll("\\r", "\\\\r");
    normalizedValue = normalizedValue.replaceAll("\\t", "\\\\t");
    // Quotes are escaped here, before the outer pair is added at the end, so only quotes inside
    // the value gain a backslash.
    normalizedValue = normalizedValue.replaceAll("\"", "\\\\\"");
    // escape %
    normalizedValue = normalizedValue.replaceAll("%", "\\\\%");

    // Example: 50% off "now" becomes "50\% off \"now\"" including the outer quotes.
    final StringBuilder sb = new StringBuilder();
    sb.append("\"");
    sb.append(normalizedValue);
    sb.append("\"");
    return sb.toString();

  }

  protected String value;

  protected OjtStringSetting(String value) {
    super();
    this.value = value;

  }


  @Override
  public String[] getArgumentLines(OjtVersion ojtVersion) {
    return new String[]{encodeStringValue(this.value)};
  }

  @Override
  public String getArgument() {
    return encodeStringValue(this.value);
  }
}

/*
 * Static helpers that turn ints, string lists and settings into space separated text, and parse
 * such text back using caller defaults when input is bad. The join methods skip empty items and
 * drop the final separator, so their output splits cleanly on single spaces in the valueOf
 * parsers.
 */
package com.syveno.common.settings;

import com.syveno.common.api.settings.CommonSetting;

import java.util.regex.PatternSyntaxException;

/**
 * Converts setting values to and from their space separated string form.
 */
public class SettingFormat {
   
   public final static String rangeAsString(int minValue, int maxValue) {
      return String.valueOf(minValue) + " " + String.valueOf(maxValue);
   }
   
   /**
    * Joins each setting's value string with single spaces and skips settings whose string is
    * empty, e.g. "A", "", "B" give "A B"; the substring removes the trailing space, and no
    * non-empty values give "".
    */
   public final static String rangeAsString(final CommonSetting<?,?>[] valueList) {
      final StringBuffer builder = new StringBuffer();
      for (int i = 0; i < valueList.length; i++) {
         final CommonSetting<?,?> setting = valueList[i];
         final String settingValueAsString = setting.getValueAsString();
         final int length = settingValueAsString.length();
         if (length != 0) {
            builder.append(settingValueAsString);
            builder.append(" ");
         }
      }
      final int length = builder.length();
      return length == 0 ? "" : builder.substring(0, length - 1);
   }

   public final static String valueAsString(int value) {
      return String.valueOf(value);
   }
   
   /**
    * Trims each item and skips blank ones, so {" a ", " ", "b"} gives "a b", which valueOf(String,
    * String[]) splits back into {"a", "b"}.
    */
   public final static String valueAsString(final String[] list) {
      final StringBuffer builder = new StringBuffer();
      for (int i = 0; i < list.length; i++) {
         String item = list[i];
         item = item.trim();
         final int length = item.length();
         if (length != 0) {
            builder.append(item);
            builder.append(" ");
         }
      }
      final int length = builder.length();
      return length == 0 ? "" : builder.substring(0, length - 1);
   }
   
   /**
    * Integer.parseInt throws NumberFormatException on null, empty or non-numeric text, so each of
    * these returns defaultValue.
    */
   public final static int valueOf(final String valueAsString, final int defaultValue) {
      final int value;
      try {
         value = Integer.parseInt(valueAsString);
      } catch (final NumberFormatException formatException) {
         return defaultValue;
      }
      return value;
   }

   public final static String[] valueOf(final String valueAsString, final String[] defaultValue) {
      final String[] list;
      try {
         // Empty text returns defaultValue itself rather than an array holding one empty string.
         if (valueAsString.length() != 0) {
            list = valueAsString.split(" ");
         } else {
            list = defaultValue;
         }
      } catch (final PatternSyntaxException syntaxException) {
         return defaultValue;
      }
      return list;
   }
   
   public final static int[] valueOf(final String valueAsString, final int defaultMinValue, final int defaultMaxValue) {
      final int[] minMaxValues = new int[] { defaultMinValue, defaultMaxValue };
      try {
         if (valueAsString.length() != 0) {
            // With limit 2 there are at most two parts: "10 20" gives {10, 20}; "10" passes null
            // for max, which keeps its default; "10 20 30" makes max "20 30", which fails to parse
            // and also keeps the default.
            final String[] list = valueAsString.split(" ",2);
            final String minValueAsString = list[0];
            final String maxValueAsString = list.length > 1 ? list[1] : null;
            minMaxValues[0] = valueOf(minValueAsString,defaultMinValue);
            minMaxValues[1] = valueOf(maxValueAsString,defaultMaxValue);
         }
      } catch (final PatternSyntaxException ignore) {}
      return minMaxValues;
   }
   
}

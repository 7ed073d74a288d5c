/*
 * Resolves a typed setting by looking up its name in print settings, print defaults or hardware
 * constraints, then parsing the found string with the default setting's getSetting(String). A
 * missing entry returns the default. A value whose parse throws IllegalArgumentException also
 * returns the default and logs a warning. The unit-aware overload also converts a parsed size
 * between SI and US, so the result is in the default's unit.
 */
package com.syveno.common.settings;

import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.settings.CommonSizeSetting;
import com.syveno.common.api.submission.CommonPrintSetting;
import com.syveno.common.api.submission.CommonPrintSettings;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Looks up settings by name, falling back to the given default when absent or invalid.
 */
public class SettingUtilities {

   private static final Logger logger = LogManager.getLogger(SettingUtilities.class);
   
   /**
    * The private constructor stops instances from being created outside the class, leaving only
    * the static methods.
    */
   private SettingUtilities() {}

   /**
    * @return the setting for the specified default setting
    */
   public static <S extends CommonSetting<S,V>, V> S getSetting(final CommonPrintSettings printSettings, final S defaultSetting) {
      // Starting from the default means both a missing key and a rejected value return it
      // unchanged; the key is the default's getName().
      S setting = defaultSetting;
      final String name = defaultSetting.getName();
      final CommonPrintSetting printSetting = printSettings.lookupElementByKey(name);
      if (printSetting != null) {
         final String value = printSetting.getValue();
         try {
            setting = defaultSetting.getSetting(value);
         } catch (final IllegalArgumentException ex) {
            final String msg="The print setting " + name + " has a bad value: " + value + " - using default: " + defaultSetting;
            logger.warn(msg);
         }
      }
      return setting;
   }

   /**
    * Same lookup and fallback as the print settings overload, but it reads from print defaults;
    * only the source and the warning text differ.
    */
   public static <S extends CommonSetting<S,V>, V> S getSetting(final CommonPrintDefaults printDefaults, final S defaultSetting) {
      S setting = defaultSetting;
      final String name = defaultSetting.getName();
      final CommonPrintDefault printDefault = printDefaults.lookupElementByKey(name);
      if (printDefault != null) {
         final String value = printDefault.getValue();
         try {
            setting = defaultSetting.getSetting(value);
         } catch (final IllegalArgumentException ex) {
            final String msg="The print default " + name + " has a bad value: " + value + " - using default: " + defaultSetting;
            logger.warn(msg);
         }
      }
      return setting;
   }
   
   /**
    * Same again for hardware constraints, though the warning text calls the value a print
    * constraint.
    */
   public static <S extends CommonSetting<S,V>, V> S getSetting(final CommonHardwareConstraints hardwareConstraints, final S defaultSetting) {
      S setting = defaultSetting;
      final String name = defaultSetting.getName();
      final CommonHardwareConstraint hardwareConstraint = hardwareConstraints.lookupElementByKey(name);
      if (hardwareConstraint != null) {
         final String value = hardwareConstraint.getValue();
         try {
            setting = defaultSetting.getSetting(value);
         } catch (final IllegalArgumentException ex) {
            final String msg="The print constraint " + name + " has a bad value: " + value + " - using default: " + defaultSetting;
            logger.warn(msg);
         }
      }
      return setting;
   }
   
   /**
    * @return the setting for the specified default setting and units
    */
   public static <S extends CommonSizeSetting<S>> S getSetting(final CommonPrintSettings printSettings, final CommonUnit printSettingUnit, final S defaultSetting, final CommonUnit defaultSettingUnit) {
      // Example: with printSettingUnit SI and defaultSettingUnit US, a found value is parsed and
      // then passed through convertSiToUs before it is returned.
      S setting = defaultSetting;
      final String name = defaultSetting.getName();
      final CommonPrintSetting printSetting = printSettings.lookupElementByKey(name);
      if (printSetting != null) {
         final String value = printSetting.getValue();
         try {
            setting = defaultSetting.getSetting(value);
         } catch (final IllegalArgumentException ex) {
            final String msg="The print setting " + name + " has a bad value: " + value + " - using default: " + defaultSetting;
            logger.warn(msg);
            return setting;
         }
         // Runs only for a found entry whose value parsed; a bad value returns the default as is. Equal units
         // leave the value as is. No entry means no conversion.
         if (printSettingUnit == CommonUnit.SI && defaultSettingUnit == CommonUnit.US) {
            setting = setting.convertSiToUs();
         } else if (printSettingUnit == CommonUnit.US && defaultSettingUnit == CommonUnit.SI) {
            setting = setting.convertUsToSi();
         }
      }
      return setting;
   }

}

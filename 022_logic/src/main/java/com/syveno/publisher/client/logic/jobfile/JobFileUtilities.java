/*
 * Rewrites indexed stamp settings in a SettingPool into a single array setting. Document stamps
 * and job stamps share one private helper, which changes the pool in place.
 */
package com.syveno.publisher.client.logic.jobfile;

import com.syveno.lombok.business.settings.SettingKeys;
import com.syveno.lombok.business.settings.SettingPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the settings read from a job file of the first format, where each setting is a
 * single string or integer.
 */
public class JobFileUtilities
{
   /**
    * Collapses the document stamps, saved one a setting as ID_DocumentStamps_0, _1, ..., into the
    * array setting ID_DocumentStamps.
    */
   public static void collapseDocumentStampSettings(SettingPool settings)
   {
      collapse(settings, SettingKeys.DOCUMENT_STAMPS);
   }

   /**
    * Collapses the job stamps, saved one a setting as ID_JobStamps_0, _1, ..., into the array
    * setting ID_JobStamps.
    */
   public static void collapseJobStampSettings(SettingPool settings)
   {
      collapse(settings, SettingKeys.JOB_STAMPS);
   }

   private static void collapse(SettingPool settings, String key)
   {
      List<String> stamps = new ArrayList<String>();
      // Indices are read from 0 upward and stop at the first gap: with X_0, X_1 and X_3 present,
      // the array holds X_0 and X_1, and X_3 stays in the pool. Each indexed setting is removed
      // once it has been read.
      for (int i = 0; settings.keySet().contains(key + "_" + i); i++)
      {
         stamps.add(settings.getDiscreteValue(key + "_" + i, ""));
         settings.removeSetting(key + "_" + i);
      }
      // When there is no X_0, the pool is left untouched, so an existing setting under the key is
      // not overwritten with an empty array.
      if (!stamps.isEmpty())
      {
         settings.putDiscreteArrayValue(key, stamps.toArray(new String[stamps.size()]));
      }
   }
}

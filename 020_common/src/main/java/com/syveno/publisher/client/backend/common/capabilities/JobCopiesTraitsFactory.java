/*
 * Builds the copies traits as a whole-number range with a default, read from the JobCopies entries
 * of the print capabilities and defaults; when no capability exists, min, max and default all stay
 * 0.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.definition.JobCopies;
import com.syveno.publisher.client.data.setting.traits.JobCopiesTraits;

/**
 * Factory to create a {@link JobCopiesTraits}
 */
public class JobCopiesTraitsFactory implements SettingTraitsFactory<JobCopiesTraits> {

	@Override
	public JobCopiesTraits createTraits(CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints printConstraints, SettingsTranslator settingsTranslator, PrinterModel model) {
		int min = 0;
		int max = 0;
		int def = min;
		// Check if per common settings value of key exists
		CommonPrintCapability opc = printCapabilities.lookupElementByKey("JobCopies");
		if (opc != null) {
			// Determine min & max from allowed values list
			String[] valuesArray = opc.getValueList();
			// Only a two-entry list is read, as min then max; any other length leaves both at 0,
			// and a non-numeric entry makes parseInt throw NumberFormatException. Example: ["1",
			// "99"] gives min 1, max 99.
			if (valuesArray.length == 2) {
				min = Integer.parseInt(valuesArray[0]);
				max = Integer.parseInt(valuesArray[1]);
			}
			assert(max >= min);
			// Find default value
			CommonPrintDefault pd = printDefaults.lookupElementByKey("JobCopies");
			// Without a stored default the minimum is used, so the example gives 1.
			if (pd != null)
				def = Integer.parseInt(pd.getValue());
			else
				def = min;
			assert(min <= def && def <= max);
		}
		return new JobCopiesTraits(null, def, min, max);
	}

	@Override
	public Class<?> getSettingClass() {
		return JobCopies.class;
	}

}

/*
 * Builds read-only, name-keyed collections of print settings from generic settings. Each setting
 * is converted through PrintSetting.createPrintSetting and stored under the converted setting's
 * own name, in insertion order. The varargs factory hands off to the Iterable factory, and the
 * empty factory uses the base class's no-argument constructor.
 */
package com.syveno.common.api.util.capabilities;

import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.submission.CommonPrintSetting;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.common.api.util.collections.AbstractCommonDataMap;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class PrintSettings
	extends AbstractCommonDataMap <String, CommonPrintSetting> implements CommonPrintSettings
{
	private PrintSettings()
	{
	}

	private PrintSettings (final Map<String, CommonPrintSetting> printSettingTable, final AbstractCommonDataMap.Construction construction)
	{
		super (printSettingTable, construction);
	}

	@Override
	protected CommonPrintSetting [] createEmptyArray()
	{
		// The zero-length array only fixes the runtime type of toArray results in the base class.
		// The base class calls this from its constructor, before any field of this class is set,
		// so it must not depend on such fields.
		return (new CommonPrintSetting [0]);
	}

	public static final CommonPrintSettings createEmpty()
	{
		final PrintSettings printSettings = new PrintSettings ();
		return (printSettings);
	}

	/**
	 * When two settings convert to the same name, the later one replaces the earlier, but the
	 * entry keeps the first one's position. An empty iterable yields an empty collection.
	 */
	public static final CommonPrintSettings createCollection (final Iterable <CommonSetting<?, ?>> commonSettings)
	{
		final Map <String, CommonPrintSetting> printSettingTable = new LinkedHashMap <> ();

		for (final CommonSetting <? extends CommonSetting <?, ?>, ?> commonSetting : commonSettings)
		{
			final CommonPrintSetting printSetting = PrintSetting.createPrintSetting (commonSetting);
			final String settingName = printSetting.getName();
			printSettingTable.put (settingName, printSetting);
		}

		// Passing the map by reference avoids a second copy. The map is local and no other
		// reference to it is kept, so the wrapped contents cannot change afterwards.
		final CommonPrintSettings printSettings = new PrintSettings (printSettingTable, Construction.ByReference);
		return (printSettings);
	}

	public static final CommonPrintSettings createCollection (final CommonSetting <?, ?> ... commonSettings)
	{
		final CommonPrintSettings printSettings = createCollection (Arrays.<CommonSetting <?, ?>> asList (commonSettings));
		return (printSettings);
	}
}

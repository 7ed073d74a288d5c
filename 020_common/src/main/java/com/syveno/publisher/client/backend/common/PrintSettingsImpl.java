/*
 * Name-keyed collection of print settings built on AbstractCommonDataMap, created either empty or
 * from a collection through copyPrintSettings.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.submission.CommonPrintSetting;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.common.api.util.collections.AbstractCommonDataMap;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class PrintSettingsImpl extends AbstractCommonDataMap<String, CommonPrintSetting> implements CommonPrintSettings {
	
	private PrintSettingsImpl() {
		super();
	}
	
	private PrintSettingsImpl(Map<String, CommonPrintSetting> printSettingTable, Construction construction) {
		super(printSettingTable, construction);
	}

	/**
	 * Supplies a zero-length array typed as CommonPrintSetting for the base class.
	 */
	@Override
	protected CommonPrintSetting[] createEmptyArray() {
		return new CommonPrintSetting[0];
	}
	
	static final PrintSettingsImpl createEmpty() {
		return new PrintSettingsImpl();
	}
	
	public static final PrintSettingsImpl copyPrintSettings(Collection<CommonPrintSetting> printSettingCollection) {
		
		// Keyed by setting name in first-insertion order; when two settings share a name, the
		// later one replaces the value but keeps the earlier position, so A=1, B=2, A=3 gives A=3,
		// B=2.
		Map<String, CommonPrintSetting> printSettingTable  = new LinkedHashMap<>();
		
		for (CommonPrintSetting commonPrintSetting : printSettingCollection) {
			printSettingTable.put(commonPrintSetting.getName(), commonPrintSetting);
		}
		
		return new PrintSettingsImpl(printSettingTable, Construction.ByReference);
		
	}

}

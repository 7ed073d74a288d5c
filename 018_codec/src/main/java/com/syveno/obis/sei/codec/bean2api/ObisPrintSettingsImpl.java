/*
 * Builds a CommonPrintSettings map keyed by setting name from a list of OBIS PrintSettings. A
 * LinkedHashMap keeps the list order, and the finished map is handed to AbstractCommonDataMap.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.submission.CommonPrintSetting;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.common.api.util.collections.AbstractCommonDataMap;
import com.syveno.obis.sei.api.data.submission.PrintSetting;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ObisPrintSettingsImpl extends AbstractCommonDataMap<String, CommonPrintSetting>
implements CommonPrintSettings {
	
	private ObisPrintSettingsImpl(Map<String, CommonPrintSetting> obisPrintSettingTable) {
		super(obisPrintSettingTable, Construction.ByReference);
	}

	@Override
	protected CommonPrintSetting[] createEmptyArray() {
		return new CommonPrintSetting[0];
	}
	
	public static final CommonPrintSettings decodePrintSettings(List<PrintSetting> printSettingList) {
		Map<String, CommonPrintSetting> obisPrintSettingTable = new LinkedHashMap<String, CommonPrintSetting>();
		
		for (PrintSetting printSetting: printSettingList) {
			CommonPrintSetting obisPrintSetting = ObisPrintSettingImpl.decodePrintSetting(printSetting);
			String settingName = obisPrintSetting.getName();
			// When two settings share a name, the later value wins but the entry keeps the
			// position of the first; a null name is stored as an ordinary key.
			obisPrintSettingTable.put(settingName, obisPrintSetting);
		}
		
		return new ObisPrintSettingsImpl(obisPrintSettingTable);
	}
}

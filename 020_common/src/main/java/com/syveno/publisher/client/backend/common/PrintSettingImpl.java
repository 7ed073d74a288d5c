/*
 * Holds a setting's name and its string value for print settings, escaping the value once when the
 * object is built.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.submission.CommonPrintSetting;

public class PrintSettingImpl implements CommonPrintSetting {
	
	// data members
	
	private String settingName;
	private String settingValue;
	
	private PrintSettingImpl(CommonSetting<?,?> commonSetting) {
		
		super();
		
		this.settingName = commonSetting.getName();
		// Inserts a backslash before every [, ], double quote and backslash, so a"b becomes a\"b
		// and x[1] becomes x\[1\].
		this.settingValue = commonSetting.getValueAsString().replaceAll("(?=[]\\[\"\\\\])", "\\\\");
		
	}

	@Override
	public String getName() {
		return settingName;
	}
	
	@Override
	public String getValue() {
		return settingValue;
	}
	
	public static final PrintSettingImpl createPrintSetting(CommonSetting<?,?> commonSetting) {
		return new PrintSettingImpl(commonSetting);
	}

}

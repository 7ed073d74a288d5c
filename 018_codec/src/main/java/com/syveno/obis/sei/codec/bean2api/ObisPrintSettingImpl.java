/*
 * Adapts a name/value pair to CommonPrintSetting, taking it from either an OBIS submission
 * PrintSetting or a resource ResourceAttribute. Both strings are copied at construction.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.submission.CommonPrintSetting;
import com.syveno.obis.sei.api.data.resources.ResourceAttribute;
import com.syveno.obis.sei.api.data.submission.PrintSetting;

public class ObisPrintSettingImpl implements CommonPrintSetting {
	private final String settingName;
	private final String settingValue;
	
	private ObisPrintSettingImpl(PrintSetting printSetting) {
		settingName = printSetting.getSettingName();
		settingValue = printSetting.getSettingValue();
	}

	private ObisPrintSettingImpl(ResourceAttribute resourceAttribute) {
		settingName = resourceAttribute.getName();
		settingValue = resourceAttribute.getValue();
	}
		
	@Override
	public String getName() {
		return settingName;
	}
	
	@Override
	public String getValue() {
		return settingValue;
	}

	public static final CommonPrintSetting decodePrintSetting(PrintSetting printSetting) {
		return new ObisPrintSettingImpl(printSetting);
	}

	/**
	 * Package-private, unlike decodePrintSetting, so only code in this package can turn resource
	 * attributes into print settings.
	 */
	static final CommonPrintSetting decode(ResourceAttribute resourceAttribute) {
		return new ObisPrintSettingImpl(resourceAttribute);
	}
}

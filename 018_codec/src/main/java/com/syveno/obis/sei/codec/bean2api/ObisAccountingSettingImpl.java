/*
 * Wraps an OBIS accounting setting as a CommonAccountingSetting by copying its name and value
 * once, at construction. Later changes to the source bean are therefore not seen. Instances are
 * created only through decodeAccountingSetting.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.submission.CommonAccountingSetting;
import com.syveno.obis.sei.api.data.submission.AccountingSetting;

public class ObisAccountingSettingImpl implements CommonAccountingSetting {
	private final String settingName;
	private final String settingValue;
	
	private ObisAccountingSettingImpl(AccountingSetting accountingSetting) {
		settingName = accountingSetting.getSettingName();
		settingValue = accountingSetting.getSettingValue();
	}
		
	@Override
	public String getName() {
		return settingName;
	}
	
	@Override
	public String getValue() {
		return settingValue;
	}

	/**
	 * This is the only way to build an instance, because the constructor is private.
	 */
	public static final CommonAccountingSetting decodeAccountingSetting(AccountingSetting accountingSetting) {
		return new ObisAccountingSettingImpl(accountingSetting);
	}
}

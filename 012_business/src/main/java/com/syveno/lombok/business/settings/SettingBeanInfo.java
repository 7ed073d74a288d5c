package com.syveno.lombok.business.settings;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

//*******************************************************************************************************************************************************************
//									    		Classe BeanInfo Setting
public class SettingBeanInfo extends ImmutablePropertiesBeanInfo
{
	// ========================================================================================================================
	public SettingBeanInfo()
	{ super(Setting.class, new String[] { "name", "value" }); }
}

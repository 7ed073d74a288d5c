package com.syveno.lombok.business.settings;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

//*******************************************************************************************************************************************************************
//*                                                          Definition of the Class NumericValueBeanInfo
public class NumericValueBeanInfo extends ImmutablePropertiesBeanInfo
{
	//=============================================================================================================================
	public NumericValueBeanInfo()
	{ super(NumericValue.class, new String[] { "value" }); }
}

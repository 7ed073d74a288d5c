package com.syveno.lombok.business.settings;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

//*******************************************************************************************************************************************************************
//*                                                  Definition of the Class NumericArrayValueBeanInfo
public class NumericArrayValueBeanInfo extends ImmutablePropertiesBeanInfo
{
	//=============================================================================================================================
	public NumericArrayValueBeanInfo()
	{ super(NumericArrayValue.class, new String[] { "value" }); }
}

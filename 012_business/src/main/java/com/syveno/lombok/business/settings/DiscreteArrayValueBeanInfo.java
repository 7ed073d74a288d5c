package com.syveno.lombok.business.settings;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

//*******************************************************************************************************************************************************************
//*                                                          Definition of the Class DiscreteArrayValueBeanInfo
public class DiscreteArrayValueBeanInfo extends ImmutablePropertiesBeanInfo
{
	//=============================================================================================================================
	public DiscreteArrayValueBeanInfo()
	{ super(DiscreteArrayValue.class, new String[] { "value" }); }
}

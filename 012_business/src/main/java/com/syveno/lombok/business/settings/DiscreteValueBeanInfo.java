package com.syveno.lombok.business.settings;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

//*******************************************************************************************************************************************************************
//*                                                          Definition of the Class DiscreteValueBeanInfo
public class DiscreteValueBeanInfo extends ImmutablePropertiesBeanInfo
{
	//=============================================================================================================================
	public DiscreteValueBeanInfo()
	{ super(DiscreteValue.class, new String[] { "value" }); }
}

/*
 * Registers DiscreteValueRange with ImmutablePropertiesBeanInfo, passing "values" as the only
 * listed property name.
 */
package com.syveno.lombok.business.capabilities;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

/**
 * DiscreteValueRange <code>BeanInfo</code> class.
 */
public class DiscreteValueRangeBeanInfo extends ImmutablePropertiesBeanInfo {

	public DiscreteValueRangeBeanInfo() {
		super(DiscreteValueRange.class, new String[] { "values" });
	}

}

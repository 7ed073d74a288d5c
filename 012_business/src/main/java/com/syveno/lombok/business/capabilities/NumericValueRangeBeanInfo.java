/*
 * Registers NumericValueRange with ImmutablePropertiesBeanInfo, passing "min" and "max" as its
 * listed property names.
 */
package com.syveno.lombok.business.capabilities;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

/**
 * NumericValueRange <code>BeanInfo</code> class.
 */
public class NumericValueRangeBeanInfo extends ImmutablePropertiesBeanInfo {

	public NumericValueRangeBeanInfo() {
		super(NumericValueRange.class, new String[] { "min", "max" });
	}

}

/*
 * Describes EmptyRange through SingletonObjectBeanInfo, naming its static getInstance method,
 * which returns the shared instance.
 */
package com.syveno.lombok.business.capabilities;

import com.syveno.beans.SingletonObjectBeanInfo;

/**
 * SingletonObject <code>BeanInfo</code> class.
 */
public class EmptyRangeBeanInfo extends SingletonObjectBeanInfo {

	public EmptyRangeBeanInfo() {
		super(EmptyRange.class, "getInstance");
	}
}

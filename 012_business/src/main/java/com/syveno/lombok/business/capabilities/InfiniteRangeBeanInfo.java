/*
 * Describes InfiniteRange through SingletonObjectBeanInfo, naming its static getInstance method,
 * which returns the shared instance.
 */
package com.syveno.lombok.business.capabilities;

import com.syveno.beans.SingletonObjectBeanInfo;

/**
 * SingletonObject <code>BeanInfo</code> class.
 */
public class InfiniteRangeBeanInfo extends SingletonObjectBeanInfo {

	public InfiniteRangeBeanInfo() {
		super(InfiniteRange.class, "getInstance");
	}
}

/*
 * Bean info for UnavailableValue, naming its static getInstance factory to the superclass.
 */
package com.syveno.lombok.business.settings;

import com.syveno.beans.SingletonObjectBeanInfo;

public class UnavailableValueBeanInfo extends SingletonObjectBeanInfo {

	public UnavailableValueBeanInfo() {
		super(UnavailableValue.class, "getInstance");
	}
}

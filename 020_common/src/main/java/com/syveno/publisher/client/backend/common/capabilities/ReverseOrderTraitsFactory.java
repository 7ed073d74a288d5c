package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.publisher.client.data.setting.definition.ReverseOrder;
import com.syveno.publisher.client.data.setting.traits.ReverseOrderTraits;

/**
 * This factory class is responsible for creating a setting traits object that represents a setting of type
 * <code>ReverseOrder.class</code>.The settings traits object contains various information about the setting such
 * as its supported values, default value and so on.
 *
 */
public class ReverseOrderTraitsFactory extends
		GenericSettingTraitsFactory<ReverseOrder.Value, ReverseOrderTraits, ReverseOrder> {

	/**
	 * Constructor.
	 */
	public ReverseOrderTraitsFactory() {
		// Every ReverseOrder value is offered. The setting and traits classes are handed to the
		// generic base factory.
		super(ReverseOrder.Value.values(), ReverseOrder.class, ReverseOrderTraits.class);
	}

}

/*
 * Builds the timeout traits with no discrete values, as an Integer setting.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.publisher.client.data.setting.definition.LegendDetectionTimeOut;
import com.syveno.publisher.client.data.setting.traits.LegendDetectionTimeOutTraits;

/**
 * Factory to create a {@link LegendDetectionTimeOutTraits}
 */
public class LegendDetectionTimeOutTraitsFactory extends GenericSettingTraitsFactory <Integer, LegendDetectionTimeOutTraits, LegendDetectionTimeOut> {

	/**
	 * Creates a LegendDetectionTimeOutTraitsFactory
	 */
	public LegendDetectionTimeOutTraitsFactory() {
		// Null values make the generic factory call the traits' no-argument constructor; if that
		// fails the result is null.
		super(null, LegendDetectionTimeOut.class,
				LegendDetectionTimeOutTraits.class);
	}
}

/*
 * Supplies the enum values of LegendDetectionTimeOutEnabled.Value to GenericSettingTraitsFactory,
 * which builds discrete traits from them.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.publisher.client.data.setting.definition.LegendDetectionTimeOutEnabled;
import com.syveno.publisher.client.data.setting.traits.LegendDetectionTimeOutEnabledTraits;

/**
 * Factory to create a {@link LegendDetectionTimeOutEnabledTraits}
 */
public class LegendDetectionTimeOutEnabledTraitsFactory extends GenericSettingTraitsFactory <LegendDetectionTimeOutEnabled.Value, LegendDetectionTimeOutEnabledTraits, LegendDetectionTimeOutEnabled> {

	/**
	 * Creates a LegendDetectionTimeOutEnabledTraitsFactory
	 */
	public LegendDetectionTimeOutEnabledTraitsFactory() {
		// Since the array is non-empty, the first enum constant becomes the default and each
		// value's toString becomes its name.
		super(LegendDetectionTimeOutEnabled.Value.values(), LegendDetectionTimeOutEnabled.class,
				LegendDetectionTimeOutEnabledTraits.class);
	}
}

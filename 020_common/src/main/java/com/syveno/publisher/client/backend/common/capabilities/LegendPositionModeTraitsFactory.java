/*
 * Supplies the LegendPositionMode.Value constants to GenericSettingTraitsFactory to build discrete
 * traits.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.traits.LegendPositionModeTraits;

/**
 * Factory to create a {@link LegendPositionModeTraits}
 */
public class LegendPositionModeTraitsFactory extends GenericSettingTraitsFactory <LegendPositionMode.Value, LegendPositionModeTraits, LegendPositionMode> {

	/**
	 * Creates a LegendPositionModeTraitsFactory
	 */
	public LegendPositionModeTraitsFactory() {
		// The first enum constant becomes the default value; each constant's toString becomes its
		// name.
		super(LegendPositionMode.Value.values(), LegendPositionMode.class,
				LegendPositionModeTraits.class);
	}
}

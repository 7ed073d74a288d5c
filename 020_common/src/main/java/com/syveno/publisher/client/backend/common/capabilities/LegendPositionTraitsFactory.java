/*
 * Supplies the LegendPosition.Value constants to GenericSettingTraitsFactory to build discrete
 * traits.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.traits.LegendPositionTraits;

/**
 * Factory to create a {@link LegendPositionTraits}
 */
public class LegendPositionTraitsFactory extends GenericSettingTraitsFactory <LegendPosition.Value, LegendPositionTraits, LegendPosition> {

	/**
	 * Creates a LegendPositionTraitsFactory
	 */
	public LegendPositionTraitsFactory() {
		// Reordering the enum constants changes the default, since the first one is used.
		super(LegendPosition.Value.values(), LegendPosition.class,
				LegendPositionTraits.class);
	}
}

/*
 * Keyed collection of hardware constraints built on AbstractCommonDataMap, where each constraint
 * is stored under its own name. buildFromList turns a list into an insertion-ordered map keyed by
 * getName and passes it to the constructor.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.util.collections.AbstractCommonDataMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HardwareConstraintsImpl extends AbstractCommonDataMap<String, CommonHardwareConstraint>
		implements CommonHardwareConstraints
{
	public static HardwareConstraintsImpl buildFromList(
			List<CommonHardwareConstraint> hwConstraints )
	{
		// LinkedHashMap keeps list order; if two constraints share a name, the later one replaces
		// the earlier but keeps its position, so [a1, b, a2] gives a→a2, then b.
		final Map<String, CommonHardwareConstraint> hwConstraintMap = new LinkedHashMap<>();
		for ( final CommonHardwareConstraint hwConstraint : hwConstraints ) {
			hwConstraintMap.put( hwConstraint.getName(), hwConstraint );
		}
		return new HardwareConstraintsImpl( hwConstraintMap );
	}

	public HardwareConstraintsImpl( Map<String, CommonHardwareConstraint> hwConstraints ) {
		super( hwConstraints, Construction.ByCopy );
	}

	@Override
	protected HardwareConstraintImpl[] createEmptyArray() {
		return new HardwareConstraintImpl[0];
	}
}

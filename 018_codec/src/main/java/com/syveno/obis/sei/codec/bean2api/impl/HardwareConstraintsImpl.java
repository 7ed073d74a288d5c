package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.util.collections.AbstractCommonDataMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of CommonHardwareConstraints.
 */
public class HardwareConstraintsImpl extends AbstractCommonDataMap<String, CommonHardwareConstraint> implements CommonHardwareConstraints {

	/**
	 * Build a {@link HardwareConstraintsImpl} from a list of {@link CommonHardwareConstraint}.
	 * <p>
	 * Each element is mapped based solely on their name.
	 * <p>
	 * TODO Shall we add a checker to validate all elements are unique (no duplicates) ?
	 * 
	 * @param hwConstraints List of hardware constraints
	 * @return Data map
	 */
	public static HardwareConstraintsImpl buildFromList(List<CommonHardwareConstraint> hwConstraints) {
		// LinkedHashMap keeps the list order. For a duplicate name, the later constraint replaces
		// the value but keeps the position of the first.
		Map<String, CommonHardwareConstraint> hwConstraintMap = new LinkedHashMap<String, CommonHardwareConstraint>() ;
		for (CommonHardwareConstraint hwConstraint: hwConstraints) {
			hwConstraintMap.put(hwConstraint.getName(), hwConstraint) ;
		}
		return new HardwareConstraintsImpl(hwConstraintMap) ;
	}

	/**
	 * Create a HardwareConstraintsImpl by copy.
	 * 
	 * @param hwConstraints To copy
	 */
	public HardwareConstraintsImpl(Map<String, CommonHardwareConstraint> hwConstraints) {
		super(hwConstraints, Construction.ByCopy) ;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	protected HardwareConstraintImpl[] createEmptyArray() {
		// The array's element type is HardwareConstraintImpl, narrower than the map's value type.
		// Storing another CommonHardwareConstraint implementation into it would raise
		// ArrayStoreException.
		return new HardwareConstraintImpl[0] ;
	}

}

package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.SettingValue;

/**
 * Constrained Ranges is a factory class for setting constrained ranges instances.
 */
public class ConstrainedRanges extends Ranges {

	/**
	 * Creates a constrained empty range instance.
	 * @return the new instance
	 */
	public static final ConstrainedEmptyRange constrainedEmptyRange(SettingConstraint[] array) {
		// This class extends Ranges, so the plain range factories can also be reached through it.
		// Each factory here builds a new instance.
		return new ConstrainedEmptyRange(array);
	}

	/**
	 * Creates a constrained infinite range instance.
	 * @return the new instance
	 */
	public static final ConstrainedInfiniteRange constrainedInfiniteRange(SettingValue value,
		SettingConstraint[] array) {
		// The value becomes the default setting value. The range itself still accepts any value.
		return new ConstrainedInfiniteRange(value, array);
	}

	/**
	 * Creates a constrained discrete value range instance.
	 * @return the new instance
	 */
	public static final ConstrainedDiscreteValueRange constrainedDiscreteValueRange(String[] values,
		String defaultValue, SettingConstraint[] array) {
		return new ConstrainedDiscreteValueRange(values,
			defaultValue, array);
	}

	/**
	 * Creates a constrained integer range instance.
	 * @return the new instance
	 */
	public static final ConstrainedNumericValueRange constrainedNumericValueRange(int min, int max,
		int value, SettingConstraint[] array) {
		// min and max are inclusive bounds. value is stored as the default as given.
		return new ConstrainedNumericValueRange(min, max, value, array);
	}

	// -----------------------------------------------------------------------

	/**
	 * Private default constructor.
	 */
	private ConstrainedRanges() {
		/* do nothing */
	}
}

package com.syveno.lombok.business.capabilities;

/**
 * Ranges is a factory class for setting ranges instances.
 */
public class Ranges {

	/**
	 * Gets an (empty) empty range instance.
	 * @return the instance of the unique object
	 */
	public static SettingRange emptyRange() {
		// Returns the shared EmptyRange instance rather than a new one.
		return EmptyRange.getInstance();
	}

	/**
	 * Gets an infinite range instance.
	 * @return the instance of the unique object
	 */
	public static SettingRange infiniteRange() {
		// Returns the shared InfiniteRange instance rather than a new one.
		return InfiniteRange.getInstance();
	}

	/**
	 * Creates a discrete value range instance.
	 * @return the new instance
	 */
	public static DiscreteValueRange discreteValueRange(String[] values) {
		// Builds a new instance on each call. The values array is copied and must not be null.
		return new DiscreteValueRange(values);
	}

	/**
	 * Creates a numeric value range instance.
	 * @return the new instance
	 */
	public static NumericValueRange numericValueRange(int min, int max) {
		// Builds a new instance on each call; both bounds are inclusive.
		return new NumericValueRange(min, max);
	}

	// -----------------------------------------------------------------------

	/**
	 * Protected default constructor.
	 */
	protected Ranges() {
		/* do nothing */
	}
}

/*
 * A range that is never empty and accepts every setting value. It is exposed as one shared
 * instance, and its protected constructor lets subclasses such as ConstrainedInfiniteRange extend
 * it.
 */
package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.SettingValue;

/**
 * Plage infinie.
 */
public class InfiniteRange implements SettingRange {

	// data fields -----------------------------------------------------------

	/**
	 * Unique instance.
	 */
	private static final InfiniteRange INSTANCE = new InfiniteRange();

	/**
	 * Gets the unique instance.
	 * @return the instance of the unique object
	 */
	public static final InfiniteRange getInstance() {
		return INSTANCE;
	}

	// Constructors -----------------------------------------------------------

	protected InfiniteRange() {
		/* do nothing */
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public boolean containsSettingValue(SettingValue value) {
		// Returns true for any argument, null included, without inspecting it.
		return true;
	}

	// -----------------------------------------------------------------------

	@Override
	public boolean equals(Object obj) {
		boolean result;
		if (this == obj) {
			result = true;
		} else if (obj instanceof InfiniteRange) {
			// Any InfiniteRange, subclasses included, counts as equal, which matches the constant
			// hash of 0.
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public String toString() {
		return "Infinite range";
	}
}

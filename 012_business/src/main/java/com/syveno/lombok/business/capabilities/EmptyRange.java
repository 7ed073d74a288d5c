package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.SettingValue;

/**
 * Unique instance of a Empty range.
 */
public class EmptyRange implements SettingRange {

	// data fields -----------------------------------------------------------

	/**
	 * Unique instance.
	 */
	private static final EmptyRange INSTANCE = new EmptyRange();

	/**
	 * Gets the unique instance.
	 * @return the instance of the unique object
	 */
	public static final EmptyRange getInstance() {
		// Always returns the same shared instance. The protected constructor still allows
		// subclasses.
		return INSTANCE;
	}

	// Constructors -----------------------------------------------------------

	protected EmptyRange() {
		/* do nothing */
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public boolean containsSettingValue(SettingValue value) {
		// Rejects every value, including null.
		return false;
	}

	// -----------------------------------------------------------------------

	@Override
	public boolean equals(Object obj) {
		boolean result;
		if (this == obj) {
			result = true;
		} else if (obj instanceof EmptyRange) {
			// Any EmptyRange, subclasses included, counts as equal, which matches the constant
			// hash code.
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
		return "Empty range";
	}
}

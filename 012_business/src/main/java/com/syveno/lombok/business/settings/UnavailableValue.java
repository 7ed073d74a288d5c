/*
 * Shared placeholder setting for a missing value: every typed view returns zero or an empty result
 * instead of throwing, and all instances compare equal.
 */
package com.syveno.lombok.business.settings;

public class UnavailableValue extends SettingValue {

	public static final UnavailableValue getInstance() {
		return INSTANCE;
	}

	protected UnavailableValue() {
		super("");
	}

	@Override
	public int numericValue() {
		return 0;
	}

	@Override
	public int[] numericArrayValue() {
		// One shared zero-length array is returned on every call, so callers get no contents they
		// could change.
		return EMPTY_INTEGER_ARRAY;

	}

	@Override
	public String discreteValue() {
		return "";
	}

	@Override
	public String[] discreteArrayValue() {
		return EMPTY_DISCRETE_ARRAY;
	}

	@Override
	public boolean equals(Object obj) {
		// Any UnavailableValue equals any other, which matches the constant hashCode of zero.
		if (obj == this)
			return true;
		else if (obj instanceof UnavailableValue)
			return true;
		else
			return false;

	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public String toString() {
		return "unavailable";
	}

	private static final UnavailableValue INSTANCE = new UnavailableValue();
	private static final int[] EMPTY_INTEGER_ARRAY = new int[0];
	private static final String[] EMPTY_DISCRETE_ARRAY = new String[0];

}

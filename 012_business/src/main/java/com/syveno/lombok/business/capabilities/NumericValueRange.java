package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.NumericValue;
import com.syveno.lombok.business.settings.SettingValue;

/**
 * Span de valeurs num&eacute;riques.
 * Les valeurs sont incluses dans le span.
 */
public class NumericValueRange implements SettingRange {

	// data fields -----------------------------------------------------------

	/**
	 * Empty span.
	 */
	public static NumericValueRange empty() {
		// Uses min = Integer.MAX_VALUE and max = Integer.MIN_VALUE, so no int satisfies both
		// bounds. Each call returns a new instance.
		return new NumericValueRange(Integer.MAX_VALUE, Integer.MIN_VALUE);
	}

	// -----------------------------------------------------------------------

	/**
	 * Lower limit of span [.
	 */
	private int min;

	/**
	 * Upper limit of span ].
	 */
	private int max;

	// Constructors -----------------------------------------------------------

	public NumericValueRange(int min, int max) {
		super();
		this.min = min;
		this.max = max;
	}

	/**
	 * @return Returns the min.
	 */
	public int getMin() {
		return min;
	}

	/**
	 * @return Returns the max.
	 */
	public int getMax() {
		return max;
	}

	/**
	 * Returns true if the specified value is in this span.
	 * @param value
	 *        the value to be tested
	 * @return true if the specified value is in this Span; false otherwise.
	 */
	public boolean containsValue(int value) {
		// Both bounds are inclusive; for example, the range 1..3 contains 1, 2 and 3.
		return value >= min && value <= max;
	}

	@Override
	public boolean containsSettingValue(SettingValue value) {
		boolean contains;
		// Non-numeric values, including null, are rejected.
		if (value instanceof NumericValue) {
			NumericValue numericValue = (NumericValue) value;
			int intValue = numericValue.getValue();
			contains = this.containsValue(intValue);
		} else {
			contains = false;
		}
		return contains;
	}

	@Override
	public boolean isEmpty() {
		// Only this exact bound pair, as built by empty(), reports empty.
		return this.min == Integer.MAX_VALUE
			&& this.max == Integer.MIN_VALUE;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result;
		if (obj == this) {
			result = true;
		} else if (obj instanceof NumericValueRange) {
			NumericValueRange range = (NumericValueRange) obj;
			result = (this.min == range.min) && (this.max == range.max);
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// The sum can overflow and wrap; for the empty range it gives MAX_VALUE + MIN_VALUE = -1.
		return this.min + this.max;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		buffer.append(min);
		buffer.append(" .. ");
		buffer.append(max);
		buffer.append("]");
		return buffer.toString();
	}

}

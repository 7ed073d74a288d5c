package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.DiscreteValue;
import com.syveno.lombok.business.settings.SettingValue;

import java.util.Arrays;
import java.util.List;

/**
 * Span de valeurs penumration
 */
public class DiscreteValueRange implements SettingRange {

	// data fields -----------------------------------------------------------

	/**
	 * Empty enumeration span &empty;.
	 */
	private static final DiscreteValueRange EMPTY_RANGE = new DiscreteValueRange(new String[] {});

	/**
	 * Gets an enumeration span without values.
	 * @return the enumeration span &empty;
	 */
	public static final DiscreteValueRange emptyRange() {
		// Every call returns the same shared instance, which holds no values.
		return EMPTY_RANGE;
	}

	/**
	 * List of enumeration values.
	 */
	private String[] values;

	// Constructors -----------------------------------------------------------

	/**
	 * Creates a span holding a copy of the specified values.
	 */
	public DiscreteValueRange(String[] values) {
		super();
		// Check parameter.
		if (values == null)
			throw new IllegalArgumentException("values cannot be null");
		// The array is cloned, so later changes to the caller's array do not alter this range.
		this.values = values.clone();
	}

	/**
	 * @return the enumeration values.
	 */
	public String[] getValues() {
		return this.values.clone();
	}

	/**
	 * @return the enumeration values as a list.
	 */
	public List<String> asList() {
		// Arrays.asList is backed by the internal array, so set() on the list writes into this
		// range, and add or remove throw.
		return Arrays.asList(this.values);
	}

	/**
	 * @return true if the specified value is in this enumeration span.
	 */
	public boolean containsValue(String value) {
		// Matching uses String equals; a null value matches only a null element.
		return Arrays.asList(this.values).contains(value);
	}

	@Override
	public boolean containsSettingValue(SettingValue value) {
		boolean containsValue;
		// Any value other than a DiscreteValue, including null, is rejected.
		if (value instanceof DiscreteValue) {
			DiscreteValue discreteValue = (DiscreteValue) value;
			String stringValue = discreteValue.getValue();
			containsValue = this.containsValue(stringValue);
		} else {
			containsValue = false;
		}
		return containsValue;
	}

	@Override
	public boolean isEmpty() {
		return this.values.length == 0;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result;
		if (obj == this) {
			result = true;
		} else if (obj instanceof DiscreteValueRange) {
			DiscreteValueRange range = (DiscreteValueRange) obj;
			result = Arrays.equals(this.values, range.values);
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Hashing on length alone stays consistent with Arrays.equals, because equal arrays have
		// equal lengths.
		return this.values.length;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("[");
		for (int i = 0; i < values.length; i++) {
			buffer.append("{");
			buffer.append(this.values[i]);
			buffer.append("}");
		}
		buffer.append("]");

		return buffer.toString();
	}
}

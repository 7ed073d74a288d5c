/*
 * A numeric min..max range that also carries an int default and constraints keyed by setting key.
 * Containment and emptiness come from NumericValueRange. The default is kept as a plain int and
 * wrapped in a NumericValue on request, so ConstrainedSettingRange callers receive a SettingValue.
 */
package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.NumericValue;
import com.syveno.lombok.business.settings.SettingValue;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ConstrainedNumericValueRange extends NumericValueRange implements ConstrainedSettingRange {

	/*
	 * List of setting constraints.
	 */
	private Map<String, SettingConstraint> constraints;
	private int defaultValue; // Range default value.

	// -----------------------------------------------------------------------

	/*
	 * Constructor
	 */
	public ConstrainedNumericValueRange(int min, int max, int value,
		SettingConstraint[] array) {
		// The default is stored without a check against min and max; with min 0, max 10 and value
		// 20, 20 is kept.
		super(min, max);
		defaultValue = value;

		// Extract constraint collection.
		constraints = new HashMap<String, SettingConstraint>(array.length);
		// A later constraint with the same setting key replaces an earlier one in the map.
		for (int i = 0; i < array.length; i++) {
			SettingConstraint constraint = array[i];
			String settingKey = constraint.getSettingKey();
			constraints.put(settingKey, constraint);
		}
	}

	/**
	 * @return the defaultValue
	 */
	public int getDefaultValue() {
		return defaultValue;
	}

	// -----------------------------------------------------------------------

	/**
	 * @return the constraints
	 */
	public SettingConstraint[] getConstraints() {
		Collection<SettingConstraint> collection = constraints.values();
		SettingConstraint[] array = new SettingConstraint[collection.size()];
		return collection.toArray(array);
	}

	/**
	 * @return the defaultValue
	 */
	public SettingValue getDefaultSettingValue() {
		// Builds a new NumericValue from the stored int on every call.
		return new NumericValue(defaultValue);
	}

	// -----------------------------------------------------------------------

	@Override
	public boolean equals(Object obj) {
		boolean result;
		if (this == obj) {
			result = true;
		} else if (obj instanceof ConstrainedNumericValueRange) {
			ConstrainedNumericValueRange range = (ConstrainedNumericValueRange) obj;
			// Besides the min and max compared by super.equals, the constraint maps and the int
			// defaults must match.
			result = super.equals(obj) && (constraints.equals(range.constraints))
				&& (defaultValue == range.defaultValue);
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Reusing the superclass hash of min + max stays consistent with equals, since equal
		// instances share min and max; [0 .. 10] hashes to 10.
		return super.hashCode();
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append(this.getClass().getName());
		buffer.append("[");

		buffer.append(super.toString());
		buffer.append("; ");

		buffer.append("defaultValue=" + defaultValue);
		buffer.append("; ");

		buffer.append("constraints=" + constraints);
		buffer.append("]");

		return buffer.toString();
	}
}

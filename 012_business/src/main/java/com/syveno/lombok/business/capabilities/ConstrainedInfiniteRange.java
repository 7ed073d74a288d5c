/*
 * An infinite range that also carries a default setting value and a set of constraints keyed by
 * the setting key each one names. Containment and emptiness come from InfiniteRange, so every
 * value is accepted. The constraints and the default are only stored here and exposed through the
 * ConstrainedSettingRange methods.
 */
package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.SettingValue;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ConstrainedInfiniteRange extends InfiniteRange implements ConstrainedSettingRange {

	/*
	 * List of setting constraints.
	 */
	private Map<String, SettingConstraint> constraints;
	private SettingValue defaultValue; // Range default setting.
	// -----------------------------------------------------------------------

	/*
	 * Constructor
	 */
	public ConstrainedInfiniteRange(SettingValue value, SettingConstraint[] array) {
		super();
		defaultValue = value;

		// Extract constraint collection.
		constraints = new HashMap<String, SettingConstraint>(array.length);
		// Each constraint is stored under its own setting key, so a later constraint with the same
		// key replaces an earlier one. A null array fails on array.length.
		for (int i = 0; i < array.length; i++) {
			SettingConstraint constraint = array[i];
			String settingKey = constraint.getSettingKey();
			constraints.put(settingKey, constraint);
		}
	}

	/**
	 * @return the constraints
	 */
	public SettingConstraint[] getConstraints() {
		// Copies the map values into a fresh array whose order follows HashMap iteration, not the
		// constructor's input order.
		Collection<SettingConstraint> collection = constraints.values();
		SettingConstraint[] array = new SettingConstraint[collection.size()];
		return collection.toArray(array);
	}

	/**
	 * @return the defaultValue
	 */
	public SettingValue getDefaultSettingValue() {
		return defaultValue;
	}

	// -----------------------------------------------------------------------

	@Override
	public boolean equals(Object obj) {
		boolean result;
		if (this == obj) {
			result = true;
		} else if (obj instanceof ConstrainedInfiniteRange) {
			ConstrainedInfiniteRange range = (ConstrainedInfiniteRange) obj;
			// super.equals is true for any InfiniteRange, so equality rests on the constraint maps
			// and the default values.
			result = super.equals(obj) && (constraints.equals(range.constraints)) && (defaultValue.equals(range.defaultValue));
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Hashing only the constraint map stays consistent with equals, because equal instances
		// have equal maps.
		return constraints.hashCode();
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append(this.getClass().getName());
		buffer.append("[");

		buffer.append(super.toString());
		buffer.append("; ");

		buffer.append("defaultValue = " + defaultValue);
		buffer.append("; ");

		buffer.append("constraints = " + constraints);
		buffer.append("]");

		return buffer.toString();
	}
}

/*
 * Capability whose accepted values are a fixed list of strings, with a default string.
 */
package com.syveno.publisher.client.data.capabilities;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DiscreteCapability implements PublisherCapability {
	private final List<String> discreteValues;
	private final String defaultValue;

	public DiscreteCapability(final List<String> discreteVals,
			final String defaultVal) {
		// The list is copied, so later changes to the caller's list leave accepted values
		// unchanged; a null list or default throws NullPointerException.
		this.discreteValues = new LinkedList<String>(discreteVals);
		this.defaultValue = new String(defaultVal);
	}

	public List<String> getDiscreteValues() {
		return Collections.unmodifiableList(discreteValues);
	}

	@Override
	public boolean containsValue(Object o) {
		boolean result = false;
		if (o instanceof String) {
			// Matching uses equals, so case matters.
			result = discreteValues.contains((String) o);
		}
		return result;

	}

	@Override
	public Object getDefaultValue() {
		return defaultValue;
	}

}

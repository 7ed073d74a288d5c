/*
 * Capability accepting Integer values in an inclusive min-to-max range, with an int default.
 */
package com.syveno.publisher.client.data.capabilities;

public class NumericCapability implements PublisherCapability {
	private final int minValue;
	private final int maxValue;
	private final int defaultValue;

	public NumericCapability(final int min, final int max, final int defaultVal) {
		this.minValue = min;
		this.maxValue = max;
		this.defaultValue = defaultVal;
	}

	public int getMinValue() {
		return minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	@Override
	public boolean containsValue(Object o) {
		boolean result = false;
		if (o instanceof Integer) {
			int compare = ((Integer) o).intValue();
			// Both bounds are inclusive: with min 1 and max 10, both 1 and 10 pass, while 0 and 11
			// fail; non-Integer objects such as a Long fail.
			if (compare >= minValue && compare <= maxValue) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public Object getDefaultValue() {
		return defaultValue;
	}

}

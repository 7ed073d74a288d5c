/*
 * Mutable holder for horizontal and vertical shift ranges and an enabled flag, which start at zero
 * and off; the setters store low and high as given, without ordering them.
 */
package com.syveno.publisher.client.data.server;

public class ShiftConfiguration {
	
	private int horizontalRangeLow = 0;
	private int horizontalRangeHigh = 0;
	private int verticalRangeLow = 0;
	private int verticalRangeHigh = 0;
	private boolean shiftEnabled = false;

	public void setHorizontalRange(int rangeLow, int rangeHigh) {
		horizontalRangeLow = rangeLow;
		horizontalRangeHigh = rangeHigh;
	}

	public void setVerticalRange(int rangeLow, int rangeHigh) {
		verticalRangeLow = rangeLow;
		verticalRangeHigh = rangeHigh;
	}

	/**
	 * Returns a new two-element array [low, high], so editing it leaves the stored range
	 * unchanged.
	 */
	public Integer[] getHorizontalRange() {
		return new Integer[]{horizontalRangeLow,horizontalRangeHigh};
	}

	public Integer[] getVerticalRange() {
		return new Integer[]{verticalRangeLow,verticalRangeHigh};
	}

	public boolean getShiftEnabled() {
		return shiftEnabled;
	}

	public void setShiftEnabled(boolean enabled) {
		shiftEnabled = enabled;
	}
}

/*
 * Stand-in for the auto-behaviour layout engine API (ABLE), which is outside code that no registry
 * serves: written from its callers in 021, 022 and 025 (see README).
 */
package com.syveno.able;

/**
 * Four side values, in the order top, bottom, left, right.
 */
public class Sides {

	public double top;
	public double bottom;
	public double left;
	public double right;

	public Sides() {
	}

	public Sides(double top, double bottom, double left, double right) {
		setValues(top, bottom, left, right);
	}

	public void setValues(double top, double bottom, double left, double right) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
	}
}

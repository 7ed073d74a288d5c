/*
 * Stand-in for the auto-behaviour layout engine API (ABLE), which is outside code that no registry
 * serves: written from its callers in 021, 022 and 025 (see README).
 */
package com.syveno.able;

/**
 * A size in engine units (the caller's units, see setConversionFactorFromPoints).
 */
public class Area {

	public double width;
	public double height;

	public Area() {
	}

	public Area(double width, double height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return "[width:" + width + "; height:" + height + "]";
	}
}

/*
 * Stand-in for the auto-behaviour layout engine API (ABLE), which is outside code that no registry
 * serves: written from its callers in 021, 022 and 025 (see README).
 */
package com.syveno.able;

public class IntArea {

	public int width;
	public int height;

	public IntArea(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return "[width:" + width + "; height:" + height + "]";
	}
}

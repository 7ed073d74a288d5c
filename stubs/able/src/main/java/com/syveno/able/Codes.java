/*
 * Stand-in for the auto-behaviour layout engine API (ABLE), which is outside code that no registry
 * serves: written from its callers in 021, 022 and 025 (see README).
 */
package com.syveno.able;

/**
 * Names of consecutive integer codes starting at a first value.
 */
final class Codes {

	private Codes() {
	}

	static String name(int value, int first, String... names) {
		int index = value - first;
		return index >= 0 && index < names.length ? names[index] : "Unknown(" + value + ")";
	}
}

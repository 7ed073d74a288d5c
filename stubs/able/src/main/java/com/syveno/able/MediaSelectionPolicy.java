/*
 * Stand-in for the auto-behaviour layout engine API (ABLE), which is outside code that no registry
 * serves: written from its callers in 021, 022 and 025 (see README).
 */
package com.syveno.able;

/**
 * Integer codes of the engine; only their names for the trace are offered.
 */
public final class MediaSelectionPolicy {

	private MediaSelectionPolicy() {
	}

	public static String toString(int value) {
		return Codes.name(value, 70, "Exact", "NextLarger", "NextLargerThenNextSmaller", "Nearest");
	}
}

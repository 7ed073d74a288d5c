/*
 * Stand-in for the auto-behaviour layout engine API (ABLE), which is outside code that no registry
 * serves: written from its callers in 021, 022 and 025 (see README).
 */
package com.syveno.able;

/**
 * Rotations are given in degrees (0, 90, 180, 270); -1 means that none could be resolved.
 */
public final class ImageRotation {

	private ImageRotation() {
	}

	public static String toString(int value) {
		return value == -1 ? "Unresolved" : "Rotate" + value;
	}
}

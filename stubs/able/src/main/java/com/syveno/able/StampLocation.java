/*
 * Stand-in for the auto-behaviour layout engine API (ABLE), which is outside code that no registry
 * serves: written from its callers in 021, 022 and 025 (see README).
 */
package com.syveno.able;

/**
 * Where a stamp goes: its rotation in degrees, the Alignment code of the fitted image corner it is
 * anchored to, and its offset from that anchor.
 */
public class StampLocation {

	public int rotation;
	public int fittedImageAnchor;
	public double xOffset;
	public double yOffset;
}

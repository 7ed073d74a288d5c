/*
 * Stand-in for the maker's UI toolkit (outside code that no registry serves), written from its
 * callers in 025 and 026 as plain JavaFX and Swing (see README).
 */
package com.syveno.swing.ocean;

import java.awt.Color;

/**
 * The toolkit's colours.
 */
public final class OceanColor {

	/** Colour of the current (selected) item. */
	public static final Color current = new Color(0x63, 0x82, 0xBF);

	public static final Color white = Color.white;

	private OceanColor() {
	}
}

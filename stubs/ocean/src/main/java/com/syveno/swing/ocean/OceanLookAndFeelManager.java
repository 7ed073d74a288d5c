/*
 * Stand-in for the maker's UI toolkit (outside code that no registry serves), written from its
 * callers in 025 and 026 as plain JavaFX and Swing (see README).
 */
package com.syveno.swing.ocean;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

/**
 * Installs the Swing look and feel: Metal with its Ocean theme.
 */
public final class OceanLookAndFeelManager {

	private OceanLookAndFeelManager() {
	}

	public static void installDefaults() {
		MetalLookAndFeel.setCurrentTheme(new OceanTheme());
		try {
			UIManager.setLookAndFeel(new MetalLookAndFeel());
		} catch (UnsupportedLookAndFeelException e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Stand-in for the maker's UI toolkit (outside code that no registry serves), written from its
 * callers in 025 and 026 as plain JavaFX and Swing (see README).
 */
package com.syveno.swing.ocean;

import com.syveno.util.resources.ResourceUtilities;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A modal message dialog: it returns once the user has closed it.
 */
public final class OceanMessageDialog {

	private OceanMessageDialog() {
	}

	/**
	 * @param messageType a JOptionPane message type (1: information)
	 * @param optionType the toolkit's option set; this stand-in offers one button
	 * @param iconType the toolkit's icon; this stand-in uses the message type's icon
	 * @param defaultOption the toolkit's default button; this stand-in has one
	 */
	public static JDialog createOceanMessageDialog(Component parent, ResourceUtilities resources, String title,
			String message, int messageType, int optionType, int iconType, int defaultOption) {
		JOptionPane pane = new JOptionPane(message, messageType);
		JDialog dialog = pane.createDialog(parent, title);
		dialog.setVisible(true);
		dialog.dispose();
		return dialog;
	}
}

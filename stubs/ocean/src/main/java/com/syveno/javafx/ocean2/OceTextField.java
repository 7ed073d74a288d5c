/*
 * Stand-in for the maker's UI toolkit (outside code that no registry serves), written from its
 * callers in 025 and 026 as plain JavaFX and Swing (see README).
 */
package com.syveno.javafx.ocean2;

import javafx.scene.control.TextField;

/**
 * The toolkit's text field: a plain JavaFX text field.
 */
public class OceTextField extends TextField {

	public OceTextField() {
		super();
	}
}

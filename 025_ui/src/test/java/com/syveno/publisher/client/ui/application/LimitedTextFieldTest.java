/*
 * Types into a field limited to five characters: "a" and "b" give "ab", pasting "cdefg" keeps
 * "cde" to make "abcde", and "h" is dropped once the field is full.
 */
package com.syveno.publisher.client.ui.application;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.publisher.client.ui.UiTestSupport;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.Test;

/**
 * Text typed a character at a time and then pasted stops at the field's maximum.
 */
class LimitedTextFieldTest {

	@Test
	void typedAndPastedTextStopsAtTheLimit() throws Exception {
		UiTestSupport.startToolkit();
		// The field is used only on the JavaFX thread, and the task returns its text to the test.
		FutureTask<String> input = new FutureTask<>(() -> {
			LimitedTextField field = new LimitedTextField(5);
			field.replaceSelection("a");
			field.replaceSelection("b");
			field.replaceSelection("cdefg");
			field.replaceSelection("h");
			return field.getText();
		});
		Platform.runLater(input);
		assertEquals("abcde", input.get(20, TimeUnit.SECONDS));
	}
}

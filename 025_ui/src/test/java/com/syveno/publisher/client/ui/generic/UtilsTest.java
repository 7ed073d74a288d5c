/*
 * Hovers a combo box that has no value after Utils.installTooltip, and fails if any exception
 * reaches the current thread's uncaught exception handler. That handler is swapped for one that
 * records the error, and the old one is put back in finally so later tests keep it. The combo box
 * subclass makes setHover callable and uses a minimal skin holding a single label.
 */
package com.syveno.publisher.client.ui.generic;

import static org.junit.jupiter.api.Assertions.assertNull;

import com.syveno.publisher.client.ui.UiTestSupport;

import java.util.concurrent.atomic.AtomicReference;

import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.StackPane;

import org.junit.jupiter.api.Test;

/**
 * A combo box left blank, as a setting dialog leaves it for mixed values, is hovered without error.
 */
class UtilsTest {

	@Test
	void aComboBoxWithNoValueIsHoveredWithoutError() {
		UiTestSupport.startToolkit();
		AtomicReference<Throwable> error = new AtomicReference<>();
		Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
		// a listener's exception goes to this handler
		Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> error.set(e));
		try {
			HoverableComboBox comboBox = new HoverableComboBox();
			StackPane root = new StackPane(comboBox);
			// A scene is needed so that applyCss and layout create the skin; the Scene object
			// itself is not kept.
			new Scene(root);
			root.applyCss();
			root.layout();
			Utils.installTooltip(comboBox);
			// setHover changes the hover property at once, so any listener on it runs on this
			// thread before finally puts the original handler back.
			comboBox.hover();
		} finally {
			Thread.currentThread().setUncaughtExceptionHandler(handler);
		}
		// Null means nothing was reported while the box was hovered.
		assertNull(error.get());
	}

	private static class HoverableComboBox extends ComboBox<String> {
		void hover() {
			setHover(true);
		}

		@Override
		protected Skin<?> createDefaultSkin() {
			// shows its text in a label, as the default skin's button cell does; the default skin
			// needs a running toolkit, which an earlier test that closes its last window ends
			return new SkinBase<HoverableComboBox>(this) {
				{
					getChildren().add(new Label());
				}
			};
		}
	}
}

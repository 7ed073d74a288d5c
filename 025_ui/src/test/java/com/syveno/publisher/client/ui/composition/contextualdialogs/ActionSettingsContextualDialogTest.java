/*
 * Builds an action settings dialog on the JavaFX thread around a content region whose preferred
 * size is 420 by 260, and checks that the window is at least that large. The size is measured
 * inside runLater and passed back through a CompletableFuture. The dialog is created, measured and
 * closed on the FX thread while the test thread waits for the result.
 */
package com.syveno.publisher.client.ui.composition.contextualdialogs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.ui.UiTestSupport;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.layout.Region;

import org.junit.jupiter.api.Test;

/**
 * A document action's dialog (legend and orientation, file format) shows the whole content the
 * action gives it, although the window is shown before the content is added.
 */
class ActionSettingsContextualDialogTest {

	@Test
	void dialogWindowHoldsTheActionsContent() throws Exception {
		UiTestSupport.startToolkit();
		CompletableFuture<double[]> size = new CompletableFuture<>();
		Platform.runLater(() -> {
			Region content = new Region();
			content.setPrefSize(420, 260);
			ActionSettingsContextualDialog dialog = new ActionSettingsContextualDialog(new ContextualAction() {
				@Override public Region getDialogContent() { return content; }
				@Override public String getDialogTitle() { return "Legend and orientation"; }
				@Override public void initialize() { }
				@Override public void commitChanges() { }
				@Override public void cancelChanges() { }
				// Only the dialog content and title matter here; the other overrides do nothing.
				@Override protected Map<String, String> extractComparableVariable(ComposedDocument document) { return null; }
			});
			size.complete(new double[] { dialog.getWidth(), dialog.getHeight() });
			dialog.close();
		});
		// Waits at most 20 seconds; if the runLater block throws, the future is never completed
		// and get times out.
		double[] shown = size.get(20, TimeUnit.SECONDS);
		// The width may equal the content's 420, but the height must be greater than 260, so the
		// window adds height beyond the content.
		assertTrue(shown[0] >= 420 && shown[1] > 260, "dialog is " + shown[0] + "x" + shown[1]);
	}
}

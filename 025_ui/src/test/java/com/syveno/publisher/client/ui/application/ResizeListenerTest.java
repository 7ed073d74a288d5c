package com.syveno.publisher.client.ui.application;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.publisher.client.ui.UiTestSupport;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.EventType;
import javafx.geometry.Dimension2D;
import javafx.scene.Scene;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

/**
 * A window at its minimum size refuses a shrink from its bottom-left corner: it keeps its size and
 * place instead of growing on the right.
 */
class ResizeListenerTest {

	@Test
	void bottomLeftCornerDraggedInwardAtMinimumSizeKeepsTheWindow() throws Exception {
		UiTestSupport.startToolkit();
		FutureTask<double[]> drag = new FutureTask<>(() -> {
			Stage stage = new Stage();
			ResizeListener listener = new ResizeListener(stage);
			Dimension2D min = ResizeListener.getMinWindowSize();
			stage.setScene(new Scene(new Pane(), min.getWidth(), min.getHeight()));
			stage.setWidth(min.getWidth());
			stage.setHeight(min.getHeight());
			stage.setX(100);
			stage.setY(100);
			// the pointer on the bottom-left corner, pressed and moved 100 px to the right
			double y = min.getHeight() - 1;
			listener.handle(mouse(MouseEvent.MOUSE_MOVED, 1, y));
			listener.handle(mouse(MouseEvent.MOUSE_PRESSED, 1, y));
			listener.handle(mouse(MouseEvent.MOUSE_DRAGGED, 101, y));
			return new double[] { stage.getX(), stage.getWidth(), min.getWidth() };
		});
		Platform.runLater(drag);
		double[] result = drag.get(20, TimeUnit.SECONDS);
		assertEquals(100, result[0]);
		assertEquals(result[2], result[1]);
	}

	private static MouseEvent mouse(EventType<MouseEvent> type, double x, double y) {
		return new MouseEvent(type, x, y, 100 + x, 100 + y, MouseButton.PRIMARY, 1,
				false, false, false, false, true, false, false, false, false, false, null);
	}
}

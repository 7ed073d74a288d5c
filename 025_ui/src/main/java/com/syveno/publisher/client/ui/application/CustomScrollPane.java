package com.syveno.publisher.client.ui.application;

import java.net.URL;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.ScrollEvent;

/**
 * ScrollPane where each mouse wheel notch moves by a fixed fraction, not by the pixel delta.
 */
public class CustomScrollPane extends ScrollPane {

	// Constants -----------------------------------------------------------------------------------

	private final static double SCROLL_STEP = 0.3;

	/** Style class name for the ScrollPane */
	private final static String PANE_STYLECLASS = "custom-scroll-pane";

	/** Style sheet file name for the ScrollPane */
	private final static String PANE_STYLESHEET = "CustomScrollPaneStyle.css";

	// Variables -----------------------------------------------------------------------------------

	/** Holds the path of the CustomScrollPane stylesheet */
	private static URL stylesheet = null; // $codepro.audit.disable
											// staticVariableMayConflictWithSubclass

	/** Handles the mouse wheel events to adjust the smooth scrolling behavior. */
	private EventHandler<ScrollEvent> scrollEventHandler = new EventHandler<ScrollEvent>() {

		@Override
		public void handle(ScrollEvent event) {

			// Only the sign of deltaY counts. Wheel down moves by +0.3, wheel up by -0.3, and a
			// zero delta leaves the value unchanged. With a range of 0 to 1, the top reaches the
			// bottom in four notches: 0.3, 0.6, 0.9, then clamped to 1.0.
			double step = 0;
			if (event.getDeltaY() < 0) {

				step = SCROLL_STEP;
			}
			else if (event.getDeltaY() > 0) {

				step = -SCROLL_STEP;
			} // if

			final double newVValue = clamp(getVmin(), getVmax(), getVvalue() + step);
			setVvalue(newVValue);
			// Consuming the event stops the pane's default wheel scrolling from moving the content
			// a second time.
			event.consume();
		}
	};

	// Constructors ------------------------------------------------------

	public CustomScrollPane(final Node content) {

		super(content);
		init();
	}

	/**
	 * Default constructor.
	 */
	public CustomScrollPane() {

		super();
		init();
	}

	// Implementation ----------------------------------------------------

	/**
	 * Sets the style class, locates the stylesheet and installs the scroll handling.
	 */
	private void init() {

		getStyleClass().add(PANE_STYLECLASS);

		// The URL is static and is looked up once for all instances. It is resolved relative to
		// the runtime class, so a subclass in another package looks in its own package.
		if (stylesheet == null) {

			stylesheet = getClass().getResource(PANE_STYLESHEET);
		} // if

		// A filter runs before the pane's own handlers, so this handler sees every scroll event
		// first.
		addEventFilter(ScrollEvent.SCROLL, scrollEventHandler);
	}

	private double clamp(final double min, final double max, final double x) {

		if (x < min) {
			return min;
		} // if

		if (x > max) {
			return max;
		} // if

		return x;
	}

	// Getter & Setters --------------------------------------------------

	public URL getStylesheet() {

		return stylesheet;
	}
}

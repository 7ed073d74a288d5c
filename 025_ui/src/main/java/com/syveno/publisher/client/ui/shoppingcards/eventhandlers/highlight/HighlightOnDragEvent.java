package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.highlight;

import javafx.css.PseudoClass;
import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

/**
 * Interface which want to provide using highlight when drag action. It will add
 * and remove specific css depending on fact of drag entered event or drag
 * exited event from mouse.
 *
 */
public interface HighlightOnDragEvent extends EventHandler<DragEvent> {

	/**
	 * Static information about the hover css used, so it will not be necessary to
	 * repeat every time once we want to highlight some component when drag action
	 * occur above it. It is static because for all card templates only one hover
	 * pseudo is needed.
	 */
	static final PseudoClass HOVER_PSEUDO_CLASS = PseudoClass.getPseudoClass("hover");// We can handle it in css.
}

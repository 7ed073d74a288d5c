package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.highlight.entered;

import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.highlight.HighlightOnDragEvent;

import javafx.scene.Node;
import javafx.scene.input.DragEvent;

/**
 * Implementation of HighlightOnDragEvent which will be invoke on drag entered
 * event when we move mouse above component with activated drag and drop.
 */
public class HandleDragEnteredEvent implements HighlightOnDragEvent {

	/**
	 * Override HighLightOnDragEvent handle method in a way to set on over
	 * provoked event hover css pseudo which will serve to highlight above
	 * component.
	 */
	@Override
	public void handle(DragEvent dragEnteredEvent) {
		((Node) dragEnteredEvent.getTarget()).pseudoClassStateChanged(HOVER_PSEUDO_CLASS, true);
		// Consumed so the event stops at this handler and parent nodes are not highlighted as
		// well.
		dragEnteredEvent.consume();
	}
}

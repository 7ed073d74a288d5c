package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.highlight.exited;

import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.highlight.HighlightOnDragEvent;

import javafx.scene.Node;
import javafx.scene.input.DragEvent;

/**
 * Implementation of HighlightOnDragEvent which will be invoke on drag exited
 * event when move mouse outside of component with activated drag and drop.
 *
 */
public class HandleDragExitedEvent implements HighlightOnDragEvent {

	/**
	 * Override HighLightOnDragEvent handle method in a way to remove css which will
	 * serve for highlight above component.
	 */
	@Override
	public void handle(DragEvent dragExitedEvent) {
		((Node) dragExitedEvent.getTarget()).pseudoClassStateChanged(HOVER_PSEUDO_CLASS, false);
		// Consumed so the event stops here and exit handlers on parent nodes do not run.
		dragExitedEvent.consume();
	}
}

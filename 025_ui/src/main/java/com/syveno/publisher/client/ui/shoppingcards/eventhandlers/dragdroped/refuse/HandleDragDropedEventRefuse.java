package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.refuse;

import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.HandleDragDropedInsideTemplateBasketAndCard;

import javafx.scene.input.DragEvent;

/**
 * Handle dragged event, which necessary dropping not possible.
 *
 */
public class HandleDragDropedEventRefuse extends HandleDragDropedInsideTemplateBasketAndCard {

	/**
	 * Just consume drag dropped event.
	 */
	@Override
	public void handle(DragEvent dragDropedEvent) {
		// Only consumes, so parent nodes never also handle this drop; no drop completion is
		// reported for it.
		dragDropedEvent.consume();
	}
}

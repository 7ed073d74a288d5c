package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.accept;

import javafx.scene.input.DragEvent;

/**
 * Subclass responsible for handling event invoked in template card.
 */
public class HandleDragOverEventInTemplateCard extends HandleDragOverEventAcceptTrasfer {

	/**
	 * For handling transfer which occurred in template card, there is no need to
	 * invoke additional actions.
	 */
	@Override
	protected void handleAdditionalActionsOnDragOverEvent(DragEvent dragOverEvent) {}
}

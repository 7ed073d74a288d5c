package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.accept;

import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.HandleDragOverIndsideTemplateBasketAndCard;

import javafx.scene.input.DragEvent;
import javafx.scene.input.TransferMode;

/**
 * Implementation of drag over event handler where we will control
 * handleTransferModes to suite perfectly to use case that we want to handle.
 *
 */
public abstract class HandleDragOverEventAcceptTrasfer extends HandleDragOverIndsideTemplateBasketAndCard {

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void handleTransferMode(DragEvent dragOverEvent) {
		// Only COPY is accepted. If the drag source does not offer COPY, no transfer mode is
		// accepted and no drop can happen.
		dragOverEvent.acceptTransferModes(TransferMode.COPY);
		// Drag over fires repeatedly while the pointer is over the node, so these actions run on
		// every event after accepting.
		handleAdditionalActionsOnDragOverEvent(dragOverEvent);
	}

	/**
	 * In case if we want to handle more than only the transfer mode, subclass should
	 * implement this method.
	 * 
	 * @param dragOverEvent
	 *            which is combination of drop board and target from that time.
	 */
	protected abstract void handleAdditionalActionsOnDragOverEvent(DragEvent dragOverEvent);
}

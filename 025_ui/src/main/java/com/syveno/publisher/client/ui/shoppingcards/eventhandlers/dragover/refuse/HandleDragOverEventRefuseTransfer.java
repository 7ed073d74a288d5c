package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.refuse;

import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.HandleDragOverIndsideTemplateBasketAndCard;

import javafx.scene.input.DragEvent;
import javafx.scene.input.TransferMode;

/**
 * Implementation of drag over event handler which will refuse transfer mod so
 * none of dragging actions are involved later using this implementation of
 * event handler.
 *
 */
public class HandleDragOverEventRefuseTransfer extends HandleDragOverIndsideTemplateBasketAndCard {

	/**
	 * Necessary action for canceling dragging by accepting transfer event to none.
	 * After that just consume event.
	 */
	@Override
	protected void handleTransferMode(DragEvent dragOverEvent) {
		// With no transfer mode accepted, the drag dropped event is not delivered to this node.
		dragOverEvent.acceptTransferModes(TransferMode.NONE);
		// Consumed so parent handlers do not get this drag over event and cannot accept the
		// transfer.
		dragOverEvent.consume();
	}
}

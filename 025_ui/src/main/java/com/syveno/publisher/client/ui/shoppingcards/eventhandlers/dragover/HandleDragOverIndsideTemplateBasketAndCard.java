package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover;

import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;
import javafx.scene.input.TransferMode;

/**
 * Abstract implementation of drag over event handler used in template basket on
 * the background of rectangle as well in card itself. Depending on concrete
 * subclass of that event handler we will handle transfer mode which will allow
 * correct managing of drag and drop event.
 *
 */
public abstract class HandleDragOverIndsideTemplateBasketAndCard implements EventHandler<DragEvent> {

	/**
	 * Handle drag over event by deciding on the transfer mode.
	 */
	@Override
	public void handle(DragEvent dragOverEvent) {
		// The event is not consumed here. Unless a subclass consumes it, the drag over event keeps
		// bubbling to handlers on parent nodes.
		handleTransferMode(dragOverEvent);
	}

	/**
	 * Method will be used to decide which transfer mode to be used when drag over
	 * action happen.
	 * 
	 * @param dragOverEvent
	 *            that was introduced once we started drag and drop action.
	 */
	protected abstract void handleTransferMode(DragEvent dragOverEvent);

	/**
	 * Transfer modes available for this kind of use event.
	 */
	protected TransferMode[] tarnsferMode;
}

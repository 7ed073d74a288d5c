package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.accept;

import java.io.File;

import javafx.scene.control.ScrollPane;
import javafx.scene.input.DragEvent;
import javafx.scene.input.TransferMode;

/**
 * Subclass responsible for handling event invoked in template basket when
 * dragging needs to occur.
 *
 */
public class HandleDragOverEventInTemplateBasket extends HandleDragOverEventAcceptTrasfer {

	/**
	 * The top and bottom 20% of the visible pane height act as scroll zones. For example, a 400 px
	 * high pane gives zones 0-80 and 320-400.
	 */
	private static final double SMART_SCROLL_BAR_PERCENTAGE = 0.20;
	/**
	 * Pixels of content scrolled per drag over event. It is divided by the content height to get a
	 * Vvalue delta, for example 10 / 2000 = 0.005.
	 */
	private static final double SMART_SCROLL_STEP = 10;
	/**
	 * These assume the ScrollPane default Vvalue range of 0 to 1.
	 */
	private static final int WINDOW_SCROLLBAR_START = 0, WINDOW_SCROLLBAR_END = 1;
	private final ScrollPane templateBascketScrollPane;

	/**
	 * Generate handler for on drag over event which occurs in scroll pane.
	 * 
	 * @param templateBascketScrollPane
	 *            in which we need to handle drag occurrence.
	 */
	public HandleDragOverEventInTemplateBasket(ScrollPane templateBascketScrollPane) {
		this.templateBascketScrollPane = templateBascketScrollPane;
	}

	/**
	 * Will handle the bunch additional actions inside drag over event.
	 */
	@Override
	protected void handleAdditionalActionsOnDragOverEvent(DragEvent dragOverEvent) {
		controlSmartScrollOptionForTemplateBasket(dragOverEvent);
	}

	/**
	 * Refuse the transfer if any dragged file is an ojz file, otherwise accept it
	 * as copy.
	 */
	@Override
	protected void handleTransferMode(DragEvent dragOverEvent) {
		boolean hasOjz = false;
		for (File file: dragOverEvent.getDragboard().getFiles()) {
			// The match is a case-insensitive suffix without a dot, so any file name ending in
			// these letters is refused.
			if (file.getName().toLowerCase().endsWith("ojz")) {
				hasOjz = true;
			}
		}
		// This replaces the parent flow: accepting and smart scrolling happen only when no ojz
		// file is dragged.
		if (!hasOjz) {
			dragOverEvent.acceptTransferModes(TransferMode.COPY);
			handleAdditionalActionsOnDragOverEvent(dragOverEvent);
		} else {
			// With NONE no drop is accepted here, and the basket does not scroll.
			dragOverEvent.acceptTransferModes(TransferMode.NONE);
		}
	}

	/**
	 * It will control is drag start on top or bottom of invisible defined area
	 * (Percentage of total windows height). Once we are on that area it will control
	 * movement to the top or bottom respective.
	 * 
	 * @param dragOverEvent
	 *            event which occurred once we started drag action.
	 */
	private void controlSmartScrollOptionForTemplateBasket(DragEvent dragOverEvent) {
		double windowHeight = templateBascketScrollPane.getHeight();
		double topBar = windowHeight * SMART_SCROLL_BAR_PERCENTAGE;
		double bottomBar = windowHeight - topBar;
		// This is the full content height, not the viewport height, so taller content moves by
		// smaller Vvalue steps per event.
		double height = templateBascketScrollPane.getContent().getBoundsInLocal().getHeight();

		// Outside both zones the scroll position is left unchanged.
		if (mouseOnTopBar(dragOverEvent, topBar)) {
			templateBascketScrollPane
					.setVvalue(templateBascketScrollPane.getVvalue() - (SMART_SCROLL_STEP / (height)));
		} else if (mouseOnBottomBar(dragOverEvent, bottomBar, windowHeight)) {
			templateBascketScrollPane
					.setVvalue(templateBascketScrollPane.getVvalue() + (SMART_SCROLL_STEP / (height)));
		}
	}

	/**
	 * Control is drag on top of the template basket on that place for
	 * SMART_SCROLL_BAR_PERCENTAGE value and control is scroll value on the start
	 * position.
	 * 
	 * @param dragOverEvent
	 *            event which was drag on top of pane.
	 * @return position of event in desired top pane zone.
	 */
	private boolean mouseOnTopBar(DragEvent dragOverEvent, double topBar) {
		// The Vvalue check skips scrolling up when the pane is already at the top.
		return dragOverEvent.getY() > WINDOW_SCROLLBAR_START && dragOverEvent.getY() < topBar
				&& templateBascketScrollPane.getVvalue() > WINDOW_SCROLLBAR_START;
	}

	/**
	 * Control is drag on bottom of the template basket on that place for
	 * SMART_SCROLL_BAR_PERCENTAGE value and control is scroll value on the end
	 * position.
	 * 
	 * @param dragOverEvent
	 *            event which was drag on bottom of pane.
	 * @return position of event in desired bottom pane zone.
	 */
	private boolean mouseOnBottomBar(DragEvent dragOverEvent, double bottomBar, double windowHeight) {
		// The Vvalue check skips scrolling down when the pane is already at the bottom.
		return dragOverEvent.getY() < windowHeight && dragOverEvent.getY() > bottomBar
				&& templateBascketScrollPane.getVvalue() < WINDOW_SCROLLBAR_END;
	}
}

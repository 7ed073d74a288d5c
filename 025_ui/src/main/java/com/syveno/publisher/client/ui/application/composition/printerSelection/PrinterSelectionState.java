/*
 * Base class for the printer selection states. Each subclass draws its layout on the two printer
 * components and supplies a map from user message to next state. insertTransition stores that map
 * under the state itself in the helper's table.
 */
package com.syveno.publisher.client.ui.application.composition.printerSelection;

import com.syveno.publisher.client.ui.application.JobCompositionController;
import com.syveno.publisher.client.ui.application.PrinterJobComponentController;
import com.syveno.publisher.client.ui.application.composition.printerSelection.PrinterSelectionHelper.Messages;

import java.util.HashMap;

public abstract class PrinterSelectionState {
	/**
	 * Shared by all states, and each constructor call overwrites it, so every state reads
	 * components from the controller passed last.
	 */
	private static JobCompositionController JCC;

	
	public abstract PrinterSelectionState drawState();
	
	protected PrinterSelectionState(JobCompositionController jCC) {
		JCC = jCC;
	}

	protected static PrinterJobComponentController getComponent(int index) {
		return JCC.getComponent(index);
	}
	
	
	/**
	 * Returns the transitions for this particular state depending on the printer state (as returned by 
	 * the job component).
	 */
	protected abstract HashMap<Messages, PrinterSelectionState> getTransitions(); 
	
	protected void insertTransition(HashMap<PrinterSelectionState, HashMap<Messages, PrinterSelectionState>> 
										transitions2) {
		transitions2.put(this, getTransitions());				
	}
	
}

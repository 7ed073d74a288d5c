/*
 * Represents the layout where the first printer component (index 0) is selected and expanded, and
 * the second is deselected and collapsed. A single instance is kept in a static field: init
 * creates it and state() returns it, so other states and the helper can name it as a transition
 * target. drawState applies the layout and returns that instance for the helper to keep as
 * current. getTransitions builds the message map from the second printer's status at the moment
 * the table is built.
 */
package com.syveno.publisher.client.ui.application.composition.printerSelection;

import com.syveno.publisher.client.ui.application.JobCompositionController;
import com.syveno.publisher.client.ui.application.PrinterJobComponentController.VisibilityState;
import com.syveno.publisher.client.ui.application.composition.printerSelection.PrinterSelectionHelper.Messages;

import java.util.HashMap;

public class PrinterOneExpanded extends PrinterSelectionState {
	final private static int thisPrinterIndex = 0;
	final private static int otherPrinterIndex = 1;
	
	private static PrinterOneExpanded instance;
	
	private PrinterOneExpanded(JobCompositionController jCC) {
		super(jCC);
	}
	
	public static PrinterSelectionState init(JobCompositionController jCC) {
		instance = new PrinterOneExpanded(jCC);
		return instance;
	}
	
	public static PrinterOneExpanded state() {
		return instance;
	}

	@Override
	public PrinterSelectionState drawState() {
		getComponent(thisPrinterIndex).setSelected(true);
		getComponent(thisPrinterIndex).setVisibilityState(VisibilityState.EXPANDED);
		
		getComponent(otherPrinterIndex).setSelected(false);
		getComponent(otherPrinterIndex).setVisibilityState(VisibilityState.COLLAPSED);
		return instance;
	}

	@Override
	protected HashMap<Messages, PrinterSelectionState> getTransitions() {
		HashMap<Messages, PrinterSelectionState> transitions = new HashMap<Messages, PrinterSelectionState>();
		transitions.put(Messages.P2CLICK, PrinterTwoSelected.state());
		
		// With the second printer connected, P1DOUBLECLICK stays here and P1CLICK drops back to
		// the normal selected layout.
		if(getComponent(otherPrinterIndex).isConnected()) {
			transitions.put(Messages.P1CLICK, PrinterOneSelected.state());
			transitions.put(Messages.P1DOUBLECLICK, state());
			transitions.put(Messages.P2DOUBLECLICK, PrinterTwoExpanded.state());
			transitions.put(Messages.CTRLTAB, PrinterTwoSelected.state()); 
		} else {
			// If the second printer is neither connected, switching nor connecting, only P2CLICK
			// has an entry, so the helper ignores every other message.
			if (getComponent(otherPrinterIndex).isSwitching() || getComponent(otherPrinterIndex).isConnecting()) {   
				transitions.put(Messages.P1CLICK, PrinterOneSelected.state());
				transitions.put(Messages.P1DOUBLECLICK, PrinterOneSelected.state());
			}
		}
		
		return transitions;
	}

}

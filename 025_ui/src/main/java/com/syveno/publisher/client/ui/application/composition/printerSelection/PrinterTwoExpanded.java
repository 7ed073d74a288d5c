/*
 * Represents the layout where the second printer (index 1) is selected and expanded, and the first
 * is deselected and collapsed. As with the other states, init creates the single instance and
 * state() returns it. drawState returns it for the helper to keep as current. Its message map is
 * built from the second printer's status, which falls into one of three cases: connected,
 * switching or connecting, or none of these.
 */
package com.syveno.publisher.client.ui.application.composition.printerSelection;

import com.syveno.publisher.client.ui.application.JobCompositionController;
import com.syveno.publisher.client.ui.application.PrinterJobComponentController.VisibilityState;
import com.syveno.publisher.client.ui.application.composition.printerSelection.PrinterSelectionHelper.Messages;

import java.util.HashMap;

public class PrinterTwoExpanded extends PrinterSelectionState {
	final private static int thisPrinterIndex = 1;
	final private static int otherPrinterIndex = 0;
	
	private static PrinterTwoExpanded instance;
	
	private PrinterTwoExpanded(JobCompositionController jCC) {
		super(jCC);
	}
	
	public static PrinterSelectionState init(JobCompositionController jCC) {
		instance = new PrinterTwoExpanded(jCC);
		return instance;
	}
	
	public static PrinterTwoExpanded state() {
		return instance;
	}

	@Override
	public PrinterSelectionState drawState() {
		getComponent(otherPrinterIndex).setSelected(false);
		getComponent(otherPrinterIndex).setVisibilityState(VisibilityState.COLLAPSED);
		
		getComponent(thisPrinterIndex).setSelected(true);
		getComponent(thisPrinterIndex).setVisibilityState(VisibilityState.EXPANDED);
		return instance;
	}

	@Override
	protected HashMap<Messages, PrinterSelectionState> getTransitions() {
		HashMap<Messages, PrinterSelectionState> transitions = new HashMap<Messages, PrinterSelectionState>();
		
		if(getComponent(thisPrinterIndex).isConnected()) {
			transitions.put(Messages.P1CLICK, PrinterOneSelected.state());
			transitions.put(Messages.P2CLICK, PrinterTwoSelected.state());
			transitions.put(Messages.P1DOUBLECLICK, PrinterOneExpanded.state());
			transitions.put(Messages.P2DOUBLECLICK, state());
			transitions.put(Messages.CTRLTAB, PrinterOneSelected.state()); 
		} else {
			// While the second printer is switching or connecting, P2CLICK and P2DOUBLECLICK both
			// fall back to the normal selected layout instead of staying expanded.
			if (getComponent(thisPrinterIndex).isSwitching() || getComponent(thisPrinterIndex).isConnecting()) {
				transitions.put(Messages.P1CLICK, PrinterOneSelected.state());
				transitions.put(Messages.P2CLICK, PrinterTwoSelected.state());
				transitions.put(Messages.P2DOUBLECLICK, PrinterTwoSelected.state());
				transitions.put(Messages.P1DOUBLECLICK, PrinterOneExpanded.state());
				transitions.put(Messages.CTRLTAB, PrinterOneSelected.state());
			} else {
				// With the second printer in none of these states, the P1 messages and CTRLTAB all
				// expand the first printer, while P2 messages have no entry and are ignored.
				transitions.put(Messages.P1CLICK, PrinterOneExpanded.state());
				transitions.put(Messages.P1DOUBLECLICK, PrinterOneExpanded.state());
				transitions.put(Messages.CTRLTAB, PrinterOneExpanded.state()); 
			}
		}
		return transitions;
	}

	

}

/*
 * Represents the layout where the first printer is selected and both printer components are shown
 * at normal size. Like the other states, it is a single instance created by init and returned by
 * state(). drawState also returns it, so the helper can keep it as current. Its transitions depend
 * on the first printer's own status. For a double click on the second printer, they also depend on
 * that printer's status.
 */
package com.syveno.publisher.client.ui.application.composition.printerSelection;

import com.syveno.publisher.client.ui.application.JobCompositionController;
import com.syveno.publisher.client.ui.application.PrinterJobComponentController.VisibilityState;
import com.syveno.publisher.client.ui.application.composition.printerSelection.PrinterSelectionHelper.Messages;

import java.util.HashMap;

public class PrinterOneSelected extends PrinterSelectionState {
	private final static int thisPrinterIndex = 0;
	private final static int otherPrinterIndex = 1;
	
	private static PrinterOneSelected instance;
	
	private PrinterOneSelected(JobCompositionController jCC) {
		super(jCC);
	}
	
	public static PrinterSelectionState init(JobCompositionController jCC) {
		instance = new PrinterOneSelected(jCC);
		return instance;
	}
	
	public static PrinterOneSelected state() {
		return instance;
	}

	@Override
	public PrinterSelectionState drawState() {
		getComponent(thisPrinterIndex).setSelected(true);
		getComponent(thisPrinterIndex).setVisibilityState(VisibilityState.NORMAL);
		
		getComponent(otherPrinterIndex).setSelected(false);
		getComponent(otherPrinterIndex).setVisibilityState(VisibilityState.NORMAL);		
		return instance;
	}

	@Override
	protected HashMap<Messages, PrinterSelectionState> getTransitions() {
		HashMap<Messages, PrinterSelectionState> transitions = new HashMap<Messages, PrinterSelectionState>();
		// A connected first printer enables every message, and clicking it again expands it.
		if(getComponent(thisPrinterIndex).isConnected()) {
			transitions.put(Messages.P1CLICK, PrinterOneExpanded.state());
			transitions.put(Messages.P2CLICK, PrinterTwoSelected.state());
			transitions.put(Messages.P1DOUBLECLICK, PrinterOneExpanded.state());
			transitions.put(Messages.P2DOUBLECLICK, PrinterTwoExpanded.state());
			transitions.put(Messages.CTRLTAB, PrinterTwoSelected.state()); 
		} else {
			// When the first printer is neither connected nor switching, the map stays empty, so
			// every message is ignored while this state is current.
			if (getComponent(thisPrinterIndex).isSwitching()) {
				transitions.put(Messages.P1CLICK, PrinterOneExpanded.state());
				transitions.put(Messages.P2CLICK, PrinterTwoSelected.state());
				transitions.put(Messages.CTRLTAB, PrinterTwoSelected.state());
				transitions.put(Messages.P1DOUBLECLICK, PrinterOneExpanded.state());
				// P2DOUBLECLICK only selects the second printer when that printer is neither
				// connected nor switching; otherwise it expands it.
				if ( ! (getComponent(otherPrinterIndex).isConnected() || getComponent(otherPrinterIndex).isSwitching()))
				{
					transitions.put(Messages.P2DOUBLECLICK, PrinterTwoSelected.state());
				} else {
					transitions.put(Messages.P2DOUBLECLICK, PrinterTwoExpanded.state());
				}
			}
		}
		return transitions;
	}

	
}

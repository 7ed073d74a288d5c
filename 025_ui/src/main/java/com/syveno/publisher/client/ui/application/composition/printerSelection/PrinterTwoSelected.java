/*
 * Represents the layout where the second printer is selected and both components are shown at
 * normal size. init creates the single instance and state() returns it. drawState returns it again
 * so the helper can store it as current. Its message map depends on the second printer's status
 * when the table is built. Clicking the selected printer again expands it, unless that printer is
 * only connecting.
 */
package com.syveno.publisher.client.ui.application.composition.printerSelection;

import com.syveno.publisher.client.ui.application.JobCompositionController;
import com.syveno.publisher.client.ui.application.PrinterJobComponentController.VisibilityState;
import com.syveno.publisher.client.ui.application.composition.printerSelection.PrinterSelectionHelper.Messages;

import java.util.HashMap;

public class PrinterTwoSelected extends PrinterSelectionState {
	final private static int thisPrinterIndex = 1;
	final private static int otherPrinterIndex = 0;
	private static PrinterTwoSelected instance;
	
	private PrinterTwoSelected(JobCompositionController jCC) {
		super(jCC);
	}
	
	public static PrinterSelectionState init(JobCompositionController jCC) {
		instance = new PrinterTwoSelected(jCC);
		return instance;
	}
	
	public static PrinterTwoSelected state() {
		return instance;
	}

	@Override
	public PrinterSelectionState drawState() {
		getComponent(otherPrinterIndex).setSelected(false);
		getComponent(otherPrinterIndex).setVisibilityState(VisibilityState.NORMAL);
		
		getComponent(thisPrinterIndex).setSelected(true);
		getComponent(thisPrinterIndex).setVisibilityState(VisibilityState.NORMAL);
		return instance;
	}
	
	@Override
	protected HashMap<Messages, PrinterSelectionState> getTransitions() {
		HashMap<Messages, PrinterSelectionState> transitions = new HashMap<Messages, PrinterSelectionState>();
		
		// When the second printer is neither connected, connecting nor switching, only P1CLICK is
		// mapped, and it leads straight to the expanded first printer.
		if(getComponent(thisPrinterIndex).isConnected()) {
			transitions.put(Messages.P1CLICK, PrinterOneSelected.state()); 
			transitions.put(Messages.P2CLICK, PrinterTwoExpanded.state());
			transitions.put(Messages.P1DOUBLECLICK, PrinterOneExpanded.state());
			transitions.put(Messages.P2DOUBLECLICK, PrinterTwoExpanded.state());
			transitions.put(Messages.CTRLTAB, PrinterOneSelected.state()); 
		} else {
			// Connecting and switching share the P1 and CTRLTAB entries and differ only for
			// messages aimed at the second printer.
			if (getComponent(thisPrinterIndex).isConnecting() || getComponent(thisPrinterIndex).isSwitching()) {   
				transitions.put(Messages.P1CLICK, PrinterOneSelected.state());
				transitions.put(Messages.CTRLTAB, PrinterOneSelected.state());
				transitions.put(Messages.P1DOUBLECLICK, PrinterOneExpanded.state());
				// Switching is tested first, so a printer reporting both switching and connecting
				// expands, while one that is only connecting stays in this state.
				if ( getComponent(thisPrinterIndex).isSwitching()) {
					transitions.put(Messages.P2DOUBLECLICK, PrinterTwoExpanded.state());
					transitions.put(Messages.P2CLICK, PrinterTwoExpanded.state());
				} else {
					transitions.put(Messages.P2DOUBLECLICK, state());
					transitions.put(Messages.P2CLICK, state());					
				}
			} else
				transitions.put(Messages.P1CLICK, PrinterOneExpanded.state());
		}		
		
		return transitions;
	}

	

}

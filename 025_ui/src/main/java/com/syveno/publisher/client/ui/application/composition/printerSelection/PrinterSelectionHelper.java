/*
 * Drives the two-printer selection as a table-based state machine held in static fields. init
 * creates the four state instances, then asks each for its message map, and then draws a starting
 * state. This order matters because each map refers to other states through their state()
 * accessors, which return null before init runs. selectPrinter looks up the next state for the
 * current state and message, redraws it and makes it current.
 */
package com.syveno.publisher.client.ui.application.composition.printerSelection;

import com.syveno.publisher.client.ui.application.JobCompositionController;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PrinterSelectionHelper {

	public enum Messages {
		P1CLICK, P2CLICK,
		P1DOUBLECLICK, P2DOUBLECLICK,
		CTRLTAB	}

	private static List<PrinterSelectionState> states = new LinkedList<PrinterSelectionState>();
	private static PrinterSelectionState currentState;
	private static HashMap<PrinterSelectionState, HashMap<Messages, PrinterSelectionState>> transitions = 
		new HashMap<PrinterSelectionState, HashMap<Messages,PrinterSelectionState>>();
		
	public static void init(JobCompositionController JCC, int activePrinterIndex) {
		initStates(JCC) ;
		buildTransitions(); // add states to transitions map 
		drawInitialState(JCC, activePrinterIndex);
	}
	
	/**
	 * Reacts to user clicks by selecting the targeted state 
	 */
	public static void selectPrinter(Messages message) {		
		PrinterSelectionState nextState = transitions.get(currentState).get(message);
		// messages without a transition for the current state are ignored
		if (nextState != null) {
			currentState = nextState.drawState();
		}
	}

	/**
	 * Each map reflects printer status at the time of this call, so later status changes take
	 * effect only when it runs again.
	 */
	public static void buildTransitions () {
		transitions.clear();
		for (PrinterSelectionState state : states) {
			state.insertTransition(transitions);
		}
	}

	/**
	 * Draws the initial state for the consumer object
	 */
	private static void drawInitialState(JobCompositionController jCC, int defaultState) {
		// Index 0 with a non-empty second component gives PrinterOneSelected, and with an empty
		// one gives PrinterOneExpanded; any other index gives PrinterTwoSelected.
		if (defaultState == 0) {
			if ( ! jCC.getComponent(1).isEmpty() ) {
				currentState = PrinterOneSelected.state().drawState();
			} else {
				currentState = PrinterOneExpanded.state().drawState();
			}
		} else {
			currentState = PrinterTwoSelected.state().drawState();
		}
	}
	
	private static void initStates(JobCompositionController JCC) {
		// The instances are created only while the list is empty, so repeated init calls reuse the
		// first ones.
		if (states.isEmpty()) {
			states.add(PrinterOneSelected.init(JCC));
			states.add(PrinterTwoSelected.init(JCC));
			states.add(PrinterOneExpanded.init(JCC));
			states.add(PrinterTwoExpanded.init(JCC));
		}
	}

}

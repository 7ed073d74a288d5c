package com.syveno.publisher.client.ui.login.helpers;

import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.ui.login.exceptions.NoPrinterConnectedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * StartButtonStateMachine is responsible to evaluate the Start button state
 */
public class StartButtonStateMachine {
	
	/**
	 * States that count against a connection. EMPTY and NOT_CONNECTED are not listed, so they
	 * never make the checks below fail.
	 */
	public static final List<PrinterConnectionState> unvalidConnections = Arrays.asList(PrinterConnectionState.CONNECTING,
			PrinterConnectionState.DUPLICATED, PrinterConnectionState.FAILED);

	/**
	 * Throws on an empty map. Otherwise true only when no printer is CONNECTING, DUPLICATED or
	 * FAILED.
	 */
	public static boolean isFullyValidConnection(Map<String, PrinterConnectionState> printersConectionInfo) throws NoPrinterConnectedException {
		
		if (printersConectionInfo.isEmpty()) {
			throw new NoPrinterConnectedException();
		}
		
		Collection<PrinterConnectionState> printersConnectionState = printersConectionInfo.values();
		return areAllPrintersConnected(printersConnectionState);
	}

	/**
	 * An empty map returns false instead of throwing.
	 */
	public static boolean isPartialConnection(Map<String, PrinterConnectionState> printersConectionInfo) {
		Collection<PrinterConnectionState> printersConnectionState = new ArrayList<PrinterConnectionState>(printersConectionInfo.values());
		// Works on a copy of values(), so removeAll leaves the caller's map untouched.
		printersConnectionState.removeAll(unvalidConnections);
		return !printersConnectionState.isEmpty();
	}
	
	public static boolean isConnecting(Map<String, PrinterConnectionState> printersConectionInfo) throws NoPrinterConnectedException {
		if (printersConectionInfo.isEmpty()) {
			throw new NoPrinterConnectedException();
		}
		Collection<PrinterConnectionState> printersConnectionState = printersConectionInfo.values();
		return printersConnectionState.contains(PrinterConnectionState.CONNECTING);
	}
	
	private static boolean areAllPrintersConnected(Collection<PrinterConnectionState> connectionState) {
		// Returns true as soon as one entry matched. The removal runs on a copy, so the
		// caller's map is left untouched.
		boolean wereInvalidConnectionsRemoved = new ArrayList<PrinterConnectionState>(connectionState).removeAll(unvalidConnections);
		return !wereInvalidConnectionsRemoved;
	}
}

package com.syveno.publisher.client.ui.login.model.printersview.mock;

import com.syveno.publisher.client.logic.api.ConnectionManager;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.PrinterConnection;
import com.syveno.publisher.client.logic.api.login.LoginListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * In-memory ConnectionManager used as a mock. Connections exist only in this list and are never
 * opened against a device.
 */
public class TestConnectionManagementImpl implements ConnectionManager {
	 
	private List<TestPrinterConnection> printerConnections;

	private List<String> sortedPrinterList;

	
	public TestConnectionManagementImpl() {
		super();
		sortedPrinterList = new ArrayList<String>(2);
		printerConnections = new LinkedList<TestPrinterConnection>();
	}
	
	/**
	 * Cancel a pending connect request with the given parameters.   
	 * @param printerName the name of the printer to connect with
	 */
	@Override
	public void cancelConnect(String printerName) {
		 
		// Lookup is by exact printer name and returns the first match, so other entries with the
		// same name stay in the list.
		PrinterConnection pc = getConnection(printerName);
		if (pc != null) {
			pc.cancel();
		}
		// When no connection matches, pc is null and nothing is removed.
		printerConnections.remove(pc);
	}

	/**
	 * Connect with the given parameters.  Can be called when the parameters of 
	 * current selected printer have changed.
	 * @param currentLoginListener the listener the is used for the connection
	 * @param printerName the name of the printer to connect with
	 * @param driverName the name of the driver connect with        
	 * @param demoMode is a demo connection
	 */
	@Override
	public void connect(LoginListener currentLoginListener,
			String printerName, String driverName, boolean demoMode) {
		
		// Each call appends a new entry without checking for one with the same printer name.
		printerConnections.add(new TestPrinterConnection(currentLoginListener, printerName, printerName));		
	}	

	/**
	 * disconnect.
	 */
	public void disconnect(String printername) {
		PrinterConnection pc = getConnection(printername);
		if (pc != null) {
			printerConnections.remove(pc);
		}
	}
	
	/**
	 * @return a list of all known printer devices
	 */
	public List<String> getPrinterList() {
		// Returns the live list, not a copy. It starts empty and nothing in this class fills it.
		return sortedPrinterList;
	}

	@Override
	public PrinterConnection getConnection(String printerName) {
		for (PrinterConnection c : printerConnections) {
			// Throws NullPointerException if a stored connection has a null name.
			if (c.getPrinterName().equals(printerName)) {
				return c;
			}
		}
		return null;
	}

	public void reset() {
		printerConnections.clear();
	}

	@Override
	public void disconnect(PrinterConnection printer) {
		// The connection must not be null.
		printer.disconnect();
		printerConnections.remove(printer);
	}

	@Override
	public void updateConnectedPrinters(List<String> pinTuples) {
		// nothing to do in the mock
	}

	@Override
	public LoginManager getLoginManager(String printerName) {
		// nothing to do in the mock
		return null;
	}

}

/*
 * Static helpers for the login connection models. They turn an empty driver name into null,
 * compare device items by IP, split a comma-separated driver list and decide whether a printer
 * slot may be disconnected. The helpers keep no state of their own; isDisconnectAllowed reads the
 * slot list of the ConnectionModel passed to it.
 */
package com.syveno.publisher.client.ui.login.model.generic;

import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.ui.login.model.printersview.DeviceItem;

import java.util.ArrayList;
import java.util.List;

public class ConnectionHelper {
	
	protected static final String EMPTY_STRING = "";
	private static final String IGNORED_PRINTER_NAME_TARGET_HOST_NAME = "target-host-name";
	private static final String IGNORED_PRINTER_NAME_LOCALHOST = "localhost";
	private static final String COMMA_SEPARATOR = ",";
	
	/**
	 * Null and empty input both give null, so callers pass on either a real driver name or null,
	 * never an empty string.
	 */
	public static String validateDriverName(String driverName) {
		String validatedDriver = null;
        if (driverName != null && !driverName.isEmpty())
        {
        	validatedDriver = driverName;
        }
        return validatedDriver;
	}
	
	/**
	 * IPs are compared ignoring case. A null item on either side counts as a different address, so
	 * two nulls also give false.
	 */
	public static boolean isSameAddress(DeviceItem one, DeviceItem two) {
		boolean result = true;
		if (one != null && two != null)
		{
			if (!one.getIp().equalsIgnoreCase(two.getIp()))
			{
				result = false;
			}
		}
		else
		{
			result = false;
		}
		return result;
	}
	
	/**
	 * True when the two addresses differ or the slot is NOT_CONNECTED; state must not be null.
	 */
	public static boolean isNotSamePrinterConnection(DeviceItem item, PrinterConnectionState state,  DeviceItem newDeviceItem) {
		return !isSameAddress(item, newDeviceItem) || state.equals(PrinterConnectionState.NOT_CONNECTED);
	}

	public static boolean isValidItem(DeviceItem deviceItem) {
		return deviceItem != null && !deviceItem.getIp().isEmpty();
	}

	/**
	 * Splits on commas, trims each piece and drops blank ones, so " a, ,b " yields [a, b] and an
	 * empty string yields an empty list.
	 */
	public static List<String> getDiscoveredDriversNames(String driversListAsString) {
        String[] driversArray = driversListAsString.split(COMMA_SEPARATOR);
        List<String> driverInstances = new ArrayList<String>();
        for (String driver : driversArray) {
        	driver = driver.trim();
            if (!driver.isEmpty()) {
                driverInstances.add(driver);
            }
        }
        return driverInstances;
	}

	/**
	 * The match is exact and case-sensitive. These two host names are shown as an empty label; any
	 * other name is returned unchanged.
	 */
	public static String getPrinterShowName(String printerName) {
		boolean ignorePrinterName = printerName.equals(IGNORED_PRINTER_NAME_TARGET_HOST_NAME) ||
									printerName.equals(IGNORED_PRINTER_NAME_LOCALHOST);
		return ignorePrinterName ? EMPTY_STRING : printerName;
	}

	public static boolean isDisconnectAllowed(int index, ConnectionModel connectionModel)
	{
		// Any slot after the first may be disconnected. Slot 0 may be disconnected only while more
		// than one printer is connected: index 0 with one connected printer gives false.
		return (index > 0 || countConnectedPrinters(connectionModel) > 1);
	}

	private static int countConnectedPrinters(final ConnectionModel connectionModel) {
		int count = 0;
		for (PrinterConnectionModel printer : connectionModel.getPrintersList()) {
			if (printer.hasConnectedPrinter()) {
				count ++;
			}
		}
		return count;
	}
}

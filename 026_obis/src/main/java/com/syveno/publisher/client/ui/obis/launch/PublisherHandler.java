/*
 * Keeps two index-aligned lists, one of device addresses and one of driver names, and writes them
 * out when the application exits. publisherLoggedIn appends one slot per requested host name,
 * taking the address from a logged-in LoginManager when the host is among the connected printers
 * and otherwise from a DNS lookup. recreatePrinterList replaces both lists with only the devices
 * whose LoginManager reports a login. publisherExiting passes both lists to
 * TargetHostNameUtilities.saveDeviceAddress, so every path that changes one list must change the
 * other at the same index.
 */
package com.syveno.publisher.client.ui.obis.launch;

import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.launch.PublisherListener;
import com.syveno.publisher.client.ui.launch.TargetHostNameUtilities;
import com.syveno.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Uses the facility of the PublisherLauncher to get the list of printers
 * used per Publisher instance.
 */
class PublisherHandler implements PublisherListener {

    private List<InetAddress> devicesAddresses = new ArrayList<InetAddress>();
    private List<String> driversName = new ArrayList<String>();

    @Override
    public void publisherLoggedIn(List<String> connectedPrinters, Map<String, String> drivers, String[] requestedHostNames) {
        // Offset for this batch, so a later login appends after earlier entries: with 2 stored
        // entries and 3 requested names, slots 2, 3 and 4 are filled.
        int base = devicesAddresses.size();
        for (int i = 0; i < requestedHostNames.length; i++) {
            // Null placeholders are added first so that the set calls below and in saveIP have a
            // valid index; a host that cannot be resolved keeps a null address.
            devicesAddresses.add(null);
            driversName.add(null);
            String hostname = requestedHostNames[i];
            if (connectedPrinters.contains(hostname)) {
                LoginManager loginManager = PublisherContextManager.getInstance(hostname).getLoginManager();
                if ((loginManager != null) && loginManager.isLoggedIn()) {
                    devicesAddresses.set(base + i, loginManager.getDeviceAddress());
                } else {
                    saveIP(base + i, hostname);
                }
            } else {
                saveIP(base + i, hostname);
            }
            // With a null map, or a host name missing from it, the driver slot stays null.
            if (drivers != null) {
                driversName.set(base + i, drivers.get(hostname));
            }
        }
    }

    /**
     * On UnknownHostException the address slot keeps its null placeholder and the failure is only
     * logged.
     */
    private void saveIP(int i, String hostname) {
        try {
            devicesAddresses.set(i, InetAddress.getByName(hostname));
        } catch (UnknownHostException e) {
            Log.logPhase(this, "publisherLoggedIn", "failed to resolve host " + hostname);
        }
    }

    @Override
    public void publisherLoggedOut() {
        Log.logPhase(this, "publisherLoggedOut", "Logged Out");
    }

    @Override
    public void publisherExiting() {
        // An IOException while saving is only logged; the lists are not written again.
        if (devicesAddresses != null) {
            try {
                TargetHostNameUtilities.saveDeviceAddress(devicesAddresses, driversName);
            } catch (IOException io) {
                Log.Trace.severe("Failed to save the target host name");
            }
        }
    }

    @Override
    public void recreatePrinterList(List<String> devices) {
        // Both lists are rebuilt from scratch; devices that are not logged in are dropped, so the
        // result can be shorter than the input but both lists still grow together.
        devicesAddresses.clear();
        driversName.clear();

        Iterator<String> devicesIt = devices.iterator();
        while (devicesIt.hasNext()) {
            String printer = devicesIt.next();
            LoginManager loginManager = PublisherContextManager.getInstance(printer).getLoginManager();
            if ((loginManager != null) && loginManager.isLoggedIn()) {
                devicesAddresses.add(loginManager.getDeviceAddress());
                driversName.add(loginManager.getDriverName());
            }
        }
    }
}

/*
 * Stand-in for the printer discovery library (outside code that no registry serves), written from
 * its callers in 025 (see README). No network scan: it reports the printers that the system
 * property com.syveno.generic.connexion.printer_discovery.Printers names.
 */
package com.syveno.generic.connexion.printer_discovery.spi;

import com.syveno.generic.connexion.printer_discovery.api.PrinterDescriptor;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A printer known only by the host name or IP address it was given; no model is known and the
 * address is resolved on demand (null when it does not resolve).
 */
public class IpPrinterDescriptor implements PrinterDescriptor {

	private final String hostName;

	public IpPrinterDescriptor(String hostName) {
		this.hostName = hostName;
	}

	@Override
	public String getModel() {
		return null;
	}

	@Override
	public InetAddress getInetAdress() {
		try {
			return InetAddress.getByName(hostName);
		} catch (UnknownHostException e) {
			return null;
		}
	}

	@Override
	public String getHostName() {
		return hostName;
	}

	@Override
	public String toString() {
		return hostName;
	}
}

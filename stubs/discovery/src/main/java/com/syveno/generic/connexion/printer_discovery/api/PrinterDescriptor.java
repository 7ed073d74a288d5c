/*
 * Stand-in for the printer discovery library (outside code that no registry serves), written from
 * its callers in 025 (see README). No network scan: it reports the printers that the system
 * property com.syveno.generic.connexion.printer_discovery.Printers names.
 */
package com.syveno.generic.connexion.printer_discovery.api;

import java.net.InetAddress;

/**
 * A printer found by the discovery: its model id, address and host name.
 */
public interface PrinterDescriptor {

	String getModel();

	InetAddress getInetAdress();

	String getHostName();
}

/*
 * Stand-in for the printer discovery library (outside code that no registry serves), written from
 * its callers in 025 (see README). No network scan: it reports the printers that the system
 * property com.syveno.generic.connexion.printer_discovery.Printers names.
 */
package com.syveno.generic.connexion.printer_discovery.spi;

import com.syveno.generic.connexion.printer_discovery.api.InstantPrinterDiscoveryService;
import com.syveno.generic.connexion.printer_discovery.api.PrinterDescriptor;
import com.syveno.generic.connexion.printer_discovery.api.PrinterDiscoveryMonitor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Discovers the printers named in a setting: a comma-separated list of "host=model" entries
 * (for example "localhost=PlotWave300"). Each host is resolved in the background; a host that
 * does not resolve is not reported.
 */
public class ConfiguredPrinterDiscoveryService implements InstantPrinterDiscoveryService {

	public static final String PRINTERS_PROPERTY = "com.syveno.generic.connexion.printer_discovery.Printers";

	private final String printers;

	public ConfiguredPrinterDiscoveryService(String printers) {
		this.printers = printers;
	}

	@Override
	public PrinterDiscoveryMonitor discover() {
		final Monitor monitor = new Monitor();
		Thread thread = new Thread(() -> {
			for (String entry : printers.split(",")) {
				String[] hostAndModel = entry.trim().split("=", 2);
				if (hostAndModel[0].isEmpty()) {
					continue;
				}
				try {
					InetAddress address = InetAddress.getByName(hostAndModel[0]);
					monitor.add(new Found(hostAndModel[0], address, hostAndModel.length > 1 ? hostAndModel[1].trim() : null));
				} catch (UnknownHostException e) {
					// not reachable by name: not discovered
				}
			}
			monitor.complete();
		}, "Printer discovery");
		thread.setDaemon(true);
		thread.start();
		return monitor;
	}

	private static class Monitor implements PrinterDiscoveryMonitor {

		private final List<PrinterDescriptor> found = new ArrayList<>();
		private boolean completed;

		synchronized void add(PrinterDescriptor descriptor) {
			found.add(descriptor);
		}

		synchronized void complete() {
			completed = true;
		}

		@Override
		public synchronized boolean isCompleted() {
			return completed;
		}

		@Override
		public synchronized PrinterDescriptor[] getPrinterDescriptors() {
			return found.toArray(new PrinterDescriptor[found.size()]);
		}
	}

	private static class Found implements PrinterDescriptor {

		private final String hostName;
		private final InetAddress address;
		private final String model;

		Found(String hostName, InetAddress address, String model) {
			this.hostName = hostName;
			this.address = address;
			this.model = model;
		}

		@Override
		public String getModel() {
			return model;
		}

		@Override
		public InetAddress getInetAdress() {
			return address;
		}

		@Override
		public String getHostName() {
			return hostName;
		}
	}
}

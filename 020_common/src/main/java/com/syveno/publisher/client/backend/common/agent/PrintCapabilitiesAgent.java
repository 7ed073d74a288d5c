/*
 * Periodically fetches the print server's capabilities for a client session and passes them, with
 * the server address, to the server cache. startAgent creates a single-thread scheduled executor
 * that runs the updater at once and then three seconds after each run ends. stopAgent shuts that
 * executor down, and recoverAgent restarts it, reinitializing the capabilities proxy first, but
 * only if it is running. suspendAgent and resumeAgent toggle a flag that the updater checks on
 * each run, so suspension skips fetches without cancelling the schedule. All lifecycle changes
 * happen under one lock.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.common.api.CommonPrintCapabilitiesApi;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.publisher.client.backend.common.ServerCache;
import com.syveno.publisher.client.backend.common.ServerProxies;

import java.net.InetAddress;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Updates the Print Capabilities cache at regular intervals. 
 *
 */
public class PrintCapabilitiesAgent 
	implements Agent {
		
	
	/**
	 * Null while the agent is stopped and non-null while updates are scheduled; it is only
	 * replaced under lock.
	 */
	private volatile ScheduledExecutorService service;
	
	/**
	 * Read by the updater thread without the lock, hence volatile; a change takes effect at the
	 * next scheduled run.
	 */
	private volatile boolean suspended;
	
	private final Object lock;
	
	
	private final ServerProxies serverProxies;
	private final ServerCache serverCache;
	
	
	PrintCapabilitiesAgent(final ServerProxies serverProxies,
						   final ServerCache serverCache) {
		
		assert serverProxies != null;
		assert serverCache != null;
		
		this.lock = new Object();
		
		this.serverProxies = serverProxies;
		this.serverCache = serverCache;
		
		this.service = null;
		
		this.suspended = false;
	}
	
	
	/**
	 * Does nothing if already started, so a second call with a different session UUID keeps
	 * polling for the first session.
	 */
	public void startAgent(final UUID clientSessionUuid) {
		synchronized (lock) {
			if (service == null) {
				service = Executors.newSingleThreadScheduledExecutor();
				final PrintCapabilitiesUpdater updater = 
					new PrintCapabilitiesUpdater(clientSessionUuid);
				// The fixed delay counts from the end of each run, so a slow server call pushes
				// later runs back instead of overlapping them.
				service.scheduleWithFixedDelay(updater,
											   0, 
											   PERIOD, 
											   TimeUnit.SECONDS);
			}		
		}
	}
	
	
	public void stopAgent() {
		synchronized (lock) {
			if (service != null) {
				// shutdownNow drops pending runs and interrupts a run in progress; nulling the
				// field lets a later startAgent create a fresh executor.
				service.shutdownNow();
				service = null;
			}
		}
	}

	
	public void recoverAgent(final UUID clientSessionUuid) {
		synchronized (lock) {
			// Only a running agent is recovered; a stopped agent stays stopped.
			if (service != null) {
				service.shutdownNow();
				// The proxy is reinitialized after the old updater's executor is shut down and
				// before the new updater captures the proxy in its constructor.
				serverProxies.getPrintCapabilitiesProxy().reinitialize();
				service = Executors.newSingleThreadScheduledExecutor();
				final PrintCapabilitiesUpdater updater = 
					new PrintCapabilitiesUpdater(clientSessionUuid);
				service.scheduleWithFixedDelay(updater,
											   0, 
											   PERIOD, 
											   TimeUnit.SECONDS);
			}
		}
	}
	
	
	public void suspendAgent() {
		synchronized (lock) {
			if (!suspended) {
				suspended = true;
			}
		}
	}
	
	
	public void resumeAgent() {
		synchronized (lock) {
			if (suspended) {
				suspended = false;
			}
		}
	}
	
	
	
	private class PrintCapabilitiesUpdater implements Runnable {
		
		private final CommonPrintCapabilitiesApi printCapabilitiesProxy;
		
		
		private final UUID clientSessionUuid;
		
		
		PrintCapabilitiesUpdater(final UUID clientSessionUuid) {
			// The proxy is taken once per updater, which is why recovery builds a new updater
			// instead of reusing the old one.
			printCapabilitiesProxy = serverProxies.getPrintCapabilitiesProxy();
			this.clientSessionUuid = clientSessionUuid;
		}


		public void run() {
			// Suspension is only checked at the start of a run, so a fetch already under way still
			// completes and updates the cache.
			if (suspended) {
				return;
			}
			// Every exception is swallowed, because scheduleWithFixedDelay cancels all later runs
			// once a run throws.
			try {
				final CommonPrintServerCapabilities commonPrintServerCapabilities = 
					printCapabilitiesProxy.getServerCapabilities(clientSessionUuid);
				final InetAddress serverAddress = serverProxies.getServerAddress();
				serverCache.notifyCapabilitiesUpdated(commonPrintServerCapabilities, serverAddress);
			} catch (final Exception e) {
				// ignored; the update is retried on the next run
			}
		}
	}	

	private static final int PERIOD = 3;
}

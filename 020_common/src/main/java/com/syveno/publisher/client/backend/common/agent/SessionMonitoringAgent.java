/*
 * Polls the server every three seconds for the status of a client session and tells registered
 * listeners when the session is lost. The single-thread executor runs a SessionMonitor, which
 * calls the login proxy. A returned status marks the agent connected, while any caught exception
 * or error marks it disconnected. Listeners are notified only on the change from connected to
 * disconnected, from a copy of the list taken under the lock and called outside it. Starting or
 * recovering the service resets the state to connected, so a later failure notifies again.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.common.api.CommonClientSessionStatus;
import com.syveno.common.api.CommonLoginApi;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.publisher.client.backend.common.ServerProxies;
import com.syveno.util.Log;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Monitors the Client Session at regular intervals. 
 *
 */
class SessionMonitoringAgent 
	implements SessionMonitoringInterface, Agent {
	
	
	
	SessionMonitoringAgent(final ServerProxies serverProxies) {
		this.serverProxies = serverProxies;
		this.listenerList = new LinkedList<ClientSessionListener>();
		this.lock = new Object();
		this.service = null;
		this.suspended = false;
		this.connected = false;
	}
	
	
	/**
	 * Ignored when already started, so the first session UUID stays in use.
	 */
	public void startAgent(final UUID clientSessionUuid) {
		synchronized (lock) {
			if (service == null) {
				service = startService(clientSessionUuid);
			}		
		}
	}
	
	
	public void stopAgent() {
		synchronized (lock) {
			if (service != null) {
				service.shutdownNow();
				service = null;
			}
		}
	}

	
	/**
	 * Restarts only a running agent. startService sets connected back to true, so a session lost
	 * again after recovery notifies listeners again.
	 */
	public void recoverAgent(final UUID clientSessionUuid) {
		synchronized (lock) {
			if (service != null) {
				service.shutdownNow();
				service = startService(clientSessionUuid);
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
	

	public void addClientSessionListener(final ClientSessionListener listener) {
		synchronized (lock) {
			listenerList.add(listener);
		}
	}

	
	public void removeClientSessionListener(final ClientSessionListener listener) {
		synchronized (lock) {
			listenerList.remove(listener);
		}
	}

	
	/**
	 * Called only under lock. Connected is set before the first run so that a failure on that run
	 * counts as a disconnection and reaches the listeners.
	 */
	private final ScheduledExecutorService startService(final UUID clientSessionUuid) {
		connected = true;
		final ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
		final SessionMonitor monitor = new SessionMonitor(clientSessionUuid);
		service.scheduleWithFixedDelay(monitor,
									   0, 
									   PERIOD, 
									   TimeUnit.SECONDS);
		return service;
	}
	
	
	private final void onClientConnected() {
		synchronized (lock) {
			if (!connected) {
				connected = true;				
			}
		}
	}
	
	
	/**
	 * Copies the listener list under lock and calls the listeners outside it, so a listener may
	 * add or remove listeners or call back into the agent without deadlock or
	 * ConcurrentModificationException. Only the first failure after a connected period notifies;
	 * repeated failures find connected already false and notify nobody.
	 */
	private final void onClientDisconnected() {
		final List<ClientSessionListener> listeners;
		synchronized (lock) {
			if (connected) {
				connected = false;
				listeners = new LinkedList<ClientSessionListener>(listenerList);
			} else {
				listeners = Collections.emptyList();
			}
		}
		for (final ClientSessionListener listener: listeners) {
			listener.onClientDisconnected();
		}
	}
	
	
	private final class SessionMonitor implements Runnable {
		
		
		SessionMonitor(final UUID clientSessionUuid) {
			this.clientSessionUuid = clientSessionUuid;
			loginProxy = serverProxies.getLoginProxy();
		}

		
		public void run() {
			if (!suspended) {
				monitorClientSessionStatus();
			}
		}
		
		
		/**
		 * The local connected shadows the field and stays false unless the status call returns.
		 * Catching Error as well as RuntimeException keeps one failing run from cancelling the
		 * schedule, and the finally block reports the outcome in each of these cases.
		 */
		private final void monitorClientSessionStatus() {
			boolean connected = false;
			
			try {
				final CommonClientSessionStatus status = loginProxy.getClientSessionStatus(clientSessionUuid);
				// A null status makes toString throw NullPointerException, which the
				// RuntimeException branch catches, so it counts as a disconnection.
				logger.finer(status.toString());
				connected = true;
			} catch (final NoSuchClientSessionException ex) {
				final String msg = ERROR_GETTING_STATUS_MSG + ex.getMessage();
				logger.finer(msg);				
 			} catch (final RuntimeException ex) {
 			    final String msg = ERROR_GETTING_STATUS_MSG + ex.getMessage();
 			    logger.finer(msg);
			} catch (final Error error) {
				final String msg = ERROR_GETTING_STATUS_MSG + error.getMessage();
				logger.finer(msg);
			} finally {
				// Always notify the parent of the client's status
				if (connected) {
					SessionMonitoringAgent.this.onClientConnected();
				} else {
					SessionMonitoringAgent.this.onClientDisconnected();
				}
			}
		}

		
		private final UUID clientSessionUuid;
		private final CommonLoginApi loginProxy;
	}

	
	private final ServerProxies serverProxies;
	private final List<ClientSessionListener> listenerList;
	
	
	private final Object lock;
	
	
	private volatile ScheduledExecutorService service;	
	private volatile boolean suspended;
	/**
	 * Starts false, becomes true when a service starts or a poll succeeds, and becomes false after
	 * a failed poll.
	 */
	private volatile boolean connected;
	
	
	private static final int PERIOD = 3;
	
	
	private static final String ERROR_GETTING_STATUS_MSG = "Failed to get the status of the client session - ";
	
	
	private static final Logger logger = Log.Trace;
	
}

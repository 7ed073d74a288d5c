/*
 * Polls the print server every three seconds for the status of all its queues, keeps a status
 * cache for each queue and notifies that queue's listeners of medias, feeders and inks changes.
 * Each queue id maps to a MonitoredQueue holding a StatusMonitoringCache and three listener lists,
 * created on first use by a registration or a poll. A poll feeds each queue's status into its
 * cache with an UpdateReport, which records every changed value the cache reports together with a
 * copy of the listeners; the listeners are called once the lock is released. A listener on the
 * server cache rebuilds the MediaRepository when capabilities change and hands it to every queue
 * cache.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.common.api.CommonStatusMonitoringApi;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.status.CommonPrintServerStatus;
import com.syveno.common.api.status.CommonQueueStatus;
import com.syveno.publisher.client.backend.common.ServerCache;
import com.syveno.publisher.client.backend.common.ServerProxies;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.feedback.MediasStatus;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.server.ServerCapabilities;
import com.syveno.util.Log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Updates the Printer Status cache at regular intervals and notifies the 
 * listeners of any resulting change. 
 *
 */
class StatusMonitoringAgent 
	implements StatusMonitoringInterface, Agent {
		
	
	/**
	 * Reads the current capabilities from the server cache, so a null result from
	 * getServerCapabilities throws NullPointerException here. Later capability changes arrive
	 * through PrintCapabilitiesListener.
	 */
	StatusMonitoringAgent(final ServerProxies serverProxies,
						  final ServerCache serverCache) {
		
		this.serverProxies = serverProxies;
		this.monitoredQueues = new HashMap<String, MonitoredQueue>();
		this.lock = new Object();
		this.service = null;
		this.suspended = false;

		final ServerCapabilities serverCapabilities = serverCache.getServerCapabilities();
		final MediaCatalogue availableMedias = serverCapabilities.getMediaCatalogue(); 
		this.mediaRepository = new MediaRepository(availableMedias); 
		
		// Registered only after mediaRepository is set, so an early event cannot find the field
		// unset.
		serverCache.addPropertyChangeListener(new PrintCapabilitiesListener());
	}
	
	
	public void startAgent(final UUID clientSessionUuid) {
		synchronized (lock) {
			if (service == null) {		
				service = startService(clientSessionUuid);
			}		
		}
	}
	
	
	/**
	 * Stopping also drops every monitored queue with its listeners, so listeners registered before
	 * a stop receive nothing after a restart unless they register again.
	 */
	public void stopAgent() {
		synchronized (lock) {
			if (service != null) {
				service.shutdownNow();
				service = null;
				clearAllCaches();
			}
		}
	}

	
	/**
	 * Unlike stopAgent, recovery keeps the queue caches and their listeners.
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
	
	
	/**
	 * Registers the listener and reads the cached value under the same lock that a poll holds
	 * while updating the cache. The caller therefore gets the current value plus every later
	 * change, with no gap and no repeat. An unknown queue id creates an empty entry.
	 */
	public MediasStatus addMediasStatusListener(final String queueId, 
							  					final MediasStatusListener listener) {
		final MediasStatus mediasStatus;
		synchronized (lock) {
			final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
			monitoredQueue.mediasStatusListenerList.add(listener);
			mediasStatus = monitoredQueue.statusCache.getMediasStatus();
		}
		return mediasStatus;
	}
	
	
	/**
	 * Removing from an unknown queue id still creates an empty entry for that id.
	 */
	public void removeMediasStatusListener(final String queueId,
							  		 	   final MediasStatusListener listener) {
		synchronized (lock) {
			final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
			monitoredQueue.mediasStatusListenerList.remove(listener);
		}
	}
	

	public FeederStatus[] addFeedersStatusListener(final String queueId, 
										   		   final FeedersStatusListener listener) {
		final FeederStatus[] feedersStatus;
		synchronized (lock) {
			final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
			monitoredQueue.feedersStatusListenerList.add(listener);
			feedersStatus = monitoredQueue.statusCache.getFeedersStatus();
		}
		return feedersStatus;
	}	
	
	
	public void removeFeedersStatusListener(final String queueId,
								    		 final FeedersStatusListener listener) {
		synchronized (lock) {
			final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
			monitoredQueue.feedersStatusListenerList.remove(listener);
		}
	}


	public InkStatus[] addInksStatusListener(final String queueId, 
											 final InksStatusListener listener) {
		final InkStatus[] inksStatus;
		synchronized (lock) {
			final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
			monitoredQueue.inksStatusListenerList.add(listener);
			inksStatus = monitoredQueue.statusCache.getInksStatus();
		}
		return inksStatus;
	}	
	
	
	public void removeInksStatusListener(final String queueId,
								    	 final InksStatusListener listener) {
		synchronized (lock) {
			final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
			monitoredQueue.inksStatusListenerList.remove(listener);
		}
	}

	
	/**
	 * Called only under lock; each service gets a new updater bound to the given session.
	 */
	private final ScheduledExecutorService startService(final UUID clientSessionUuid) {
		final ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();

		final StatusUpdater updater = new StatusUpdater(clientSessionUuid);
		service.scheduleWithFixedDelay(updater,
									   0, 
									   PERIOD, 
									   TimeUnit.SECONDS);
		
		return service;		
	}
	
	
	private final class StatusUpdater implements Runnable {
		
		
		StatusUpdater(final UUID clientSessionUuid) {
			this.clientSessionUuid = clientSessionUuid;
			statusMonitoringProxy = serverProxies.getStatusMonitoringProxy();
		}

		
		public void run() {
			// A poll already under way when suspendAgent is called still updates the caches and
			// notifies the listeners.
			if (!suspended) {
				monitorPrintSystemStatus();
			}
		}
		
		
		/**
		 * Failures are logged and swallowed, Error included, so one failed poll does not cancel
		 * the fixed-delay schedule. An exception thrown by a listener during notification also
		 * lands here, and the remaining notifications of that poll are skipped.
		 */
		private final void monitorPrintSystemStatus() {		    
			try {
				final CommonPrintServerStatus printServerStatus = 
					statusMonitoringProxy.getServerStatus(clientSessionUuid);
				onPrintServerStatus(printServerStatus);
			} catch (final NoSuchClientSessionException ex) {
				final String msg = ERROR_GETTING_STATUS_MSG + ex.getMessage();
				logger.info(msg);				
 			} catch (final RuntimeException ex) {
 			    final String msg = ERROR_GETTING_STATUS_MSG + ex.getMessage();
 			    logger.info(msg);
			} catch (final Error error) {
				final String msg = ERROR_GETTING_STATUS_MSG + error.getMessage();
				logger.info(msg);
			}
		}

		
		private final UUID clientSessionUuid;
		private final CommonStatusMonitoringApi statusMonitoringProxy;
	}


	/**
	 * Works in two phases. Under lock, each queue's status goes into its cache, and the
	 * UpdateReport records what changed together with the listeners registered at that moment.
	 * After the lock is released the reports are delivered, so listener code never runs while the
	 * lock is held. Queues absent from this poll keep their last cached status and get no
	 * notification.
	 */
	private final void onPrintServerStatus(final CommonPrintServerStatus printServerStatus) {
		final Set<CommonQueue> printQueues = printServerStatus.getQueues();
		final List<UpdateReport> updateReports = new LinkedList<UpdateReport>();
		synchronized (lock) {
			for (final CommonQueue printQueue: printQueues) {
				// The queue object from the set is the key for its status, while its string id
				// keys the local map.
				final CommonQueueStatus printQueueStatus = printServerStatus.getQueueStatus(printQueue);
				final String queueId = printQueue.getId();
				final MonitoredQueue monitoredQueue = getMonitoredQueue(queueId);
				final UpdateReport updateReport = new UpdateReport(monitoredQueue);
				// The cache decides what counts as a change and calls the matching UpdateReport
				// method for each one.
				monitoredQueue.statusCache.onQueueStatus(printQueueStatus, updateReport); 
				updateReports.add(updateReport);
			}
		}		

		for (final UpdateReport updateReport: updateReports) {
			// Notifies only if the cache gave the report a non-null medias status during this
			// poll; the same holds below for feeders and inks.
			if (updateReport.mediasStatus != null) {
				for (final MediasStatusListener listener: updateReport.mediasStatusListenerList) {
					listener.mediasStatusChanged(updateReport.mediasStatus);
				}
			}
			
			if (updateReport.feedersStatus != null) {
				for (final FeedersStatusListener listener: updateReport.feedersStatusListenerList) {
					listener.feedersStatusChanged(updateReport.feedersStatus);
				}
			}
			
			if (updateReport.inksStatus != null) {
				for (final InksStatusListener listener: updateReport.inksStatusListenerList) {
					listener.inksStatusChanged(updateReport.inksStatus);
				}				
			}
		}
	}
	
	
	/**
	 * Must be called with the lock held, since the HashMap is unsynchronized. It stores an empty
	 * entry for an id not seen before, so it never returns null.
	 */
	private final MonitoredQueue getMonitoredQueue(final String queueId) {
		MonitoredQueue monitoredQueue = monitoredQueues.get(queueId);
		if (monitoredQueue == null) {
			monitoredQueue = new MonitoredQueue();
			monitoredQueues.put(queueId, monitoredQueue);
		}
		
		return monitoredQueue;
	}
	
	
	/**
	 * Lives for one poll of one queue. Each callback stores the new value and copies the queue's
	 * current listeners, so listeners added or removed after the cache update do not affect this
	 * delivery.
	 */
	private final class UpdateReport implements StatusMonitoringListener {
		
		public UpdateReport(final MonitoredQueue monitoredQueue) {
			this.monitoredQueue = monitoredQueue;
			this.mediasStatusListenerList = new LinkedList<MediasStatusListener>();	
			this.feedersStatusListenerList = new LinkedList<FeedersStatusListener>();
			this.inksStatusListenerList = new LinkedList<InksStatusListener>();
			mediasStatus = null;
			feedersStatus = null;
			inksStatus = null;
		}


		public void mediasStatusChanged(final MediasStatus newMediasStatus) {
			mediasStatus = newMediasStatus;
			mediasStatusListenerList.addAll(monitoredQueue.mediasStatusListenerList);
		}


		public void feedersStatusChanged(final FeederStatus[] newFeedersStatus) {
			feedersStatus = newFeedersStatus;
			feedersStatusListenerList.addAll(monitoredQueue.feedersStatusListenerList);
		}


		public void inksStatusChanged(final InkStatus[] newInksStatus) {
			inksStatus = newInksStatus;
			inksStatusListenerList.addAll(monitoredQueue.inksStatusListenerList);
		}
				
		
		private final MonitoredQueue monitoredQueue;
		private final List<MediasStatusListener> mediasStatusListenerList;
		private final List<FeedersStatusListener> feedersStatusListenerList;
		private final List<InksStatusListener> inksStatusListenerList;

		private MediasStatus mediasStatus;
		private FeederStatus[] feedersStatus;
		private InkStatus[] inksStatus;
	}

	
	/**
	 * Holds one queue's status cache and its three listener lists, all read and changed only under
	 * lock.
	 */
	private final class MonitoredQueue {
		private final StatusMonitoringCache statusCache;
		private final List<MediasStatusListener> mediasStatusListenerList;
		private final List<FeedersStatusListener> feedersStatusListenerList;
		private final List<InksStatusListener> inksStatusListenerList;
		
		public MonitoredQueue() {
			// Takes whatever repository is current when the queue is first seen; later
			// replacements are pushed in by PrintCapabilitiesListener.
			statusCache = new StatusMonitoringCache(mediaRepository);
			mediasStatusListenerList = new LinkedList<MediasStatusListener>();
			feedersStatusListenerList = new LinkedList<FeedersStatusListener>();
			inksStatusListenerList = new LinkedList<InksStatusListener>();
		}
	}
	

	/**
	 * Called under lock from stopAgent; empties each cache, then removes every queue entry along
	 * with its listeners.
	 */
	private final void clearAllCaches() {
		for (final MonitoredQueue monitoredQueue: 
			 	monitoredQueues.values()) {
			monitoredQueue.statusCache.clear();				
		}		
		monitoredQueues.clear();
	}
	
	
	/**
	 * Ignores events whose new value is null and keeps the previous repository. Otherwise it
	 * builds one MediaRepository and gives that same instance to every existing queue cache under
	 * lock; queues created later read it from the field.
	 */
	private class PrintCapabilitiesListener implements PropertyChangeListener {
		
		public void propertyChange(final PropertyChangeEvent evt) {
			if (evt.getNewValue() != null) {
				final ServerCapabilities capabilities = (ServerCapabilities) evt.getNewValue();
				final MediaCatalogue availableMedias = capabilities.getMediaCatalogue();
				synchronized (lock) {
					mediaRepository = new MediaRepository(availableMedias);
					for (final MonitoredQueue monitoredQueue: monitoredQueues.values()) {
						monitoredQueue.statusCache.setMediaRepository(mediaRepository);
					}
				}
			}
		}

	}
	
	
	private final ServerProxies serverProxies;
	private final Map<String, MonitoredQueue> monitoredQueues;
	
	
	private final Object lock;


	/**
	 * Null while stopped; only replaced under lock.
	 */
	private volatile ScheduledExecutorService service;
	
	private volatile boolean suspended;
	/**
	 * Volatile because it is replaced as a whole under lock and read whenever a MonitoredQueue is
	 * created.
	 */
	private volatile MediaRepository mediaRepository;
	
	/**
	 * Seconds between the end of one poll and the start of the next.
	 */
	private static final int PERIOD = 3;

	
	private static final String ERROR_GETTING_STATUS_MSG = "Failed to get the status of the print system - ";

	private static final Logger logger = Log.Trace;
}

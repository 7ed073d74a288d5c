package com.syveno.publisher.client.logic.status;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.backend.api.QueueInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.data.feedback.FeederMonitor;
import com.syveno.publisher.client.data.feedback.InkMonitor;
import com.syveno.publisher.client.data.feedback.JobSchedulerMonitor;
import com.syveno.publisher.client.data.feedback.MediaMonitor;
import com.syveno.publisher.client.data.feedback.MediasStatus;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.server.ServerCapabilities;
import com.syveno.publisher.client.logic.api.StatusManager;
import com.syveno.publisher.client.logic.backend.BackendManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one media monitor per queue id and caches three printer-wide catalogues built from all of
 * them. It is package-private and is built through StatusManagerFactory.
 */
class PublisherStatusManager implements StatusManager {
	/**
	 * Application and data printer components context.
	 */
	private final BackendManager backendManager;
	/**
	 * The collection of queue monitors.
	 */
	private final Map<String, MediaMonitor> mediaMonitors;
	/**
	 * True if the monitors have already been started.
	 */
	private boolean mediaMonitorsStarted;
	/**
	 * The list of medias assigned for all of the queues.
	 */
	private MediaCatalogue assignedMedias;
	/**
	 * The list of medias loaded on all of the queues.
	 */
	private MediaCatalogue loadedMedias;
	/**
	 * The list of medias unloaded for all of the queues.
	 */
	private MediaCatalogue unloadedMedias;

	/**
	 * The catalogues stay null until first requested; monitors start lazily on first use.
	 */
	PublisherStatusManager(BackendManager backendManager) {
		this.backendManager = backendManager;
		this.mediaMonitors = new HashMap<String, MediaMonitor>();
		this.mediaMonitorsStarted	= false;
		this.assignedMedias			= null;
		this.loadedMedias				= null;
		this.unloadedMedias			= null;
	}
	@Override
	public MediaCatalogue					getLoadedMediaCatalogue(String queueId) {
		ensureMediaMonitorsStarted();
		final MediaMonitor					mediaMonitor = getMediaMonitor(queueId);
		final MediasStatus					mediasStatus = mediaMonitor.getMediasStatus();
		return mediasStatus.getLoadedMedias();
	}
	/**
	 * Retrieves the catalog of empty medias of the specified queue.
	 * @param queueId	the specified queue identifier.
	 * @return the media catalog.
	 */
	public MediaCatalogue					getEmptyMediaCatalogue(String queueId) {
		ensureMediaMonitorsStarted();
		final MediaMonitor					mediaMonitor = getMediaMonitor(queueId);
		final MediasStatus					mediasStatus = mediaMonitor.getMediasStatus();
		return mediasStatus.getUnloadedMedias();
	}
	@Override
	public MediaCatalogue					getAssignedMediaCatalogue(String queueId) {
		ensureMediaMonitorsStarted();
		final MediaMonitor					mediaMonitor = getMediaMonitor(queueId);
		final MediasStatus					mediasStatus = mediaMonitor.getMediasStatus();
		return mediasStatus.getAssignedMedias();
	}
	@Override
	/**
	 * Retrieves the catalog of medias. Lazily creates the catalog if necessary.
	 * @return the media catalog.
	 */
	public MediaCatalogue					getLoadedMediaCatalogue() {
		ensureMediaMonitorsStarted();			/* Lazily starts the media monitors. */
		/* If the collection of loaded medias hasn't been already created or if the status has just changed then we need to re-create it. */
		if(this.loadedMedias == null || hasMediaStatusChanged()) {
			// Sized to the monitor map, and the loop fills every slot; for example, two queues
			// give an array of length 2. Slot order follows HashMap iteration, not queue order.
			final MediaCatalogue[]			mediasLoadedOnPrintSystem = new MediaCatalogue[this.mediaMonitors.size()];
			int																i						= 0;
			for(MediaMonitor mediaMonitor : this.mediaMonitors.values()) {
				final MediasStatus					mediasStatus	= mediaMonitor.getMediasStatus();
				final MediaCatalogue				mediasLoadedOnQueue = mediasStatus.getLoadedMedias();
				mediasLoadedOnPrintSystem[i++] = mediasLoadedOnQueue;
			}
			// The default media type is fetched from the server capabilities on every rebuild.
			final MediaType									defaultMediaType = getDefaultMediaType();
			this.loadedMedias =				MediaCatalogue.createCatalogue(mediasLoadedOnPrintSystem, defaultMediaType);
		}
		return this.loadedMedias;
	}
	/**
	 * Retrieves the catalog of empty medias. Lazily creates the catalog if necessary.
	 * @return the media catalog.
	 */
	public MediaCatalogue					getEmptyMediaCatalogue() {
		ensureMediaMonitorsStarted();			/* Lazily starts the media monitors. */
		/* If the collection of unloaded medias hasn't been already created or if the status has just changed then we need to re-create it. */
		if(this.unloadedMedias == null || hasMediaStatusChanged()) {
			final MediaCatalogue[]			mediasUnloadedOnPrintSystem = new MediaCatalogue[this.mediaMonitors.size()];
			int																i								= 0;
			for(MediaMonitor mediaMonitor : this.mediaMonitors.values()) {
				final MediasStatus					mediasStatus	= mediaMonitor.getMediasStatus();
				final MediaCatalogue				mediasUnloadedOnQueue = mediasStatus.getUnloadedMedias();
				mediasUnloadedOnPrintSystem[i++] = mediasUnloadedOnQueue;
			}
			final MediaType									defaultMediaType = getDefaultMediaType();
			this.unloadedMedias =						MediaCatalogue.createCatalogue(mediasUnloadedOnPrintSystem, defaultMediaType);
		}
		return this.unloadedMedias;
	}
	@Override
	/**
	 * Retrieves the catalog of assigned medias. Lazily creates the catalog if necessary.
	 * @return the media catalog.
	 */
	public MediaCatalogue					getAssignedMediaCatalogue() {
		ensureMediaMonitorsStarted();			/* Lazily starts the media monitors. */
		/* If the collection of assigned medias hasn't been already created or if the status has just changed then we need to re-create it. */
		if(this.assignedMedias == null || hasMediaStatusChanged()) {
			final MediaCatalogue[]			mediasAssignedOnPrintSystem = new MediaCatalogue[this.mediaMonitors.size()];
			int																i								= 0;
			for(MediaMonitor mediaMonitor : this.mediaMonitors.values()) {
				final MediasStatus					mediasStatus					= mediaMonitor.getMediasStatus();
				final MediaCatalogue				mediasAssignedOnQueue	= mediasStatus.getAssignedMedias();
				mediasAssignedOnPrintSystem[i++] = mediasAssignedOnQueue;
			}
			final MediaType									defaultMediaType = getDefaultMediaType();
			this.assignedMedias = MediaCatalogue.createCatalogue(mediasAssignedOnPrintSystem, defaultMediaType);
		}
		return this.assignedMedias;
	}
	/**
	 * Looks up the specified queue and asks it to start monitoring the scheduled jobs.
	 * @return	the scheduled job monitor, or an empty monitor if the queue is unknown.
	 */
	public JobSchedulerMonitor									startMonitoringScheduledJobs(String queueId) {
		// An unknown queue yields an empty monitor instead of null, so callers need no null check.
		final QueueInterface										queueInterface		= lookupQueueInterface(queueId);
		final JobSchedulerMonitor								jobSchedulerMonitor;
		if(queueInterface != null){
			jobSchedulerMonitor	= queueInterface.startMonitoringScheduledJobs();
		} else {
			jobSchedulerMonitor	= new EmptyJobSchedulerMonitor();
		}
		return jobSchedulerMonitor;
	}
	@Override
	/**
	 * Starts the media monitors if needed and returns the one of the specified queue,
	 * or an empty monitor if the queue is unknown.
	 */
	public MediaMonitor											startMonitoringMediaStatus(String queueId) {
		// Unlike getMediaMonitor, an unknown queue gets a fresh empty monitor that is not stored
		// in the map.
		ensureMediaMonitorsStarted();
		MediaMonitor													mediaMonitor = this.mediaMonitors.get(queueId);
		if(mediaMonitor == null) {
			mediaMonitor = new EmptyMediaMonitor();
		}
		return mediaMonitor;
	}
	@Override
	/**
	 * Obtains the queue interface of the specified queue from the server interface and asks it to start monitoring the feeders.
	 * @return	the feeder monitor.
	 */
	public FeederMonitor										startMonitoringMediaFeeders(String queueId) {
		// Not cached: every call looks the queue up again and starts a new feeder monitor.
		final QueueInterface										queueInterface = lookupQueueInterface(queueId);
		final FeederMonitor											feederMonitor;
		if(queueInterface != null){
			feederMonitor	= queueInterface.startMonitoringFeederStatuses();
		} else {
			feederMonitor	= new EmptyFeederMonitor();
		}
		return feederMonitor;
	}
	@Override
	public InkMonitor												startMonitoringInks(String queueId) {
		final QueueInterface									queueInterface	= lookupQueueInterface(queueId);
		final InkMonitor											inkMonitor;
		if(queueInterface != null){
			inkMonitor	= queueInterface.startMonitoringInkStatuses();
		} else {
			inkMonitor	= new EmptyInkMonitor();
		}
		return inkMonitor;
	}
	/**
	 * Looks for the queue that has the specified identifier.
	 */
	private final QueueInterface				lookupQueueInterface(String queueId) 										{
		// Linear scan over the server's queues in which the first matching id wins. The result is
		// null when none matches, including when queueId is null, because equals(null) is false.
		QueueInterface											queueInterface = null;
		final ServerInterface								serverInterface = this.backendManager.getServerInterface();
		final Iterable<QueueInterface>			queueInterfaces = serverInterface.getQueues();
		for(QueueInterface enumeratedQueueInterface : queueInterfaces) {
			String														enumeratedQueueId = enumeratedQueueInterface.getQueueId();
			if(enumeratedQueueId.equals(queueId)) {
				queueInterface = enumeratedQueueInterface;
				break;
			}
		}
		return queueInterface;
	}
	/**
	 * Retrieves the media monitor for the specified queue and creates it if it hasn't been already created yet.
	 * @param queueId	the specified queue identifier.
	 * @return  the media monitor.
	 */
	private final MediaMonitor					getMediaMonitor(String queueId) 											{
		// The placeholder is stored permanently. A real monitor never replaces it, because
		// ensureMediaMonitorsStarted runs only once.
		MediaMonitor													mediaMonitor	= this.mediaMonitors.get(queueId);
		if(mediaMonitor == null) {
			mediaMonitor = new EmptyMediaMonitor();
			this.mediaMonitors.put(queueId, mediaMonitor);
		}
		return mediaMonitor;
	}
	/**
	 * We consider that the status of media on the printer has changed if the status of at least one queue has changed.
	 * @return	true if the status of medias within the printer has just changed otherwise false.
	 */
	private final boolean								hasMediaStatusChanged() 											{
		// Stops at the first monitor reporting a change, so later monitors are not asked. An empty
		// map yields false.
		boolean																hasChanged	= false;
		for(MediaMonitor mediaMonitor : this.mediaMonitors.values()) {
			hasChanged =	mediaMonitor.hasMediaStatusChanged();
			if(hasChanged) break;
		}
		return hasChanged;
	}

	/**
	 * Retrieves the collection of queue interface objects and starts wrapping each of the queue objects with media monitors.
	 */
	private final void										ensureMediaMonitorsStarted() 									{
		/* If we haven't already started the media monitors, then starts them now. */
		if(!this.mediaMonitorsStarted) {
			// Runs at most once, so queues that appear on the server afterwards are never
			// monitored. The flag is set only after the loop. If enumeration throws, the next call
			// retries, and monitors already in the map are kept.
			final ServerInterface									serverInterface = this.backendManager.getServerInterface();
			final Iterable<QueueInterface>				queueInterfaces = serverInterface.getQueues();
			for(QueueInterface queueInterface : queueInterfaces) {
				String																queueId		= queueInterface.getQueueId();
				MediaMonitor													mediaMonitor	= this.mediaMonitors.get(queueId);
				/* If the media monitor hasn't been already created for this queue then create it now.	*/
				if(mediaMonitor == null) {
					mediaMonitor = queueInterface.startMonitoringMediaStatus();
					this.mediaMonitors.put(queueId, mediaMonitor);
				}
			}
			this.mediaMonitorsStarted = true;
		}
	}
	/**
	 * Retrieves the printers list of media and returns the default media from this list.
	 */
	private final MediaType								getDefaultMediaType() 												{
		final ServerInterface									serverInterface			= this.backendManager.getServerInterface();
		final ServerCapabilities							serverCapabilities	= serverInterface.getCapabilities();
		final MediaCatalogue									mediasOnServer			= serverCapabilities.getMediaCatalogue();
		return mediasOnServer.getDefaultMediaType();
	}


}

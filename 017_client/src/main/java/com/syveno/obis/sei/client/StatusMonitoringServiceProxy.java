/*
 * Client-side proxy for the status monitoring service: it builds requests, sends them to a
 * monitoring port and turns service faults into the common API exceptions after logging them. The
 * HTTPS port is used when one was given and the client reports an HTTPS connection; otherwise the
 * HTTP port is used. Server, queue, printer and finisher status reads share one per-session cache.
 * The first read for a session starts monitoring on the server, and each read then pops the
 * pending updates and decodes them. The roll-ID methods skip the cache and make a direct
 * queue-status request on every call.
 */
package com.syveno.obis.sei.client;

import com.syveno.common.api.CommonStatusMonitoringApi;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.api.NoSuchQueueException;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.status.CommonFinisherStatus;
import com.syveno.common.api.status.CommonPrintServerStatus;
import com.syveno.common.api.status.CommonPrinterStatus;
import com.syveno.common.api.status.CommonQueueStatus;
import com.syveno.obis.sei.api.data.locales.Localization;
import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.statuses.FinisherStatus;
import com.syveno.obis.sei.api.data.statuses.LinkStatus;
import com.syveno.obis.sei.api.data.statuses.MediaStatus;
import com.syveno.obis.sei.api.data.statuses.PrintServerStatus;
import com.syveno.obis.sei.api.data.statuses.PrinterStatus;
import com.syveno.obis.sei.api.data.statuses.QueueStatus;
import com.syveno.obis.sei.api.service.statuses.GetQueueStatusRequest;
import com.syveno.obis.sei.api.service.statuses.GetQueueStatusResponse;
import com.syveno.obis.sei.api.service.statuses.NoSuchClientSessionFault;
import com.syveno.obis.sei.api.service.statuses.NoSuchQueueFault;
import com.syveno.obis.sei.api.service.statuses.PopPrintServerStatusUpdatesRequest;
import com.syveno.obis.sei.api.service.statuses.PopPrintServerStatusUpdatesResponse;
import com.syveno.obis.sei.api.service.statuses.ServiceDeniedFault;
import com.syveno.obis.sei.api.service.statuses.StartMonitoringStatusesRequest;
import com.syveno.obis.sei.api.service.statuses.StatusMonitoringPort;
import com.syveno.obis.sei.codec.LocalizationConverter;
import com.syveno.obis.sei.codec.bean2api.DecodedPrintServerStatus;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Class StatusMonitoringServiceProxy is a service proxy of {@link StatusMonitoringPort}.
 * 
 */
public class StatusMonitoringServiceProxy extends ServiceProxy
		implements CommonStatusMonitoringApi {

	/**
	 * Creates a proxy that uses a single HTTP port.
	 * 
	 * @param port the port
	 * @param client the client
	 */
	public StatusMonitoringServiceProxy(final StatusMonitoringPort port, final SeiClient client) {
		// With this constructor the HTTPS port is null, so getActiveMonitoringPort always returns
		// the HTTP port.
		super(client);
		this.httpStatusMonitoringPort = port;
		this.httpsStatusMonitoringPort = null;
		this.cacheOfClient = new HashMap<>();
	}
	
	
	/**
	 * When httpsport is null, this behaves like the single-port constructor.
	 */
	public StatusMonitoringServiceProxy(final StatusMonitoringPort httpsport,
										final StatusMonitoringPort httpport,
										final SeiClient client) {
		super(client);
		this.httpStatusMonitoringPort = httpport;
		this.httpsStatusMonitoringPort = httpsport;
		this.cacheOfClient = new HashMap<>();
	}
	
	@Override
	public CommonQueueStatus getQueueStatus(final UUID clientSessionUuid)
			throws NoSuchClientSessionException {
		
		// Going through getServerStatus means every call pops server updates, and on a session's
		// first use it also starts monitoring.
		final CommonPrintServerStatus printServerStatus = getServerStatus(clientSessionUuid);
		
		final CommonQueue defaultQueue = printServerStatus.getDefaultQueue();
		return printServerStatus.getQueueStatus(defaultQueue);
	}
	
	@Override
	public CommonPrinterStatus getPrinterStatus(final UUID clientSessionUuid)
			throws UnsupportedOperationException, NoSuchClientSessionException {
		
		final CommonPrintServerStatus printServerStatus = getServerStatus(clientSessionUuid);
		final CommonQueue defaultQueue = printServerStatus.getDefaultQueue();
		final CommonQueueStatus queueStatus = printServerStatus.getQueueStatus(defaultQueue);
		// Walks from the server to its default queue, then to that queue's default printer, so
		// only the default chain is ever reported.
		final CommonPrinter defaultPrinter = queueStatus.getDefaultPrinter();
		return queueStatus.getPrinterStatus(defaultPrinter);
	}

	@Override
	public CommonFinisherStatus getFinisherStatus(final UUID clientSessionUuid)
			throws UnsupportedOperationException, NoSuchClientSessionException {
		
		final CommonPrintServerStatus printServerStatus = getServerStatus(clientSessionUuid);
		final CommonQueue defaultQueue = printServerStatus.getDefaultQueue();
		final CommonQueueStatus queueStatus = printServerStatus.getQueueStatus(defaultQueue);
		final CommonFinisher defaultFinisher = queueStatus.getDefaultFinisher();
		return queueStatus.getFinisherStatus(defaultFinisher);
	}
	
	private StatusMonitoringPort getActiveMonitoringPort() {
		// Both conditions must hold; the connection check is made on every request, so the chosen
		// port can change between calls.
		if (httpsStatusMonitoringPort != null && client.connectedThroughHttps()) {
			return httpsStatusMonitoringPort;
		}
		return httpStatusMonitoringPort;
	}
	
	@Override
	public String[] getLoadedRollIdList(
			final UUID clientSessionUuid,
			final String queueId)
					throws NoSuchClientSessionException, NoSuchQueueException {
		
		// prepare a request
		final GetQueueStatusRequest request = new GetQueueStatusRequest();
		// Unit and localization come from the client's default unit and the JVM default locale, so
		// results follow the host's locale settings.
		final String defaultUnit = getDefaultUnit();
		request.setUnit(defaultUnit);
		final Localization localization = LocalizationConverter
				.convert(Locale.getDefault());
		request.setLocalization(localization);
		// The session is identified to the server only by the encrypted UUID bytes, never by the
		// raw UUID.
		final byte[] encryptedUuid = encryptUuid(clientSessionUuid);
		request.setClientSessionId(encryptedUuid);
		request.setQueueId(queueId);
		try {
			// This direct request leaves cacheOfClient untouched and does not require monitoring
			// to have been started for the session.
			final GetQueueStatusResponse response =
					getActiveMonitoringPort().getQueueStatus(request);
			final MediaStatus mediaStatus = response.getMediaStatus();
			final List<String> loadedRoll = mediaStatus.getLoadedRollId();
			// An empty loaded-roll list yields a zero-length array.
			return loadedRoll.toArray(new String[0]);
		}
		catch(final NoSuchClientSessionFault NSCSF) {
			logger.error(NSCSF);
			throw new NoSuchClientSessionException(NSCSF.getFaultInfo().getReason(), NSCSF);
		}
		catch(final NoSuchQueueFault NSQF) {
			logger.error(NSQF);
			// The queue fault's reason becomes the exception message.
			throw new NoSuchQueueException(NSQF.getFaultInfo().getReason());
		}
	}

	@Override
	public String[] getAssignedRollIdList(
			final UUID clientSessionUuid,
			final String queueId)
					throws NoSuchClientSessionException, NoSuchQueueException {
			
		// prepare a request
		final GetQueueStatusRequest request = new GetQueueStatusRequest();
		final String defaultUnit = getDefaultUnit();
		request.setUnit(defaultUnit);
		final Localization localization = LocalizationConverter
				.convert(Locale.getDefault());
		request.setLocalization(localization);
		final byte[] encryptedUuid = encryptUuid(clientSessionUuid);
		request.setClientSessionId(encryptedUuid);
		request.setQueueId(queueId);
		
		try {
			final GetQueueStatusResponse response =
					getActiveMonitoringPort().getQueueStatus(request);
			final MediaStatus mediaStatus = response.getMediaStatus();
			final List<String> loadedRolls = mediaStatus.getLoadedRollId();
			final List<String> unloadedRolls = mediaStatus.getUnloadedRollId();
			// The LinkedHashSet keeps loaded rolls first, then unloaded ones in server order,
			// dropping duplicates: loaded [A, B] and unloaded [B, C] give [A, B, C].
			final Set<String> assignedRolls = new LinkedHashSet<>(loadedRolls);
			assignedRolls.addAll(unloadedRolls);
			return assignedRolls.toArray(new String[0]);
		}
		catch(final NoSuchClientSessionFault NSCSF) {
			logger.error(NSCSF);
			throw new NoSuchClientSessionException(NSCSF.getFaultInfo().getReason(), NSCSF);
		}
		catch(final NoSuchQueueFault NSQF) {
			logger.error(NSQF);
			throw new NoSuchQueueException(NSQF.getFaultInfo().getReason());
		}
	}	
	
	@Override
	public CommonQueueStatus getQueueStatus(final UUID clientSessionUuid, final String queueId)
			throws NoSuchClientSessionException, NoSuchQueueException {
		
		CommonQueueStatus queueStatus = null;
		// Locking on this guards the plain HashMap cacheOfClient and the cached status, and it is
		// the same lock getServerStatus takes.
		synchronized (this) {
			final CommonPrintServerStatus printServerStatus = updatePrintServerStatus(
					clientSessionUuid);
			final Set<CommonQueue> queues = printServerStatus.getQueues();
			// Queues are matched by comparing their IDs with equals in a linear scan; the first
			// match wins.
			for (final CommonQueue queue : queues) {
				if (queue.getId().equals(queueId)) {
					queueStatus = printServerStatus.getQueueStatus(queue);
					break;
				}
			}
			
			// No queue with this ID in the current server status leads to NoSuchQueueException
			// with the requested ID in its message.
			if (queueStatus == null) {
				final String msg = "Unknown queue: " + queueId;
				throw new NoSuchQueueException(msg);
			}
			
			return queueStatus;
		}
	}

	@Override
	public CommonPrintServerStatus getServerStatus(final UUID clientSessionUuid)
			throws NoSuchClientSessionException {
		CommonPrintServerStatus printServerStatus;
		synchronized (this) {
			printServerStatus = updatePrintServerStatus(clientSessionUuid);
		}
		return printServerStatus;
	}
	
	/**
	 * Callers must hold the lock on this, because the method reads and writes cacheOfClient and
	 * the cached status without locking itself.
	 */
	private final CommonPrintServerStatus updatePrintServerStatus(
			final UUID clientSessionUuid) throws NoSuchClientSessionException {
		final byte[] encryptedUuid = encryptUuid(clientSessionUuid);

		// The map is keyed by the UUID rather than the encrypted bytes; byte arrays used as keys
		// would compare by identity and never match again.
		StatusCache statusCache = cacheOfClient.get(clientSessionUuid);
		if (statusCache == null) {
			// prepare a request
			final StartMonitoringStatusesRequest request = new StartMonitoringStatusesRequest();
			
			request.setClientSessionId(encryptedUuid);
			final String defaultUnit = getDefaultUnit();
			request.setUnit(defaultUnit);
			final Localization localization = LocalizationConverter
					.convert(Locale.getDefault());
			request.setLocalization(localization);
			
			try {
				// The cache entry is stored only after startMonitoringStatuses returns, so after a
				// fault the next call tries to start monitoring again.
				getActiveMonitoringPort().startMonitoringStatuses(request);
				statusCache = new StatusCache();
				cacheOfClient.put(clientSessionUuid, statusCache);
			}
			catch (final NoSuchClientSessionFault ex) {
				logger.error(ex);
				throw new NoSuchClientSessionException(ex.getFaultInfo().getReason(), ex);
			}
			catch (final ServiceDeniedFault ex) {
				logger.error(ex);
				// A denied service has no matching checked exception in this API, so it is
				// rethrown unchecked with the fault's reason.
				throw new IllegalStateException(ex.getFaultInfo().getReason(), ex);
			}
		}
			
		if (statusCache != null) {
			final PopPrintServerStatusUpdatesRequest request = new PopPrintServerStatusUpdatesRequest();
			request.setClientSessionId(encryptedUuid);
			
			try {
				final PopPrintServerStatusUpdatesResponse response = 
						getActiveMonitoringPort().popPrintServerStatusUpdates(request);
				// decode returns the previous status when the popped response carries none, so an
				// update-free poll keeps the last known state.
				statusCache.printServerStatus = decode(response, statusCache.printServerStatus);
			} catch (final NoSuchClientSessionFault ex) {
				logger.error(ex);
				throw new NoSuchClientSessionException(ex.getFaultInfo().getReason(), ex);
			}
		}
			
		// Double check the new print server status.
		if (statusCache != null && statusCache.printServerStatus != null) {
			return statusCache.printServerStatus;
		}
		else {
			// This is reached when no pop for the session has yet carried a server status, for
			// example when the first poll after start is empty. The cache entry stays, so the next
			// call only polls again.
			throw new IllegalStateException("Failed to read the status of the print server");
		}
	}
	
	/**
	 * Combines a popped update with the previous decoded status, returning either a freshly
	 * decoded status or the old reference unchanged.
	 */
	private static final CommonPrintServerStatus decode(
			final PopPrintServerStatusUpdatesResponse response,
			final CommonPrintServerStatus oldPrintServerStatus) {
		
		final Object newPrintServerStatus;
		
		// Check the new print server status.
		final PrintServerStatus printServerStatus = response.getPrintServerStatus();
		// Without a server status the response counts as no update, and its queue, link, printer,
		// finisher and media lists are ignored.
		if (printServerStatus != null) {
			
			// patch the response
			StatusResponsePatcher.patchResponse(response);
			
			// prepare parameters of decode()
			final List<QueueStatus> queueStatusList = response.getQueueStatus();
			final List<LinkStatus> linkStatusList = response.getLinkStatus();
			final List<PrinterStatus> printerStatusList = response.getPrinterStatus();
			final List<FinisherStatus> finisherStatusList = response.getFinisherStatus();
			final List<MediaStatus> mediaStatusList = response.getMediaStatus();
			final PrintResources printResources = response.getPrintResources();
			
			// decode the response
			newPrintServerStatus = DecodedPrintServerStatus.decode(
					printServerStatus,
					queueStatusList,
					linkStatusList,
					printerStatusList,
					finisherStatusList,
					mediaStatusList,
					printResources);
		}
		else {
			// Copy the reference and use it as the new print server status.
			newPrintServerStatus = oldPrintServerStatus;
		}

		// Both branches hold a CommonPrintServerStatus or null, so the cast does not fail.
		return (CommonPrintServerStatus) newPrintServerStatus;
	}
	
	/**
	 * Mutable per-session holder; printServerStatus stays null until a popped response carries a
	 * server status, and it is then replaced only by newer decoded statuses.
	 */
	private static class StatusCache {
		private CommonPrintServerStatus printServerStatus;
		private StatusCache() {
			printServerStatus = null;
		}
	}

	/** The https status monitoring port. */
	private final StatusMonitoringPort httpsStatusMonitoringPort;
	/** The http status monitoring port. */
	private final StatusMonitoringPort httpStatusMonitoringPort;

	/** The cache of the client. */
	private final Map<UUID, StatusCache> cacheOfClient;

	/** The logger. */
	private static final Logger logger = LogManager
			.getLogger(StatusMonitoringServiceProxy.class);

}

/*
 * Connects to one printer's back channel. The constructor loads the native iPF library and probes
 * the printer with one short session. Login picks status and capabilities classes by printer model
 * and starts a background poll, and logout stops it. The poll runs on its own scheduler thread and
 * calls the listeners of each notification kind in turn, while other threads add and remove
 * listeners, so the listener map is the shared state and has its own lock. A session failure
 * during login or a poll sets hasToLogout for callers to check, and each getIPFSession call
 * returns a fresh session that whoever opens it must close.
 */
package com.syveno.ipf.client.backchannel;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.ipf.backchannel.IPFBackChannelLibrary;
import com.syveno.ipf.backchannel.IPFBackChannelLibraryProxy;
import com.syveno.ipf.client.IPFPrinterDescriptor;
import com.syveno.ipf.client.IPFPrinterModelHelper;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSheetSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaType;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;
import com.syveno.ipf.client.service.IPFAbstractSession;
import com.syveno.ipf.client.service.IPFJobTableImpl;
import com.syveno.ipf.client.service.IPFSessionImpl;
import com.syveno.ipf.client.service.IPFTXSessionImpl;
import com.syveno.ipf.client.service.IPFTZSessionImpl;
import com.syveno.ipf.client.service.api.IPFJobTable;
import com.syveno.ipf.client.service.api.IPFService;
import com.syveno.ipf.client.service.api.IPFSession;
import com.syveno.ipf.client.service.api.IPFSessionException;
import com.syveno.ipf.client.service.stub.IPFSessionStub;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IPFBackChannel implements IPFService {

	/**
	 * Set by login to a class matching the printer model and null until then, so the capability
	 * and lookup methods need a successful login first.
	 */
	private IPFCapabilities capabilities;
	private IPFPrinterDescriptor printerDescriptor;
	private IPFJobTable jobTable;
	private IPFBackChannelLibrary iPFLibrary;
	/**
	 * Set by login together with capabilities; getPrinterStatus returns null before that.
	 */
	private IPFPrinterStatus status;
	
	public IPFBackChannel(IPFPrinterDescriptor printerDescriptor) {
		this.printerDescriptor = printerDescriptor;
		mapListeners = new HashMap<>();
		// Created once here and handed out by getIPFJobTable; this class does nothing else with
		// it.
		jobTable = new IPFJobTableImpl();
		// The key is the canonical class name plus the suffix,
		// com.syveno.ipf.client.backchannel.IPFBackChannel.StatusDelayInSeconds. With the property
		// unset the poll delay is 10 seconds, and a value that is not an integer makes parseInt
		// throw NumberFormatException out of the constructor.
		String delayValue = System.getProperty(IPFBackChannel.class.getCanonicalName() + DELAY_KEY, DEFAULT_DELAY);
		int delayStatus = Integer.parseInt(delayValue);
		waitingThread= new IPFBackendThread(delayStatus);
		status = null;
		hasToLogout = false;
		
		IPFBackChannelLibraryProxy localLibrary = null;
	    try {
	    	// A failure to load the library, including a missing native part
	    	// (UnsatisfiedLinkError), is logged and rethrown as IllegalStateException, so no
	    	// instance exists without the library.
	    	localLibrary = LibraryProvider.getProvider().getLibraryInstance(IPFBackChannelLibraryProxy.class);
		}
	    catch (LibraryProviderException | UnsatisfiedLinkError ex) {
			String msg = "iPF external libraries could not be loaded";
			log.error(msg, ex);
			throw new IllegalStateException(msg, ex);
		}
	    iPFLibrary = localLibrary;
	    if (iPFLibrary == null) {
	    }
	    
	    // Open and close a session once as a first request to the printer.
	    try {
			IPFSession iPFSession = getIPFSession();
			iPFSession.close();
		} catch (IPFSessionException e) {
		}
	}
	
	//--------------------------------------------------------------------------
	// Implementation the IPFService
	//--------------------------------------------------------------------------
	
	public PrinterInfo login(IPFPrinterDescriptor printDescriptor) throws IPFSessionException {
	    try {
		// The session is opened before the model classes are built, and the finally block closes
		// it even if their constructors throw.
		IPFSession iPFSession = getIPFSession();
		try {
			// Create the status and capabilities matching the printer type.
		    if (IPFPrinterModelHelper.isIpfTz(printDescriptor)) {
				status = new IPFTZPrinterStatus(this);
				capabilities = new IPFTZCapabilities(this, printDescriptor);
			} else if (IPFPrinterModelHelper.isIpfTx(printDescriptor)) {
				status = new IPFTXPrinterStatus(this);
				capabilities = new IPFTXCapabilities(this, printDescriptor);
			} else {
				status = new IPFPrinterStatus(this);
				capabilities = new IPFCapabilities(this, printDescriptor);
			}
			hasToLogout = false;
			// Polling starts only after setup succeeds, and its first run comes delay seconds
			// later.
			waitingThread.start();
		} finally {
		    iPFSession.close();
		}
	    } catch (IPFSessionException e) {
		// An IPFSessionException from opening the session or from building the model classes sets
		// the flag and is rethrown to the caller.
		Log.Trace.log(Level.SEVERE, "IPF session exception " + e);
		hasToLogout = true;
		throw e;
	    }
		// Reached only when no exception was thrown, so capabilities is set here.
		return capabilities.getPrinterInformation();
	}
	
	public boolean hasToLogout() {
		return hasToLogout;
	}
	
	public void logout() {
		// Does nothing if polling was never started, since the task handle is then still null.
		waitingThread.stop();
	}
	
	public CommonPrintServerCapabilities getServerCapabilities() {
		return capabilities.getPrintServerCapabilities();
	}
	
	//--------------------------------------------------------------------------
	// Utility
	//--------------------------------------------------------------------------
	
	public ServerMediaType lookupMediaTypeById(String mediaTypeId) {
 		return capabilities.lookupMediaTypeById(mediaTypeId);
 	}
 	
	public RollSizeItem lookupMediaRollSizeById(String mediaSizeId) {
 		return capabilities.lookupMediaRollSizeById(mediaSizeId);
 	}
 	
	public RollSheetSizeItem lookupMediaRollSheetSizeById(String sheetId) {
 		return capabilities.lookupMediaRollSheetSizeById(sheetId);
 	}
	
	@Override
	public IPFPrinterStatus getPrinterStatus() {
		return status;
	}
	
	//--------------------------------------------------------------------------
	// Logger
	//--------------------------------------------------------------------------
	private static final Logger log = LogManager.getLogger(IPFBackChannel.class);
	
	/**
	 * Maps each notification kind to its listeners in the order they were added; add and remove
	 * write it under its own lock, and the poll thread reads it.
	 */
	private final Map<IPFNotification, List<IPFBackChannelListener>> mapListeners;
	private IPFBackendThread waitingThread;
	/**
	 * Set true when a login or a poll hits IPFSessionException, and reset to false by a successful
	 * login.
	 */
	private boolean hasToLogout;
	
	private static final String DELAY_KEY = ".StatusDelayInSeconds";
	private static final String DEFAULT_DELAY = "10"; // seconds

	//--------------------------------------------------------------------------
	// Inner classes
	//--------------------------------------------------------------------------
	private class IPFBackendThread implements Runnable {
		/**
		 * Handle of the current periodic task; it stays null until start, and stop uses it to
		 * cancel the task.
		 */
		private ScheduledFuture<?> handle;
		private final int delay;

		public IPFBackendThread(int delay) {
			this.delay = delay;
			this.handle = null;
		}

		public void stop() {
			if (handle != null) {
				// A false argument lets a poll in progress finish; the scheduler's thread then ends.
				handle.cancel(false);
				scheduler.shutdown();
			}
		}

		public void start() {
			// The first run comes after delay seconds, and each next run comes delay seconds after
			// the previous one ends. A slow listener therefore pushes later polls back. A login after
			// a logout needs a new scheduler, since stop shuts it down.
			if (scheduler.isShutdown()) {
				scheduler = Executors.newSingleThreadScheduledExecutor();
			}
			handle = scheduler.scheduleWithFixedDelay(this, delay, delay, TimeUnit.SECONDS);
		}

		@Override
		public void run() {
			// Kinds are visited in enum order (FeedInfo, JobList, MediaInfo, InkInfo), so within
			// one poll the listeners of earlier kinds run first.
			try {
				for (IPFNotification notif : IPFNotification.values()) {
					if (mapListeners.containsKey(notif)) {
						List<IPFBackChannelListener> listeners;
						synchronized (mapListeners) {
							// Copying the list under the lock lets listeners be added or removed
							// during the callbacks without disturbing this loop.
							listeners = new ArrayList<>(mapListeners.get(notif));
						}
						for (IPFBackChannelListener l : listeners) {
							log.debug("check iPF status: " + notif);
							l.iPFStatusChanged(notif);
						}
					}
				}
			} catch (IPFSessionException e) {
				// An IPFSessionException from any listener ends this poll at once, skips the
				// remaining listeners, cancels later polls and raises the logout flag. Under
				// ScheduledExecutorService rules, any other exception escaping run also stops
				// later runs.
				log.error("it is not possible to get an IPF session", e);
				Log.Trace.log(Level.SEVERE, "IPF session exception " + e);
				stop();
				hasToLogout = true;
			}
		}

		/**
		 * Created together with this object, because field initialisers run before the constructor
		 * body; stop shuts it down and start replaces it.
		 */
		private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	}
	
	public interface BackChannelRetriever {
	    IPFBackChannel getBackChannel();
	}
	
	@Override
	public IPFSession getIPFSession() throws IPFSessionException {
		IPFSession iPFSession = null;
	    // Stub mode wins over the model checks. Each call builds a new session that the caller
	    // must close, as the constructor and login do.
	    if (printerDescriptor.isBackChannelStubModeEnabled()) {
	    	iPFSession = new IPFSessionStub();
		} else {
			// TZ and TX sessions receive this service and a converted descriptor, while every
			// other model goes through the native library.
			if (IPFPrinterModelHelper.isIpfTz(printerDescriptor))
				iPFSession = IPFTZSessionImpl.createInstance(this, printerDescriptor.getPrinterHostAddress(), IPFAbstractSession.getPrinterDescriptor(printerDescriptor));
			else if (IPFPrinterModelHelper.isIpfTx(printerDescriptor))
				iPFSession = IPFTXSessionImpl.createInstance(this, printerDescriptor.getPrinterHostAddress(), IPFAbstractSession.getPrinterDescriptor(printerDescriptor));
			else
				iPFSession = IPFSessionImpl.createInstance(iPFLibrary, printerDescriptor.getPrinterHostAddress());
		}
	    return iPFSession;
	}
	
	@Override
	public void addBackChannelListener(IPFBackChannelListener listener, IPFNotification notification) {
		synchronized (mapListeners) {
			// The same listener may be added twice for one kind, and it is then called twice per
			// poll.
			if (mapListeners.containsKey(notification)) {
				List<IPFBackChannelListener> list = mapListeners.get(notification);
				list.add(listener);
			} else {
				List<IPFBackChannelListener> list = new ArrayList<>();
				list.add(listener);
				mapListeners.put(notification, list);
			}
		}
	}
	
	@Override
	public void removeBackChannelListener(IPFBackChannelListener listener, IPFNotification notification) {
		synchronized (mapListeners) {
			if (mapListeners.containsKey(notification)) {
				List<IPFBackChannelListener> list = mapListeners.get(notification);
				// Removes one occurrence, matched by equals. An emptied list stays in the map, and
				// an unknown listener or kind is ignored.
				list.remove(listener);
			}
		}
	}
	
	@Override
	public IPFJobTable getIPFJobTable() {
		return jobTable;
	}
	
	@Override
	public IPFCapabilities getCapabilities() {
		return capabilities;
	}
}

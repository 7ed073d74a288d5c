package com.syveno.publisher.client.logic.status;

import com.syveno.publisher.client.data.feedback.FeederMonitor;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.InkMonitor;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.feedback.MediaMonitor;
import com.syveno.publisher.client.data.feedback.MediasStatus;
import com.syveno.publisher.client.data.login.LoginResult;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.StatusManager;
import com.syveno.publisher.client.logic.api.StatusMonitor;
import com.syveno.publisher.client.logic.api.login.LoginEvent;
import com.syveno.publisher.client.logic.api.login.LoginListener;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/*
 * <P><B>Description :</B><BR>
 * PrintersStatusesMonitor is bounded to properties : FEEDER_STATUS_CHANGED
 * INK_STATUS_CHANGED MEDIA_STATUS_CHANGED
 *
 * <P><B>Usage :</B><BR>
 * All the statuses of a printer, fires "inkStatusChanged"
 * "feederStatusChanged" "mediaStatusChanged"
 */
public class PrintersStatusesMonitor implements StatusMonitor {
	/**
	 * Property name for the detection of a feeder status change
	 */
	public static final String FEEDER_STATUS_CHANGED = "feederStatusChanged";

	/**
	 * Property name for the detection of an ink status change
	 */
	public static final String INK_STATUS_CHANGED = "inkStatusChanged";

	/**
	 * Property name for the detection of a media status change
	 */
	public static final String MEDIA_STATUS_CHANGED = "mediaStatusChanged";

	/**
	 * Property name used when the printer changes state
	 */

	public static final String PRINTER_CONNECTED = "printerConnected";

	/**
	 * Property name for the detection of a switch from https to http
	 */
	public static final String SWITCHED_FROM_HTTPS_TO_HTTP = "switchedFromHttpsToHttp";

	private String printerId;

	/**
	 * The common property change support
	 */
	private final PropertyChangeSupport changeSupport;
	/**
	 * The feeder monitore
	 */
	private FeederMonitor feederMonitor;
	/**
	 * The ink monitore
	 */
	private InkMonitor inkMonitor;

	/**
	 * The media monitore
	 */
	private MediaMonitor mediasMonitor;

	/**
	 * Listener connection
	 */
	private LoginListener listener = new ConnectionListener();

	/**
	 * Registers for login events and starts the three monitors of the printer's default queue, so
	 * the getters can be used once construction returns.
	 */
	public PrintersStatusesMonitor(LoginManager loginManager,
			String newPrinterId) {
		// Assigned before the listener is registered, because every ConnectionListener callback
		// fires through this support object.
		changeSupport = new PropertyChangeSupport(this);
		printerId = newPrinterId;
		loginManager.addLoginListener(listener);
		startMonitoring(newPrinterId);
	}


	/**
	 * Adds a property listener on an object
	 *
	 * @param listener
	 *            listener to add on the object
	 */
	public void addPropertyListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Launches status request on monitors and fires property changes if the
	 * status has changed
	 */
	public void refreshStatuses() {
		// The old value of each event carries the printer id, not a previous status. A String
		// never equals a status array, so the event is always delivered.
		if (feederMonitor != null && feederMonitor.hasAnyFeederStatusChanged()) {
			FeederStatus[] statuses = feederMonitor.getFeederStatuses();
			changeSupport.firePropertyChange(FEEDER_STATUS_CHANGED, printerId,
					statuses);
			// After a feeder change, the media special handling is refreshed with freshly fetched
			// feeder statuses and the printer's media catalogs are reset.
			FeederHelper.updateTemplatesIfMediaSourceHasChanged(printerId);
			FeederHelper.updateMediaSpecialHandling(printerId,
					feederMonitor.getFeederStatuses());
			PublisherContextManager.getInstance(printerId)
					.getAutoBehaviorManager().resetMediaCatalogs();
		}

		// Listeners hear of ink changes only when the monitor reports one, not on every refresh.
		if (inkMonitor != null && inkMonitor.hasAnyInkStatusChanged()) {
			InkStatus[] statuses = inkMonitor.getInkStatuses();
			changeSupport.firePropertyChange(INK_STATUS_CHANGED, printerId,
					statuses);
		}

		if (mediasMonitor != null && mediasMonitor.hasMediaStatusChanged()) {
			MediasStatus medias = mediasMonitor.getMediasStatus();
			changeSupport.firePropertyChange(MEDIA_STATUS_CHANGED, printerId,
					medias);
		}
	}

	/**
	 * Only detaches the login listener; the monitors keep running until stopMonitoring is called.
	 */
	public void printerDisconnected(LoginManager connection) {
		connection.removeLoginListener(listener);
	}

	/**
	 * Relies on startMonitoring having assigned the monitor; the status manager returns an empty
	 * monitor rather than null for an unknown queue.
	 */
	public FeederStatus[] getFeederStatuses() {
		return feederMonitor.getFeederStatuses();
	}

	public InkStatus[] getInkStatuses() {
		return inkMonitor.getInkStatuses();
	}


	public MediasStatus getMediaStatuses() {
		return mediasMonitor.getMediasStatus();
	}

	/**
	 * All three monitors watch the printer's default queue. Special handling and templates are
	 * brought up to date once here, before the first refresh.
	 */
	private void startMonitoring(String newPrinterName) {
		final ContextManager context = PublisherContextManager
				.getInstance(newPrinterName);
		final String defaultQueueID = context.getDefaultQueueId();
		final StatusManager statusManager = context.getStatusManager();
		this.feederMonitor = statusManager
				.startMonitoringMediaFeeders(defaultQueueID);
		this.inkMonitor = statusManager.startMonitoringInks(defaultQueueID);
		this.mediasMonitor = statusManager
				.startMonitoringMediaStatus(defaultQueueID);
		FeederHelper.updateMediaSpecialHandling(newPrinterName,
				feederMonitor.getFeederStatuses());
		FeederHelper.updateTemplatesIfMediaSourceHasChanged(newPrinterName);
	}

	public void stopMonitoring(){
		// The three monitors are assigned together in startMonitoring, so the feeder monitor
		// stands for all of them.
		if (this.feederMonitor != null){
			this.feederMonitor.cancelMonitor();
			this.inkMonitor.cancelMonitor();
			this.mediasMonitor.cancelMonitor();
		}

	}

	/**
	 * Turns session events into property changes whose old value is the printer id and whose new
	 * value is a boolean.
	 */
	private class ConnectionListener implements LoginListener {
		/**
		 * action done if a session has been re-established
		 *
		 * @param event
		 *            login event
		 */
		public void loginSessionRebuilt(LoginEvent event) {
			// A Boolean never equals the String id, so repeated rebuilds are each reported.
			changeSupport.firePropertyChange(PRINTER_CONNECTED, printerId,
					true);
		}

		/**
		 * action done if a session has expired
		 *
		 * @param event
		 *            login event
		 */
		public void loginSessionExpired(LoginEvent event) {
			changeSupport.firePropertyChange(PRINTER_CONNECTED, printerId,
					false);
		}

		public void switchedFromHttpsToHttp(LoginEvent loginEvent) {
			changeSupport.firePropertyChange(SWITCHED_FROM_HTTPS_TO_HTTP,
					printerId, false);
		}

		/**
		 * These login events produce no property change.
		 */
		@Override
		public void loggedOut(LoginEvent loginEvent) {

		}

		@Override
		public void loggedIn(LoginEvent loginEvent) {

		}

		@Override
		public void loginFailed(LoginResult loginResult) {

		}
	}
}

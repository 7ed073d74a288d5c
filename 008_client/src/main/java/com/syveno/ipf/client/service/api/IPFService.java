package com.syveno.ipf.client.service.api;

import com.syveno.ipf.client.backchannel.IPFBackChannelListener;
import com.syveno.ipf.client.backchannel.IPFCapabilities;
import com.syveno.ipf.client.backchannel.IPFNotification;
import com.syveno.ipf.client.backchannel.IPFPrinterStatus;

/**
 * 
 * An IPF Service instance is the access point for related entities of a
 * particular IPF printer: {@link IPFSession}s and then related shared
 * {@link IPFCapabilities}, {@link IPFJobTable}, <code>BackChannelListener</code>, <code>NotificationBox</code>.
 * 
 * @see IPFSession
 * @see IPFCapabilities
 * @see IPFJobTable
 * @see IPFBackChannelListener
 * @see IPFNotification
 */
public interface IPFService {
	
	/**
	 * Obtains an {@link IPFSession} to get access
	 * to the information related to an IPF Solution printer device.
	 * 
	 * @return An {@link IPFSession}.
	 * @throws IPFSessionException if the session cannot be obtained.
	 */
	IPFSession getIPFSession() throws IPFSessionException;
	
	/**
	 * Obtains the {@link IPFJobTable} for this IPF Solution printer device.
	 * 
	 * @return the {@link IPFJobTable}.
	 */
	IPFJobTable getIPFJobTable();

	/**
	 * Obtains information about general status of the IPF Solution printer
	 * device.
	 * 
	 * @return An {@link IPFPrinterStatus}.
	 */
	IPFPrinterStatus getPrinterStatus();

	/**
	 * Registers a new registrar/a callback interface for receiving
	 * notifications about relevant (spooling) events.
	 * 
	 * @param notificationListener The listener that will receive the notifications.
	 * @param notification The {@link IPFNotification} mask of events (endpoint statuses) that
	 * the listener is interested into (a "subscription mask").
	 */
	void addBackChannelListener(IPFBackChannelListener notificationListener, IPFNotification notification);
	
	/**
	 * Remove the specified registrar/a callback interface from this client/IPF service
	 * subscriptions.
	 * 
	 * @param notificationListener The listener that is not anymore interested in IPF service notifications.
	 * @param notification The {@link IPFNotification} mask of events (endpoint statuses) that
	 * the listener is not anymore interested into.
	 */
	void removeBackChannelListener(IPFBackChannelListener notificationListener, IPFNotification notification);
	
	/**
	 * Retrieves the <i>compatible (that is, supported)</i> Media Types, Sizes, Options... for the printer managed by this session.
	 * 
	 * @return The Capabilities for the IPF Solution printer device.
	 */
	IPFCapabilities getCapabilities();

}

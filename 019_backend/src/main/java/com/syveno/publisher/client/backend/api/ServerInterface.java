package com.syveno.publisher.client.backend.api;

import com.syveno.publisher.client.data.server.AutomaticQueueSelectionRules;
import com.syveno.publisher.client.data.server.ServerCapabilities;
import com.syveno.publisher.client.data.server.ServerInformation;

import java.beans.PropertyChangeListener;

public interface ServerInterface 
{
	public ServerInformation getServerInformation ();
    
    public LicenseInterface getPublisherLicense();
    public LicenseInterface getPostscriptLicense();
	
	public ServerCapabilities getCapabilities ();
	
    public AccountingInterface getAccountingConfiguration();
    /**
     * SimpleServerInformation reads the first element, so it expects a connected server to have at
     * least one queue.
     */
    public Iterable<QueueInterface> getQueues ();
    public AutomaticQueueSelectionRules getAutomaticQueueSelectionRules ();
	
	public void disconnect (); 
	
	/**
	 * Remote counterpart of BackendInterface.getLocalPersistence.
	 */
	public PersistenceInterface getRemotePersistence ();
	
	public String getUsedDriverName();

	/**
     * Returns if the client is connected accessing the Publisher server through https.
     **/
	public boolean isConnectedThroughHttps();

	/**
	 * Adds a listener notified of property changes of this server.
	 * @param propertyChangeListener
	 */
	void addPropertyChangeListener(PropertyChangeListener propertyChangeListener);

	/**
	 * Removes a propertyChange listener.
	 * @param propertyChangeListener
	 */
	void removePropertyChangeListener(PropertyChangeListener propertyChangeListener);
}

package com.syveno.publisher.client.backend.common.agent;

/**
 * Listener registration offered by the Session Monitoring Agent.
 * 
 *
 */
public interface SessionMonitoringInterface {
	
	
	/**
	 * A listener added twice is notified twice and needs two removals.
	 */
	void addClientSessionListener(ClientSessionListener listener);
	
	
	void removeClientSessionListener(ClientSessionListener listener);

}

package com.syveno.publisher.client.ui.launch;

/**
 * An interface to be implemented by the protocol specific server selector to handle server change.
 */
public interface ServerSelector {
	/**
	 * Proposes a change of server.
	 */
	public void proposeChange();

}

/*
 * Callback the status poll calls per notification kind; throwing IPFSessionException stops
 * polling.
 */
package com.syveno.ipf.client.backchannel;

import com.syveno.ipf.client.service.api.IPFSessionException;

public interface IPFBackChannelListener {
	void iPFStatusChanged(IPFNotification notification) throws IPFSessionException;
}

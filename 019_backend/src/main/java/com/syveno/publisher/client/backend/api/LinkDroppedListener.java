/*
 * Callback for a dropped server link that hands over a reconnector.
 */
package com.syveno.publisher.client.backend.api;

import java.net.InetAddress;

public interface LinkDroppedListener {
	void onLinkDropped(InetAddress server_address, ReconnectInterface reconnector);
}

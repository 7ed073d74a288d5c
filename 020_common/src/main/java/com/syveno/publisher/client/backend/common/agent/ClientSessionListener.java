package com.syveno.publisher.client.backend.common.agent;

/**
 * Session-end callbacks. They separate a request to disconnect from notice that the session is
 * already destroyed.
 */
public interface ClientSessionListener {
    /// Called when the client should disconnect from its session.
    public void onClientRequestedToDisconnect();

    /// Called when the session of the client has been destroyed.
    public void onClientDisconnected();
}

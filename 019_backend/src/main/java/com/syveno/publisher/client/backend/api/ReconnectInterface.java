/*
 * Re-establishes a dropped link, either with no arguments or with a new login and password.
 */
package com.syveno.publisher.client.backend.api;

public interface ReconnectInterface {
    
    void reconnect() throws BackendConnectionException, BackendVersionException,
            BackendLoginException;

    void reconnect(String login, char[] pwd)
            throws BackendConnectionException, BackendLoginException;
}

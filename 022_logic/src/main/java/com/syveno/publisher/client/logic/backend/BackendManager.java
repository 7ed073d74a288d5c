/*
 * Declares access to a backend, the server interface and user of a session, login and logout
 * notifications that may throw IllegalStateException, a logged-in query, and registration of
 * property change listeners.
 */
package com.syveno.publisher.client.logic.backend;

import com.syveno.lombok.business.types.User;
import com.syveno.publisher.client.backend.api.BackendInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;

import java.beans.PropertyChangeListener;

public interface BackendManager {

    public BackendInterface getBackendInterface();

    public ServerInterface getServerInterface();

    public User getUser();

    /**
     * The server interface and user arrive together, so callers are expected to pass both at
     * login.
     */
    public void loggedInNotify(ServerInterface serverInterface, User user) throws IllegalStateException;

    public void loggedOutNotify() throws IllegalStateException;

    public boolean isLoggedIn();

    public void addPropertyChangeListener(PropertyChangeListener listener);

    public void removePropertyChangeListener(PropertyChangeListener listener);
}

/*
 * Keeps the login state for one backend. loggedInNotify stores the server interface and user, and
 * loggedOutNotify clears them; a non-null server interface is what counts as logged in. Each
 * transition fires a "loggedIn" property change to registered listeners, false to true on login
 * and true to false on logout.
 */
package com.syveno.publisher.client.logic.backend;

import com.syveno.lombok.business.types.User;
import com.syveno.publisher.client.backend.api.BackendInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class PublisherBackendManager implements BackendManager {

    private final BackendInterface backendInterface;
    private ServerInterface serverInterface;
    private User user;
    /**
     * Listeners receive this manager as the event source.
     */
    private PropertyChangeSupport propertyChangeSupport;
    /**
     * Property name carried by every event this class fires, with Boolean old and new values.
     */
    public final static String LOGGED_IN_PROPERTY = "loggedIn";

    /**
    * Construct the instance
    */
    PublisherBackendManager(BackendInterface backendInterface) {
        this.backendInterface = backendInterface;
        serverInterface = null;
        user = null;
        propertyChangeSupport = new PropertyChangeSupport(this);
    }

    @Override
    public BackendInterface getBackendInterface() {
        return backendInterface;
    }

    @Override
    public ServerInterface getServerInterface() {
        return serverInterface;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void loggedInNotify(ServerInterface newServerInterface, User newUser) throws IllegalStateException {
        // A second login without a logout throws rather than replacing the session. Passing a null
        // server interface stores the user and fires the event, yet isLoggedIn stays false.
        if (this.serverInterface == null) {
            this.serverInterface = newServerInterface;
            user = newUser;
            propertyChangeSupport.firePropertyChange(LOGGED_IN_PROPERTY, false, true);
        } else {
            throw new IllegalStateException("Already connected");
        }
    }

    @Override
    public void  loggedOutNotify() throws IllegalStateException {
        // Unlike login, a logout while not logged in does nothing and fires no event.
        if (this.serverInterface != null) {
            this.serverInterface = null;
            user = null;
            propertyChangeSupport.firePropertyChange(LOGGED_IN_PROPERTY, true, false);
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Only the server interface decides this; the user field is not consulted.
        return (serverInterface != null);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
}

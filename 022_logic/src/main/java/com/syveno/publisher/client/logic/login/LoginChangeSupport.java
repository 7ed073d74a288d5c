/*
 * Keeps the login listeners of one login manager and tells them about login, logout, link drop,
 * link rebuild and HTTPS-to-HTTP switch events. Each public fire method builds a LoginEvent whose
 * source is the manager, with or without a printer connection. A single dispatcher then picks the
 * listener callback from the event type.
 */
package com.syveno.publisher.client.logic.login;

import com.syveno.publisher.client.data.login.LoginSession;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.PrinterConnection;
import com.syveno.publisher.client.logic.api.login.LoginEvent;
import com.syveno.publisher.client.logic.api.login.LoginListener;

import java.util.LinkedList;
import java.util.List;

public class LoginChangeSupport
{
    private LoginManager        loginManager;

    /**
     * Because this is a List, a listener added twice is called twice per event, and
     * removeLoginListener takes away only one of its entries.
     */
    private List<LoginListener> listenerList;

    public LoginChangeSupport( LoginManager loginManager )
    {
        this.loginManager = loginManager;
        listenerList = new LinkedList<LoginListener>();
    }

    public void addLoginListener( LoginListener loginListener )
    {
        listenerList.add( loginListener );
    }

    public void removeLoginListener( LoginListener loginListener )
    {
        listenerList.remove( loginListener );
    }

    public void fireApplicationLoggedIn()
    {
        fireLoginEvent( LoginEvent.LOGGED_IN );
    }

    public void fireApplicationLoggedIn( PrinterConnection connection )
    {
        fireLoginEvent( LoginEvent.LOGGED_IN, connection );
    }

    public void fireApplicationLoggedOut()
    {
        fireLoginEvent( LoginEvent.LOGGED_OUT );
    }

    public void fireLinkDropped()
    {
        fireLoginEvent( LoginEvent.LOGIN_LINK_DROPPED );
    }

    public void fireLoginLinkRebuilt()
    {
        fireLoginEvent( LoginEvent.LOGIN_LINK_REBUILT );
    }
    
    /**
     * Calls loggedIn directly on a snapshot of the listeners, instead of going through fireEvent,
     * with an event that carries no connection.
     */
    public void fireApplicationLoggedIn( LoginSession session )
    {
        List<LoginListener> listeners;
        listeners = new LinkedList<LoginListener>( listenerList );
        LoginEvent loginEvent = new LoginEvent( loginManager, LoginEvent.LOGGED_IN );
        for (LoginListener listener : listeners)
        {
            listener.loggedIn( loginEvent );
        }
    }

    public void fireApplicationLoggedOut( PrinterConnection connection )
    {
        fireLoginEvent( LoginEvent.LOGGED_OUT, connection );
    }

    public void fireLoginLinkRebuilt( PrinterConnection printerConnection )
    {
        fireLoginEvent( LoginEvent.LOGIN_LINK_REBUILT, printerConnection );
    }

    public void fireLinkDropped( PrinterConnection printerConnection )
    {
        fireLoginEvent( LoginEvent.LOGIN_LINK_DROPPED, printerConnection );
    }
    
    private void fireLoginEvent( int eventType )
    {
        LoginEvent loginEvent = new LoginEvent( loginManager, eventType );
        fireEvent( loginEvent );
    }

    private void fireLoginEvent( int eventType, PrinterConnection connection )
    {
        LoginEvent loginEvent = new LoginEvent( loginManager, eventType,
                connection );
        fireEvent( loginEvent );
    }

    // Dispatches the event to a copy of the listener list by its event type
    private void fireEvent( LoginEvent loginEvent )
    {
        List<LoginListener> listeners;
        // Iterates a snapshot, so a listener may add or remove listeners during dispatch without a
        // ConcurrentModificationException; such changes take effect from the next event.
        listeners = new LinkedList<LoginListener>( listenerList );
        for (LoginListener listener : listeners)
        {
            // An event type without a case reaches no listener method; the switch is evaluated per
            // listener but always takes the same branch for one event.
            switch( loginEvent.getEventType() )
            {
                case LoginEvent.LOGGED_IN:
                    listener.loggedIn( loginEvent );
                    break;
                case LoginEvent.LOGGED_OUT:
                    listener.loggedOut( loginEvent );
                    break;
                case LoginEvent.LOGIN_LINK_DROPPED:
                    listener.loginSessionExpired( loginEvent );
                    break;
                case LoginEvent.LOGIN_LINK_REBUILT:
                    listener.loginSessionRebuilt( loginEvent );
                    break;
                case LoginEvent.SWITCHED_FROM_HTTPS_TO_HTTP:
                    listener.switchedFromHttpsToHttp( loginEvent );
                    break;
            }
        }
    }

    /**
     * Fires SWITCHED_FROM_HTTPS_TO_HTTP without a connection, reaching each listener's
     * switchedFromHttpsToHttp.
     */
    public void switchedFromHttpsToHttp()
    {
        fireLoginEvent(LoginEvent.SWITCHED_FROM_HTTPS_TO_HTTP);        
    }
}

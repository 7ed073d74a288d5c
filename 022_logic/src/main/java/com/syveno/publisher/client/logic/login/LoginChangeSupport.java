package com.syveno.publisher.client.logic.login;

import com.syveno.publisher.client.data.login.LoginSession;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.PrinterConnection;
import com.syveno.publisher.client.logic.api.login.LoginEvent;
import com.syveno.publisher.client.logic.api.login.LoginListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Sends login events to registered listeners. The int event type selects the callback: 0 logged
 * in, 1 logged out, 2 session expired (link dropped), 3 session rebuilt, 4 switched from HTTPS to
 * HTTP.
 */
public class LoginChangeSupport
{
    private LoginManager        loginManager;

    private List<LoginListener> listenerList;

    public LoginChangeSupport( LoginManager loginManager )
    {
        this.loginManager = loginManager;
        listenerList = new LinkedList<LoginListener>();
    }

    public void addLoginListener( LoginListener loginListener )
    {
        // Duplicates are allowed. A listener added twice is called twice per event.
        listenerList.add( loginListener );
    }

    public void removeLoginListener( LoginListener loginListener )
    {
        // Removes only the first registration of the listener.
        listenerList.remove( loginListener );
    }

    public void fireApplicationLoggedIn()
    {
        fireLoginEvent( 0 );
    }

    public void fireApplicationLoggedIn( PrinterConnection connection )
    {
        fireLoginEvent( 0, connection );
    }

    public void fireApplicationLoggedOut()
    {
        fireLoginEvent( 1 );
    }

    public void fireLinkDropped()
    {
        fireLoginEvent( 2 );
    }

    public void fireLoginLinkRebuilt()
    {
        fireLoginEvent( 3 );
    }
    
    /**
     * Always sends a logged-in event without a connection, the same as the no-argument variant.
     */
    public void fireApplicationLoggedIn( LoginSession session )
    {
        List<LoginListener> listeners;
        // Iterates over a copy so listeners may add or remove themselves during the callback
        // without breaking the loop.
        listeners = new LinkedList<LoginListener>( listenerList );
        LoginEvent loginEvent = new LoginEvent( loginManager, 0 );
        for (LoginListener listener : listeners)
        {
            listener.loggedIn( loginEvent );
        }
    }

    public void fireApplicationLoggedOut( PrinterConnection connection )
    {
        fireLoginEvent( 1, connection );
    }

    public void fireLoginLinkRebuilt( PrinterConnection printerConnection )
    {
        fireLoginEvent( 3, printerConnection );
    }

    public void fireLinkDropped( PrinterConnection printerConnection )
    {
        fireLoginEvent( 2, printerConnection );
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
        listeners = new LinkedList<LoginListener>( listenerList );
        for (LoginListener listener : listeners)
        {
            // Any event type other than 0 to 4 reaches no listener.
            switch( loginEvent.getEventType() )
            {
                case 0:
                    listener.loggedIn( loginEvent );
                    break;
                case 1:
                    listener.loggedOut( loginEvent );
                    break;
                case 2:
                    listener.loginSessionExpired( loginEvent );
                    break;
                case 3:
                    listener.loginSessionRebuilt( loginEvent );
                    break;
                case 4:
                    listener.switchedFromHttpsToHttp( loginEvent );
                    break;
            }
        }
    }

    public void switchedFromHttpsToHttp()
    {
        fireLoginEvent(4);        
    }
}

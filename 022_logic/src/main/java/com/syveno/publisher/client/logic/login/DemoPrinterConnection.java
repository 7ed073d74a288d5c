/*
 * A printer connection for demo mode that logs in without reaching a device. Connecting asks the
 * backend for a server interface by printer name and builds a user from the local account name
 * (empty if unset) and domain. It then records a login session and tells both the backend manager
 * and the login listener. The host name is the printer name, and no network address is resolved.
 */
package com.syveno.publisher.client.logic.login;

import com.syveno.lombok.business.types.User;
import com.syveno.publisher.client.backend.api.LinkDroppedListener;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.data.login.LoginSession;
import com.syveno.publisher.client.logic.api.login.LoginEvent;
import com.syveno.publisher.client.logic.api.login.LoginListener;
import com.syveno.publisher.client.logic.backend.BackendManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DemoPrinterConnection extends PublisherPrinterConnection
    {
    public DemoPrinterConnection (
        BackendManager backendManager, LoginListener loginListener,
        String printerName, String driverName) throws UnknownHostException
        {
        super (backendManager, loginListener, printerName, driverName);
        }

    @Override
    protected void connectToServer (InetAddress deviceAddress,
                                    String selectedShortDriverName,
                                    LinkDroppedListener linkDroppedListener)
        {
        // Holding this object's lock keeps the status check and the switch to LoggedIn together
        // against other code synchronized on it. Only a LoggedOut connection performs the login;
        // any other status goes straight to notification.
        synchronized (this)
            {
            switch (loginStatus)
                {
                case LoggedOut:
                    ServerInterface serverInterface = backendManager.getBackendInterface().connectToServer(printerName);
                    String userName = System.getProperty("user.name", "");
                    String domain = ConnectionHelper.getDomainName();
                    User user = new User(userName, domain, null);
                    loginSession = new LoginSession (user, printerName);
                    loginStatus = Status.LoggedIn;
                    PublisherContextManager.createInstance(this,backendManager, printerName);
                    backendManager.loggedInNotify(serverInterface, user);
                default:
                    break;
                }

            // Reports the login unless the connection was cancelled, also when it was already
            // logged in, and records LoggedIn as the last reported status.
            if (loginStatus == Status.LoggedIn && !cancelled)
                {
                // event type 0: logged in
                LoginEvent loginEvent = new LoginEvent(this, LoginEvent.LOGGED_IN, this);
                loginListener.loggedIn(loginEvent);
                lastReportedLoginStatus = Status.LoggedIn;
                }
            }
        }
    
    @Override
    public String getHostName()
        {
        return printerName;
        }

    @Override
    protected InetAddress getInetAddrress (String printerName) throws UnknownHostException
        {
        return null;
        }
    }

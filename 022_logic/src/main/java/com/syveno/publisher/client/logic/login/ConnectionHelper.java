/*
 * Static helpers for the login code. One works out the local machine's DNS domain for building a
 * user identity. Four overloads of getLoginFailedReason turn exceptions into a LoginFailedReason
 * tagged with the printer name. Java picks the overload from the argument's declared type at
 * compile time, so a caller holding a plain Exception reference gets the generic Other/Unknown
 * result whatever the object's actual class.
 */
package com.syveno.publisher.client.logic.login;

import com.syveno.publisher.client.backend.api.BackendConnectionException;
import com.syveno.publisher.client.backend.api.BackendException;
import com.syveno.publisher.client.backend.api.BackendLoginException;
import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.PublisherLoginErrorReason;
import com.syveno.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Logger;

public class ConnectionHelper
    {
    private static final Logger logger = Log.Trace;
    
    /**
     * Returns the part of the canonical host name after the short host name. For example,
     * canonical pc1.corp.local with host name pc1 gives corp.local, since the substring starts at
     * length 3 plus 1, skipping the dot. Returns the whole canonical name when it does not start
     * with the host name, and null when both names are equal or the local host cannot be resolved.
     */
    protected static String getDomainName()
        {
          String domain = null;
        try 
            {
            String hostNameCanonical = InetAddress.getLocalHost().getCanonicalHostName();
            String hostName = InetAddress.getLocalHost().getHostName();
            logger.info("Fully qualified domain name: " + hostNameCanonical);
            logger.info("Host name for this IP address: " + hostName);
            Log.logPhase( ConnectionHelper.class.getName(),"logout","Fully qualified domain name: " + hostNameCanonical );
            Log.logPhase( ConnectionHelper.class.getName(),"logout","Host name for this IP address: " + hostName );
            
            if ( ! hostNameCanonical.equals(hostName))
                {
                    if (hostNameCanonical.startsWith(hostName))
                        domain = hostNameCanonical.substring(hostName.length()+1);
                    else
                        domain = hostNameCanonical;
                }
            }
        catch (UnknownHostException ex)
            {
            logger.info("Cannot access to the hostname properties");
            }
        return domain;
        }
    
    /**
     * Maps each listed connection failure reason onto the LoginFailedReason of the same name,
     * except ConnectionFailed, which becomes ServerNotReachable; any unlisted reason becomes
     * Other. The detailed reason and printer name are always copied, and the cause's message only
     * when there is a cause.
     */
    protected static final LoginFailedReason getLoginFailedReason (final BackendConnectionException connectionException, String printerName)
        {
        LoginFailedReason loginFailedReason;
        BackendConnectionException.Reason reason = connectionException.getReason();
        PublisherLoginErrorReason detailedReason = connectionException.getDetailedReason();
        switch (reason)
            {
            case ConnectionFailed:
                loginFailedReason =  LoginFailedReason.ServerNotReachable;
                break;
            case ConnectionRefused:
                loginFailedReason = LoginFailedReason.ConnectionRefused;
                break;
            case PrinterModelNotSupported:
                loginFailedReason = LoginFailedReason.PrinterModelNotSupported;
                break;
            case MultipleDriversFound:
                loginFailedReason = LoginFailedReason.MultipleDriversFound;
                break;
            case NoDriverFound:
                loginFailedReason = LoginFailedReason.NoDriverFound;
                break;
            case DriverModelMismatch:
                loginFailedReason = LoginFailedReason.DriverModelMismatch;
                break;                
            case RestartForHttps:
                loginFailedReason = LoginFailedReason.RestartForHttps;
                break;
            default:
                loginFailedReason = LoginFailedReason.Other;
                break;
            }
        loginFailedReason.setDetailedReason (detailedReason);
        loginFailedReason.setTargetName (printerName);
        if (connectionException.getCause() != null)
            {
            loginFailedReason.setMessage (connectionException.getCause().getMessage());
            }
        Log.logPhase(ConnectionHelper.class.getName(), "login", "Backend Exception - "+reason);
        
        return loginFailedReason;
        }
    
    /**
     * Only PrinterModelNotSupported is told apart, with NotSupported as its detailed reason; every
     * other login reason becomes Other, and this method sets no detailed reason for it.
     */
    protected static final LoginFailedReason getLoginFailedReason (final BackendLoginException loginException, String printerName)
        {
        LoginFailedReason loginFailedReason;
        BackendLoginException.Reason reason = loginException.getReason();
        
        switch (reason)
            {
            case PrinterModelNotSupported:
                loginFailedReason = LoginFailedReason.PrinterModelNotSupported;
                loginFailedReason.setDetailedReason (PublisherLoginErrorReason.NotSupported);
                break;
            default:
                loginFailedReason = LoginFailedReason.Other;
            }
        loginFailedReason.setTargetName (printerName);
        Log.logPhase (ConnectionHelper.class.getName(), "login", "Backend Exception - "+reason);
        
        return loginFailedReason;
        }
    
    /**
     * Handles any backend error the same way: it logs the exception and reports Other with an
     * Unknown detailed reason.
     */
    protected static final LoginFailedReason getLoginFailedReason (final BackendException backendException, String printerName)
        {
        LoginFailedReason loginFailedReason;
        Log.logError (ConnectionHelper.class, "cannot connect to server:", backendException);
        loginFailedReason = LoginFailedReason.Other;
        loginFailedReason.setDetailedReason (PublisherLoginErrorReason.Unknown);
        loginFailedReason.setTargetName (printerName);
        
        return loginFailedReason;
        }

    /**
     * Gives the same result as the BackendException overload, but logs nothing.
     */
    protected static final LoginFailedReason getLoginFailedReason (final Exception exception, String printerName)
        {
        LoginFailedReason loginFailedReason;
        loginFailedReason = LoginFailedReason.Other;
        loginFailedReason.setDetailedReason (PublisherLoginErrorReason.Unknown);
        loginFailedReason.setTargetName (printerName);
        
        return loginFailedReason;
        }
    }

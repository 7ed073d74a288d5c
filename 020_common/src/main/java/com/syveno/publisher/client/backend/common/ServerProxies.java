/*
 * Builds and holds the service proxies for one print server connection. createProxies asks the
 * client provider for a client bound to the address and driver, then fills the proxy fields and
 * the accounting URL from that client's service list; those fields are not final because they are
 * assigned after the private constructor has run. Provider failures are logged and translated into
 * backend connection or version exceptions. The driver name is fixed at construction, while
 * connectedThroughHttps asks the client on each call.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.CommonJobControlApi;
import com.syveno.common.api.CommonJobSubmissionApi;
import com.syveno.common.api.CommonJobTrackingApi;
import com.syveno.common.api.CommonLoginApi;
import com.syveno.common.api.CommonPrintCapabilitiesApi;
import com.syveno.common.api.CommonServiceListApi;
import com.syveno.common.api.CommonStatusMonitoringApi;
import com.syveno.common.client.api.CommonClientApi;
import com.syveno.common.client.api.CommonClientCreationException;
import com.syveno.common.client.api.CommonClientNotFoundException;
import com.syveno.common.client.api.CommonClientProvider;
import com.syveno.common.client.api.CommonNoDriverInstanceFound;
import com.syveno.common.client.api.CommonVersionMismatchException;
import com.syveno.publisher.client.backend.api.BackendConnectionException;
import com.syveno.publisher.client.backend.api.BackendVersionException;
import com.syveno.util.Log;

import java.net.InetAddress;
import java.net.URL;
import java.util.logging.Logger;

public class ServerProxies
{
	//--------------------------------------------------------------------------
	// public static methods
	//--------------------------------------------------------------------------
	public static final ServerProxies createProxies(InetAddress deviceAddress, String driverName) throws BackendConnectionException, BackendVersionException
	{
		// Stays null if createCommonClient throws, which is what the version-mismatch path returns
		// when its reason matches neither case.
		ServerProxies proxies = null;

		try
		{
			CommonClientApi commonClient = CommonClientProvider.createCommonClient(deviceAddress, driverName);

			proxies = new ServerProxies(deviceAddress, commonClient);

			CommonServiceListApi serviceList = commonClient.getServiceList();

			proxies.loginProxy = serviceList.getLoginService();
			proxies.printCapabilitiesProxy = serviceList.getPrintCapabilitiesService();
			proxies.jobSubmissionProxy = serviceList.getJobSubmissionService();
			proxies.jobTrackingProxy = serviceList.getJobTrackingService();
			proxies.jobControlProxy = serviceList.getJobControlService();
			proxies.statusMonitoringProxy = serviceList.getStatusMonitoringService();
			proxies.accountingConfigurationUrl = commonClient.getAccountingConfigurationUrl();

			logger.info("Server proxies created successfully!");
		}
		catch(CommonClientNotFoundException ex)
		{
			String msg = "No client could be found in the class path - " + ex.getMessage();

			logger.severe(msg);

			throw new BackendConnectionException(BackendConnectionException.Reason.ConnectionFailed, ex);
		}
		catch(CommonVersionMismatchException ex)
		{
			String msg = "Client version incompatible with server version - " + ex.getMessage();

			logger.severe(msg);

			// ClientTooOld becomes ServerIsTooRecent and ServerTooOld becomes ServerIsTooOld,
			// restating the mismatch from the server's side; any other reason is only logged, and
			// the method goes on to return proxies.
			CommonVersionMismatchException.Reason mismatchReason = ex.getReason();

			switch( mismatchReason )
			{
				case ClientTooOld:
					throw new BackendVersionException(BackendVersionException.Reason.ServerIsTooRecent, ex);

				case ServerTooOld:
					throw new BackendVersionException(BackendVersionException.Reason.ServerIsTooOld, ex);

				default:
					break;
			}
		}
		catch(CommonNoDriverInstanceFound ex)
		{
			// The log line lists the driver instances carried by the exception rather than its
			// message text.
			String msg = "No driver instance found - " + ex.getInstances();

			logger.severe(msg);

			throw new BackendConnectionException(BackendConnectionException.Reason.NoDriverFound, ex);
		} catch (CommonClientCreationException ex) {
			String msg = ex.getMessage();

			logger.severe(msg);

			// A failure while creating the client is reported as RestartForHttps.
			throw new BackendConnectionException(BackendConnectionException.Reason.RestartForHttps, ex);
		}

		return(proxies);
	}

	//--------------------------------------------------------------------------
	// private constructors
	//--------------------------------------------------------------------------
	private ServerProxies(InetAddress serverAddress, CommonClientApi client)
	{
		this.serverAddress = serverAddress;
		// All proxy fields start null; createProxies assigns them immediately after construction.
		this.loginProxy = null;
		this.printCapabilitiesProxy = null;
		this.jobSubmissionProxy = null;
		this.jobTrackingProxy = null;
		this.jobControlProxy = null;
		this.statusMonitoringProxy = null;
		this.accountingConfigurationUrl = null;
		this.client = client;
		// The driver name is read from the created client once and kept, rather than taken from
		// the name passed to createProxies.
		this.driverName = client.getDriverName();
	}

	//--------------------------------------------------------------------------
	// public instance methods
	//--------------------------------------------------------------------------
    public boolean connectedThroughHttps()
    {
        // Asked of the client on every call instead of being cached, which lets
        // ServerImpl.onReconnect notice a switch from HTTPS to plain HTTP.
        return client.connectedThroughHttps();
    }

    public String getDriverName()
    {
        return driverName;
    }
    
	public InetAddress getServerAddress()
	{
		return(serverAddress);
	}

	public CommonLoginApi getLoginProxy()
	{
		return(loginProxy);
	}

	public CommonPrintCapabilitiesApi getPrintCapabilitiesProxy()
	{
		return(printCapabilitiesProxy);
	}

	public CommonJobSubmissionApi getJobSubmissionProxy()
	{
		return(jobSubmissionProxy);
	}

	public CommonJobTrackingApi getJobTrackingProxy()
	{
		return(jobTrackingProxy);
	}

	public CommonJobControlApi getJobControlProxy()
	{
		return(jobControlProxy);
	}

	public CommonStatusMonitoringApi getStatusMonitoringProxy()
	{
		return(statusMonitoringProxy);
	}

	public URL getAccountingConfigurationUrl()
	{
		return(accountingConfigurationUrl);
	}

	public String getClientName() 
	{
            // Compares the client's runtime class name with two fixed class names, returning
            // common or plc on a match and null for any other client.
            String clientName = null;
            
            if (client.getClass().toString().equals("class com.syveno.obis.sei.client.SeiClient"))
            {
                clientName = "common";
            }
            if(client.getClass().toString().equals("class com.syveno.obis.oci.client.ObisOciClient"))
            {
                clientName = "plc";
            }
            
            return clientName;
	}
	//--------------------------------------------------------------------------
	// private instance variables
	//--------------------------------------------------------------------------
	private InetAddress serverAddress;
	private CommonLoginApi loginProxy;
	private CommonPrintCapabilitiesApi printCapabilitiesProxy;
	private CommonJobSubmissionApi jobSubmissionProxy;
	private CommonJobTrackingApi jobTrackingProxy;
	private CommonJobControlApi jobControlProxy;
	private CommonStatusMonitoringApi statusMonitoringProxy;
	private URL accountingConfigurationUrl;
	private final CommonClientApi client;
    private final String driverName;

	//--------------------------------------------------------------------------
	// private static variables
	//--------------------------------------------------------------------------
	private static final Logger logger = Log.Trace;
}

/*
 * Connects this client to a remote print server and exposes the resulting session to the
 * application. connectToServer logs in, checks that the user has a queue and that the first
 * queue's printer model and firmware are supported, and builds a ServerCache; only then does it
 * construct the instance, and it logs out again if any of these steps fails. The constructor
 * builds one queue object per cached queue id, all sharing the cache and one AgentManager, then
 * registers for session monitoring and starts the agents under the session id. When monitoring
 * reports a disconnect, the agents are suspended and the LinkDroppedListener receives a
 * ReconnectHandler, whose reconnect logs in again and recovers and resumes the agents.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.CommonLoginApi;
import com.syveno.common.api.CommonPrintCapabilitiesApi;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.LoginDeniedException;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.publisher.client.backend.api.AccountingInterface;
import com.syveno.publisher.client.backend.api.BackendConnectionException;
import com.syveno.publisher.client.backend.api.BackendLoginException;
import com.syveno.publisher.client.backend.api.BackendVersionException;
import com.syveno.publisher.client.backend.api.LicenseInterface;
import com.syveno.publisher.client.backend.api.LinkDroppedListener;
import com.syveno.publisher.client.backend.api.PersistenceInterface;
import com.syveno.publisher.client.backend.api.QueueInterface;
import com.syveno.publisher.client.backend.api.ReconnectInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.backend.common.accounting.AccountingImpl;
import com.syveno.publisher.client.backend.common.accounting.AccountingReader;
import com.syveno.publisher.client.backend.common.agent.AgentManager;
import com.syveno.publisher.client.backend.common.agent.ClientSessionListener;
import com.syveno.publisher.client.backend.common.agent.SessionMonitoringInterface;
import com.syveno.publisher.client.data.login.PublisherLoginErrorReason;
import com.syveno.publisher.client.data.server.AutomaticQueueSelectionRules;
import com.syveno.publisher.client.data.server.ServerCapabilities;
import com.syveno.publisher.client.data.server.ServerInformation;
import com.syveno.util.Log;

import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.security.cert.CertificateExpiredException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

public class ServerImpl implements ServerInterface
{
	//--------------------------------------------------------------------------
	// public static methods
	//--------------------------------------------------------------------------
	public static final ServerImpl connectToServer(ServerProxies serverProxies, AccountingReader accountingReader, LinkDroppedListener linkDroppedListener) throws BackendConnectionException, BackendLoginException
	{
		// server stays null until every check has passed and construction has succeeded; the
		// finally block below relies on that to decide whether to log out.
		ServerImpl server = null;

		CommonLoginApi loginProxy = serverProxies.getLoginProxy();
		CommonPrintCapabilitiesApi printCapabilitiesProxy = serverProxies.getPrintCapabilitiesProxy();

		try
		{
			logger.info("Logging in");
			// The returned session id identifies this client in every later call; the application
			// name and key are the constants declared at the end of the class.
			UUID clientSessionUuid = loginProxy.login(APPLICATION_NAME, AUTHORIZATION_KEY);

			try
			{
				CommonPrintServerCapabilities commonPrintServerCapabilities = printCapabilitiesProxy.getServerCapabilities(clientSessionUuid);

				//If the user has access to no queues throw an exception.
				Iterable<CommonQueue> commonQueues = commonPrintServerCapabilities.getQueues();
				// An empty queue list means the logged-in user may use no queue, which is reported
				// as a login failure rather than a connection failure.
				boolean userHasAccessToQueue = commonQueues.iterator().hasNext();
				if (!userHasAccessToQueue)
				{
					throw new BackendLoginException(BackendLoginException.Reason.UserHasNoAccessToAnyQueue);
				}
				
				// Model support is judged from the long description of the first queue only; other
				// queues are not examined here.
				if (!DeviceItemHelper.isPrinterSupported(commonQueues.iterator().next().getLongDescription()))
				{
					throw new BackendLoginException(BackendLoginException.Reason.PrinterModelNotSupported);
				}
                
				// The firmware version comes from the first printer in the capabilities and is
				// checked against the first queue's description.
				if (!DeviceItemHelper.isPrinterModelVersionSupported(commonQueues.iterator().next().getLongDescription(), commonPrintServerCapabilities.getPrinters().toArray(new CommonPrinter[0])[0].getFirmware().toString()))
				{
					throw new BackendLoginException(BackendLoginException.Reason.PrinterModelVersionNotSupported);
				}

				logger.info("Creating server caches");
				ServerCache serverCache = ServerCache.create(commonPrintServerCapabilities, serverProxies.getServerAddress(), serverProxies.connectedThroughHttps());

				logger.info("Creating ServerImpl");
				server = new ServerImpl(clientSessionUuid, serverProxies, serverCache, accountingReader, linkDroppedListener);
			}
			finally
			{
				// Runs on normal exit and on any exception: if the instance was not built, because
				// a check failed or construction threw, the session just opened is logged out so
				// it is not left open on the server.
				if (server == null) loginProxy.logout(clientSessionUuid);
			}

			return server;
		}
		catch(LoginDeniedException serviceDenied)
		{
			// Maps the server's denial reason to the reason shown to the user; NotAuthorized and
			// any unlisted reason end up as Unknown.
			PublisherLoginErrorReason pler = PublisherLoginErrorReason.Unknown;
			switch( serviceDenied.getReason() )
			{
			case InError: pler = PublisherLoginErrorReason.InError; break;
			case Initializing: pler = PublisherLoginErrorReason.Initializing; break;
			case NotAuthorized: pler = PublisherLoginErrorReason.Unknown; break;
			case ShuttingDown: pler = PublisherLoginErrorReason.ShuttingDown; break;
			// Only DriverModelMismatch gets its own connection reason. Every other case leaves the
			// switch and is reported as ConnectionRefused carrying the mapped reason, e.g.
			// ShuttingDown gives ConnectionRefused with PublisherLoginErrorReason.ShuttingDown.
			case DriverModelMismatch: pler = PublisherLoginErrorReason.DriverModelMismatch;
				throw new BackendConnectionException( BackendConnectionException.Reason.DriverModelMismatch,
						serviceDenied, pler );
			case NoDriverConfigured: pler = PublisherLoginErrorReason.NoDriverConfigured; break;
			default: break;
			}
			throw new BackendConnectionException(BackendConnectionException.Reason.ConnectionRefused, serviceDenied, pler);
		}
		catch (NoSuchClientSessionException noSuchClientSession)
		{
			// A session id the server no longer recognises, for instance in the capabilities call,
			// is treated as an expired login.
			throw new BackendLoginException(BackendLoginException.Reason.LoginSessionExpired, noSuchClientSession);
		}

	}

	//--------------------------------------------------------------------------
	// public instance methods
	//--------------------------------------------------------------------------
	@Override
	public ServerInformation getServerInformation()
	{
		return(serverInformation);
	}

	@Override
	public LicenseInterface getPublisherLicense()
	{
		return(publisherLicense);
	}

	@Override
	public LicenseInterface getPostscriptLicense()
	{
		return(postscriptLicense);
	}

	@Override
	public ServerCapabilities getCapabilities()
	{
		// Fetched from the cache on every call rather than stored in this class.
		ServerCapabilities serverCapabilities = serverCache.getServerCapabilities();

		return(serverCapabilities);
	}

	@Override
	public AccountingInterface getAccountingConfiguration()
	{
		return(accountingImpl);
	}

	@Override
	public Iterable<QueueInterface> getQueues()
	{
		// Because the table is a LinkedHashMap, values come back in insertion order, which is the
		// order of the cache's queue id list; the result is the map's live view, not a copy.
		Iterable<QueueInterface> queues = queueTable.values();

		return(queues);
	}

	@Override
	public AutomaticQueueSelectionRules getAutomaticQueueSelectionRules()
	{
		AutomaticQueueSelectionRules aqsRules = serverCache.getAutomaticQueueSelectionRules();

		return(aqsRules);
	}

	@Override
	public void disconnect()
	{
		// A null session id is taken to mean there is no session to close, so nothing is stopped
		// and no logout is attempted.
		UUID clientSessionUuid = agentManager.getClientSessionUuid();

		//
		// Disconnect only if we are still connect 
		//
		if( clientSessionUuid != null )
		{
			// stop the accounting job
			//
			accountingImpl.stop();

			// stop all agents
			//
			agentManager.stopAllAgents();

			//
			// logout from server
			//
			try 
			{
				// Logout comes only after accounting and the agents are stopped, so none of them
				// keeps working with a session the server has already closed.
				ServerProxies serverProxies = agentManager.getServerProxies();

				CommonLoginApi loginProxy = serverProxies.getLoginProxy();

				loginProxy.logout(clientSessionUuid);
			}
			catch( Exception exception )
			{
				// A logout failure is logged rather than thrown, so it does not propagate to the
				// caller of disconnect.
				String causingMsg = exception.getMessage();

				String errorMsg = FAILED_TO_DISCONNECT + causingMsg;

				logger.severe(errorMsg);
			}
		}

		return;
	}

	//--------------------------------------------------------------------------
	// PUBlIC METHODS OF INTERFACE  
	//--------------------------------------------------------------------------
	@Override
	public PersistenceInterface getRemotePersistence()
	{
		return(serverCache.getRemotePersistence());
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		serverCache.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		serverCache.removePropertyChangeListener(listener);
	}


	//--------------------------------------------------------------------------
	// private constructors
	//--------------------------------------------------------------------------
	private ServerImpl(UUID clientSessionUuid, ServerProxies serverProxies, ServerCache serverCache, AccountingReader accountingReader, LinkDroppedListener linkDroppedListener)
	{
		// The host name is resolved once here and kept inside the server information wrapper.
		InetAddress serverAddress = serverProxies.getServerAddress();
		String serverHostName = serverAddress.getHostName();
		
		this.serverCache = serverCache;
		this.agentManager = new AgentManager(serverProxies, serverCache);
		this.linkDroppedListener = linkDroppedListener;
		this.serverInformation = CommonServerInformation.wrap(serverHostName, serverCache);
		this.publisherLicense = new CommonPublisherLicense();
		this.postscriptLicense = new CommonPostscriptLicense();
		this.queueTable = new LinkedHashMap<String, QueueInterface>();
		this.accountingImpl = new AccountingImpl(accountingReader);
		this.clientSessionHandler = new ClientSessionHandler();
		this.driverName = serverProxies.getDriverName();
		// The HTTPS flag is sampled once at construction; onReconnect updates the cache's status
		// but not this field, so isConnectedThroughHttps keeps reporting the first connection's
		// state.
		this.isConnectedThroughHttps = serverProxies.connectedThroughHttps();
		
		// create all queues
		String[]  queueIdList = serverCache.getQueueIdList();

		// One QueueImpl per id, each sharing the cache and the agent manager; a repeated id would
		// replace the earlier entry while keeping its original position in the map.
		for(String queueId : queueIdList )
		{
			QueueImpl queue = new QueueImpl(queueId, serverCache, this.agentManager);
			
			queueTable.put(queueId, queue);
		}

		// The handler is registered before startAllAgents, so it is already in place when the
		// agents start running under the session id.
		SessionMonitoringInterface sessionMonitoringService = this.agentManager.getSessionMonitoringService();
		
		// register for session monitoring
		sessionMonitoringService.addClientSessionListener(clientSessionHandler);
		this.agentManager.startAllAgents(clientSessionUuid);
	}

	//--------------------------------------------------------------------------
	// private instance methods
	//--------------------------------------------------------------------------
	private final void onServerLinkDropped()
	{
		// Agents are suspended rather than stopped, so that onReconnect can later recover them
		// under a new session and resume them.
		agentManager.suspendAllAgents(); 
		// inform the application layer that we have an
		// connection error
		ServerProxies serverProxies = agentManager.getServerProxies();
		
		InetAddress serverAddress = serverProxies.getServerAddress();
		
		// A new handler is created for each drop; the listener decides when, or whether, to call
		// reconnect on it.
		ReconnectHandler reconnectHandler = new ReconnectHandler();
		
		this.linkDroppedListener.onLinkDropped(serverAddress, reconnectHandler);
	}

	private final void onReconnect() throws BackendConnectionException, BackendVersionException, BackendLoginException 
	{
		ServerProxies serverProxies = agentManager.getServerProxies();

		InetAddress serverAddress = serverProxies.getServerAddress();
		
		CommonLoginApi loginProxy = serverProxies.getLoginProxy();

		logger.info("Trying to reconnect on " + serverAddress.getHostName());

		Log.logPhase(this, "onReconnect", "Try reconnect");
		try
		{
			// Reconnecting opens a new session instead of reusing the old id, and that new id is
			// handed to the agents before they resume.
			UUID clientSessionUuid = loginProxy.login(APPLICATION_NAME, AUTHORIZATION_KEY);

			// The cache's HTTPS status is updated only after a successful login, so after a denied
			// login it still holds the previous connection's status for the comparison below.
			serverCache.setHttpsConnectionStatus(serverProxies.connectedThroughHttps());
			
			this.agentManager.recoverAllAgents(clientSessionUuid);
			this.agentManager.resumeAllAgents();
		}
		catch (LoginDeniedException ex)
		{
			Log.logPhase(this, "onReconnect", "Reconnect faild");
			logger.info(FAILED_TO_RECONNECT + ex.getMessage());

			// If the previous connection used HTTPS and the current one does not, the cache is
			// brought in line and a distinct reason is thrown; a repeated denial over plain HTTP
			// then matches the cache and gives ConnectionRefused.
			if( serverCache.getHttConnectionStatus() == true && serverProxies.connectedThroughHttps() == false )
			{
				serverCache.setHttpsConnectionStatus(serverProxies.connectedThroughHttps());
				throw new BackendConnectionException(BackendConnectionException.Reason.SwitchedFromHttpsToHttp, ex);
			}
			throw new BackendConnectionException(BackendConnectionException.Reason.ConnectionRefused, ex);
		}
		catch(Exception ex)
		{
			Log.logPhase(this, "onReconnect", "Reconnect faild");
			logger.info(FAILED_TO_RECONNECT + ex.getMessage());

			// Any exception other than a login denial, including failures from the agent recovery
			// calls, lands here. The cause chain is followed four levels deep, and an expired
			// certificate at that depth is reported as SSLHandshakeCertificateExpired; a shorter
			// chain or any other cause gives ConnectionFailed.
			if (ex.getCause() != null
			&& ex.getCause().getCause() != null
			&& ex.getCause().getCause().getCause() != null
			&& ex.getCause().getCause().getCause().getCause() != null
			&& ex.getCause().getCause().getCause().getCause() instanceof CertificateExpiredException)
			{
				throw new BackendConnectionException(BackendConnectionException.Reason.SSLHandshakeCertificateExpired, ex);
			}
			throw new BackendConnectionException(BackendConnectionException.Reason.ConnectionFailed, ex);
		}
		// Reached only when login, agent recovery and resume have all returned without throwing.
		Log.logPhase(this, "onReconnect", "Reconnect succesfull");

		logger.info("Reconnected to " + serverAddress.getHostName());
	}
	
    @Override
    public String getUsedDriverName()
    {
        return driverName;
    }
	
    @Override
    public boolean isConnectedThroughHttps()
    {
        return isConnectedThroughHttps;
    }
    //--------------------------------------------------------------------------
	// Private nested classes
	//--------------------------------------------------------------------------
	private final class ClientSessionHandler implements ClientSessionListener
	{
		//----------------------------------------------------------------------
		// Public instance methods
		//----------------------------------------------------------------------

		/*
		 *  (non-Javadoc)
		 * @see com.syveno.publisher.client.backend.common.agent.ClientSessionListener#onClientDisconnected()
		 */
		@Override
		public void onClientDisconnected()
		{
			//
			// report the link drop to the listener 
			//
			ServerImpl.this.onServerLinkDropped();
		}

		/*
		 *  (non-Javadoc)
		 * @see com.syveno.publisher.client.backend.common.agent.ClientSessionListener#onClientRequestedToDisconnect()
		 */
		@Override
		public void onClientRequestedToDisconnect()
		{
			throw new UnsupportedOperationException("Not supported yet.");
		}

	}

	/**
	 * Given to the LinkDroppedListener on each drop; its reconnect without credentials simply runs
	 * onReconnect, which logs in with the class's fixed application name and key.
	 */
	private final class ReconnectHandler implements ReconnectInterface
	{
		//----------------------------------------------------------------------
		// Public instance methods
		//----------------------------------------------------------------------

		/*
		 *  (non-Javadoc)
		 * @see com.syveno.publisher.client.backend.api.ReconnectInterface#reconnect()
		 */
		@Override
		public void reconnect() throws BackendConnectionException, BackendVersionException, BackendLoginException 
		{
				// try to reconnect
				
				ServerImpl.this.onReconnect();
		}
		/*
		 *  (non-Javadoc)
		 * @see com.syveno.publisher.client.backend.api.ReconnectInterface#reconnect(java.lang.String, char[])
		 */
		@Override
		public void reconnect( String userName, char[] userPassword ) 
		throws BackendConnectionException, BackendLoginException
		{
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
	 
	//--------------------------------------------------------------------------
	// private static (final) variables
	//--------------------------------------------------------------------------
	private static final String APPLICATION_NAME = "YOUR_APPLICATION_NAME";
	private static final String AUTHORIZATION_KEY = "YOUR_AUTHORIZATION_KEY";
	/**
	 * Both messages are used as prefixes, with the causing exception's message appended.
	 */
	private static final String FAILED_TO_DISCONNECT = "Failed to disconnect from the backend client: ";
	private static final String FAILED_TO_RECONNECT = "Failed to reconnect to the remote print system - ";

	//--------------------------------------------------------------------------
	// private (final) variables
	//--------------------------------------------------------------------------
	
	private final ServerCache serverCache;
	/**
	 * Holds the current session id and the proxies; disconnect and the reconnect path read both
	 * from here rather than from fields of this class.
	 */
	private final AgentManager agentManager;
	private final LinkDroppedListener linkDroppedListener;
	private final CommonServerInformation serverInformation;
	private final CommonPublisherLicense publisherLicense;
	private final CommonPostscriptLicense postscriptLicense;
	/**
	 * Filled in the constructor and not modified anywhere else in this class.
	 */
	private final Map<String,QueueInterface> queueTable;
	private final AccountingImpl accountingImpl;
	private final ClientSessionHandler clientSessionHandler;
	private final String driverName;
	private final boolean isConnectedThroughHttps;

	//--------------------------------------------------------------------------
	// private static variables
	//--------------------------------------------------------------------------
	private static final Logger logger = Log.Trace;
}

/*
 * Builds the client for one printer from a printer descriptor. getAndCheckParameters reads system
 * properties, and only when the override flag is true does it resolve a driver instance by name,
 * require a printer hostname and, unless back-channel stub mode is on, turn that hostname into an
 * InetAddress before bundling them into an IPFPrinterDescriptor. When the flag is false it returns
 * null, and the caller has to build the descriptor another way. The package-private constructor
 * then creates the service-list provider from the descriptor and caches the model name, and the
 * remaining methods answer CommonClientApi queries from that descriptor or from constants.
 */
package com.syveno.ipf.client;

import com.syveno.common.api.CommonServiceListApi;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.client.api.CommonClientApi;
import com.syveno.common.client.api.CommonClientContext;
import com.syveno.common.client.api.CommonClientCreationException;
import com.syveno.common.client.api.CommonVersionMismatchException;
import com.syveno.ipf.printerdriver.IPFDriverInstance;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * IPFClient allows for a connection to an iPF printer.
 *
 */
public class IPFClient implements CommonClientApi
{
	final private static Logger logger = LogManager.getLogger(IPFClient.class);

	public static final String CLIENT_NAME = "iPF";
    public static final String CLIENT_VERSION = "1.0";
    
	/**
	 * System property keys read by getAndCheckParameters; the two flag keys are parsed with
	 * Boolean.valueOf, so any value other than a case-insensitive "true", including an absent
	 * property, counts as false.
	 */
	private static final String OVERRIDELOGININPUT_KEYNAME = "com.syveno.ipf.client.iPFOverrideLoginFrameInput";
	private static final String DRIVER_INSTANCE_KEYNAME = "com.syveno.ipf.client.iPFDriverInstanceName";
	private static final String PRINTER_HOSTNAME_KEYNAME = "com.syveno.ipf.client.iPFPrinterHostName";
	private static final String BACKCHANNEL_STUB_MODE_ENABLED_KEYNAME = "com.syveno.ipf.client.iPFBackChannelStubModeEnabled";

    /**
     * Shared with the service-list provider and the source of getServerAddress; its host address
     * is null when it was built in stub mode by getAndCheckParameters.
     */
    private final IPFPrinterDescriptor printerDescriptor;
    private final IPFCommonServiceListProvider commonServiceListProvider;
    
    /**
     * Model name of the descriptor's driver instance, set once in the constructor, or null when
     * the descriptor has no driver instance.
     */
    private String driverName;

    /**
     * Computes and check the current parameters to create an iPF Client item.
     * @return a new instance of a single iPF printer description.
     * @throws CommonVersionMismatchException
     * @throws CommonClientCreationException
     */
    public static final IPFPrinterDescriptor getAndCheckParameters() throws CommonVersionMismatchException, CommonClientCreationException
    {
    	// Stays null unless the override flag is true and every check below passes; each failed
    	// check throws instead of returning.
    	IPFPrinterDescriptor result = null;
    	if (Boolean.valueOf(System.getProperty(OVERRIDELOGININPUT_KEYNAME, "false")))
    	{
	    	String driverInstanceName = System.getProperty(DRIVER_INSTANCE_KEYNAME, null);
	    	if (null == driverInstanceName)
	    	{
	    		final String message = "Missing Driver Instance Name parameter in properties file (key: "+DRIVER_INSTANCE_KEYNAME+")";
	    		logger.fatal(message);
	    		throw new CommonClientCreationException(CommonClientCreationException.Reason.ServerUnreachable, message);
	    	}
	    	// A null result is reported as a name that is either unknown or an unsupported model,
	    	// and the hostname is not read.
	    	final IPFDriverInstance driverInstance = IPFDriverInstance.findDriverInstanceByName(driverInstanceName);
	    	if (null == driverInstance)
	    	{
	    		final String message = "The printer name specified in properties file ("+driverInstanceName+") was not found or is not a supported model";
	    		logger.fatal(message);
	    		throw new CommonClientCreationException(CommonClientCreationException.Reason.ServerUnreachable, message);
	    	}
	    	else
	    	{
	    		// The hostname is required even in stub mode, because this check runs before the
	    		// stub-mode flag is consulted.
	    		String printerHostName = System.getProperty(PRINTER_HOSTNAME_KEYNAME, null);
	    		if (null == printerHostName)
	    		{
	    			final String message = "Missing Printer Hostname parameter in properties file (key: "+PRINTER_HOSTNAME_KEYNAME+")";
	    			logger.fatal(message);
	        		throw new CommonClientCreationException(CommonClientCreationException.Reason.ServerUnreachable, message);
	    		}
	    		
	        	final Boolean backChannelStubModeEnabled = Boolean.valueOf(System.getProperty(BACKCHANNEL_STUB_MODE_ENABLED_KEYNAME, "false"));
	        	// In stub mode no name lookup is made and this stays null, so the descriptor is
	        	// built with a null host address.
	        	InetAddress printerHostAddress = null;
	        	if (backChannelStubModeEnabled)
	        	{
		    		logger.info("Backchannel stub mode enabled");
		    	}
				else
	        	{
	        		try 
	        		{
						// The lookup may go to DNS; an unresolvable name becomes a
						// CommonClientCreationException instead of an UnknownHostException.
						printerHostAddress = InetAddress.getByName(printerHostName);
					}
	        		catch (UnknownHostException uhe) 
					{
						final String message = "Unknown Printer Hostname '"+printerHostName+"' (key: "+PRINTER_HOSTNAME_KEYNAME+")";
		    			logger.fatal(message);
		        		throw new CommonClientCreationException(CommonClientCreationException.Reason.ServerUnreachable, message);
					}
	        	}
	    		result = new IPFPrinterDescriptor(driverInstance, printerHostAddress, backChannelStubModeEnabled);
	    	}
    	}
    	else
    	{
    		// Nothing to return, the driver instance calling the library shall return parameters
    	}
    	
    	// Null here means the override flag was off, which createCommonClient in the factory
    	// treats as a cue to pick a driver instance by server address.
    	return result;
    }

    /**
     * printerDescriptor must not be null, since getDriverInstance is called on it below and would
     * throw a NullPointerException.
     */
    IPFClient(final IPFPrinterDescriptor printerDescriptor) throws CommonClientCreationException, CommonVersionMismatchException 
    {
        this.printerDescriptor = printerDescriptor;
        logger.info("Create iPFClient using printer driver instance "+printerDescriptor);
        this.commonServiceListProvider = new IPFCommonServiceListProvider(printerDescriptor);
        // Sets a JVM-wide system property to false each time a client is built, so any code in the
        // same JVM that reads this key sees false afterwards.
        System.setProperty("com.syveno.util.licensing.PrinterHasPDFLicense", 
           Boolean.FALSE.toString());
        // The null check lets a descriptor without a driver instance still produce a client, with
        // a null driver name.
        this.driverName = printerDescriptor.getDriverInstance() == null ? null : printerDescriptor.getDriverInstance().getModelName();
    }

    // CommonClientApi methods
    
    @Override
    public String getVersion()
    {
    	return CLIENT_VERSION;
    }
    
    @Override
    public InetAddress getServerAddress()
	{
		// May return null when the descriptor came from the stub-mode path.
		return this.printerDescriptor.getPrinterHostAddress();
	}
    
    @Override
    public String getDriverName()
	{
		return this.driverName;
	}
    
    @Override
    public URL getAccountingConfigurationUrl()
	{
		// Always null; this client offers no accounting configuration URL.
		return null;
	}
    /**
     * Gives access to the services provided by this client.
     * @return Instances of the provided services
     * @see CommonServiceListApi
     */
    @Override
    public CommonServiceListApi getServiceList()
	{
		return this.commonServiceListProvider;
	}

    /**
     * Gives access to the specific client context, if any exist for the sessionID provided.
     * @param clientSessionId a session ID provided by the client at log in
     * @return always null, no client context is provided
     * @throws NoSuchClientSessionException
     */
    @Override
    public CommonClientContext getClientContext(final UUID clientSessionId) throws NoSuchClientSessionException
	{
    	return null;
	}
    
    @Override
	public URL getPrintSystemHomePageUrl()
	{
		throw new UnsupportedOperationException("Not implemented yet");
	}

    // Methods from CommonClientApi
    @Override
    public boolean connectedThroughHttps()
    {
        // Always false for this client.
        return false;
    }
}

package com.syveno.ipf.client;

import com.syveno.common.client.api.CommonClientApi;
import com.syveno.common.client.api.CommonClientCreationException;
import com.syveno.common.client.api.CommonClientFactoryApi;
import com.syveno.common.client.api.CommonNoDriverInstanceFound;
import com.syveno.common.client.api.CommonVersionMismatchException;
import com.syveno.ipf.printerdriver.IPFDriverInstance;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Factory creating iPF clients.
 *
 */
public class IPFClientFactory implements CommonClientFactoryApi
{
	final private static Logger logger = LogManager.getLogger(IPFClientFactory.class);
	/**
	 * This must stay equal to the key in IPFClient, or the override path and the hostname path
	 * would read different stub-mode switches.
	 */
	private static final String BACKCHANNEL_STUB_MODE_ENABLED_KEYNAME = "com.syveno.ipf.client.iPFBackChannelStubModeEnabled";
	
	@Override
	public String getClientName()
	{
		return IPFClient.CLIENT_NAME;
	}

	@Override
	public String getClientVersion()
	{
		return IPFClient.CLIENT_VERSION;
	}
	
    /**
     * Creates an iPF Client, either from the parameters in the system properties or
     * from the iPF driver instances matching the given server address.
     * 
     * @param serverAddress the server address from the client, as known from the driver instance.
     * @param driverName the printer name used to choose among several matching driver instances.
     * @return A new instance of {@link CommonClientApi}, configured according to the selected iPF Driver Instance.
     * @throws CommonClientCreationException when no driver instance matches or the parameters are invalid.
     * @throws CommonNoDriverInstanceFound
     * @throws CommonVersionMismatchException
     */
	@Override
	public synchronized CommonClientApi createCommonClient(InetAddress serverAddress, String driverName) throws CommonVersionMismatchException,
			CommonClientCreationException, CommonNoDriverInstanceFound
	{
		// Override parameters from system properties take precedence. When they are present,
		// serverAddress and driverName are ignored. The method holds the factory lock, so
		// concurrent creations run one at a time.
		IPFPrinterDescriptor printerDescriptor = IPFClient.getAndCheckParameters();
		
		if (null == printerDescriptor)
		{	
			IPFDriverInstance clientDriverInstance = null;
			
			// Choose an iPF Driver according to the provided driver instance's destination hostname
	        List<IPFDriverInstance> driverListForHostname = IPFDriverInstance.findDriverInstancesMatchingHostAddress(serverAddress);
	        // An empty match list is fatal. serverAddress is dereferenced for the message, so it
	        // must be non-null on this path.
	        if (driverListForHostname.isEmpty())
			{
				final String message = "No driver was found for target "+serverAddress.getHostAddress();
				logger.fatal(message);
				throw new CommonClientCreationException(CommonClientCreationException.Reason.ServerUnreachable, message);
			}
			else if (driverListForHostname.size() > 1)
			{
				// Multiple iPF drivers instances matched the provided Print Server Address
                for (IPFDriverInstance driverInstance : driverListForHostname)
                {
                    // The match ignores case. A null driverName matches nothing, so the loop ends
                    // without a choice and the sorted fallback below applies.
                    if (driverInstance.getPrinterName().equalsIgnoreCase(driverName))
                    {
                        clientDriverInstance = driverInstance;
                        break;
                    }
                }
				// A null driverName already leaves clientDriverInstance null, so the first test
				// only states that case explicitly.
				if (driverName == null || clientDriverInstance == null)
				{
					// select the first one in the list (sorted by name)
					Collections.sort(driverListForHostname, new Comparator<IPFDriverInstance>() {
						@Override
						public int compare(IPFDriverInstance o1, IPFDriverInstance o2) {
							return o1.getPrinterName().compareTo(o2.getPrinterName());
						}});
					String message = "";
					clientDriverInstance = driverListForHostname.get(0); // Arbitrary choice!
					logger.fatal("Multiple drivers found, first driver selected");
				}
			}
			else
			{
				/* Select clientDriver based on hostname only */
				clientDriverInstance = driverListForHostname.get(0);
			}
	        final Boolean backChannelStubModeEnabled = Boolean.valueOf(System.getProperty(BACKCHANNEL_STUB_MODE_ENABLED_KEYNAME, "false"));
			// This path keeps the caller's serverAddress even in stub mode, whereas the override
			// path leaves the address null.
			printerDescriptor = new IPFPrinterDescriptor(clientDriverInstance, serverAddress, backChannelStubModeEnabled);
		}

        IPFClient client = new IPFClient(printerDescriptor);

        return client;
    }
	
}

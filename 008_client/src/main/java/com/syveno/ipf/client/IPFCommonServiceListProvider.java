/*
 * Assembles the services for one printer descriptor. Job and printer-status services come from two
 * facades built in the constructor, each given this provider as its back-channel retriever. Login
 * and print-capabilities are anonymous classes that delegate to a single IPFBackChannel, which is
 * created lazily by getBackChannel. Login, session status, logout and capabilities all go through
 * that one back-channel instance, so they share its state. The getters only hand back objects
 * built in the constructor.
 */
package com.syveno.ipf.client;

import com.syveno.common.api.CommonClientSessionStatus;
import com.syveno.common.api.CommonJobControlApi;
import com.syveno.common.api.CommonJobSubmissionApi;
import com.syveno.common.api.CommonJobTrackingApi;
import com.syveno.common.api.CommonLoginApi;
import com.syveno.common.api.CommonPrintCapabilitiesApi;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.CommonServiceListApi;
import com.syveno.common.api.CommonStatusMonitoringApi;
import com.syveno.common.api.LoginDeniedException;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.ipf.client.backchannel.IPFBackChannel;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;
import com.syveno.ipf.client.service.api.IPFSessionException;
import com.syveno.ipf.printerdriver.IPFDriverInstance;

import java.util.Locale;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implements BackChannelRetriever so that the facades, which receive this object, can reach the
 * same back channel through getBackChannel.
 */
public class IPFCommonServiceListProvider implements CommonServiceListApi, IPFBackChannel.BackChannelRetriever
{
	final private static Logger logger = LogManager.getLogger(IPFCommonServiceListProvider.class);
	
	private IPFJobServicesFacade iPFJobServices;
	private IPFPrinterServicesFacade iPFPrinterServices;
	
	private final IPFPrinterDescriptor printerDescriptor;
	private final CommonLoginApi commonLoginImpl;

	private CommonPrintCapabilitiesApi commonPrintCapabilitiesServiceProxy;
	
	
	/**
	 * Null until the first getBackChannel call.
	 */
	private IPFBackChannel backchannel = null;
    /**
     * Getter to access a unique backchannel from this client, created on first access.
     */
    @Override
	public IPFBackChannel getBackChannel()
	{
    	// The back channel is built from the descriptor on the first call, and every later call
    	// returns that same instance.
    	if (null == backchannel)
		{
			backchannel = new IPFBackChannel(printerDescriptor);
		}
		return backchannel;
	}


	IPFCommonServiceListProvider(IPFPrinterDescriptor printerDescr)
	{
		this.printerDescriptor = printerDescr;
		
		// The facades receive this provider while commonLoginImpl and the capabilities proxy are
		// still unassigned.
		this.iPFJobServices = new IPFJobServicesFacade(printerDescriptor, this);
		this.iPFPrinterServices = new IPFPrinterServicesFacade(printerDescriptor, this);
		
		
		commonLoginImpl = new CommonLoginApi() {
			@Override
			public UUID login(String applicationName, String authorizationKey) throws LoginDeniedException {
				// A descriptor without a driver instance is refused with NoDriverConfigured before
				// the back channel is touched.
				if (null == printerDescriptor.getDriverInstance())
				{
					final String message = "No available iPF Printer Driver matching Hostname '"+printerDescriptor.getPrinterHostAddress()+"'";
					logger.fatal(message);
					throw new LoginDeniedException(message, LoginDeniedException.Reason.NoDriverConfigured);
				}
				else
				{
					// We test here if the configured model is consistent with
					// the model fetched through the backchannel.
					
					PrinterInfo printerInfo = null;
					try {
						// A session failure is rethrown unchecked as a RuntimeException, so
						// callers do not see it as a LoginDeniedException.
						printerInfo = getBackChannel().login(printerDescriptor);
					} catch (IPFSessionException se) {
						logger.fatal(se);
						throw new RuntimeException(se);
					}
					// When the back channel returns null, the model check is skipped and login
					// succeeds.
					if (null != printerInfo)
					{
						final String backChannelModelName = printerInfo.getModelName();
						final String configModelName = printerDescriptor.getDriverInstance().getModelName();

						// Whether the two model names count as consistent is decided by
						// isConsistentIPFModel, not by plain string equality.
						final boolean match = IPFDriverInstance.isConsistentIPFModel(configModelName, backChannelModelName);
						if (!match)
						{
							final String message = "Inconsistency of printer-models reported by the driver and the backchannel ("+configModelName+" <> "+backChannelModelName+")";
							logger.fatal(message);
							throw new LoginDeniedException(message, LoginDeniedException.Reason.DriverModelMismatch);
						}
					}
					
				}

				// Each successful login returns a fresh random UUID that is not stored here, so
				// the session id passed to the other methods is never checked against it.
				return UUID.randomUUID();
			}

			@Override
			public CommonClientSessionStatus getClientSessionStatus(UUID sessionId) throws NoSuchClientSessionException	{
				// The status depends only on the back channel's hasToLogout and ignores sessionId.
				// When that is false, the returned status reports no pending logout, a null reason
				// and a delay of -1.
				if (getBackChannel().hasToLogout())
				{
					throw new NoSuchClientSessionException("Can not opened a new iPF session");
				}
				return new CommonClientSessionStatus(){

					@Override
					public boolean hasToLogout() {
						return false;
					}

					@Override
					public ReasonToLogout getReasonToLogout() {
						return null;
					}

					@Override
					public int getDelayBeforeLoggedOut() {
						return -1;
					}
					
				};
			}

			@Override
			public void logout(UUID sessionId) throws NoSuchClientSessionException {
                // Logs out the shared back channel whatever sessionId is given.
                getBackChannel().logout();
			}

			@Override
			public Locale getDefaultLocale(UUID sessionId) throws NoSuchClientSessionException {
				// Returns the JVM default locale for every session.
				return Locale.getDefault();
			}};
		
		commonPrintCapabilitiesServiceProxy = new CommonPrintCapabilitiesApi()
		{
			@Override
			public void reinitialize()
			{}
			
			@Override
			public CommonPrintServerCapabilities getServerCapabilities(UUID clientSessionUuid) throws NoSuchClientSessionException
			{
				// The session id is unused, and the call also creates the back channel if none
				// exists yet.
				return getBackChannel().getServerCapabilities();
			}

		};
	}
	
	@Override
	public CommonLoginApi getLoginService()
	{
		return commonLoginImpl;
	}
	
	@Override
	public CommonPrintCapabilitiesApi getPrintCapabilitiesService() {
		return this.commonPrintCapabilitiesServiceProxy;
	}
	
	@Override
	public CommonJobSubmissionApi getJobSubmissionService() {
		return iPFJobServices.getCommonJobSubmissionApi();
	}
	
	/**
	 * This service allows tracking jobs
	 */
	@Override
	public CommonJobTrackingApi getJobTrackingService() {
		return this.iPFJobServices.getCommonJobTrackingApi();
	}

	/**
	 * This service allows controlling jobs
	 */
	@Override
	public CommonJobControlApi getJobControlService() {
		return this.iPFJobServices.getCommonJobControlApi();
	}
	
	/**
	 * This service allows tracking the logical and physical status of the printers (devices, trays...)
	 */
	@Override
	public CommonStatusMonitoringApi getStatusMonitoringService() {
		// Delegates to the facade method named CommonStatusMonitoringApi as it stands.
		return this.iPFPrinterServices.CommonStatusMonitoringApi();
	}

}

/*
 * Builds a SOAP client for one OBIS print server and exposes its login, capabilities, submission,
 * control, tracking and status services through the common client API. The constructor first
 * probes HTTPS. It then checks interface-version compatibility by reading a version XML file, and
 * finally creates JAX-WS ports from bundled WSDL resources and wraps them in service proxies. When
 * HTTPS works, each proxy receives both an HTTPS and an HTTP port; otherwise it receives the HTTP
 * port only. If the HTTPS handshake fails because the server chain cannot be validated, the
 * server's certificates are fetched without validation and written into a per-user keystore, and
 * creation ends with a restart-required reason.
 */
package com.syveno.obis.sei.client;

import com.syveno.common.api.CommonJobControlApi;
import com.syveno.common.api.CommonJobSubmissionApi;
import com.syveno.common.api.CommonJobTrackingApi;
import com.syveno.common.api.CommonLoginApi;
import com.syveno.common.api.CommonPrintCapabilitiesApi;
import com.syveno.common.api.CommonServiceListApi;
import com.syveno.common.api.CommonStatusMonitoringApi;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.client.api.CommonClientApi;
import com.syveno.common.client.api.CommonClientContext;
import com.syveno.common.client.api.CommonClientCreationException;
import com.syveno.common.client.api.CommonVersionMismatchException;
import com.syveno.obis.security.ObisClientSecurityManager;
import com.syveno.obis.sei.api.service.capabilities.PrintCapabilitiesPort;
import com.syveno.obis.sei.api.service.capabilities.PrintCapabilitiesService;
import com.syveno.obis.sei.api.service.control.JobControlPort;
import com.syveno.obis.sei.api.service.control.JobControlService;
import com.syveno.obis.sei.api.service.login.LoginPort;
import com.syveno.obis.sei.api.service.login.LoginService;
import com.syveno.obis.sei.api.service.statuses.StatusMonitoringPort;
import com.syveno.obis.sei.api.service.statuses.StatusMonitoringService;
import com.syveno.obis.sei.api.service.submission.JobSubmissionPort;
import com.syveno.obis.sei.api.service.submission.JobSubmissionService;
import com.syveno.obis.sei.api.service.tracking.JobTrackingPort;
import com.syveno.obis.sei.api.service.tracking.JobTrackingService;
import com.syveno.obis.sei.version.ServerVersion;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.jws.WebService;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.soap.MTOMFeature;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import sun.security.provider.certpath.AdjacencyList;
import sun.security.provider.certpath.SunCertPathBuilderException;
import sun.security.validator.ValidatorException;

/**
 * OBIS Client API's implementation.
 */
public class SeiClient implements CommonClientApi, CommonServiceListApi   {
	/**
	 * Name of the per-user settings folder, under the user home, that holds the keystore file.
	 */
	private static final String SETTINGS_FOLDER = ".PublisherSelect3";
	
	/**
	 * System property that, when set, replaces user.home as the base directory for the keystore
	 * path.
	 */
	private static final String APPLICATION_USER_PATH = "com.syveno.publisher.ApplicationUserPath";
    
    /**
     * Only HTTP 200 counts as success, both for the HTTPS probe and for the certificate fetch.
     */
    private static final int OK_RESPONSE_CODE = 200;
	
    /**
     * File name of the keystore inside the settings folder; the full path is
     * userHome/.PublisherSelect3/cacerts.
     */
    private static final String KEYSTORE_NAME = "cacerts";
    
    /**
     * Used both to load and to store the keystore, so the file must have been created with the
     * same password or loading fails.
     */
    private static final String KEYSTORE_PASSWORD = "changeit";

    /**
     * Certificate type used to parse each re-encoded server certificate before it is stored.
     */
    private static final String CERTIFICATE_FORMAT = "X.509";
        
    /**
     * Protocol name passed to SSLContext.getInstance for the certificate-fetching context.
     */
    private static final String CERTIFICATE_SECURITY_PROTOCOL = "TLS";
    
    /**
     * Holds the HTTPS probe's connect timeout in milliseconds; it is parsed with Integer.parseInt,
     * so a non-numeric value raises NumberFormatException out of the constructor.
     */
    private static final String HTTPS_TIMEOUT_PROPERTY = "oce.publisher.HTTPSConnectionTimeout";
    
    /**
     * Probe connect timeout of 5000 ms, used when the timeout property is not set.
     */
    private static final String DEFAULT_TIMEOUT = "5000";
	
	/**
	 * OBIS version.
	 */
	private final String version;
	
	/**
	 * OBIS server address.
	 */
	private final InetAddress serverAddress;
	
	/**
	 * Creates a new instance of class {@code SeiClient}.
	 * 
	 * @param   serverAddress   the address of the OBIS server
	 *                          being addressed by this client.
	 * 
	 * @throws  CommonVersionMismatchException
	 *                          if the client isn't compatible
	 *                          with the OBIS server.
	 * 
	 * @throws  CommonClientCreationException
	 *                          if the client can't be created.
	 */
	public SeiClient(InetAddress serverAddress) 
		throws CommonVersionMismatchException, CommonClientCreationException
	{
		// The value returned by getVersion comes from the client properties, with DEFAULT_VERSION
		// passed as the fallback.
		this.version = ClientProperty.ImplementationVersion.getValue(DEFAULT_VERSION);
		this.serverAddress = serverAddress;
						
		// Must run before checkCompatibility and getAccountingConfigurationUrl, because both read
		// httpsEnabled to choose between https and http. The probe may also throw
		// CommonClientCreationException to demand a restart after certificates were stored.
		httpsEnabled = checkIfHttpsAvailable(serverAddress);
	
		// Reads version.xml under the OBIS context over the scheme just chosen; a mismatch or an
		// unreachable server aborts construction before any port is built.
		checkCompatibility(serverAddress);

		URL serverUrl;
	
		try {
			serverUrl = getServerUrl(serverAddress, httpsEnabled);
			final URL obisServerUrl = new URL(serverUrl, OBIS_CONTEXT);

			logger.info("Building an OBIS client to address an OBIS server at " + obisServerUrl);

			// The home page URL is the bare server root, with the scheme chosen by the probe.
			this.printSystemHomePageUrl = serverUrl;

			this.accountingConfigurationUrl = getAccountingConfigurationUrl(serverAddress);

			// HTTP ports are always built, even when HTTPS is available, so each proxy can be
			// given a plain HTTP port alongside any HTTPS one.
			final URL httpObisServerUrl = new URL(getServerUrl(serverAddress, false), OBIS_CONTEXT);
			final LoginPort httpLoginPort = createPort(
					httpObisServerUrl,
					LoginService.class,
					LoginPort.class);
			final PrintCapabilitiesPort httpPrintCapabilitiesPort = createPort(
					httpObisServerUrl,
					PrintCapabilitiesService.class,
					PrintCapabilitiesPort.class);
			final JobSubmissionPort httpJobSubmissionPort = createPort(
					httpObisServerUrl,
					JobSubmissionService.class,
					JobSubmissionPort.class);
			final JobControlPort httpJobControlPort = createPort(
					httpObisServerUrl,
					JobControlService.class,
					JobControlPort.class);
			final JobTrackingPort httpJobTrackingPort = createPort(
					httpObisServerUrl,
					JobTrackingService.class,
					JobTrackingPort.class);
			final StatusMonitoringPort httpStatusMonitoringPort = createPort(
					httpObisServerUrl,
					StatusMonitoringService.class,
					StatusMonitoringPort.class);

			logger.info("OBIS ports created successfully!");

			// Each HTTPS port is built against the https OBIS URL and handed to its proxy together
			// with the matching HTTP port created above and this client.
			if (httpsEnabled) {
				logger.info("Creating HTTPS OBIS ports");
				final LoginPort httpsLoginPort = createPort(
						obisServerUrl,
						LoginService.class,
						LoginPort.class);
				this.loginServiceProxy = new LoginServiceProxy(httpsLoginPort, httpLoginPort, this);

				final PrintCapabilitiesPort httpsPrintCapabilitiesPort = createPort(
						obisServerUrl,
						PrintCapabilitiesService.class,
						PrintCapabilitiesPort.class);
				this.printCapabilitiesProxy = new PrintCapabilitiesServiceProxy(
						httpsPrintCapabilitiesPort, httpPrintCapabilitiesPort, this);
				
				final JobSubmissionPort httpsJobSubmissionPort = createPort(
						obisServerUrl,
						JobSubmissionService.class,
						JobSubmissionPort.class);
				
				// Chunked streaming is set only on the HTTP submission port; the HTTPS submission
				// port is passed to the proxy as created.
				activateHttpChunk(httpJobSubmissionPort);
				
				this.jobSubmissionProxy = new JobSubmissionServiceProxy(httpsJobSubmissionPort, httpJobSubmissionPort, this);

				final JobControlPort httpsJobControlPort = createPort(
						obisServerUrl,
						JobControlService.class,
						JobControlPort.class);
				this.jobControlProxy = new JobControlServiceProxy(httpsJobControlPort, httpJobControlPort, this);
				
				final JobTrackingPort httpsJobTrackingPort = createPort(
						obisServerUrl,
						JobTrackingService.class,
						JobTrackingPort.class);
				this.jobTrackingProxy = new JobTrackingServiceProxy(httpsJobTrackingPort, httpJobTrackingPort, this);

				final StatusMonitoringPort httpsStatusMonitoringPort = createPort(
						obisServerUrl,
						StatusMonitoringService.class,
						StatusMonitoringPort.class);
				this.statusMonitoringProxy = new StatusMonitoringServiceProxy(
						httpsStatusMonitoringPort, httpStatusMonitoringPort, this);
				
				logger.info("OBIS HTTPS ports created successfully!");
			} else {
				// Without HTTPS, every proxy gets only its HTTP port.
				this.loginServiceProxy = new LoginServiceProxy(httpLoginPort, this);
				this.printCapabilitiesProxy = new PrintCapabilitiesServiceProxy(httpPrintCapabilitiesPort, this);
				// The same chunking as in the HTTPS branch, applied before the port is handed to
				// the proxy.
				activateHttpChunk(httpJobSubmissionPort);
				this.jobSubmissionProxy = new JobSubmissionServiceProxy(httpJobSubmissionPort, this);
				this.jobControlProxy = new JobControlServiceProxy(httpJobControlPort, this);
				this.jobTrackingProxy = new JobTrackingServiceProxy(httpJobTrackingPort, this);
				this.statusMonitoringProxy = new StatusMonitoringServiceProxy(
					httpStatusMonitoringPort, this);
			}

			logger.info("OBIS client created successfully!");
		} catch (MalformedURLException ex) {
			// A malformed server URL is reported as an unchecked RuntimeException, not as
			// CommonClientCreationException.
			final String errorMsg = "Failed to create the URL to the OBIS server - " + ex.getMessage();
			logger.error(errorMsg);
			throw new RuntimeException(errorMsg, ex);
		}
	}
	
	
	/**
	 * Retrieves the certificates for a given inetAddress through the https protocol.
	 * On success, certificates are written to a keystore.
	 * 
	 * @param inetAddress
	 * @throws NoSuchAlgorithmException 
	 * @throws KeyStoreException 
	 * @throws CertificateException 
	 * @throws IOException 
	 * @throws KeyManagementException 
	 */
	public void getCertificates(InetAddress inetAddress) throws IOException, CertificateException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
		// The context accepts any server chain, so the handshake succeeds even for certificates
		// the default trust store rejects; this is what lets the chain be read at all.
		final SSLContext sslCtx = createSSLContext();
		
		final URL serverUrl = new URL(HTTPS_PROTOCOL, inetAddress.getHostName(), "");
		
		final HttpsURLConnection connection = (HttpsURLConnection) serverUrl.openConnection();		
		
		// Accepts any host name, so a certificate issued for a different name does not stop the
		// fetch.
		connection.setHostnameVerifier(new HostnameVerifier(){
			public boolean verify(String hostname,
					SSLSession sslSession) {
				return true;
			}
		});
		connection.setSSLSocketFactory(sslCtx.getSocketFactory());
		
		// getResponseCode opens the connection and runs the handshake. Certificates are stored
		// only when the server answers 200; any other code leaves the keystore untouched.
		if (connection.getResponseCode() == OK_RESPONSE_CODE) {

            // getServerCertificates returns the chain the server presented, which
            // writeCertificatesToStore stores under indexed aliases.
            writeCertificatesToStore(inetAddress, connection.getServerCertificates());
        }
		connection.disconnect();
	}
	
    /**
     * Builds a TLS context whose only trust manager never throws, so every server chain is
     * accepted. Null is passed for key managers and the random source, so the defaults are used.
     */
    private SSLContext createSSLContext() throws NoSuchAlgorithmException, KeyManagementException{
        final SSLContext sslCtx = SSLContext.getInstance(CERTIFICATE_SECURITY_PROTOCOL);
        
        final X509TrustManager manager = new X509TrustManager() {
            
            // Holds the last chain seen by checkServerTrusted on this manager; it is null until a
            // handshake has run.
            private X509Certificate[] accepted;
            
            public void checkClientTrusted(X509Certificate[] xcs, String string) throws CertificateException {
            }
            
            // Records the presented chain and returns normally, which marks the server as trusted.
            public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {
                accepted = xcs;
            }
            
            public X509Certificate[] getAcceptedIssuers() {
                return accepted;
            }
        };
        sslCtx.init(null, new TrustManager[]{manager}, null);
        return sslCtx;
    }
    
    /**
     * Loads the per-user keystore, adds every certificate of the chain as a trusted entry, and
     * writes the store back to the same file. The file must already exist, since FileInputStream
     * throws FileNotFoundException otherwise and nothing is written.
     */
    private void writeCertificatesToStore(InetAddress inetAddress, Certificate[] certificates) throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException {
        final String defaultUserHome = System.getProperty("user.home");
        // The property overrides user.home: with it unset and user.home /home/u, the path becomes
        // /home/u/.PublisherSelect3/cacerts.
        final String userHome = System.getProperty(APPLICATION_USER_PATH, defaultUserHome);
        
        logger.debug("userHome: " + userHome);
		
        File cacerts = new File(userHome + File.separator + SETTINGS_FOLDER + File.separator + KEYSTORE_NAME);
		logger.debug("cacerts :" + cacerts);
		
		InputStream is = new FileInputStream(cacerts);
		KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
		// The file must match KeyStore.getDefaultType and the password; either mismatch throws
		// before any entry is changed.
		ks.load(is, KEYSTORE_PASSWORD.toCharArray());
		logger.debug("certificates in cacerts: "  + ks);
		
		// The index makes aliases unique within one chain: for host printer1 and a two-certificate
		// chain the entries are printer1-0 and printer1-1.
		for (int i = 0; i < certificates.length; i++){
		    // Each certificate is re-encoded and parsed again, so the stored entry is a fresh
		    // X.509 certificate built from its encoded bytes.
		    byte[] buf = certificates[i].getEncoded();
		    
		    CertificateFactory factory = CertificateFactory.getInstance(CERTIFICATE_FORMAT);
		    InputStream iss = new ByteArrayInputStream(buf);
		    BufferedInputStream bis = new BufferedInputStream(iss);
		    
		    // Reads certificates until the buffered stream is empty; all certificates parsed from
		    // one encoding share one alias, so a later one replaces an earlier one.
		    while (bis.available() > 0){
		        final Certificate cert = factory.generateCertificate(bis);
		        
		        final String alias = inetAddress.getHostName() + "-" + i;
		        
		        // setCertificateEntry replaces an existing trusted-certificate entry with the same
		        // alias, so fetching again for the same host overwrites the entries of an earlier
		        // run instead of adding new ones.
		        ks.setCertificateEntry(alias, cert);
		        logger.info("added " + alias + " to keystore");
		    }
		    iss.close();
            bis.close();
		}
		
		// Opening the output stream truncates the keystore file, so store must complete for the
		// file to hold a valid keystore again.
		OutputStream os = new FileOutputStream(cacerts);
		ks.store(os, KEYSTORE_PASSWORD.toCharArray());
		is.close();
		os.close();
		logger.debug("finished updating keystore: " + ks);
	
    }
	
	/* (non-Javadoc)
	 * @see com.syveno.common.client.api.CommonClientApi#getVersion()
	 */
	public String getVersion() {
		return this.version;
	}

	
    /* (non-Javadoc)
     * @see com.syveno.common.client.api.CommonClientApi#getClientContext(java.util.UUID)
     */
    public CommonClientContext getClientContext(
            UUID clientSessionUuid) throws NoSuchClientSessionException {
    	return null;
    }

    
    /* (non-Javadoc)
     * @see com.syveno.common.client.api.CommonClientApi#getServerAddress()
     */
    public InetAddress getServerAddress() {
        return this.serverAddress;
    }

    
    /* (non-Javadoc)
     * @see com.syveno.common.client.api.CommonClientApi#getPrintSystemHomePageUrl()
     */
    public URL getPrintSystemHomePageUrl() {
        return this.printSystemHomePageUrl;
    }
    
    
    /* (non-Javadoc)
     * @see com.syveno.common.client.api.CommonClientApi#getAccountingConfigurationUrl()
     */ 
    public URL getAccountingConfigurationUrl() {
        return this.accountingConfigurationUrl;
    }

        
    @Override
	public String getDriverName() {
		return null;
	}

    
    /* (non-Javadoc)
     * @see com.syveno.common.client.api.CommonClientApi#getServiceList() 
     */
    public CommonServiceListApi getServiceList() {
        // The client itself implements CommonServiceListApi, so the service list is this object
        // and its getters return the proxies built in the constructor.
        return this;
    }

    /* (non-Javadoc)
     * @see com.syveno.common.client.api.CommonClientApi#getJobControlService()
     */    
	public CommonJobControlApi getJobControlService() {
        // NOTE: our proxy already implements the common JobControlService API
        return jobControlProxy;
    }

    /* (non-Javadoc)
     * @see com.syveno.common.client.api.CommonClientApi#getJobSubmissionService()
     */
    public CommonJobSubmissionApi getJobSubmissionService() {
        // NOTE: our proxy already implements the common JobSubmissionService API
        return jobSubmissionProxy;
    }

    /* (non-Javadoc)
     * @see com.syveno.common.client.api.CommonClientApi#getJobTrackingService()
     */
    public CommonJobTrackingApi getJobTrackingService() {
        // NOTE: our proxy already implements the common JobTrackingService API
        return jobTrackingProxy;
    }

    /* (non-Javadoc)
     * @see com.syveno.common.client.api.CommonClientApi#getLoginService()
     */
    public CommonLoginApi getLoginService() {
        // NOTE: our proxy already implements the common LoginService API
        return loginServiceProxy;
    }

    /* (non-Javadoc)
    * @see com.syveno.common.client.api.CommonClientApi#getPrintCapabilitiesService()
    */
    public CommonPrintCapabilitiesApi getPrintCapabilitiesService() {
        // NOTE: our proxy already implements the common PrintCapabilitiesService API
        return printCapabilitiesProxy;
    }

    /* (non-Javadoc)
     * @see com.syveno.common.client.api.CommonClientApi#getStatusMonitoringService()
     */
    public CommonStatusMonitoringApi getStatusMonitoringService() {
        // NOTE: our proxy already implements the common StatusMonitoringService API
        return statusMonitoringProxy;
    }


    /**
     * Sets the security manager used by this client.
     */
    public void setSecurityManager(ObisClientSecurityManager securityManager) {
        this.securityManager = securityManager;
    }

    
    /**
     * Returns the security manager used by this client.
     */
    public ObisClientSecurityManager getSecurityManager() {
        return this.securityManager;
    }


    /**
     * Builds a URL to the server.
     * @param serverAddress
     * @return
     * @throws MalformedURLException
     */
    private final URL getServerUrl(InetAddress serverAddress, boolean isHttpsEnabled) throws MalformedURLException {
        // getHostName may perform a reverse lookup when the address was created from a literal IP.
        final String serverHostName = serverAddress.getHostName();
        return new URL(isHttpsEnabled ? HTTPS_PROTOCOL : HTTP_PROTOCOL, serverHostName, "");
    }


    /**
     * Returns true only when the server root answers 200 over HTTPS. Every other outcome returns
     * false, so the client falls back to HTTP. The one exception is an untrusted chain whose
     * certificates are stored: that case throws CommonClientCreationException with reason
     * RestartForHttps.
     */
    private boolean checkIfHttpsAvailable(InetAddress serverAddress) throws CommonClientCreationException, CommonVersionMismatchException {
    	try {
    		logger.info("Checking if connection to printer {} is through HTTPS." , serverAddress.getHostName());
    		final int timeout = Integer.parseInt(System.getProperty(HTTPS_TIMEOUT_PROPERTY, DEFAULT_TIMEOUT));
    		final URL url = new URL(HTTPS_PROTOCOL, serverAddress.getHostName(), "");
    		// Only the connect timeout is set; no read timeout is applied to the probe.
    		final HttpURLConnection connection = (HttpsURLConnection)url.openConnection();
    		connection.setConnectTimeout(timeout);
    		return hasHttps(connection);
    	} catch (SSLHandshakeException e) {
    	    // A handshake failure means HTTPS answered but the chain was rejected; the cause
    	    // decides whether certificates are fetched.
    	    logger.warn("Error while trying to connect through https to {}, exception: {}", serverAddress.getHostName(), e.getMessage());
    		Throwable cause = e.getCause();
    		// Only certificate problems are examined further; any other handshake cause falls
    		// through to returning false.
    		if (cause instanceof CertificateException) {
    			logger.warn("{} does not have https", serverAddress.getHostName());
    			
    			// An expired certificate is only logged; nothing is added to the keystore and the
    			// client continues over HTTP.
    			if (hasCertificateExpired(cause)){
    				logger.warn("Certificates for {} have expired." , serverAddress.getHostName());
    			} else if (cause instanceof ValidatorException) {
    			    
    			    final Throwable causeCause = cause.getCause();
    			    // Runs the version check over HTTP, since httpsEnabled is still false here, so
    			    // an incompatible server fails before its certificates are stored.
    			    checkCompatibility(serverAddress); 
    			    // May throw to request a restart. If the certificates cannot be stored it
    			    // returns normally and the probe result is false.
    			    checkAndAddCertificates(serverAddress, e, causeCause);
    			}
    		}
    	} catch (IOException e) {
    	    // Covers timeouts, refused connections and other I/O errors that are not handshake
    	    // failures; all lead to an HTTP connection.
    	    logger.warn("Failed to connect to https to {}, connection will be through http.", serverAddress.getHostName());
    	}
    	return false;
    }

    /**
     * Fetches and stores certificates only when the nested cause is a SunCertPathBuilderException,
     * meaning no certification path could be built, and its adjacency list holds a certificate.
     * Any other cause leaves the keystore unchanged.
     */
    private void checkAndAddCertificates(InetAddress serverAddress,
			SSLHandshakeException e, Throwable causeCause)
			throws CommonClientCreationException {
		if (causeCause instanceof SunCertPathBuilderException) {
		    AdjacencyList adjacencyList = ((SunCertPathBuilderException) causeCause).getAdjacencyList(); 
		    logger.debug("adjacencyList: {}" , adjacencyList);
		    if (doesListHaveCertificates(adjacencyList)){
		    	addCertificates(serverAddress, e);
		    }
		}
	}


	private boolean doesListHaveCertificates(AdjacencyList adjacencyList) {
		// Only the first entry of the adjacency list is checked to decide that the failed path
		// contained a certificate.
		return adjacencyList != null && adjacencyList.iterator().next().getCertificate() != null;
	}


	private boolean hasCertificateExpired(Throwable cause) {
		// True only when the cause of the cause of the given exception is a
		// CertificateExpiredException; the null checks make shorter chains return false.
		return cause.getCause() != null && cause.getCause().getCause() != null && cause.getCause().getCause() instanceof CertificateExpiredException;
	}


	/**
	 * Returns false when fetching, loading or writing the certificates fails. On success it never
	 * returns: it logs that a restart is needed and throws RestartForHttps, keeping the original
	 * handshake exception as cause.
	 */
	private boolean addCertificates(InetAddress serverAddress,
			SSLHandshakeException e)
			throws CommonClientCreationException {
		try {
			getCertificates(serverAddress);
		} catch (IOException| KeyManagementException| CertificateException
				| KeyStoreException | NoSuchAlgorithmException ioe) {
			logger.warn("Error while trying to load or write certificates for {}\n{}",  serverAddress.getHostName(), ioe.getMessage());
			return false;
		}
		logger.warn("Restart the application to connect to {} through https.", serverAddress.getHostName());
		throw new CommonClientCreationException(CommonClientCreationException.Reason.RestartForHttps, "Restart application to connect through https",e);
	}

	
	/**
	 * Returns true only for a 200 response. getResponseCode opens the connection, so handshake and
	 * I/O failures reach the caller as exceptions from this call.
	 */
	private boolean hasHttps(final HttpURLConnection connection) throws IOException {
		if (connection != null && connection.getResponseCode()==OK_RESPONSE_CODE) {
			connection.disconnect();
		    return true;
		}
		return false;
	}


    /**
     * Creates a new port of the specified service type.
     * @param <P>           the port type.
     * @param <S>           the service type.
     * @param obisUrl       the base URL the port's endpoint address is resolved against.
     * @param serviceClass  the service class.
     * @param portClass     the port class.
     * @return              the port.
     * @throws RuntimeException  if the port can't be created.
     */
    private static final <P, S extends Service> P createPort(
            final URL obisUrl,  
            final Class<S> serviceClass,
            final Class<P> portClass) 
    {
        // -- Resolve the service name ---------------------

        final WebServiceClient webServiceClient = serviceClass.getAnnotation(WebServiceClient.class);
        // The service QName comes from the @WebServiceClient annotation, so the service class must
        // carry it; without it getAnnotation returns null and this line throws
        // NullPointerException.
        final String serviceNamespace = webServiceClient.targetNamespace();
        final String serviceName = webServiceClient.name();
        final QName serviceQName = new QName(serviceNamespace, serviceName);
        
        // -- Resolve the port name ------------------------

        final WebService webService = portClass.getAnnotation(WebService.class);
        // The port QName comes from the port interface's @WebService annotation, with the same
        // requirement.
        final String portNamespace = webService.targetNamespace();
        final String portName = webService.name();
        final QName portQName = new QName(portNamespace, portName);
        
        final String errorMsg = "Failed to create the port " + portName;
        
		// The WSDL is loaded from the classpath: a service named Foo maps to
		// com.syveno.obis.sei.wsdl/Foo.wsdl, and the same name later forms the endpoint address.
		final String wsdlPath = WSDL_BASE + serviceName + WSDL_SUFFIX;
		// Resolved through the port class's own class loader, so the WSDL must be packaged where
		// that loader can see it; getResource returns null when it cannot find it.
		final URL wsdlUrl = portClass.getClassLoader().getResource(wsdlPath);

		logger.info("WSDL url: " + wsdlUrl);
                
        // The service is created reflectively through its public (URL, QName) constructor, so
        // every service class passed here must declare one.
        final S service;
        try {
            // -- Handle the construction of the service --- 
            
            final Constructor<S> constructor = serviceClass.getConstructor(
                    URL.class, 
                    QName.class);
            
            // -- Execute the constructor --- 
            
            service = constructor.newInstance(
                    wsdlUrl,
                    serviceQName);
        } catch (NoSuchMethodException noSuchMethod) {
            // Each reflection failure is rethrown as RuntimeException with the port name in the
            // message.
            final String msg = errorMsg + " - " + noSuchMethod.getMessage();
            throw new RuntimeException(msg, noSuchMethod);
        } catch (InstantiationException instantiation) {
            final String msg = errorMsg + " - " + instantiation.getMessage();
            throw new RuntimeException(msg, instantiation);
        } catch (IllegalAccessException illegalAccess) {
            final String msg = errorMsg + " - " + illegalAccess.getMessage();
            throw new RuntimeException(msg, illegalAccess);
        } catch (InvocationTargetException invocationTarget) {
            final String msg = errorMsg + " - " + invocationTarget.getMessage();
            throw new RuntimeException(msg, invocationTarget);
        } 

        // -- Enable MTOM above 512KB ----------------------
        
        final MTOMFeature mtomFeature = new MTOMFeature(MTOM_THRESHOLD);      
		// getPort binds the port interface to the WSDL port named by portQName, with the MTOM
		// feature set to a 524288-byte threshold.
		final P port = service.<P>getPort(portQName, portClass, mtomFeature);
        if (port instanceof BindingProvider) {
            try {
                final BindingProvider bindingProvider = (BindingProvider) port;
                final Map<String, Object> requestContext = bindingProvider.getRequestContext();
                
                final URL endpointUrl = new URL(obisUrl, serviceName);
                final String endpointAddress = endpointUrl.toString();
                
                // This key is the standard JAX-WS endpoint address property read through
                // BindingProvider.
                requestContext.put("javax.xml.ws.service.endpoint.address", endpointAddress);
            } catch (MalformedURLException malformedUrl) {
                final String msg = errorMsg + " - " + malformedUrl.getMessage();
                throw new RuntimeException(msg, malformedUrl);
            }
        }
        
        // -- Return the created port ---------------------------

        return port;
    }

    /**
     * Enables streaming for the Request context of the specified port.
     * @param <P>       the port type.
     * @param port      the port to enable.
     */
    private static final <P> void activateHttpChunk(P port) {
        // Ports that are not BindingProviders are left unchanged.
        if (port instanceof BindingProvider) {
            final BindingProvider bindingProvider = (BindingProvider) port;
            final Map<String, Object> requestContext = bindingProvider.getRequestContext();
            // The JAX-WS reference implementation reads this key to send request bodies in chunks
            // of this size, 524288 bytes, instead of buffering the whole request.
            requestContext.put("com.sun.xml.ws.transport.http.client.streaming.chunk.size", HTTP_STREAMING_CHUNK_SIZE);
        }
    }
    
    /**
     * Checks if the client is compatible with the server that it connects to,
     * by checking the version they implement.
     */
    private static final void checkVersionCompatibility(URL serverVersionUrl)
        throws CommonVersionMismatchException, CommonClientCreationException
    {
        try {
            // -- Check the version compatibility -----

            logger.info("Checking version compatibility at " + serverVersionUrl);

            // The version file is fetched over the scheme the probe chose; a failed connection
            // surfaces as IOException.
            final InputStream in = serverVersionUrl.openStream();
            try {
                final JAXBContext jaxbContext = JAXBContext.newInstance(ServerVersion.class);
                final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
                final ServerVersion serverVersion = (ServerVersion) unmarshaller.unmarshal(in);

                // A CommonVersionMismatchException from the comparison passes through unchanged;
                // only I/O and parse errors are translated.
                checkVersionCompatibility(serverVersion);
            } finally {
                // The stream is closed whether parsing succeeds or throws.
                in.close();
            }
        } catch (IOException ex) {
            final String msg = "Failed to read the version of the OBIS server - couldn't open " + serverVersionUrl.toString(); 
            logger.error(msg, ex);
            // I/O failures map to ServerUnreachable while parse failures map to
            // VersionCheckFailed, so callers can tell a down server from an unreadable version
            // file.
            throw new CommonClientCreationException(CommonClientCreationException.Reason.ServerUnreachable, msg, ex);
        } catch (JAXBException ex) {
            final String msg = "Failed to read the version of the OBIS server - couldn't parse " + serverVersionUrl.toString();
            logger.error(msg, ex);
            throw new CommonClientCreationException(CommonClientCreationException.Reason.VersionCheckFailed, msg, ex);
        }
    }

    private static final void checkVersionCompatibility(ServerVersion serverVersion)
            throws CommonVersionMismatchException
    {
        final String serverMinInterfaceVersionAsString = serverVersion.getMinimumSupportedInterfaceVersion();
        final Version serverMinInterfaceVersion = Version.parseVersion(serverMinInterfaceVersionAsString);  

        final String serverCurrentInterfaceVersionAsString = serverVersion.getCurrentInterfaceVersion();
        final Version serverCurrentInterfaceVersion = Version.parseVersion(serverCurrentInterfaceVersionAsString);  

        // Client interface versions come from client properties, with DEFAULT_VERSION passed as
        // the fallback.
        final String clientMinInterfaceVersionAsString = ClientProperty.MinimumInterfaceVersion.getValue(DEFAULT_VERSION);
        final Version clientMinInterfaceVersion = Version.parseVersion(clientMinInterfaceVersionAsString);  

        final String clientCurrentInterfaceVersionAsString = ClientProperty.CurrentInterfaceVersion.getValue(DEFAULT_VERSION);
        final Version clientCurrentInterfaceVersion = Version.parseVersion(clientCurrentInterfaceVersionAsString);  

        if (clientCurrentInterfaceVersion.isLowerThan(serverMinInterfaceVersion)) {
            throw new CommonVersionMismatchException(CommonVersionMismatchException.Reason.ClientTooOld);
        }

        // For example, client minimum 3.0 and server current 2.9.1 give ServerTooOld. Equal
        // versions pass both checks because isLowerThan is strict.
        if (serverCurrentInterfaceVersion.isLowerThan(clientMinInterfaceVersion)) {
            throw new CommonVersionMismatchException(CommonVersionMismatchException.Reason.ServerTooOld);
        }
    }

    /**
     * Looks up the account configuration for this server.
     * Since the configuration is optional, a client shouldn't assume that this method
     * returns a valid URL. It has to test the URL too.
     * 
     * @param serverAddress
     * @return
     * @throws MalformedURLException
     */
    public final URL getAccountingConfigurationUrl(InetAddress serverAddress) throws MalformedURLException {        
        // Uses the scheme chosen by the HTTPS probe, so calling it before the probe has set
        // httpsEnabled yields an http URL.
        final URL serverUrl = getServerUrl(serverAddress, this.httpsEnabled);
        return new URL(serverUrl, SERVER_ACCOUNTING_CONFIGURATION);
    }

    /**
     * Checks that the OBIS server at the given address is compatible with this client,
     * by reading its version file.
     */
    public final void checkCompatibility(InetAddress serverAddress)
        throws CommonVersionMismatchException, CommonClientCreationException
    {
        try {
            final URL serverUrl = getServerUrl(serverAddress, this.httpsEnabled);
            final URL obisServerUrl = new URL(serverUrl, OBIS_CONTEXT);
            final URL serverVersionUrl = new URL(obisServerUrl, SERVER_VERSION_FILE);
            checkVersionCompatibility(serverVersionUrl);
        } catch (MalformedURLException ex) {
            final String msg = "Could not built an URL to the OBIS server - address = " + serverAddress + " - "
                    + ex.getMessage();
            logger.error(msg);
            // Only the MalformedURLException's message is kept; the exception itself is not
            // attached as cause.
            throw new CommonClientCreationException(CommonClientCreationException.Reason.ServerUnreachable, msg);
        }
    }

    
    /**
     * Contains a version number. It's composed of 1 to 4 digits.
     */
    private static final class Version {
        /**
         * After parsing, this list always has at least four parts, compared position by position.
         */
        private final List<Integer> version;

        public static final Version parseVersion(String versionAsString) throws NumberFormatException {
            final List<Integer> digitList = new ArrayList<Integer>();
            if (versionAsString != null) {
                // Splits on literal dots, so "2.1" gives parts 2 and 1; a null input yields no
                // parts and pads to 0.0.0.0.
                String[] parts = versionAsString.split("\\.");
                for (String part : parts) {
                    // Integer.parseInt rejects empty or non-numeric parts, e.g. in "2..1" or
                    // "2.x", with NumberFormatException.
                    final Integer versionPart = Integer.parseInt(part);
                    digitList.add(versionPart);
                }             
            }

            // since we can compare versions with a different number
            // of digits, we can have a version of 2.1, and a version
            // of 2.1.1.0 - we normalize them by appending 0 up to 4 digits
            for (int digitCount = digitList.size(); digitCount < 4; digitCount++) {
                digitList.add(0);
            }
            
            return new Version(digitList);
        }

        private Version(List<Integer> version) {
            // Wrapped unmodifiable so a parsed version cannot change after construction.
            this.version = Collections.unmodifiableList(version);
        }

        /**
         * Testing if this version is considered to be less
         * than another version.
         * Example: testing 2 <  3
         * 
         * @param another
         * @return
         */
        public boolean isLowerThan(Version another) {
            boolean result = false;
            for (int i = 0; i < version.size(); i++) {
                if (version.get(i) < another.version.get(i)) {
                    result = true;
                    break;
                }
                // a higher leading digit decides the comparison
                if (version.get(i) > another.version.get(i)) {
                    break;
                }
            }
            return result;
        }
    }
    
    private static final String HTTP_PROTOCOL = "http";

    private static final String HTTPS_PROTOCOL = "https";

    /**
     * Absolute path with a trailing slash, so resolving it against any server root gives /obis/
     * and relative names such as version.xml stay inside that context.
     */
    private static final String OBIS_CONTEXT = "/obis/";

    private static final String SERVER_VERSION_FILE = "version.xml";

    /**
     * Absolute path resolved against the server root to build the optional accounting
     * configuration URL.
     */
    private static final String SERVER_ACCOUNTING_CONFIGURATION = "/servlet/ALDownloadFields";

    /**
     * Classpath folder of the bundled WSDL files; getResource takes the dots literally as part of
     * the folder name.
     */
    private static final String WSDL_BASE = "com.syveno.obis.sei.wsdl/"; 

    private static final String WSDL_SUFFIX = ".wsdl";

    // 524288 is 512 × 1024 bytes
    private static final int MTOM_THRESHOLD = 512 * 1024;
    
    /**
     * Chunk size for streamed job submissions, equal in value to the MTOM threshold.
     */
    private static final int HTTP_STREAMING_CHUNK_SIZE = 512 * 1024;
    
    /**
     * Fallback passed to client property lookups; as a version it parses to 1.0.0.0.
     */
    private static final String DEFAULT_VERSION = "1.0";
    
    private static final Logger logger = LogManager.getLogger(SeiClient.class);

    /**
     * URL if the Print System's home page.
     */
    private final URL printSystemHomePageUrl;


    /**
     * Optional accounting configuration URL.
     */
    private final URL accountingConfigurationUrl;


    /**
     * NOTE: This proxy handles to login
     */
    private final CommonLoginApi loginServiceProxy;

    /**
     * NOTE: This proxy handles to print capabilities action. 
     */
    private final CommonPrintCapabilitiesApi printCapabilitiesProxy;
    
    /**
     * NOTE: This proxy handles to check job status.
     */
    private final CommonJobControlApi jobControlProxy;  
   
    /**
     * NOTE: This proxy handles to submit job. 
     */
    private final CommonJobSubmissionApi jobSubmissionProxy;

    
    /**
     * NOTE: This proxy handles to monitor job. 
     */
    private final CommonJobTrackingApi jobTrackingProxy;

    /**
     *  NOTE: This proxy handles to monitor printer
     */ 
	private final CommonStatusMonitoringApi statusMonitoringProxy;

    /**
     * Not final and never set by the constructor, so it stays null until setSecurityManager is
     * called.
     */
    private ObisClientSecurityManager securityManager;

    /**
     * Reports the HTTPS probe result, unless setHttpsConnection has changed the flag since.
     */
    public boolean connectedThroughHttps() {
    	return httpsEnabled;
    }
    
    /**
     * Only the flag changes. Proxies, the home page URL and the accounting URL built in the
     * constructor keep their scheme, while later calls to checkCompatibility and
     * getAccountingConfigurationUrl(InetAddress) follow the new value.
     */
    public void setHttpsConnection(boolean newVal){
    	httpsEnabled = newVal;
    }

    /**
     * Initialized before the constructor body runs, so it is false during the HTTPS probe and only
     * changes from the probe's result or the setter.
     */
    private boolean httpsEnabled = false;
}

/*
 * Builds JAX-WS client proxies for JobSubmissionPort. A static block resolves the WSDL location
 * once, at class load. The no-argument constructor uses that location with the fixed service
 * QName, while the other constructor takes both from the caller. getJobSubmissionPort asks the
 * base Service for a proxy bound to the port QName.
 */
package com.syveno.obis.sei.api.service.submission;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "JobSubmissionService", targetNamespace = "http://obis.syveno.com/sei/api/service/submission", wsdlLocation = "http://localhost:8080/Service/service?wsdl")
public class JobSubmissionService extends Service {

	/**
	 * Null when the URL could not be built, and the default constructor then passes null on to
	 * Service.
	 */
	private final static URL JOBSUBMISSIONSERVICE_WSDL_LOCATION;
	private final static Logger logger = Logger.getLogger(com.syveno.obis.sei.api.service.submission.JobSubmissionService.class.getName());

	static {
		URL url = null;
		try {
			URL baseUrl;
			baseUrl = com.syveno.obis.sei.api.service.submission.JobSubmissionService.class.getResource(".");
			// Because the spec is an absolute URL, the base from getResource(".") does not affect
			// the result, and a null base is accepted.
			url = new URL(baseUrl, "http://localhost:8080/Service/service?wsdl");
		} catch (MalformedURLException e) {
			// On failure only these two warnings are logged and url stays null.
			logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:8080/Service/service?wsdl', retrying as a local file");
			logger.warning(e.getMessage());
		}
		JOBSUBMISSIONSERVICE_WSDL_LOCATION = url;
	}

	public JobSubmissionService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public JobSubmissionService() {
		super(JOBSUBMISSIONSERVICE_WSDL_LOCATION,
				new QName("http://obis.syveno.com/sei/api/service/submission", "JobSubmissionService"));
	}

	/**
	 * 
	 * @return returns JobSubmissionPort
	 */
	@WebEndpoint(name = "JobSubmissionPort")
	public JobSubmissionPort getJobSubmissionPort() {
		return super.getPort(new QName("http://obis.syveno.com/sei/api/service/submission", "JobSubmissionPort"),
				JobSubmissionPort.class);
	}

	/**
	 * 
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default
	 *            values.
	 * @return returns JobSubmissionPort
	 */
	@WebEndpoint(name = "JobSubmissionPort")
	public JobSubmissionPort getJobSubmissionPort(WebServiceFeature... features) {
		return super.getPort(new QName("http://obis.syveno.com/sei/api/service/submission", "JobSubmissionPort"),
				JobSubmissionPort.class, features);
	}

}

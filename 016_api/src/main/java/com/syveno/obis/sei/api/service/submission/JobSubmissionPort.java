/*
 * Declares the three SOAP operations of job submission that a proxy from JobSubmissionService
 * implements. openJobSubmission takes a client session id, a queue id and a job specification and
 * returns a submission session id. closeJobSubmission sends that submission session id and the
 * client session id with a CommitJob or CancelJob control, and returns job, queued-job and
 * stored-job ids and a storage name. transferDocumentData can fail with session, document,
 * reception or transfer faults. Each operation throws only the checked faults listed on it, and
 * each of those wraps its own fault-info bean.
 */
package com.syveno.obis.sei.api.service.submission;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(name = "JobSubmissionPort", targetNamespace = "http://obis.syveno.com/sei/api/service/submission")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ ObjectFactory.class, com.syveno.obis.sei.api.data.capabilities.ObjectFactory.class,
		com.syveno.obis.sei.api.faults.ObjectFactory.class, com.syveno.obis.sei.api.data.submission.ObjectFactory.class,
		com.syveno.obis.sei.api.data.resources.ObjectFactory.class, com.syveno.obis.sei.api.data.locales.ObjectFactory.class })
public interface JobSubmissionPort {

	/**
	 * 
	 * @param openJobSubmissionRequest
	 * @return returns com.syveno.obis.sei.api.service.submission.
	 *         OpenJobSubmissionResponse
	 * @throws NoSuchQueueFault
	 * @throws InvalidJobSpecificationFault
	 * @throws NoSuchClientSessionFault
	 * @throws ServiceDeniedFault
	 */
	@WebMethod(action = "openJobSubmission")
	@WebResult(name = "openJobSubmissionResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/submission", partName = "response")
	public OpenJobSubmissionResponse openJobSubmission(
			@WebParam(name = "openJobSubmissionRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/submission", partName = "request") OpenJobSubmissionRequest openJobSubmissionRequest)
			throws InvalidJobSpecificationFault, NoSuchClientSessionFault, NoSuchQueueFault, ServiceDeniedFault;

	/**
	 * 
	 * @param transferDocumentDataRequest
	 * @return returns
	 *         com.syveno.obis.sei.api.service.submission.TransferDocumentDataResponse
	 * @throws TransferUnexpectedFault
	 * @throws NoSuchClientSessionFault
	 * @throws NoSuchDocumentFault
	 * @throws NoSuchSubmissionSessionFault
	 * @throws ReceptionFailureFault
	 */
	@WebMethod(action = "transferDocumentData")
	@WebResult(name = "transferDocumentDataResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/submission", partName = "response")
	public TransferDocumentDataResponse transferDocumentData(
			@WebParam(name = "transferDocumentDataRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/submission", partName = "request") TransferDocumentDataRequest transferDocumentDataRequest)
			throws NoSuchClientSessionFault, NoSuchDocumentFault, NoSuchSubmissionSessionFault, ReceptionFailureFault,
			TransferUnexpectedFault;

	/**
	 * 
	 * @param closeJobSubmissionRequest
	 * @return returns
	 *         com.syveno.obis.sei.api.service.submission.CloseJobSubmissionResponse
	 * @throws NoSuchClientSessionFault
	 * @throws NoSuchSubmissionSessionFault
	 * @throws MissingDocumentFault
	 * @throws ReceptionFailureFault
	 */
	@WebMethod(action = "closeJobSubmission")
	@WebResult(name = "closeJobSubmissionResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/submission", partName = "response")
	public CloseJobSubmissionResponse closeJobSubmission(
			@WebParam(name = "closeJobSubmissionRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/submission", partName = "request") CloseJobSubmissionRequest closeJobSubmissionRequest)
			throws MissingDocumentFault, NoSuchClientSessionFault, NoSuchSubmissionSessionFault,
			ReceptionFailureFault;

}

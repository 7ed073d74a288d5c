package com.syveno.obis.sei.api.service.submission;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.syveno.obis.sei.api.service.submission package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _CloseJobSubmissionResponse_QNAME = new QName(
			"http://obis.syveno.com/sei/api/service/submission", "closeJobSubmissionResponse");
	private final static QName _TransferDocumentDataRequest_QNAME = new QName(
			"http://obis.syveno.com/sei/api/service/submission", "transferDocumentDataRequest");
	private final static QName _TransferDocumentDataResponse_QNAME = new QName(
			"http://obis.syveno.com/sei/api/service/submission", "transferDocumentDataResponse");
	private final static QName _OpenJobSubmissionRequest_QNAME = new QName(
			"http://obis.syveno.com/sei/api/service/submission", "openJobSubmissionRequest");
	private final static QName _CloseJobSubmissionRequest_QNAME = new QName(
			"http://obis.syveno.com/sei/api/service/submission", "closeJobSubmissionRequest");
	private final static QName _OpenJobSubmissionResponse_QNAME = new QName(
			"http://obis.syveno.com/sei/api/service/submission", "openJobSubmissionResponse");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.syveno.obis.sei.api.service.
	 * submission
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link TransferDocumentDataRequest }
	 * 
	 */
	public TransferDocumentDataRequest createTransferDocumentDataRequest() {
		// The no-argument create methods only instantiate the bean. Every field starts as null,
		// including the required ones, which the caller must set before sending.
		return new TransferDocumentDataRequest();
	}

	/**
	 * Create an instance of {@link OpenJobSubmissionResponse }
	 * 
	 */
	public OpenJobSubmissionResponse createOpenJobSubmissionResponse() {
		return new OpenJobSubmissionResponse();
	}

	/**
	 * Create an instance of {@link CloseJobSubmissionResponse }
	 * 
	 */
	public CloseJobSubmissionResponse createCloseJobSubmissionResponse() {
		return new CloseJobSubmissionResponse();
	}

	/**
	 * Create an instance of {@link OpenJobSubmissionRequest }
	 * 
	 */
	public OpenJobSubmissionRequest createOpenJobSubmissionRequest() {
		return new OpenJobSubmissionRequest();
	}

	/**
	 * Create an instance of {@link TransferDocumentDataResponse }
	 * 
	 */
	public TransferDocumentDataResponse createTransferDocumentDataResponse() {
		return new TransferDocumentDataResponse();
	}

	/**
	 * Create an instance of {@link CloseJobSubmissionRequest }
	 * 
	 */
	public CloseJobSubmissionRequest createCloseJobSubmissionRequest() {
		return new CloseJobSubmissionRequest();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link CloseJobSubmissionResponse }{@code >}
	 * 
	 * @param value
	 * @return JAXBElement<CloseJobSubmissionResponse>
	 */
	@XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/submission", name = "closeJobSubmissionResponse")
	public JAXBElement<CloseJobSubmissionResponse> createCloseJobSubmissionResponse(CloseJobSubmissionResponse value) {
		// The bean classes carry @XmlType but no @XmlRootElement, so this wrapper is needed to
		// marshal one as a root element. A null scope means global scope in JAXBElement. A null
		// value gives an element with isNil() true.
		return new JAXBElement<CloseJobSubmissionResponse>(_CloseJobSubmissionResponse_QNAME, CloseJobSubmissionResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link TransferDocumentDataRequest }{@code >}
	 * 
	 * @param value
	 * @return JAXBElement<TransferDocumentDataRequest>
	 */
	@XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/submission", name = "transferDocumentDataRequest")
	public JAXBElement<TransferDocumentDataRequest> createTransferDocumentDataRequest(TransferDocumentDataRequest value) {
		// This follows the same pattern as above: the QName constant, the declared type and a
		// global scope. It must stay consistent with the @XmlElementDecl name.
		return new JAXBElement<TransferDocumentDataRequest>(_TransferDocumentDataRequest_QNAME, TransferDocumentDataRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link TransferDocumentDataResponse }{@code >}
	 * 
	 * @param value
	 * @return JAXBElement<TransferDocumentDataResponse>
	 */
	@XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/submission", name = "transferDocumentDataResponse")
	public JAXBElement<TransferDocumentDataResponse> createTransferDocumentDataResponse(TransferDocumentDataResponse value) {
		// The wrapper for the transfer response element uses global scope. A null value is
		// marshalled as a nil element.
		return new JAXBElement<TransferDocumentDataResponse>(_TransferDocumentDataResponse_QNAME, TransferDocumentDataResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link OpenJobSubmissionRequest }{@code >}
	 * 
	 * @param value
	 * @return JAXBElement<OpenJobSubmissionRequest>
	 */
	@XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/submission", name = "openJobSubmissionRequest")
	public JAXBElement<OpenJobSubmissionRequest> createOpenJobSubmissionRequest(OpenJobSubmissionRequest value) {
		// This wraps the open request as its root element. The QName must match the element the
		// service expects for openJobSubmission.
		return new JAXBElement<OpenJobSubmissionRequest>(_OpenJobSubmissionRequest_QNAME, OpenJobSubmissionRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link CloseJobSubmissionRequest }{@code >}
	 * 
	 * @param value
	 * @return JAXBElement<CloseJobSubmissionRequest>
	 */
	@XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/submission", name = "closeJobSubmissionRequest")
	public JAXBElement<CloseJobSubmissionRequest> createCloseJobSubmissionRequest(CloseJobSubmissionRequest value) {
		// This wraps the close request as its root element. The QName must match the element the
		// service expects for closeJobSubmission.
		return new JAXBElement<CloseJobSubmissionRequest>(_CloseJobSubmissionRequest_QNAME, CloseJobSubmissionRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link OpenJobSubmissionResponse }{@code >}
	 * 
	 * @param value
	 * @return JAXBElement<OpenJobSubmissionResponse>
	 */
	@XmlElementDecl(namespace = "http://obis.syveno.com/sei/api/service/submission", name = "openJobSubmissionResponse")
	public JAXBElement<OpenJobSubmissionResponse> createOpenJobSubmissionResponse(OpenJobSubmissionResponse value) {
		// This wraps the open response. A null value gives a nil element, not an empty bean.
		return new JAXBElement<OpenJobSubmissionResponse>(_OpenJobSubmissionResponse_QNAME, OpenJobSubmissionResponse.class, null, value);
	}

}

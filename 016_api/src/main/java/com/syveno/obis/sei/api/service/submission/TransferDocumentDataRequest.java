package com.syveno.obis.sei.api.service.submission;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TransferDocumentDataRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="TransferDocumentDataRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clientSessionId" type="{http://www.w3.org/2001/XMLSchema}hexBinary"/>
 *         &lt;element name="submissionSessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="documentId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="dataSegment" type="{http://obis.syveno.com/sei/api/service/submission}Base64Binary"/>
 *         &lt;element name="transferControl" type="{http://obis.syveno.com/sei/api/service/submission}TransferControl"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransferDocumentDataRequest", propOrder = { "clientSessionId", "submissionSessionId", "documentId", "dataSegment", "transferControl" })
public class TransferDocumentDataRequest {

    // JAXB reads and writes the fields directly, in propOrder sequence. Renaming a field or
    // reordering propOrder changes the element names or order on the wire. The schema requires all
    // five elements, yet no setter checks for null.
    @XmlElement(required = true)
    protected byte[] clientSessionId;
    @XmlElement(required = true)
    protected String submissionSessionId;
    @XmlElement(required = true)
    protected String documentId;
    // The segment's bytes travel as binary content typed application/octet-stream rather than as
    // inline text.
    @XmlElement(required = true)
    @XmlMimeType("application/octet-stream")
    protected DataHandler dataSegment;
    // Held as plain text, not as SupportedTransferControl. SupportedTransferControl.fromValue maps
    // a matching string to a constant and throws on anything else.
    @XmlElement(required = true)
    protected String transferControl;

    /**
     * Gets the value of the clientSessionId property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getClientSessionId() {
        return clientSessionId;
    }

    /**
     * Sets the value of the clientSessionId property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setClientSessionId(byte[] value) {
        // Stores the caller's array itself, so changing that array afterwards changes what this
        // request sends. As a hexBinary element the bytes go out as hex text, two characters per
        // byte: {0x1F, 0xA0} is written as 1FA0.
        this.clientSessionId = value;
    }

    /**
     * Gets the value of the submissionSessionId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubmissionSessionId() {
        return submissionSessionId;
    }

    /**
     * Sets the value of the submissionSessionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubmissionSessionId(String value) {
        this.submissionSessionId = value;
    }

    /**
     * Gets the value of the documentId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Sets the value of the documentId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Gets the value of the dataSegment property.
     * 
     * @return
     *     possible object is
     *     {@link DataHandler }
     *     
     */
    public DataHandler getDataSegment() {
        return dataSegment;
    }

    /**
     * Sets the value of the dataSegment property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataHandler }
     *     
     */
    public void setDataSegment(DataHandler value) {
        this.dataSegment = value;
    }

    /**
     * Gets the value of the transferControl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransferControl() {
        return transferControl;
    }

    /**
     * Sets the value of the transferControl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTransferControl(String value) {
        this.transferControl = value;
    }

}

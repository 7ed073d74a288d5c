/*
 * Holds one document entry of a job submission as a JAXB-bound bean. The marshaller reads and
 * writes its four fields directly, in the order documentId, documentName, documentNotes,
 * documentUri. The getters and setters exist only for Java callers.
 */
package com.syveno.obis.sei.api.data.submission;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {
        "documentId",
        "documentName",
        "documentNotes",
        "documentUri"
})
public class Document {

    // Marked required in the schema mapping, as is documentName below. Notes and URI are optional
    // and stay null when their elements are absent.
    @XmlElement(required = true)
    protected String documentId;
    @XmlElement(required = true)
    protected String documentName;
    protected String documentNotes;
    protected String documentUri;

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String value) {
        this.documentId = value;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String value) {
        this.documentName = value;
    }

    public String getDocumentNotes() {
        return documentNotes;
    }

    public void setDocumentNotes(String value) {
        this.documentNotes = value;
    }

    public String getDocumentUri() {
        return documentUri;
    }

    public void setDocumentUri(String value) {
        this.documentUri = value;
    }

}

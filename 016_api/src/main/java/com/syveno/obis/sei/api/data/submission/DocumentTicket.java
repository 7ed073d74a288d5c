/*
 * Binds the per-document print instructions of a submission to XML: a required documentId, lists
 * of print settings and page tickets, and an optional page range. The two list getters create an
 * empty list on first call and return that same live list. Callers fill the lists by adding to
 * what the getters return, since neither list has a setter.
 */
package com.syveno.obis.sei.api.data.submission;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentTicket", propOrder = {
        "documentId",
        "documentSetting",
        "fromPage",
        "toPage",
        "pageTicket"
})
public class DocumentTicket {

    @XmlElement(required = true)
    protected String documentId;
    protected List<PrintSetting> documentSetting;
    // Boxed Integer rather than int, so null leaves the element out of the XML. toPage works the
    // same way.
    protected Integer fromPage;
    protected Integer toPage;
    protected List<PageTicket> pageTicket;

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String value) {
        this.documentId = value;
    }

    public List<PrintSetting> getDocumentSetting() {
        if (documentSetting == null) {
            documentSetting = new ArrayList<PrintSetting>();
        }
        return this.documentSetting;
    }

    public Integer getFromPage() {
        return fromPage;
    }

    public void setFromPage(Integer value) {
        this.fromPage = value;
    }

    public Integer getToPage() {
        return toPage;
    }

    public void setToPage(Integer value) {
        this.toPage = value;
    }

    public List<PageTicket> getPageTicket() {
        if (pageTicket == null) {
            pageTicket = new ArrayList<PageTicket>();
        }
        return this.pageTicket;
    }

}

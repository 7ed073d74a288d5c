package com.syveno.obis.sei.api.service.statuses;

import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.statuses.FinisherStatus;
import com.syveno.obis.sei.api.data.statuses.LinkStatus;
import com.syveno.obis.sei.api.data.statuses.MediaStatus;
import com.syveno.obis.sei.api.data.statuses.PrinterStatus;
import com.syveno.obis.sei.api.data.statuses.QueueStatus;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so XML element order follows propOrder. A field added here must also
 * be listed there, or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopQueueStatusUpdatesResponse", propOrder = {
    "queueStatus",
    "printerStatus",
    "finisherStatus",
    "mediaStatus",
    "linkStatus",
    "printResources"
})
public class PopQueueStatusUpdatesResponse {

    // queueStatus, mediaStatus, linkStatus and printResources stay null until set or unmarshalled.
    // A null one is left out of the XML.
    protected QueueStatus queueStatus;
    protected List<PrinterStatus> printerStatus;
    protected List<FinisherStatus> finisherStatus;
    protected MediaStatus mediaStatus;
    protected LinkStatus linkStatus;
    protected PrintResources printResources;

    /**
     * Gets the value of the queueStatus property.
     * 
     * @return
     *     possible object is
     *     {@link QueueStatus}
     *     
     */
    public QueueStatus getQueueStatus() {
        return queueStatus;
    }

    public void setQueueStatus(QueueStatus value) {
        this.queueStatus = value;
    }

    // Never returns null. The list is created on first call and returned live, and there is no
    // setter, so callers add printer statuses to it in place.
    public List<PrinterStatus> getPrinterStatus() {
        if (printerStatus == null) {
            printerStatus = new ArrayList<PrinterStatus>();
        }
        return this.printerStatus;
    }

    // Like getPrinterStatus, this returns a live list created on first call that callers fill in
    // place.
    public List<FinisherStatus> getFinisherStatus() {
        if (finisherStatus == null) {
            finisherStatus = new ArrayList<FinisherStatus>();
        }
        return this.finisherStatus;
    }

    /**
     * Gets the value of the mediaStatus property.
     * 
     * @return
     *     possible object is
     *     {@link MediaStatus }
     *     
     */
    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    /**
     * Sets the value of the mediaStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link MediaStatus }
     *     
     */
    public void setMediaStatus(MediaStatus value) {
        this.mediaStatus = value;
    }

    /**
     * Gets the value of the linkStatus property.
     * 
     * @return
     *     possible object is
     *     {@link LinkStatus }
     *     
     */
    public LinkStatus getLinkStatus() {
        return linkStatus;
    }

    /**
     * Sets the value of the linkStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link LinkStatus }
     *     
     */
    public void setLinkStatus(LinkStatus value) {
        this.linkStatus = value;
    }

    public PrintResources getPrintResources() {
        return printResources;
    }

    public void setPrintResources(PrintResources value) {
        this.printResources = value;
    }

}

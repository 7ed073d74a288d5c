/*
 * JAXB-bound response body for a single queue's status. Unlike the print-server response, queue,
 * media and link status are single values with setters. Printer and finisher status are lazily
 * created lists that are only reachable through getters. queueStatus and printResources are the
 * required elements.
 */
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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetQueueStatusResponse", propOrder = {
    "queueStatus",
    "printerStatus",
    "finisherStatus",
    "mediaStatus",
    "linkStatus",
    "printResources"
})
public class GetQueueStatusResponse
{

    // Required, and single here, while the print-server responses hold queue status as a list.
    @XmlElement(required = true)
    protected QueueStatus queueStatus;
    // Both lists start null. Their getters replace null with a new empty ArrayList and return that
    // same instance on later calls, so callers change it in place.
    protected List<PrinterStatus> printerStatus;
    protected List<FinisherStatus> finisherStatus;
    // Optional single elements, not lists as in GetPrintServerStatusResponse, so they stay null
    // when the XML leaves them out.
    protected MediaStatus mediaStatus;
    protected LinkStatus linkStatus;
    @XmlElement(required = true)
    protected PrintResources printResources;

    public QueueStatus getQueueStatus()
    {
        return queueStatus;
    }

    public void setQueueStatus(QueueStatus value)
    {
        this.queueStatus = value;
    }

    public List<PrinterStatus> getPrinterStatus()
    {
        if (printerStatus == null)
        {
            printerStatus = new ArrayList<>();
        }
        return this.printerStatus;
    }

    public List<FinisherStatus> getFinisherStatus()
    {
        if (finisherStatus == null)
        {
            finisherStatus = new ArrayList<>();
        }
        return this.finisherStatus;
    }

    public MediaStatus getMediaStatus()
    {
        return mediaStatus;
    }

    public void setMediaStatus(MediaStatus value)
    {
        this.mediaStatus = value;
    }

    public LinkStatus getLinkStatus()
    {
        return linkStatus;
    }

    public void setLinkStatus(LinkStatus value)
    {
        this.linkStatus = value;
    }

    public PrintResources getPrintResources()
    {
        return printResources;
    }

    public void setPrintResources(PrintResources value)
    {
        this.printResources = value;
    }
}

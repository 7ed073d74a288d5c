/*
 * JAXB-bound response body with the same seven elements and order as GetPrintServerStatusResponse,
 * but none is marked required, so any part may be absent. Single values have setters, while the
 * lists are created lazily by their getters and filled in place.
 */
package com.syveno.obis.sei.api.service.statuses;

import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.statuses.FinisherStatus;
import com.syveno.obis.sei.api.data.statuses.LinkStatus;
import com.syveno.obis.sei.api.data.statuses.MediaStatus;
import com.syveno.obis.sei.api.data.statuses.PrintServerStatus;
import com.syveno.obis.sei.api.data.statuses.PrinterStatus;
import com.syveno.obis.sei.api.data.statuses.QueueStatus;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopPrintServerStatusUpdatesResponse", propOrder = {
    "printServerStatus",
    "queueStatus",
    "printerStatus",
    "finisherStatus",
    "mediaStatus",
    "linkStatus",
    "printResources"
})
public class PopPrintServerStatusUpdatesResponse
{

    // Optional here, unlike in GetPrintServerStatusResponse, so it is null after unmarshalling
    // when the element is missing.
    protected PrintServerStatus printServerStatus;
    // Lists start null. Each getter swaps null for a new empty ArrayList and returns the live
    // instance, so an absent element reads as an empty list.
    protected List<QueueStatus> queueStatus;
    protected List<PrinterStatus> printerStatus;
    protected List<FinisherStatus> finisherStatus;
    protected List<MediaStatus> mediaStatus;
    protected List<LinkStatus> linkStatus;
    // Also optional, so callers check it for null before use.
    protected PrintResources printResources;

    public PrintServerStatus getPrintServerStatus() {
        return printServerStatus;
    }

    public void setPrintServerStatus(PrintServerStatus value) {
        this.printServerStatus = value;
    }

    public List<QueueStatus> getQueueStatus()
    {
        if (queueStatus == null)
        {
            queueStatus = new ArrayList<>();
        }
        return this.queueStatus;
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

    public List<MediaStatus> getMediaStatus()
    {
        if (mediaStatus == null)
        {
            mediaStatus = new ArrayList<>();
        }
        return this.mediaStatus;
    }

    public List<LinkStatus> getLinkStatus()
    {
        if (linkStatus == null)
        {
            linkStatus = new ArrayList<>();
        }
        return this.linkStatus;
    }

    public PrintResources getPrintResources() {
        return printResources;
    }

    public void setPrintResources(PrintResources value) {
        this.printResources = value;
    }
}

/*
 * JAXB-bound response body that carries a print server's overall status, lists of per-kind
 * statuses and the print resources. Field access lets JAXB fill the fields directly while
 * unmarshalling, without going through setters. The list fields have no setters, so callers add
 * entries through the live lists the getters return. Element order on the wire follows propOrder.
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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPrintServerStatusResponse", propOrder = {
    "printServerStatus",
    "queueStatus",
    "printerStatus",
    "finisherStatus",
    "mediaStatus",
    "linkStatus",
    "printResources"
})
public class GetPrintServerStatusResponse
{

    // Required element: the schema expects one server status in every response.
    @XmlElement(required = true)
    protected PrintServerStatus printServerStatus;
    // These five lists are optional and start null. Each getter creates an empty ArrayList on its
    // first call, so a response read from XML with no such elements still yields an empty list
    // rather than null.
    protected List<QueueStatus> queueStatus;
    protected List<PrinterStatus> printerStatus;
    protected List<FinisherStatus> finisherStatus;
    protected List<MediaStatus> mediaStatus;
    protected List<LinkStatus> linkStatus;
    // Required, like printServerStatus. The two single values have setters, while the lists do
    // not.
    @XmlElement(required = true)
    protected PrintResources printResources;

    public PrintServerStatus getPrintServerStatus()
    {
        return printServerStatus;
    }

    public void setPrintServerStatus(PrintServerStatus value)
    {
        this.printServerStatus = value;
    }

    // Returns the stored list itself, so adding to or removing from the result changes what gets
    // marshalled. The four getters below repeat the same lazy pattern.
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

    public PrintResources getPrintResources()
    {
        return printResources;
    }

    public void setPrintResources(PrintResources value)
    {
        this.printResources = value;
    }
}

/*
 * Encodes print server status and queue status from the common API into status beans. Each public
 * encoder creates a bean and lets a private builder copy the id and derive a state string. The
 * builder then records the server or the queue in the PrintResourcesBuilder given at construction.
 */
package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.resources.CommonPrintServer;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.status.CommonPrintServerStatus;
import com.syveno.common.api.status.CommonQueueStatus;
import com.syveno.obis.sei.api.data.statuses.PrintServerStatus;
import com.syveno.obis.sei.api.data.statuses.QueueStatus;
import com.syveno.obis.sei.api.data.statuses.SupportedPrintServerState;
import com.syveno.obis.sei.api.data.statuses.SupportedQueueState;

public class SystemStatusEncoder extends Encoder {
    public SystemStatusEncoder( final PrintResourcesBuilder printResourcesCollector) {
        super(printResourcesCollector);
    }

    /*************************************************************************
     *
     *
     *        encoders
     *
     *
     *************************************************************************/
    public PrintServerStatus encodePrintServerStatus(
        final CommonPrintServerStatus obisPrintServerStatus,
        final CommonPrintServer obisPrintServer)
    {
        final PrintServerStatus printServerStatus = new PrintServerStatus();

        buildPrintServerStatus(printServerStatus, obisPrintServerStatus, obisPrintServer);

        return printServerStatus;
    }

    public QueueStatus encodeQueueStatus(final CommonQueueStatus obisQueueStatus) {
        final QueueStatus queueStatus = new QueueStatus();

        buildQueueStatus(queueStatus, obisQueueStatus);

        return queueStatus;
    }

    /*************************************************************************
     *
     *
     *        builders
     *
     *
     *************************************************************************/
    private final void buildPrintServerStatus(
        final PrintServerStatus printServerStatus,
        final CommonPrintServerStatus obisPrintServerStatus,
        final CommonPrintServer obisPrintServer)
    {
        // The id is read from the separately passed server, and the state written is the RUNNING
        // value on every call.
        final String printServerId = obisPrintServer.getId();
        final String printServerState = SupportedPrintServerState.RUNNING.value();

        printServerStatus.setPrintServerId(printServerId);
        printServerStatus.setPrintServerState(printServerState);

        // Registering the server lets the collector report it alongside the encoded status.
        printResourcesCollector.addCommonPrintServer(obisPrintServer);
    }

    private final void buildQueueStatus(
        final QueueStatus queueStatus,
        final CommonQueueStatus obisQueueStatus)
    {
        final CommonQueue obisQueue = obisQueueStatus.getQueue();
        final String queueId = obisQueue.getId();
        final int jobCount = obisQueueStatus.getJobCount();
        // Only the hold flag decides the state: a queue on hold maps to SUSPENDED and any other
        // queue to RUNNING, whatever its job count.
        final boolean isOnHold = obisQueueStatus.isOnHold();
        final String queueState = isOnHold? SupportedQueueState.SUSPENDED.value() : SupportedQueueState.RUNNING.value();

        queueStatus.setQueueId(queueId);
        queueStatus.setQueueState(queueState);
        // The job count is copied as it is; a count of zero is valid and does not change the
        // state.
        queueStatus.setJobCountInQueue(jobCount);

        // The queue itself, not its status, is registered with the collector.
        printResourcesCollector.addObisQueue(obisQueue);
    }

}

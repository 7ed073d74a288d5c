package com.syveno.ipf.client;

import com.syveno.common.api.CommonStatusMonitoringApi;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.api.NoSuchQueueException;
import com.syveno.common.api.status.CommonFinisherStatus;
import com.syveno.common.api.status.CommonPrintServerStatus;
import com.syveno.common.api.status.CommonPrinterStatus;
import com.syveno.common.api.status.CommonQueueStatus;
import com.syveno.ipf.client.backchannel.IPFBackChannel;

import java.util.UUID;

/**
 * Serves only the server status and empty roll lists. Queue, printer and finisher status calls
 * always throw UnsupportedOperationException.
 */
public class IPFPrinterServicesFacade implements CommonStatusMonitoringApi {

    private final StatusMonitoringServiceProxy statusMonitoringService;

    /*pkg*/ IPFPrinterServicesFacade(IPFPrinterDescriptor printerDescriptor, IPFBackChannel.BackChannelRetriever backchannelRetriever) {
        // Server status queries go to a proxy built on the back channel retriever. The printer
        // descriptor is not kept.
        statusMonitoringService = new StatusMonitoringServiceProxy(backchannelRetriever);
    }

    /*pkg*/ CommonStatusMonitoringApi CommonStatusMonitoringApi() {
        // Returns this same instance.
        return this;
    }

    /**
     * Get the global status about the requested queue. Not supported.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public CommonQueueStatus getQueueStatus(UUID clientSessionUuid) throws NoSuchClientSessionException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Get the global status about the target printer. Not supported.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public CommonPrinterStatus getPrinterStatus(UUID clientSessionUuid) throws NoSuchClientSessionException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Get the global status about the associated finisher. Not supported.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public CommonFinisherStatus getFinisherStatus(UUID clientSessionUuid) throws NoSuchClientSessionException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Get global status about the target print server.
     *
     * @return a CommonPrintServerStatus holding all the updated status attributes
     * @throws NoSuchClientSessionException
     */
    @Override
    public CommonPrintServerStatus getServerStatus(UUID clientSessionId) throws NoSuchClientSessionException {
        // The client session id is passed through to the proxy unchanged.
        return statusMonitoringService.getServerStatus(clientSessionId);
    }

    /**
     * Get the status about the requested {@code queueId} of the target print server. Not supported.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public CommonQueueStatus getQueueStatus(UUID clientSessionId, String queueId) throws NoSuchClientSessionException, NoSuchQueueException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Get the list of roll identifiers that are selectable for the specified {@code queueId}.
     *
     * @return always the empty array
     * @throws NoSuchClientSessionException
     * @throws NoSuchQueueException
     */
    @Override
    public String[] getLoadedRollIdList(UUID clientSessionId, String queueId) throws NoSuchClientSessionException, NoSuchQueueException {
        // Returns an empty array, never null, so callers can iterate over it without a check.
        return new String[0];
    }

    /**
     * Get the list of roll identifiers assigned to the specified queue.
     *
     * @return always the empty array
     * @throws NoSuchClientSessionException
     * @throws NoSuchQueueException
     */
    @Override
    public String[] getAssignedRollIdList(UUID clientSessionId, String queueId) throws NoSuchClientSessionException, NoSuchQueueException {
        // Returns an empty array, never null, just as for the loaded rolls.
        return new String[0];
    }

}

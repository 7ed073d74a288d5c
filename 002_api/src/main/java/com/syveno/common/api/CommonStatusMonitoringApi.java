package com.syveno.common.api;

import com.syveno.common.api.status.CommonFinisherStatus;
import com.syveno.common.api.status.CommonPrintServerStatus;
import com.syveno.common.api.status.CommonPrinterStatus;
import com.syveno.common.api.status.CommonQueueStatus;

import java.util.UUID;

/**
 * The service in the XCPN Open Common Services to retrieve the status of
 *  <ul>
 *      <li> the printing service
 *      <li> a specific queue
 *      <li> the printer
 *      <li> the finisher of the printer
 *  </ul>
 */
public interface CommonStatusMonitoringApi
{
    /**
     * Retrieves the status of the printing service.
     * The status is snap-shot, not synchronized.
     *
     * @param clientSessionId   the client session ID received from login().
     * @return                  the status of the printing service (snap-shot)
     * @throws NoSuchClientSessionException if the clientSessionId is invalid.
     */
    // ---------------------------------------------------------------------
    public CommonPrintServerStatus getServerStatus(UUID clientSessionId)
            throws NoSuchClientSessionException;

    /**
     * Retrieves the status of the printer.
     * The status is snap-shot, not synchronized.
     *
     * @param clientSessionId   the client session ID received from login().
     * @return                  the status of the printer (snap-shot)
     * @throws NoSuchClientSessionException if the clientSessionId is invalid.
     */
    // ---------------------------------------------------------------------
    public CommonPrinterStatus getPrinterStatus(UUID clientSessionId)
            throws NoSuchClientSessionException;

    /**
     * Retrieves the status of the printer's finisher.
     * The status is snap-shot, not synchronized.
     *
     * @param clientSessionId   the client session ID received from login().
     * @return                  the status of the printer's finisher(snap-shot)
     * @throws NoSuchClientSessionException if the clientSessionId is invalid.
     */
    // ---------------------------------------------------------------------
    public CommonFinisherStatus getFinisherStatus(UUID clientSessionId)
        throws NoSuchClientSessionException;

    /**
     * Retrieves the status of one of the Queues.
     * The status is snap-shot, not synchronized.
     *
     * @param clientSessionId   the client session ID received from login().
     * @return                  the status of the queue (snap-shot)
     * @throws NoSuchClientSessionException if the clientSessionId is invalid.
     */
    // ---------------------------------------------------------------------
    public CommonQueueStatus getQueueStatus(UUID clientSessionId)
            throws NoSuchClientSessionException;

    /**
     * Retrieves the status of a queue.
     *
     * @param clientSessionId   the client session ID received from login().
     * @param queueName         the name of the queue to retrive the status for
     * @return                  the status of the specified queue
     * @throws NoSuchClientSessionException if the clientSessionId is invalid.
     * @throws NoSuchQueueException if there is no queue with the specified name.
     */
    // ---------------------------------------------------------------------
    public CommonQueueStatus getQueueStatus(UUID clientSessionId, String queueName)
            throws NoSuchClientSessionException, NoSuchQueueException;

    /**
     * Retrieves the identifiers of the rolls currently loaded in
     * a queue, expressed as a media token of type transferId.
     * If the queue does not have any loaded roll,
     * an empty arry of media tokens is returned.
     *
     * @param clientSessionId   the client session ID received from login()
     * @param queueName         the queue name
     *
     * @return the list of the roll identifiers currently loaded
     *
     * @throws NoSuchClientSessionException if the clientSessionId is invalid
     * @throws NoSuchQueueException if no queue was found for the specified name
     */
    // ---------------------------------------------------------------------
    public String[] getLoadedRollIdList(UUID clientSessionId, String queueName)
            throws NoSuchClientSessionException, NoSuchQueueException;

    /**
     * Retrieves the identifiers of the rolls assigned to
     * a queue, expressed as a media token of type transferId.
     * If the queue does not have any assigned roll,
     * an empty arry of media tokens is returned.
     *
     * @param clientSessionId   the client session ID received from login()
     * @param queueName         the queue name
     *
     * @return the list of the roll identifiers currently assigned
     *
     * @throws NoSuchClientSessionException if the clientSessionId is invalid
     * @throws NoSuchQueueException if no queue was found for the specified name
     */
    // ---------------------------------------------------------------------
    public String[] getAssignedRollIdList(UUID clientSessionId, String queueName)
            throws NoSuchClientSessionException, NoSuchQueueException;
}

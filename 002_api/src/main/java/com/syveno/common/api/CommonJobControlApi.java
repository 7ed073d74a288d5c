package com.syveno.common.api;

import java.util.UUID;

/**
 * The service in the Open Common Services to control queued jobs.
 */
public interface CommonJobControlApi extends CommonServiceApi
{
    /**
     * Throws NoSuchClientSessionException if the client session ID is not known.
     */
    public void scheduleCancelJobRequest(UUID clientSessionId, String jobId) throws NoSuchClientSessionException;
}

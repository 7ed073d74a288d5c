/*
 * Sends cancel requests for queued jobs to a remote job control port, choosing between an HTTPS
 * and an HTTP port on each call. The client session UUID is passed through the inherited
 * encryptUuid before it goes into the request. Remote faults are translated into the common API's
 * exceptions.
 */
package com.syveno.obis.sei.client;

import com.syveno.common.api.CommonJobControlApi;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.obis.sei.api.service.control.JobControlPort;
import com.syveno.obis.sei.api.service.control.NoSuchClientSessionFault;
import com.syveno.obis.sei.api.service.control.NoSuchJobCommandFault;
import com.syveno.obis.sei.api.service.control.ScheduleJobCommandRequest;
import com.syveno.obis.sei.api.service.control.SupportedJobCommand;

import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JobControlServiceProxy extends ServiceProxy implements CommonJobControlApi {

    /**
     * With this constructor the HTTPS port is null, so every call goes to the given HTTP port.
     */
    public JobControlServiceProxy(JobControlPort jobControlPort, SeiClient client) {
        super(client);
        this.httpJobControlPort = jobControlPort;
        this.httpsJobControlPort = null;
    }

    public JobControlServiceProxy(JobControlPort httpsJobControlPort, JobControlPort httpJobControlPort, SeiClient client) {
        super(client);
        this.httpJobControlPort = httpJobControlPort;
        this.httpsJobControlPort = httpsJobControlPort;
    }

    @Override
    public void scheduleCancelJobRequest(UUID clientSessionUuid, String jobId) throws NoSuchClientSessionException {
        ScheduleJobCommandRequest request = new ScheduleJobCommandRequest();

        byte[] encryptedUuid = encryptUuid(clientSessionUuid);
        request.setClientSessionId(encryptedUuid);

        request.setJobCommand(SupportedJobCommand.CANCEL_QUEUED_JOB.value());
        // Exactly one job id is added to the request's job id list per call.
        request.getJobId().add(jobId);

        try {
            getActiveControlPort().scheduleJobCommand(request);
        } catch (NoSuchClientSessionFault fault) {
            logger.error(fault);
            throw new NoSuchClientSessionException(fault.getFaultInfo().getReason(), fault);
        } catch (NoSuchJobCommandFault fault) {
            logger.error(fault);
            throw new RuntimeException(fault.getFaultInfo().getReason(), fault);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Picks the HTTPS port only when one was supplied and the client reports an HTTPS connection,
     * and otherwise picks the HTTP port. Because the check runs on every call, a change in the
     * client's connection applies to the next request.
     */
    private JobControlPort getActiveControlPort() {
        if (httpsJobControlPort != null && client.connectedThroughHttps()) {
            return httpsJobControlPort;
        }
        return httpJobControlPort;
    }

    private JobControlPort httpsJobControlPort;
    private JobControlPort httpJobControlPort;

    private static final Logger logger = LogManager.getLogger(JobControlServiceProxy.class);
}

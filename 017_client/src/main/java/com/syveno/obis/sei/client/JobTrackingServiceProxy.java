/*
 * Turns job-tracking calls from the common API into SOAP-style request objects sent over a
 * JobTrackingPort, and turns the responses back into API objects through JobEventDecoder and the
 * codec implementation classes. Each call encodes the session UUID through the inherited
 * encryptUuid, so it depends on the security manager that login left on the shared SeiClient. Each
 * call picks its port anew: the HTTPS port when one is set and the client reports an HTTPS
 * connection, otherwise the HTTP port. Server faults become the API's checked exceptions, carrying
 * the fault reason as message and the fault as cause.
 */
package com.syveno.obis.sei.client;

import com.syveno.common.api.CommonJobTrackingApi;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.api.NoSuchQueueException;
import com.syveno.common.api.tracking.CommonJobsInQueue;
import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.common.api.tracking.CommonQueuedJobEvents;
import com.syveno.common.api.tracking.CommonQueuedJobs;
import com.syveno.obis.sei.api.data.tracking.JobEventsInQueue;
import com.syveno.obis.sei.api.service.tracking.GetJobsInQueueRequest;
import com.syveno.obis.sei.api.service.tracking.GetJobsInQueueResponse;
import com.syveno.obis.sei.api.service.tracking.JobTrackingPort;
import com.syveno.obis.sei.api.service.tracking.NoSuchClientSessionFault;
import com.syveno.obis.sei.api.service.tracking.NoSuchQueueFault;
import com.syveno.obis.sei.api.service.tracking.PopJobEventsInPrintServerRequest;
import com.syveno.obis.sei.api.service.tracking.PopJobEventsInPrintServerResponse;
import com.syveno.obis.sei.api.service.tracking.PopJobEventsInQueueRequest;
import com.syveno.obis.sei.api.service.tracking.PopJobEventsInQueueResponse;
import com.syveno.obis.sei.api.service.tracking.ServiceDeniedFault;
import com.syveno.obis.sei.api.service.tracking.StartMonitoringJobsRequest;
import com.syveno.obis.sei.api.service.tracking.StopMonitoringJobsRequest;
import com.syveno.obis.sei.codec.bean2api.JobEventDecoder;
import com.syveno.obis.sei.codec.bean2api.impl.JobsInQueueImpl;
import com.syveno.obis.sei.codec.bean2api.impl.QueuedJobsImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JobTrackingServiceProxy extends ServiceProxy implements CommonJobTrackingApi {

    /**
     * Used only when set and the client is on HTTPS; stays null when the proxy is built with the
     * single-port constructor.
     */
    private final JobTrackingPort httpsJobTrackingPort;

    /**
     * Fallback port, used whenever the HTTPS port is absent or the client is not connected through
     * HTTPS.
     */
    private final JobTrackingPort httpJobTrackingPort;

    /**
     * Single-port form: every call goes through the given port, whatever the client's connection
     * mode.
     */
    public JobTrackingServiceProxy(JobTrackingPort jobTrackingPort, SeiClient client) {
        super(client);
        this.httpJobTrackingPort = jobTrackingPort;
        this.httpsJobTrackingPort = null;
    }

    public JobTrackingServiceProxy(JobTrackingPort httpsJobTrackingPort, JobTrackingPort httpJobTrackingPort, SeiClient client) {
        super(client);
        this.httpJobTrackingPort = httpJobTrackingPort;
        this.httpsJobTrackingPort = httpsJobTrackingPort;
    }

    /**
     * Evaluated on every request, so when the client switches its connection mode (login does this
     * after a failed TLS handshake), the next call uses the other port without the proxy being
     * rebuilt.
     */
    private JobTrackingPort getActiveTrackingPort() {
        if ((this.httpsJobTrackingPort != null) && client.connectedThroughHttps()) {
            return this.httpsJobTrackingPort;
        } else {
            return this.httpJobTrackingPort;
        }
    }

    @Override
    public void startMonitoringJobs(UUID clientSessionUuid) throws NoSuchClientSessionException {
        StartMonitoringJobsRequest request = new StartMonitoringJobsRequest();
        // The session id goes out in the form encryptUuid produces: ciphertext after an encrypted
        // login, otherwise the UUID's plain UTF-8 text.
        byte[] encryptedUuid = encryptUuid(clientSessionUuid);
        request.setClientSessionId(encryptedUuid);
        try {
            getActiveTrackingPort().startMonitoringJobs(request);
        } catch (NoSuchClientSessionFault NSCSF) {
            // Failed to start the job monitoring 
            logger.error(NSCSF);
            // The fault's reason string becomes the exception message and the fault itself is kept
            // as the cause.
            throw new NoSuchClientSessionException(NSCSF.getFaultInfo().getReason(), NSCSF);
        } catch (ServiceDeniedFault SDF) {
            // an unmanageable server error has occurred.
            logger.error(SDF);
            // ServiceDeniedFault is not in this method's throws list, so it is rethrown unchecked.
            throw new RuntimeException(SDF);
        }
    }

    @Override
    public void stopMonitoringJobs(UUID clientSessionUuid) throws NoSuchClientSessionException {
        StopMonitoringJobsRequest request = new StopMonitoringJobsRequest();
        byte[] encryptedUuid = encryptUuid(clientSessionUuid);
        request.setClientSessionId(encryptedUuid);
        try {
            getActiveTrackingPort().stopMonitoringJobs(request);
        } catch (NoSuchClientSessionFault NSCSF) {
            // Failed to stop the job monitoring 
            logger.error(NSCSF);
            throw new NoSuchClientSessionException(NSCSF.getFaultInfo().getReason(), NSCSF);
        }
    }

    @Override
    public CommonJobsInQueue getQueuedJobs(UUID clientSessionUuid, String queueId, int fromJobIndex, int jobCount)
            throws NoSuchClientSessionException, NoSuchQueueException {
        GetJobsInQueueRequest request = new GetJobsInQueueRequest();
        byte[] encryptedUuid = encryptUuid(clientSessionUuid);
        request.setClientSessionId(encryptedUuid);
        request.setQueueId(queueId);
        // Paging window: fromJobIndex 10 with jobCount 5 asks the server for at most five jobs,
        // starting at index 10.
        request.setFromIndex(fromJobIndex);
        request.setJobCount(jobCount);
        try {
            GetJobsInQueueResponse response;
            response = getActiveTrackingPort().getJobsInQueue(request);

            // The server sends this count in its own field, apart from the job page, and it is
            // returned together with that page.
            int jobCountInQueue = response.getJobCountInQueue();
            // The response carries job statuses and job descriptions as separate fields. Both are
            // handed to the decoder, which builds the job list.
            final ArrayList<CommonQueuedJob> obisQueuedJobList
                    = JobEventDecoder.decodeStatusAndDescription(response.getJobStatus(), response.getJobDescription());

            // The jobs are tagged with the queue id taken from the request, not with one read from
            // the response.
            CommonQueuedJobs obisQueuedJobs = new QueuedJobsImpl(queueId, obisQueuedJobList);

            return new JobsInQueueImpl(jobCountInQueue, obisQueuedJobs);
        } catch (NoSuchClientSessionFault NSCSF) {
            logger.error(NSCSF);
            throw new NoSuchClientSessionException(NSCSF.getFaultInfo().getReason(), NSCSF);
        } catch (NoSuchQueueFault NSQF) {
            logger.error(NSQF);
            throw new NoSuchQueueException(NSQF.getFaultInfo().getReason(), NSQF);
        }
    }

    @Override
    public boolean isMonitoringJobs(UUID clientSessionUuid) throws NoSuchClientSessionException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CommonQueuedJobEvents[] popQueuedJobEvents(UUID clientSessionUuid) throws NoSuchClientSessionException {
        PopJobEventsInPrintServerRequest request = new PopJobEventsInPrintServerRequest();
        byte[] encryptedUuid = encryptUuid(clientSessionUuid);
        request.setClientSessionId(encryptedUuid);
        try {
            PopJobEventsInPrintServerResponse response;
            response = getActiveTrackingPort().popJobEventsInPrintServer(request);
            List<JobEventsInQueue> jobEventsList = response.getJobEventsInQueue();
            // Sized from the response list; an empty response list gives a zero-length array
            // rather than null.
            List<CommonQueuedJobEvents> obisEventsList = new ArrayList<CommonQueuedJobEvents>(jobEventsList.size());

            for (JobEventsInQueue jobEventsInQueue : jobEventsList) {
                CommonQueuedJobEvents obisQueuedJobEvents = JobEventDecoder.decodeJobEventsInQueue(jobEventsInQueue);
                obisEventsList.add(obisQueuedJobEvents);
            }

            return obisEventsList.toArray(new CommonQueuedJobEvents[0]);
        } catch (NoSuchClientSessionFault NSCSF) {
            logger.error(NSCSF);
            throw new NoSuchClientSessionException(NSCSF.getFaultInfo().getReason(), NSCSF);
        }
    }

    @Override
    public CommonQueuedJobEvents popQueuedJobEvents(UUID clientSessionUuid, String queueId)
            throws NoSuchClientSessionException, NoSuchQueueException {
        PopJobEventsInQueueRequest request = new PopJobEventsInQueueRequest();
        byte[] encryptedUuid = encryptUuid(clientSessionUuid);
        request.setClientSessionId(encryptedUuid);
        request.setQueueId(queueId);
        try {
            PopJobEventsInQueueResponse response;
            response = getActiveTrackingPort().popJobEventsInQueue(request);

            JobEventsInQueue jobEventsInQueue = response.getJobEventsInQueue();
            // Unlike the overload above, this pops the events of one named queue and returns a
            // single decoded entry.
            return JobEventDecoder.decodeJobEventsInQueue(jobEventsInQueue);
        } catch (NoSuchClientSessionFault NSCSF) {
            logger.error(NSCSF);
            throw new NoSuchClientSessionException(NSCSF.getFaultInfo().getReason(), NSCSF);
        } catch (NoSuchQueueFault NSQF) {
            logger.error(NSQF);
            throw new NoSuchQueueException(NSQF.getFaultInfo().getReason(), NSQF);
        }
    }

    private static final Logger logger = LogManager.getLogger(JobTrackingServiceProxy.class);
}

/*
 * Implements the common job submission API over a remote submission port, reached by HTTPS or HTTP
 * depending on the client's connection. openSubmissionSession sends the encoded job ticket and
 * records a JobSubmissionSession under the UUID the server returns. transferDocumentData looks
 * that session up and hands the upload to it, and closeSubmissionSession closes the job on the
 * server and drops the entry once the server answers. The session map is guarded by synchronizing
 * on this proxy, so for one session id the calls must run in the order open, transfer, close.
 */
package com.syveno.obis.sei.client;

import com.syveno.common.api.CommonJobSubmissionApi;
import com.syveno.common.api.JobCanceledException;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.api.NoSuchDocumentException;
import com.syveno.common.api.NoSuchQueueException;
import com.syveno.common.api.NoSuchServiceSessionException;
import com.syveno.common.api.NotEnoughDocumentsException;
import com.syveno.common.api.SubmissionDeniedException;
import com.syveno.common.api.submission.CommonDataSegment;
import com.syveno.common.api.submission.CommonJobTicket;
import com.syveno.common.api.submission.CommonSubmittedJob;
import com.syveno.obis.sei.api.data.locales.SupportedUnit;
import com.syveno.obis.sei.api.data.submission.JobSpecification;
import com.syveno.obis.sei.api.faults.SupportedInvalidJobSpecificationReason;
import com.syveno.obis.sei.api.faults.SupportedServiceDeniedReason;
import com.syveno.obis.sei.api.service.submission.CloseJobSubmissionRequest;
import com.syveno.obis.sei.api.service.submission.CloseJobSubmissionResponse;
import com.syveno.obis.sei.api.service.submission.InvalidJobSpecificationFault;
import com.syveno.obis.sei.api.service.submission.JobSubmissionPort;
import com.syveno.obis.sei.api.service.submission.MissingDocumentFault;
import com.syveno.obis.sei.api.service.submission.NoSuchClientSessionFault;
import com.syveno.obis.sei.api.service.submission.NoSuchQueueFault;
import com.syveno.obis.sei.api.service.submission.NoSuchSubmissionSessionFault;
import com.syveno.obis.sei.api.service.submission.OpenJobSubmissionRequest;
import com.syveno.obis.sei.api.service.submission.OpenJobSubmissionResponse;
import com.syveno.obis.sei.api.service.submission.ReceptionFailureFault;
import com.syveno.obis.sei.api.service.submission.ServiceDeniedFault;
import com.syveno.obis.sei.codec.CloseJobControlConverter;
import com.syveno.obis.sei.codec.api2bean.JobSpecificationEncoder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JobSubmissionServiceProxy extends ServiceProxy implements CommonJobSubmissionApi {

    /**
     * Single-port constructor: the HTTPS port is null, so getActiveSubmissionPort always returns
     * the HTTP port.
     */
    public JobSubmissionServiceProxy(JobSubmissionPort jobSubmissionPort, SeiClient client) {
        super(client);
        this.httpJobSubmissionPort = jobSubmissionPort;
        this.httpsJobSubmissionPort = null;
        cypher = new Cypher();
        submissionSessions = new HashMap<UUID, JobSubmissionSession>();
    }

    public JobSubmissionServiceProxy(JobSubmissionPort httpsJobSubmissionPort, JobSubmissionPort httpJobSubmissionPort, SeiClient client) {
        super(client);
        this.httpJobSubmissionPort = httpJobSubmissionPort;
        this.httpsJobSubmissionPort = httpsJobSubmissionPort;
        cypher = new Cypher();
        submissionSessions = new HashMap<UUID, JobSubmissionSession>();
    }

    @Override
    public void raiseAbortFlag(UUID submissionSessionId) {
    }

    @Override
    public TransferMode getTransferMode() {
        // Callers are told to send document content as data segments through transferDocumentData.
        return TransferMode.DataSegment;
    }

    @Override
    public JobCollateMode getJobCollateMode() {
        return JobCollateMode.InJobTicket;
    }

    @Override
    public UUID openSubmissionSession(UUID clientSessionUuid, String queueId, CommonJobTicket jobTicket) throws NoSuchClientSessionException, NoSuchQueueException, SubmissionDeniedException {
        // The ticket is encoded before any request is built, so an encoding failure surfaces
        // before the server is contacted.
        JobSpecification jobSpec = JobSpecificationEncoder.encodeJobSpecification(jobTicket);
        OpenJobSubmissionRequest request = new OpenJobSubmissionRequest();

        byte[] encryptedUuid = encryptUuid(clientSessionUuid);
        request.setClientSessionId(encryptedUuid);

        request.setQueueId(queueId);
        request.setJobSpecification(jobSpec);
        // Units are sent as SI on every open request.
        request.setUnit(SupportedUnit.SI.value());

        try {
            OpenJobSubmissionResponse response = null;
            response = getActiveSubmissionPort().openJobSubmission(request);
            // The server returns the session id as text. UUID.fromString throws
            // IllegalArgumentException if that text is not a UUID, and in that case no session is
            // recorded.
            UUID submissionSessionUuid = UUID.fromString(response.getSubmissionSessionId());
            // Only the map update holds the lock, and the remote call runs outside it, so
            // concurrent opens do not wait on each other's server round trip.
            synchronized (this) {
                // The session keeps the port chosen at this moment, so its later transfers use
                // that port even if the client's connection changes.
                JobSubmissionSession jobSubmissionSession = new JobSubmissionSession(getActiveSubmissionPort(), cypher, clientSessionUuid, submissionSessionUuid);
                submissionSessions.put(submissionSessionUuid, jobSubmissionSession);
            }
            return submissionSessionUuid;
        } catch (NoSuchQueueFault ex) {
            logger.debug(ex);
            throw new NoSuchQueueException(ex.getFaultInfo().getReason(), ex);
        } catch (NoSuchClientSessionFault ex) {
            logger.debug(ex);
            throw new NoSuchClientSessionException(ex.getFaultInfo().getReason(), ex);
        } catch (ServiceDeniedFault fault) {
            logger.debug(fault);
            String reasonAsString = fault.getFaultInfo().getReason();
            // A null reason maps to PlatformNotReady, and each recognized server reason maps to
            // its matching platform reason; for example, SERVER_SPOOL_FULL becomes
            // PlatformSpoolFull. Any unrecognized text also falls through to PlatformNotReady.
            SubmissionDeniedException.Reason reason = (reasonAsString == null) ? SubmissionDeniedException.Reason.PlatformNotReady
                : reasonAsString.equals(SupportedServiceDeniedReason.SERVER_IN_MAINTENANCE.value()) ? SubmissionDeniedException.Reason.PlatformInMaintenance
                : reasonAsString.equals(SupportedServiceDeniedReason.SERVER_SHUTTING_DOWN.value()) ? SubmissionDeniedException.Reason.PlatformShuttingDown
                : reasonAsString.equals(SupportedServiceDeniedReason.SERVER_HANDLING_TOO_MANY_JOBS.value()) ? SubmissionDeniedException.Reason.PlatformHandlingTooManyJobs
                : reasonAsString.equals(SupportedServiceDeniedReason.SERVER_SPOOL_FULL.value()) ? SubmissionDeniedException.Reason.PlatformSpoolFull
                : SubmissionDeniedException.Reason.PlatformNotReady;
            String msg = fault.getMessage();
            throw new SubmissionDeniedException(reason, msg, fault);
        } catch (InvalidJobSpecificationFault fault) {
            logger.debug(fault);
            String reasonAsString = fault.getFaultInfo().getReason();
            // Only PRINT_RESOURCE_NOT_FOUND maps to PrintResourceNotSupported; a null or any other
            // reason is reported as PrintSettingNotSupported.
            SubmissionDeniedException.Reason reason = (reasonAsString == null) ? SubmissionDeniedException.Reason.PrintSettingNotSupported
                : reasonAsString.equals(SupportedInvalidJobSpecificationReason.PRINT_RESOURCE_NOT_FOUND.value()) ? SubmissionDeniedException.Reason.PrintResourceNotSupported
                : SubmissionDeniedException.Reason.PrintSettingNotSupported;
            String msg = fault.getMessage();
            throw new SubmissionDeniedException(reason, msg, fault);
        }
    }

    @Override
    public void transferDocumentFile(UUID submissionSessionId, String documentId, String filePath) throws NoSuchServiceSessionException, NoSuchDocumentException, IOException {
    }

    @Override
    public void transferDocumentData(UUID submissionSessionUuid, String documentId, CommonDataSegment dataSegment, TransferAction transferAction) throws NoSuchServiceSessionException, IOException, JobCanceledException {
        JobSubmissionSession jobSubmissionSession;
        // Only the lookup holds the lock and the upload runs unlocked, so transfers for different
        // sessions can proceed in parallel.
        synchronized (this) {
            jobSubmissionSession = submissionSessions.get(submissionSessionUuid);
        }
        // An unknown or already closed session id is rejected before anything is sent to the
        // server.
        if (jobSubmissionSession == null) {
            String msg = "No such submission session - " + submissionSessionUuid;
            throw new NoSuchServiceSessionException(msg);
        }
        jobSubmissionSession.transferDocumentData(documentId, dataSegment, transferAction);
    }

    @Override
    public CommonSubmittedJob closeSubmissionSession(UUID submissionSessionUuid, CloseAction closeAction) throws NoSuchServiceSessionException, NotEnoughDocumentsException {
        CommonSubmittedJob submittedJob;
        // Unlike a transfer, the whole close, remote call included, holds the lock. Opens,
        // transfer lookups and other closes on this proxy therefore wait until the server answers.
        synchronized (this) {

            JobSubmissionSession jobSubmissionSession = submissionSessions.get(submissionSessionUuid);
            if (jobSubmissionSession == null) {
                String msg = "No such submission session - " + submissionSessionUuid;
                throw new NoSuchServiceSessionException(msg);
            }
            try {
                CloseJobSubmissionRequest request = new CloseJobSubmissionRequest();
                request.setSubmissionSessionId(submissionSessionUuid.toString());

                String closeJobControl = CloseJobControlConverter.convert(closeAction);
                request.setCloseJobControl(closeJobControl);

                // The client session id is taken from the stored session, because the close call
                // receives only the submission id.
                UUID clientUuid = jobSubmissionSession.getClientUuid();
                byte[] encryptedClientUuid = encryptUuid(clientUuid);
                request.setClientSessionId(encryptedClientUuid);

                CloseJobSubmissionResponse response = getActiveSubmissionPort().closeJobSubmission(request);

                submittedJob = new SubmittedJob(response);

                // The entry is removed only after a successful response. On any fault it stays in
                // the map, so the same id can still be used for transfers or another close.
                submissionSessions.remove(submissionSessionUuid);
            } catch (MissingDocumentFault fault) {
                logger.debug(fault);
                throw new NotEnoughDocumentsException(fault);
            } catch (NoSuchClientSessionFault fault) {
                logger.debug(fault);
                throw new NoSuchServiceSessionException(fault.getMessage(), fault);
            } catch (NoSuchSubmissionSessionFault fault) {
                logger.debug(fault);
                throw new NoSuchServiceSessionException(fault);
            } catch (ReceptionFailureFault fault) {
                logger.debug(fault);
                throw new RuntimeException(fault);
            }
        }
        return submittedJob;
    }

    /**
     * Same selection rule as the job control proxy: HTTPS only when that port exists and the
     * client reports an HTTPS connection, otherwise HTTP.
     */
    private JobSubmissionPort getActiveSubmissionPort() {
        if (httpsJobSubmissionPort != null && client.connectedThroughHttps()) {
            return httpsJobSubmissionPort;
        }
        return httpJobSubmissionPort;
    }

    /// Implementation details

    private class Cypher implements ClientSessionCypher {

        @Override
        public byte[] encryptClientSession(UUID clientSessionUuid) {
            // Delegates to the proxy's inherited encryptUuid. Because this is an inner class, the
            // single shared instance lets every session this proxy creates encode the client
            // session id the same way the proxy does in its own requests.
            return JobSubmissionServiceProxy.super.encryptUuid(clientSessionUuid);
        }
    };

    /**
     * Immutable result built from a close response. When either the queued or the stored id is
     * present, both are kept exactly as received, along with the storage name. For example, a null
     * queued id and a stored id "S1" give getStoredJobId "S1" and a null getQueuedJobId.
     */
    private static class SubmittedJob implements CommonSubmittedJob {
        private final String queuedJobId;
        private final String storedJobId;
        private final String storageName;

        private SubmittedJob(CloseJobSubmissionResponse response) {
            String receivedQueuedJobId = response.getQueuedJobId();
            String receivedStoredJobId = response.getStoredJobId();
            if (receivedQueuedJobId == null && receivedStoredJobId == null) {
                // Neither queued nor stored id given: fall back to the plain jobId element
                queuedJobId = response.getJobId();
                storedJobId = null;
                storageName = null;
            } else {
                queuedJobId = receivedQueuedJobId;
                storedJobId = receivedStoredJobId;
                storageName = response.getStorageName();
            }
        }

        @Override
        public String getQueuedJobId() {
            return queuedJobId;
        }

        @Override
        public String getStoredJobId() {
            return storedJobId;
        }

        @Override
        public String getStorageName() {
            return storageName;
        }
    };

    /**
     * The HTTPS port is null when the single-port constructor was used.
     */
    private final JobSubmissionPort httpsJobSubmissionPort;
    private final JobSubmissionPort httpJobSubmissionPort;
    private final ClientSessionCypher cypher;

    /**
     * Open submission sessions keyed by the server-issued submission UUID. It is a plain HashMap,
     * so every access in this class goes through synchronized (this).
     */
    private final Map<UUID, JobSubmissionSession> submissionSessions;

    private static final Logger logger = LogManager.getLogger(JobSubmissionServiceProxy.class.getName());
}

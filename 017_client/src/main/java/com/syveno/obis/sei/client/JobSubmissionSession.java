/*
 * Holds the state of one open submission session, made up of the port chosen at open time, the
 * client session UUID and the submission UUID, and sends document data segments for it. Each
 * transfer builds a request with a freshly encrypted client session id, wraps the segment's stream
 * as the request's data, and sends it through the stored port. Every server fault is reported as
 * IOException, and the stream is closed whatever the outcome.
 */
package com.syveno.obis.sei.client;

import com.syveno.common.api.CommonJobSubmissionApi;
import com.syveno.common.api.submission.CommonDataSegment;
import com.syveno.obis.sei.api.service.submission.JobSubmissionPort;
import com.syveno.obis.sei.api.service.submission.NoSuchClientSessionFault;
import com.syveno.obis.sei.api.service.submission.NoSuchDocumentFault;
import com.syveno.obis.sei.api.service.submission.NoSuchSubmissionSessionFault;
import com.syveno.obis.sei.api.service.submission.ReceptionFailureFault;
import com.syveno.obis.sei.api.service.submission.SupportedTransferControl;
import com.syveno.obis.sei.api.service.submission.TransferDocumentDataRequest;
import com.syveno.obis.sei.api.service.submission.TransferUnexpectedFault;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import javax.activation.DataHandler;

class JobSubmissionSession {

    JobSubmissionSession(JobSubmissionPort submissionPort, ClientSessionCypher cypher, UUID clientUuid,UUID submissionUuid) {
        this.submissionPort = submissionPort;
        this.cypher = cypher;
        this.clientUuid = clientUuid;
        this.submissionUuid = submissionUuid;
    }

    JobSubmissionPort getSubmissionPort() {
        return submissionPort;
    }

    UUID getClientUuid() {
        return clientUuid;
    }

    UUID getSubmissionUuid() {
        return submissionUuid;
    }

    /**
     * Sends one segment of one document. The caller's transferAction decides whether more segments
     * for that document follow or the document is committed.
     */
    void transferDocumentData(String documentId, CommonDataSegment dataSegment, CommonJobSubmissionApi.TransferAction transferAction) throws IOException {
        // The id is encrypted before the stream is obtained, so a failure here leaves the segment
        // unread.
        byte[] encryptedClientUuid = cypher.encryptClientSession(clientUuid);
        // Everything after this point runs inside the try, so the stream obtained here is always
        // closed.
        InputStream in = dataSegment.readOnce();

        String errorMsg = "Data transfer failed - ";
        try {
            StreamingDataSource dataSource = new StreamingDataSource(in);
            DataHandler dataHandler = new DataHandler(dataSource);

            // Only Continue maps to CONTINUE_DOCUMENT_TRANSFER; any other action, including null,
            // commits the document.
            String transferControl = (transferAction == CommonJobSubmissionApi.TransferAction.Continue) ? SupportedTransferControl.CONTINUE_DOCUMENT_TRANSFER.value() : SupportedTransferControl.COMMIT_DOCUMENT_TRANSFER.value();
            TransferDocumentDataRequest request = new TransferDocumentDataRequest();
            request.setClientSessionId(encryptedClientUuid);
            request.setSubmissionSessionId(submissionUuid.toString());
            request.setDocumentId(documentId);
            request.setDataSegment(dataHandler);
            request.setTransferControl(transferControl);

            submissionPort.transferDocumentData(request);
        } catch (NoSuchClientSessionFault fault) {
            String msg = errorMsg + fault.getMessage();
            throw new IOException(msg, fault);
        } catch (NoSuchDocumentFault fault) {
            String msg = errorMsg + fault.getMessage();
            throw new IOException(msg, fault);
        } catch (NoSuchSubmissionSessionFault fault) {
            String msg = errorMsg + fault.getMessage();
            throw new IOException(msg, fault);
        } catch (ReceptionFailureFault fault) {
            String msg = errorMsg + fault.getMessage();
            throw new IOException(msg, fault);
        } catch (TransferUnexpectedFault fault) {
            String msg = errorMsg + fault.getMessage();
            throw new IOException(msg, fault);
        } finally {
            // Closing in finally releases the segment's stream whether the upload succeeded or
            // failed. If close itself throws, that exception replaces any exception already in
            // flight.
            in.close();
        }
    }

    /**
     * This is the port fixed when the session was opened, not re-chosen per transfer.
     */
    private final JobSubmissionPort submissionPort;
    private final ClientSessionCypher cypher;

    private final UUID clientUuid;
    private final UUID submissionUuid;
}

/*
 * Turns a common job ticket into an OCE job ticket and sends the job's document data to the print
 * server over LPR, with one open transfer per submission session. openSubmissionSession encodes
 * the ticket, first sending an empty accounting job if the ticket asks for that, then opens the
 * LPR transfer and records it under a new random UUID. transferDocumentData feeds data segments
 * into that transfer. closeSubmissionSession removes it and either commits it, registering the job
 * in the backend's server status so tracking can report it, or aborts it. Calls for one session
 * must therefore run in open, transfer, close order, sharing only the transfer map.
 */
package com.syveno.obis.oci.client;

import com.syveno.common.api.CommonAccountingSubmissionMethod;
import com.syveno.common.api.CommonAccountingTicket;
import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.CommonJobSubmissionApi;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.common.api.NoSuchDocumentException;
import com.syveno.common.api.NoSuchQueueException;
import com.syveno.common.api.NoSuchServiceSessionException;
import com.syveno.common.api.NotEnoughDocumentsException;
import com.syveno.common.api.SubmissionDeniedException;
import com.syveno.common.api.submission.CommonDataSegment;
import com.syveno.common.api.submission.CommonJob;
import com.syveno.common.api.submission.CommonJobTicket;
import com.syveno.common.api.submission.CommonSubmittedJob;
import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.obis.lpr.LprJobTransfer;
import com.syveno.obis.lpr.LprPrintToFileContext;
import com.syveno.obis.lpr.LprPrintToFileMode;
import com.syveno.obis.oci.client.backend.OciBackend;
import com.syveno.obis.ojt.codec.OceJobTicket;
import com.syveno.obis.ojt.codec.OjtEncoder;
import com.syveno.obis.ojt.codec.OjtResourceException;
import com.syveno.obis.ojt.codec.OjtSettingException;
import com.syveno.obis.ojt.media.OjtMediaResources;
import com.syveno.obis.ojt.settings.OjtHostName;
import com.syveno.obis.ojt.settings.OjtJobNumber;
import com.syveno.obis.sei.codec.bean2api.impl.JobDescriptionImpl;
import com.syveno.obis.sei.codec.bean2api.impl.JobStatusImpl;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class JobSubmissionServiceProxy extends ServiceProxy implements CommonJobSubmissionApi {

    /**
     * System property key that openSubmissionSession rewrites on every session open, with "true"
     * or "false" taken from the HPGL print preference.
     */
    protected static final String ENCODE_SIZE_PROPERTY_KEY = "com.syveno.obis.oci.ojt.encodeSize";
    /**
     * Open LPR transfers keyed by submission session id. openSubmissionSession adds an entry,
     * transferDocumentData reads it, and closeSubmissionSession removes it. The accounting-only
     * transfer is never stored here.
     */
    private final Map<UUID, LprJobTransferHandle> mapJobTransfer = new HashMap<UUID, LprJobTransferHandle>();
    /**
     * System property that PrintToFileContext reads for the print-to-file mode name. When the
     * property is absent, the mode falls back to None.
     */
    private static final String PRINT_TO_FILE_MODE_KEY = "com.syveno.obis.oci.client.PrintToFileMode";

    /**
     * Separators that createJobNameForAccounting places around the hex timestamp. Their lengths
     * are counted against the maximum job name length.
     */
    private static final String SUFFIX_SEPARATOR_BEGIN = " [ACC";
    private static final String SUFFIX_SEPARATOR_END = "]";
    
    /**
     * System property that gives the temporary directory path returned by PrintToFileContext.
     */
    private static final String OCE_LOG_PATHNAME = "oce.proxima.log.path";
    
    // --------------------------------------------------------------------------------------------
    // Construction
    // --------------------------------------------------------------------------------------------
    public JobSubmissionServiceProxy(ObisOciClient client, OciBackend backend) {
        super(client, backend);
    }

    // --------------------------------------------------------------------------------------------
    // The job collate mode
    // --------------------------------------------------------------------------------------------
    public CommonJobSubmissionApi.JobCollateMode getJobCollateMode() {
        return CommonJobSubmissionApi.JobCollateMode.InJobTicket;
    }

    // --------------------------------------------------------------------------------------------
    //                          Document data transfer modes
    // --------------------------------------------------------------------------------------------
    public CommonJobSubmissionApi.TransferMode getTransferMode() {
        // Document data reaches this proxy as segments through transferDocumentData, not as file
        // paths.
        return CommonJobSubmissionApi.TransferMode.DataSegment;
    }

    // --------------------------------------------------------------------------------------------
    //                                  Document file transfer
    // --------------------------------------------------------------------------------------------
    public void transferDocumentFile(UUID submissionSessionId, String documentId, String filePath) throws
            NoSuchServiceSessionException, NoSuchDocumentException, IOException {
    }

    // --------------------------------------------------------------------------------------------
    //                              Document data transfer
    // --------------------------------------------------------------------------------------------
    public void transferDocumentData(UUID submissionSessionId, String documentId, CommonDataSegment dataSegment,
            CommonJobSubmissionApi.TransferAction transferAction) throws
            NoSuchServiceSessionException, NoSuchDocumentException, IOException {
        // The session must be open and not yet closed, because closeSubmissionSession removes the
        // entry this lookup reads and the handle is used without a null check.
        final LprJobTransferHandle handle = mapJobTransfer.get(submissionSessionId);
        final LprJobTransfer lprJobTransfer = handle.jobTransfer;
        InputStream in = dataSegment.readOnce();
        try {
            // The buffer is sized by the count that available() reports and filled by a single
            // read call. That count, not the read's return value, is passed on as the segment
            // length.
            int readCount = in.available();
            byte[] buffer = new byte[readCount];
            in.read(buffer);
            // An empty segment sends no data, so a Commit call with no bytes only produces the
            // final call below.
            if (readCount > 0) {
                lprJobTransfer.transferDocumentSegment(buffer, readCount);
            }

            // On Commit, an empty array with length -1 is sent after the data. This is the same
            // call openSubmissionSession makes before committing the accounting-only job.
            if (transferAction == CommonJobSubmissionApi.TransferAction.Commit) {
                lprJobTransfer.transferDocumentSegment(new byte[0], -1);
            }
        } finally {
            // The segment stream is closed even when the transfer throws.
            in.close();
        }
    }

    // --------------------------------------------------------------------------------------------
    // Session handling
    // --------------------------------------------------------------------------------------------
    public UUID openSubmissionSession(UUID clientSessionUuid, String queueId, CommonJobTicket jobTicket)
            throws NoSuchClientSessionException, NoSuchQueueException, SubmissionDeniedException {

        // Build a unique ID for the submission session
        final UUID submissionSessionId = UUID.randomUUID();

        // Prefix shared by every SubmissionDeniedException message thrown below, followed by the
        // cause's message.
        String errorMsg = "Failed to open a job submission session - ";
        // Translate the job ticket
        try {
            final OciBackend backend = getOciBackend();
            CommonPrintServerCapabilities capabilities = backend.getOciServerCapabilities();
            CommonHardwareConstraints hwConstraints = capabilities.getHardwareConstraints();
            CommonHardwareConstraint marginsSetting = hwConstraints.lookupElementByKey("PrinterHardwareMargins");
            // The hardware margin setting text is parsed as a float and divided by 1000, so "250"
            // becomes 0.25 for the encoder. Text that is not a number throws
            // NumberFormatException, which none of the catch clauses below maps.
            String marginsValueSetting = marginsSetting.getValue();
            // Stored in mil-inch
            float margins = Float.parseFloat(marginsValueSetting) / 1000f;
            OjtMediaResources mediaResources = backend.getOjtMediaResources();
            OjtEncoder ojtEncoder = new OjtEncoder(backend.getOjtVersion(), mediaResources, margins);

            // Handle an accounting separate file
            CommonAccountingTicket accountingTicket = jobTicket.getAccountingTicket();
            // With a separate accounting file, a distinct LPR job carrying only the accounting
            // ticket is opened, fed an empty segment and committed before the main job. The
            // reassigned jobTicket, wrapped with the generated name, is also what the main job is
            // encoded from below.
            if (accountingTicket.isInSeparateFile()) {
                // Open the job transfer with only the accounting sheet
                String jobName = createJobNameForAccounting(accountingTicket, jobTicket.getJob());
                jobTicket = new OciObisJobTicket(jobTicket, jobName);
                CommonJob job = jobTicket.getJob();
                OceJobTicket oceJobTicket = ojtEncoder.encodeOjtAccounting(jobTicket);
                LprJobTransfer jobTransfer = LprJobTransfer.openJob(getOciBackend().getServerAddress(),
                        job.getName(), job.getOwnerName(), "oce", oceJobTicket,
                        new PrintToFileContext());
                // The accounting job is committed in finally, so it is committed even if sending
                // the empty segment throws.
                try {
                    // Transfer empty data
                    jobTransfer.transferDocumentSegment(new byte[0], -1);
                } finally {
                    // We just have an empty page to commit
                    jobTransfer.commitJob();
                }
            }


            // Delegate the job translation to the OJT encoder
            String encodeSizePropertyValue = String.valueOf(PublisherContextManager.getInstance().getPersistenceManager().
                    getAdvancedSettingsPreferences().isPrintHPGL());
            // This writes a JVM-wide property, so the last session opened decides its value for
            // the whole process.
            System.setProperty(ENCODE_SIZE_PROPERTY_KEY, encodeSizePropertyValue);

            CommonJob job = jobTicket.getJob();
            OceJobTicket oceJobTicket = ojtEncoder.encode(jobTicket);

            // Add host name
            String hostname = InetAddress.getLocalHost().getHostName();
            OjtHostName ojtHostName = OjtHostName.name(hostname);
            oceJobTicket.putSetting(ojtHostName);

            // Add job number
            OjtJobNumber ojtJobNumber = OjtJobNumber.fromUuid(submissionSessionId);
            oceJobTicket.putSetting(ojtJobNumber);

            // The main transfer stays open after this method returns, and document data is written
            // to it later through transferDocumentData.
            LprJobTransfer jobTransfer = LprJobTransfer.openJob(getOciBackend().getServerAddress(),
                    job.getName(), job.getOwnerName(), "oce", oceJobTicket,
                    new PrintToFileContext());

            // Keep the record of this transfer
            mapJobTransfer.put(submissionSessionId, new LprJobTransferHandle(jobTransfer));
        } catch (OjtResourceException ex) {
            // Each checked failure type maps to one denial reason, and the original exception is
            // kept as the cause.
            SubmissionDeniedException.Reason reason = SubmissionDeniedException.Reason.PrintResourceNotSupported;
            String msg = errorMsg + ex.getMessage();
            throw new SubmissionDeniedException(reason, msg, ex);
        } catch (OjtSettingException ex) {
            SubmissionDeniedException.Reason reason = SubmissionDeniedException.Reason.PrintSettingNotSupported;
            String msg = errorMsg + ex.getMessage();
            throw new SubmissionDeniedException(reason, msg, ex);
        } catch (IOException ex) {
            // Every IOException, including host lookup and LPR open failures, is reported with
            // this reason.
            SubmissionDeniedException.Reason reason = SubmissionDeniedException.Reason.PlatformHandlingTooManyJobs;
            String msg = errorMsg + ex.getMessage();
            throw new SubmissionDeniedException(reason, msg, ex);
        }

        return submissionSessionId;
    }

    public CommonSubmittedJob closeSubmissionSession(UUID submissionSessionId,
            CommonJobSubmissionApi.CloseAction closeAction)
            throws NoSuchServiceSessionException, NotEnoughDocumentsException {
        CommonSubmittedJob submittedJob;
        try {
            // The entry is removed before committing or aborting, so the session is gone even if
            // those calls fail.
            final LprJobTransferHandle handle = mapJobTransfer.remove(submissionSessionId);
            final LprJobTransfer jobTransfer = handle.jobTransfer;
            if (closeAction == CommonJobSubmissionApi.CloseAction.Commit) {
                jobTransfer.commitJob();

                // The job id is the submission session UUID as a string, matching the OjtJobNumber
                // set when the session was opened.
                String jobId = submissionSessionId.toString();
                final CommonJobDescription description =
                        new JobDescriptionImpl(jobId, jobTransfer.getJobName(),
                        jobTransfer.getOwnerName(), Calendar.getInstance().getTime());
                // The job is registered as Active with reason Transferred and an empty list.
                // JobTrackingServiceProxy later reports it as inserted and then removed.
                final CommonJobStatus status =
                        new JobStatusImpl(jobId, CommonJobState.Active, CommonJobStateReason.Transferred, new ArrayList<>(), null);
                OciQueueJob currentJob = new OciQueueJob(jobId, description, status);
                getOciBackend().getOciServerStatus().addSubmittedJob(currentJob);
                submittedJob = new SubmittedJob(jobId);
            } else {
                // Any close action other than Commit aborts the transfer and returns null instead
                // of a submitted job.
                jobTransfer.abortJob();
                submittedJob = null;
            }
        } catch (Exception e) {
            // Every failure, including an unknown session id whose null handle throws on
            // dereference, is reported as NoSuchServiceSessionException.
            throw new NoSuchServiceSessionException(e);
        }
        return submittedJob;
    }

    public void raiseAbortFlag(UUID submissionSessionId) {
    }

    // --------------------------------------------------------------------------------------------
    //                      Helper classes
    // --------------------------------------------------------------------------------------------
    private class LprJobTransferHandle {

        /**
         * The one open LPR transfer for a session, set once at creation.
         */
        public final LprJobTransfer jobTransfer;

        LprJobTransferHandle(LprJobTransfer jobTransfer) {
            this.jobTransfer = jobTransfer;
        }
    }

    // --------------------------------------------------------------------------------------------
    //                      SubmittedJob
    // --------------------------------------------------------------------------------------------
    private static class SubmittedJob implements CommonSubmittedJob {

        /**
         * Only the queued job id is ever set. The stored job id and storage name stay null.
         */
        private final String queuedJobId;
        private final String storedJobId;
        private final String storageName;

        private SubmittedJob(String jobId) {
            queuedJobId = jobId;
            storedJobId = null;
            storageName = null;
        }

        public String getQueuedJobId() {
            return queuedJobId;
        }

        public String getStoredJobId() {
            return storedJobId;
        }

        public String getStorageName() {
            return storageName;
        }
    }

    // --------------------------------------------------------------------------------------------
    //                      Print to file context
    // --------------------------------------------------------------------------------------------
    private static class PrintToFileContext implements LprPrintToFileContext{

        public String getTempDirPath() {
            // Returns null when the system property is not set.
            return System.getProperty(OCE_LOG_PATHNAME);
        }

        public LprPrintToFileMode getPrintToFileMode() {
            // The UI Advanced Settings write this mode as a system property
            final String modeValue = System.getProperty(PRINT_TO_FILE_MODE_KEY, LprPrintToFileMode.None.name());
            // valueOf throws IllegalArgumentException if the property holds a name that is not an
            // LprPrintToFileMode constant.
            return LprPrintToFileMode.valueOf(modeValue);
        }

        public boolean isOnlyPrintedToFile() {
            // Always false, so jobs are sent to the server and not only written to file.
            return false;
        }
    }

    /**
     * Builds the accounting job name as the original name, cut if needed, followed by " [ACC", the
     * current time in milliseconds as hex, and "]". For example, with a maximum of 40, a prefix of
     * 4 characters and 11 hex digits, 40 − (4+11+5+1) = 19, so "Quarterly report final version"
     * becomes "Quarterly report fi" followed by the bracketed suffix. The prefix length is
     * reserved but the prefix itself is not appended.
     */
    private String createJobNameForAccounting(CommonAccountingTicket accountingTicket, CommonJob job) {
        // Build the accounting job name to ensure uniqueness and build a link job 'job - accounting'
        // if possible
        String jobName = job.getName();
        if (accountingTicket != null){
            CommonAccountingSubmissionMethod method = accountingTicket.getCommonAccountingSubmissionMethod();
            if (method != null){
                long timestamp = System.currentTimeMillis();
                String suffix = Long.toHexString(timestamp);
                String prefix = method.getPrefixJobName();
                int jobNameLength = method.getMaxJobNameLength() - (prefix.length()+ suffix.length()+ 
                        SUFFIX_SEPARATOR_BEGIN.length() + SUFFIX_SEPARATOR_END.length());
                // If the reserved parts leave no room (0 or less), or the ticket or method is
                // null, the original job name is returned unchanged.
                if(jobNameLength>0){
                    StringBuilder builder = new StringBuilder();
                    if(jobName.length()>jobNameLength){
                        builder.append(jobName.substring(0,jobNameLength));
                    }else{
                        builder.append(jobName);
                    }
                    builder.append(SUFFIX_SEPARATOR_BEGIN);
                    builder.append(suffix);
                    builder.append(SUFFIX_SEPARATOR_END);
                    jobName=builder.toString();
                }
            }
        }
        return jobName;
    }
}

/*
 * Simulates a print job submission for a print monitor. startSubmission creates a background
 * thread that steps the status through submitting, queued and printing, ending as printed or
 * canceled after about thirty seconds. The monitor reads the latest status from that thread and
 * cancels by raising a flag that the thread checks between steps. The status and the flag are
 * volatile, so each thread sees the other's writes.
 */
package com.syveno.publisher.client.backend.stub;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.feedback.PrintMonitor;
import com.syveno.publisher.client.data.feedback.PrintStatus;
import com.syveno.publisher.client.data.server.SubmissionQueue;

import java.util.Date;

public class StubSubmission implements PrintMonitor {

    private PrintRequest printRequest;

    private String queueId;

    private SubmissionThread submissionThread;

    public static final StubSubmission startSubmission(final PrintRequest printRequest,
            final String queueId) {

        // The thread is tied to the submission before it starts, so the returned monitor already
        // reports submitting at 0.
        final SubmissionThread submissionThread = new SubmissionThread();
        final StubSubmission submission = new StubSubmission(printRequest, queueId, submissionThread);
        submissionThread.start();
        return submission;
    }

    private StubSubmission(final PrintRequest printRequest,
            final String queueId,
            final SubmissionThread submissionThread) {

        this.printRequest = printRequest;
        this.queueId = queueId;
        this.submissionThread = submissionThread;
    }

    /**
     * Looks up the queue id in the composed job, so a job named "Plans" on a queue with friendly
     * name "Main" gives "Plans/Main".
     */
    public String getPartName() {
        final String jobName = printRequest.getJobName();
        final ComposedJob job = printRequest.getJob();
        final SubmissionQueue queue = job.getSubmissionQueue(queueId);
        final String queueName = queue.getFriendlyName();
        return jobName + "/" + queueName;
    }

    public String getQueueId() {
        return queueId;
    }

    /**
     * The simulation has no real queued job, so the id is an empty string.
     */
    public String getQueuedJobId() {
        return "";
    }

    public PrintStatus getCurrentStatus() {
        return submissionThread.getCurrentStatus();
    }

    public void cancelPart() {
        submissionThread.raiseCancelFlag();
    }

    /** Thread to simulate submission job progression. */
    private static class SubmissionThread extends Thread {

        /** {@inheritDoc} */
        @Override
        public void run() {
            try {
                // simulate "submitting" progression
                for (int i = 0; i < 100 && !cancelFlagRaised; i++) {

                    printStatus = PrintStatus.submitting(i, null);

                    Thread.sleep(100);
                }

                // submit is over; simulate "queued" stage
                Date submittedTime = new Date();

                // After a cancel the intermediate statuses are skipped and the remaining loops end
                // at once, leading straight to the canceled status.
                if (!cancelFlagRaised) {
                    printStatus = PrintStatus.queued(submittedTime, null);
                }

                // simulate "queued" waiting job/queue turn
                for (int i = 0; i < 100 && !cancelFlagRaised; i++) {

                    Thread.sleep(100);
                }

                // simulate "printing" stage
                if (!cancelFlagRaised) {
                    printStatus = PrintStatus.printing(submittedTime, null);
                }

                for (int i = 0; i < 100 && !cancelFlagRaised; i++) {

                    Thread.sleep(100);
                }

                // simulate end of print stage
                Date concludedTime = new Date();

                // The submitted time is taken after the submitting stage even when cancelled, so
                // the canceled status carries both times.
                if (!cancelFlagRaised) {
                    printStatus = PrintStatus.printed(submittedTime, concludedTime, null);
                } else {
                    printStatus = PrintStatus.canceled(submittedTime, concludedTime, null);
                }

            } catch (InterruptedException ex) {
            }
        }

        PrintStatus getCurrentStatus() {
            return printStatus;
        }

        void raiseCancelFlag() {
            this.cancelFlagRaised = true;
        }

        private volatile PrintStatus printStatus;
        private volatile boolean cancelFlagRaised;

        /**
         * Starting at submitting 0 means getCurrentStatus never returns null, even before run
         * begins.
         */
        SubmissionThread() {
            this.printStatus = PrintStatus.submitting(0, null);
            this.cancelFlagRaised = false;
        }
    }
}

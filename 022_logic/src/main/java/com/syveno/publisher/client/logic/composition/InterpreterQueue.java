/*
 * Runs document interpretation on one background worker thread. Documents go into an input list,
 * and the worker takes them oldest first. It interprets each one on its own
 * DocumentInterpretationWaiter thread, bounded by a timeout, and stores the resulting
 * DocumentAttributes in an output list that callers drain. The outer class holds at most one
 * worker: start replaces any running worker, and the other calls do nothing or report empty when
 * none exists. The input list is the monitor for queueing and waiting, the output list guards
 * results, and a separate lock object serves suspend and resume.
 */
package com.syveno.publisher.client.logic.composition;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.preferences.UserEmulationPreferences;
import com.syveno.publisher.client.data.template.PrintProfile;

import java.util.List;
import java.util.Stack;

public class InterpreterQueue {

    private InterpreterThread mCurrentThread = null;

    /**
     * The name argument is not stored.
     */
    public InterpreterQueue(String name) {
    }

    synchronized public void discardCurrentDocuments() {
        if (mCurrentThread != null) {
            mCurrentThread.discardCurrentDocuments();
        }
    }

    /**
     * The previous worker is stopped before a fresh one is created, so its queued documents and
     * undrained results are not carried over; the new worker starts with empty lists.
     */
    synchronized public void start(
            UserEmulationPreferences userEmulationPreferences,
            int interpretationTimeout,
            final String printerId) {
        if (mCurrentThread != null) {
            mCurrentThread.stopThread();
        }
        mCurrentThread = new InterpreterThread(userEmulationPreferences,
                interpretationTimeout, printerId);
        mCurrentThread.startThread();
    }

    /**
     * Clearing the reference makes later calls behave as if no worker had been started.
     */
    synchronized public void stop() {
        if (mCurrentThread != null) {
            mCurrentThread.stopThread();
            mCurrentThread = null;
        }
    }

    synchronized public void addDocument(ComposedDocument document) {
        if (mCurrentThread != null) {
            mCurrentThread.addDocument(document);
        }
    }

    synchronized public void addAllDocument(List<ComposedDocument> documents) {
        if (mCurrentThread != null) {
            mCurrentThread.addAllDocument(documents);
        }
    }

    synchronized public void maybeCancelCurrentIntepretation(
            ComposedDocument document) {
        if (mCurrentThread != null) {
            mCurrentThread.maybeCancelCurrentInterpretation(document);
        }
    }

    synchronized public boolean isInterpretationQueueEmpty() {
        if (mCurrentThread != null) {
            return mCurrentThread.isInputQueueEmpty();
        }
        return true;
    }

    public boolean isOutputQueueEmpty() {
        if (mCurrentThread != null) {
            return mCurrentThread.isOutputQueueEmpty();
        }
        return true;
    }

    synchronized public void removeDocument(ComposedDocument document) {
        if (mCurrentThread != null) {
            mCurrentThread.removeDocument(document);
        }
    }

    /**
     * Returns an empty array rather than null when there is no worker.
     */
    public DocumentAttributes[] removeInterpretedDocuments() {
        DocumentAttributes[] result;

        if (mCurrentThread != null) {
            result = mCurrentThread.removeInterpretedDocuments();
        } else {
            result = new DocumentAttributes[0];
        }

        return result;
    }

    private class InterpreterThread extends Thread {

        private UserEmulationPreferences userEmulationPreferences;
        private int interpretationTimeout;
        private List<ComposedDocument> inputList = null;
        private List<DocumentAttributes> outputList = null;
        private boolean cancelled = false;
        private boolean suspended = false;
        private boolean mustDiscard = false;
        private ComposedDocument currentDocument = null;
        /**
         * Non-null only while a document is being interpreted, so cancel calls from other threads
         * reach the running interpretation.
         */
        DocumentInterpretationWaiter interpretationWaiter = null;
        private final String printerId;
        private Object lock = new Object();

        public InterpreterThread(UserEmulationPreferences userEmulationPreferences,
                int interpretationTimeout, final String printerId) {
            super("Interpreter Thread");
            this.userEmulationPreferences = userEmulationPreferences;
            this.interpretationTimeout = interpretationTimeout;
            // The Stack is used only as a List: add appends and remove(0) takes the oldest
            // element, so both lists are first-in first-out.
            inputList = new Stack<>();
            outputList = new Stack<>();
            this.printerId = printerId;
        }

        public boolean isInputQueueEmpty() {
            return (inputList.size() == 0);
        }

        public boolean isOutputQueueEmpty() {
            return (outputList.size() == 0);
        }

        public void startThread() {
            this.start();
        }

        /**
         * The interrupt wakes the worker from inputList.wait, join or waitLock; the cancelled flag
         * then ends the loop at the next check.
         */
        public void stopThread() {
            this.cancelled = true;
            this.interrupt();
        }

        private void maybeCancelInterpretation(ComposedDocument document) {
            if (currentDocument != null && currentDocument.equals(document)) {
                if (interpretationWaiter != null) {
                    interpretationWaiter.cancel();
                }
            }
        }

        /**
         * Cancels the running interpretation and sets mustDiscard, so documents already queued are
         * taken one by one and reported as cancelled without being interpreted; the flag clears
         * only when the worker finds the input list empty.
         */
        public void discardCurrentDocuments() {
            if (interpretationWaiter != null) {
                interpretationWaiter.cancel();
            }

            mustDiscard = true;
        }

        @Override
        public void run() {
            boolean interrupted;

            while (!cancelled) {
                // A stop during suspension interrupts waitLock, and continue returns to the
                // cancelled check.
                if (suspended) {
                    waitLock();
                    continue;
                }
                synchronized (inputList) {
                    interrupted = false;
                    // The loop re-waits after wakeups that leave the list empty, such as the
                    // notifyAll from removeDocument.
                    while (inputList.isEmpty() && !interrupted) {
                        // An empty list means every discarded document has been drained, so
                        // discarding ends here.
                        mustDiscard = false;
                        try {
                            inputList.wait();
                        } catch (InterruptedException ie) {
                            interrupted = true;
                        }
                    }
                    // On retire le premier dans la file
                    if (!interrupted) {
                        currentDocument = inputList.remove(0);
                    } else {
                        // After an interrupt no document is taken, and the outer loop checks
                        // cancelled again.
                        currentDocument = null;
                    }
                }

                if (currentDocument != null) {
                    DocumentAttributes documentAttributes;
                    if (!mustDiscard) {
                        PrintIntent printIntent;
                        PrintProfile printProfile;
                        printIntent = currentDocument.getPrintIntent();
                        printProfile = printIntent.getPrintProfile();
                        interpretationWaiter = new DocumentInterpretationWaiter(currentDocument
                                .getDocumentSource(), printProfile, userEmulationPreferences,
                                printerId);
                        Thread documentThread = new Thread(interpretationWaiter,
                                "DocumentInterpretationWaiter");
                        try {
                            documentThread.start();
                            int WAIT_FOR_EVER = 0; // 0 = no timeout, wait indefinitely
                            // Example: a timeout of 5000 with a minimal timeout of 8000 waits 8000
                            // ms; a timeout of 0 or less waits without limit, since join(0) waits
                            // until the thread ends.
                            int timeOut = interpretationTimeout > 0 ? Math.max(
                                    interpretationTimeout, interpretationWaiter.getMinimalTimeOut())
                                    : WAIT_FOR_EVER;
                            documentThread.join(timeOut);
                            documentAttributes = interpretationWaiter.getDocumentAttributes();
                            // A null result after join is treated as a timeout: the waiter is
                            // cancelled and a timeout result is recorded instead.
                            if (documentAttributes == null) {
                                interpretationWaiter.cancel();
                                documentAttributes = DocumentAttributes
                                        .interpretationTimeout(currentDocument
                                                .getDocumentSource());
                            }
                        } catch (InterruptedException e) {
                            // Interrupted while waiting for the interpretation
                            documentAttributes = DocumentAttributes
                                    .interpretationCancelled(currentDocument.getDocumentSource());
                        } finally {
                            // Cleared in every outcome, so cancel calls arriving after this
                            // document is done find nothing to cancel.
                            interpretationWaiter = null;
                        }
                    } else {
                        // Discarded documents still produce a cancelled result, so a document
                        // taken from the input list yields an output entry.
                        documentAttributes = DocumentAttributes
                                .interpretationCancelled(currentDocument.getDocumentSource());
                    }
                    synchronized (outputList) {
                        outputList.add(documentAttributes);
                    }
                }
            }
        }

        public void addDocument(ComposedDocument document) {
            synchronized (inputList) {
                // Ajout à la fin
                if (!inputList.contains(document)) {
                    inputList.add(document);
                    // Reveil du thread si besoin
                    inputList.notifyAll();
                }
            }
        }

        /**
         * Wakes the worker once after the whole batch, even if every document was already present.
         */
        public void addAllDocument(List<ComposedDocument> documentsToAdd) {
            synchronized (inputList) {
                for (ComposedDocument cd : documentsToAdd) {
                    if (!inputList.contains(cd)) {
                        inputList.add(cd);
                    }
                }
                // Reveil du thread si besoin
                inputList.notifyAll();
            }
        }

        /**
         * Affects only documents still waiting; one the worker has already taken is cancelled
         * through maybeCancelCurrentIntepretation instead.
         */
        public void removeDocument(ComposedDocument document) {
            synchronized (inputList) {
                inputList.remove(document);
                inputList.notifyAll();
            }
        }

        public void maybeCancelCurrentInterpretation(ComposedDocument document) {
            maybeCancelInterpretation(document);
        }

        /**
         * Drains under the output monitor, which the worker also holds when adding, so each result
         * lands in exactly one returned array, oldest first.
         */
        public DocumentAttributes[] removeInterpretedDocuments() {
            // On doit rendre la liste des documents interprétés à ce moment là
            DocumentAttributes[] result = new DocumentAttributes[0];
            synchronized (outputList) {
                int count = outputList.size();
                result = new DocumentAttributes[count];
                int index = 0;
                while (!outputList.isEmpty()) {
                    result[index] = outputList.remove(0);
                    index++;
                }
            }
            return result;
        }

        /**
         * Takes effect only at the top of the next loop pass, so a document already being
         * interpreted runs to completion.
         */
        protected void suspendThread() {
            suspended = true;
        }

        /**
         * The flag is cleared before notifying, so the while loop in waitLock exits when it wakes.
         */
        protected void resumeThread() {
            suspended = false;
            synchronized (lock) {
                lock.notify();
            }
        }

        protected boolean isSuspended() {
            return suspended;
        }

        private void waitLock() {
            try {
                synchronized (lock) {
                    while (suspended) {
                        lock.wait();
                    }
                }
            } catch (InterruptedException e) {
                // Interrupted
            }
        }

    }

    public boolean isSuspended() {
        if (mCurrentThread != null) {
            return mCurrentThread.isSuspended();
        }
        return false;
    }

    /**
     * A second suspend while already suspended is ignored.
     */
    public void suspend() {
        if (mCurrentThread != null && !mCurrentThread.isSuspended()) {
            mCurrentThread.suspendThread();
        }
    }

    public void resume() {
        if (mCurrentThread != null) {
            mCurrentThread.resumeThread();
        }
    }

}

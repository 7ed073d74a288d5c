/*
 * Submits a one-document job on the demo printer and follows it through the print manager. Before
 * each test, a fresh job named Site plan gets a small plot file and a fixed page size. The tests
 * track a submission until Printed, cancel one and watch it move from the active to the archived
 * monitors, check where the banner logo path points, and check that a document limit refuses the
 * request.
 */
package com.syveno.publisher.client.logic.print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.events.CollectionEvent;
import com.syveno.publisher.client.data.events.CollectionListener;
import com.syveno.publisher.client.data.feedback.PrintRequestState;
import com.syveno.publisher.client.data.properties.UserLocalPersistence;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.PrintManager;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.logic.banner.BannerHelper;
import com.syveno.publisher.client.logic.composition.JobComposer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PublisherPrintManagerTest {

    @TempDir
    Path dir;

    private PrintManager printManager;
    private ComposedJob job;

    @BeforeEach
    void composeJob() throws Exception {
        ContextManager context = DemoPrinter.login();
        printManager = context.getPrintManager();
        job = context.getJobCompositionManager().getPublisherJobComposition().newJob();
        job.setJobName("Site plan");
        JobComposer.addDocumentToCurrentJob(new DocumentSource(Files.write(dir.resolve("plan.plt"), "IN;SP1;PU0,0;PD1000,1000;".getBytes()).toFile()),
                DemoPrinter.NAME, context.getTemplateManager().getDefaultTemplate());
        // Polls for up to 30 seconds until the document joins the job; get(0) below throws if it
        // never does.
        for (int i = 0; i < 300 && job.getDocNumber() == 0; i++) {
            Thread.sleep(100);
        }
        // what the interpretation gives the document in the application; the assignment is the application's own
        job.getComposedDocuments().get(0).setAttributes("ID_Emulation_HPGL2", false, new PageAttributes[] { new PageAttributes(1000, 1000, PageAttributes.PageType.Page2D) });
        // Called after setAttributes so that the refresh sees the page just set.
        context.getAssignmentManager().refreshStatuses();
    }

    /** Refreshes the statuses as the application's timer does, until the request is concluded. */
    private void refreshUntilConcluded(PrintRequestMonitor monitor, Set<PrintRequestState> seen) throws InterruptedException {
        // Gives up after 90 seconds without failing; the caller's assertions then report whatever
        // state was reached.
        long end = System.currentTimeMillis() + 90000;
        while (!monitor.isRequestConcluded() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            printManager.refreshStatuses();
            // States are sampled only after each refresh, so seen holds only the states present at
            // those moments; a state that comes and goes between two refreshes is not recorded.
            seen.add(monitor.getRequestStatus().getState());
        }
    }

    @Test
    void submittedJobIsTrackedUntilPrinted() throws Exception {
        PrintRequestMonitor monitor = printManager.startSubmission(printManager.createPrintRequest(job));
        Set<PrintRequestState> seen = EnumSet.noneOf(PrintRequestState.class);
        refreshUntilConcluded(monitor, seen);
        assertEquals(PrintRequestState.Printed, monitor.getRequestStatus().getState());
        // The seen set must include both Queued and Printing, not only the final state.
        assertTrue(seen.containsAll(EnumSet.of(PrintRequestState.Queued, PrintRequestState.Printing)), "states seen: " + seen);
        // The request keeps the job's name, and one document with a single page gives one printed
        // page.
        assertEquals("Site plan", monitor.getRequestName());
        assertEquals(1, monitor.getNumberOfPrintedPages());
    }

    @Test
    void jobHistoryListsTheSubmittedJobAndThenItsCancellation() throws Exception {
        // the job history's lists follow the active and archived collections
        List<PrintRequestMonitor> active = new CopyOnWriteArrayList<>();
        // Copy-on-write lists tolerate being changed by listener callbacks while the test reads or
        // searches them.
        List<PrintRequestMonitor> archived = new CopyOnWriteArrayList<>();
        // Listeners are attached before submission so that the insertion of this request's monitor
        // is caught.
        printManager.getActivePrintRequestMonitors().addCollectionListener(new ListFollower(active));
        printManager.getArchivedPrintRequestMonitors().addCollectionListener(new ListFollower(archived));

        PrintRequestMonitor monitor = printManager.startSubmission(printManager.createPrintRequest(job));
        // The monitor is already active and Submitting as soon as startSubmission returns, before
        // any refresh.
        assertTrue(active.contains(monitor));
        assertEquals(PrintRequestState.Submitting, monitor.getRequestStatus().getState());
        // the history's cancel button
        monitor.cancelRequest();
        // The refresh loop carries the cancellation through to a concluded state.
        refreshUntilConcluded(monitor, EnumSet.noneOf(PrintRequestState.class));
        assertTrue(archived.contains(monitor), "the cancelled job is not in the history");
        assertEquals(PrintRequestState.Canceled, monitor.getRequestStatus().getState());
        // Each remaining active monitor is compared by identity, to make sure the concluded one
        // has left the active collection.
        for (PrintRequestMonitor stillActive : printManager.getActivePrintRequestMonitors()) {
            assertFalse(stillActive == monitor, "the concluded job stays among the active ones");
        }
    }

    @Test
    void bannerLogoIsTheCopyInTheUserDataFolder() throws Exception {
        // the banner preferences keep the name of the logo's copy, as the banner settings pane writes it
        DemoPrinter.login().getUserPrinterPreferences().getBannerPreferences().setCompanyLogo("banner-logo-demo.dat");
        PrintRequest request = printManager.createPrintRequest(job);
        // The banner data is taken from the printer named here, which is the same cached context
        // whose logo name was just set.
        BannerHelper.commitBannerDataToPrintRequest(request, DemoPrinter.NAME);
        // The preferences hold only a file name; the request must carry it joined to the user's
        // local persistence directory.
        assertEquals(new File(UserLocalPersistence.getLocalPersistence().getDirectory(), "banner-logo-demo.dat").getPath(),
                request.getJob().getJobSpecification().getBannerSettings().getCompanyLogoPath());
    }

    @Test
    void jobOverTheDocumentLimitIsRefused() {
        // A maximum of zero makes even this one-document job too large.
        System.setProperty("oce.proxima.client.job.document.count.max", "0");
        try {
            PrintRequestException refusal = assertThrows(PrintRequestException.class, () -> printManager.createPrintRequest(job));
            assertEquals(PrintRequestException.REASON_TOO_MANY_DOCUMENT_IN_JOB, refusal.getReason());
        } finally {
            // Cleared in finally so the limit never reaches other tests, whether or not the
            // assertion passes.
            System.clearProperty("oce.proxima.client.job.document.count.max");
        }
    }

    /**
     * Mirrors a monitor collection into a plain list by copying its inserts and removals.
     */
    private static final class ListFollower implements CollectionListener<PrintRequestMonitor> {
        private final List<PrintRequestMonitor> list;

        ListFollower(List<PrintRequestMonitor> list) {
            this.list = list;
        }

        public void itemsInserted(CollectionEvent<PrintRequestMonitor> event) {
            event.getItems().forEach(list::add);
        }

        /**
         * Updates leave membership unchanged, so the list has nothing to do.
         */
        public void itemsUpdated(CollectionEvent<PrintRequestMonitor> event) {
        }

        public void itemsRemoved(CollectionEvent<PrintRequestMonitor> event) {
            event.getItems().forEach(list::remove);
        }
    }
}

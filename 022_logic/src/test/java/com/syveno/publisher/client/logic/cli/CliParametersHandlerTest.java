/*
 * Drives a full command line through the CLI manager of one printer while the named queue belongs
 * to a second printer. It checks that the template, the default queue and the loaded files all
 * land on the second printer. A CliUIHandler records in a future what the manager asks the window
 * to load, and the test waits on that future.
 */
package com.syveno.publisher.client.logic.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.publisher.client.data.jobfile.LoadJobContext;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.api.CliManager;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.JobComposition;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.api.cli.CliUIHandler;
import com.syveno.util.resources.ResourceUtilities;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CliParametersHandlerTest {

    @TempDir
    Path dir;

    @Test
    void thePrinterHoldingTheQueueTakesTemplateQueueFilesAndName() throws Exception {
        ContextManager first = DemoPrinter.login();
        // the second printer with its own model's data and queue, as in demo mode
        System.setProperty("com.syveno.publisher.client.RunMode", "Demonstrator");
        ContextManager context = DemoPrinter.login("ColorWave9000");
        // The run mode is cleared right after the second login so it does not reach later logins;
        // because DemoPrinter caches contexts, it has no effect if the second printer was already
        // logged in earlier in the JVM.
        System.clearProperty("com.syveno.publisher.client.RunMode");
        JobComposition composition = context.getJobCompositionManager().getPublisherJobComposition();
        composition.newJob();
        TemplateManager templates = context.getTemplateManager();
        // The template must exist on the second printer before the command line names it.
        templates.createNewTemplate("Draft A1", templates.createDefaultprofile(), false);
        // This queue's description, constraints and capabilities are reused below for a decoy
        // queue, so only the first constructor argument differs.
        SubmissionQueue queue = context.getServerConfiguration().getDefaultSubmissionQueue();
        // the demo printer has one queue: new documents are first sent to another one
        context.getUserSplitRules().setDefaultTarget(new SubmissionQueue("elsewhere", queue.getDescription(),
                queue.getHardwareConstraints(), queue.getQueueCapabilities()));
        // A minimal plot file gives the command line a real document path.
        File plan = Files.write(dir.resolve("plan.plt"), "IN;SP1;PU0,0;PD1000,1000;".getBytes()).toFile();

        CompletableFuture<List<Object>> loaded = new CompletableFuture<>();
        // the window runs command lines through the first printer's manager
        CliManager cli = first.getCliManager();
        // Only loadFilesFromCLI is observed; it completes the future with the files, the printer
        // name and the job name in that order, matching the expected list below.
        cli.setCliUIHandler(new CliUIHandler() {
            public void loadJob(LoadJobContext loadContext) { }
            public void loadFilesFromCLI(List<File> files, String printer, String jobName) {
                loaded.complete(List.of(files, printer, jobName));
            }
            public ResourceUtilities getTranslationUtilities() { return null; }
            public void disposeUIContext() { }
        });
        cli.executeCommandLine(new String[] { "/template", "Draft A1", "/queue", queue.getFriendlyName(),
                "/name", "Site plan 7", plan.getAbsolutePath() });

        assertEquals("Draft A1", composition.getTemplate().getName());
        // Passes only if /queue moved the default queue from the decoy back to the printer's own
        // queue.
        assertEquals(queue, context.getUserSplitRules().getDefaultQueue());
        // Waits up to 30 seconds for the handler and fails with a timeout if the files are never
        // handed on.
        assertEquals(List.of(List.of(plan), "ColorWave9000", "Site plan 7"), loaded.get(30, TimeUnit.SECONDS));
    }
}

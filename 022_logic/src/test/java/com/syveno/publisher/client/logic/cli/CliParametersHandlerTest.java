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
    void nameTemplateAndQueueReachTheJobTheCommandLineFills() throws Exception {
        ContextManager context = DemoPrinter.login();
        JobComposition composition = context.getJobCompositionManager().getPublisherJobComposition();
        composition.newJob();
        TemplateManager templates = context.getTemplateManager();
        templates.createNewTemplate("Draft/A1", templates.createDefaultprofile(), false);
        SubmissionQueue queue = context.getServerConfiguration().getDefaultSubmissionQueue();
        // the demo printer has one queue: new documents are first sent to another one
        context.getUserSplitRules().setDefaultTarget(new SubmissionQueue("elsewhere", queue.getDescription(),
                queue.getHardwareConstraints(), queue.getQueueCapabilities()));
        File plan = Files.write(dir.resolve("plan.plt"), "IN;SP1;PU0,0;PD1000,1000;".getBytes()).toFile();

        CompletableFuture<List<File>> loaded = new CompletableFuture<>();
        CliManager cli = context.getCliManager();
        cli.setCliUIHandler(new CliUIHandler() {
            public void loadJob(LoadJobContext loadContext) { }
            public void loadFilesFromCLI(List<File> files) { loaded.complete(files); }
            public ResourceUtilities getTranslationUtilities() { return null; }
            public void disposeUIContext() { }
        });
        cli.executeCommandLine(new String[] { "/template", "Draft/A1", "/queue", queue.getFriendlyName(),
                "/name", "Site/plan 7", plan.getAbsolutePath() });

        assertEquals("Site/plan 7", composition.getJob().getJobName());
        assertEquals("Draft/A1", composition.getTemplate().getName());
        assertEquals(queue, context.getUserSplitRules().getDefaultQueue());
        assertEquals(List.of(plan), loaded.get(30, TimeUnit.SECONDS));
    }
}

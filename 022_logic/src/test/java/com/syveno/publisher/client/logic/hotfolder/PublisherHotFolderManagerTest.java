package com.syveno.publisher.client.logic.hotfolder;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.api.ContextManager;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PublisherHotFolderManagerTest {

    @TempDir
    Path folder;

    @Test
    void fileDroppedInAHotFolderJoinsTheJob() throws Exception {
        System.setProperty("com.syveno.util.hotfolder.delay", "1");
        System.setProperty("com.syveno.util.hotfolder.threshold", "0");
        ContextManager context = DemoPrinter.login();
        // a new job without documents of the user's own is open to the hot folders
        ComposedJob job = context.getJobCompositionManager().getPublisherJobComposition().newJob();
        context.getJobCompositionManager().getPublisherJobComposition().unlockComposition();
        PublisherHotFolderManager manager = (PublisherHotFolderManager) context.getHotFolderManager();
        manager.init(DemoPrinter.NAME);
        manager.setHotFolder("Inbox", folder.toString(), context.getTemplateManager().getDefaultTemplate().getName());

        Files.write(folder.resolve("plan.plt"), "IN;SP1;PU0,0;PD1000,1000;".getBytes());
        long end = System.currentTimeMillis() + 30000;
        while (job.getDocNumber() + job.getPendingNumber() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(job.getDocNumber() + job.getPendingNumber() > 0, "the file has not reached the job");
    }
}

/*
 * Drives hot folders on a logged-in demo printer. One test drops a file into a watched folder and
 * polls until the open job counts it. The other two delete or rename the template a hot folder
 * uses, then have the context rebuild from its server configuration. The login context is cached
 * across tests, so templates created by one test stay for the next, while each test has its own
 * temporary folder and template name.
 */
package com.syveno.publisher.client.logic.hotfolder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.preferences.hotfolder.HotFoldersConfiguration;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.api.hotfolder.HotFolderEntry;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PublisherHotFolderManagerTest {

    @TempDir
    Path folder;

    @Test
    void fileDroppedInAHotFolderJoinsTheJob() throws Exception {
        // Watch delay and threshold are set before login and init, so the manager created
        // afterwards can pick them up.
        System.setProperty("com.syveno.util.hotfolder.delay", "1");
        System.setProperty("com.syveno.util.hotfolder.threshold", "0");
        ContextManager context = DemoPrinter.login();
        // a new job without documents of the user's own is open to the hot folders
        ComposedJob job = context.getJobCompositionManager().getPublisherJobComposition().newJob();
        context.getJobCompositionManager().getPublisherJobComposition().unlockComposition();
        PublisherHotFolderManager manager = (PublisherHotFolderManager) context.getHotFolderManager();
        // init runs before setHotFolder, with the printer name the context logged in under.
        manager.init(DemoPrinter.NAME);
        manager.setHotFolder("Inbox", folder.toString(), context.getTemplateManager().getDefaultTemplate().getName());

        Files.write(folder.resolve("plan.plt"), "IN;SP1;PU0,0;PD1000,1000;".getBytes());
        // Polls every 200 ms for up to 30 seconds; a document counts once it is in the job or
        // still pending.
        long end = System.currentTimeMillis() + 30000;
        while (job.getDocNumber() + job.getPendingNumber() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(job.getDocNumber() + job.getPendingNumber() > 0, "the file has not reached the job");
    }

    @Test
    void hotFolderWhoseTemplateWasDeletedOutlivesAChangedServerConfiguration() throws Exception {
        System.setProperty("com.syveno.util.hotfolder.delay", "1");
        System.setProperty("com.syveno.util.hotfolder.threshold", "0");
        ContextManager context = DemoPrinter.login();
        TemplateManager templates = context.getTemplateManager();
        // Creates the template the hot folder will apply.
        templates.createNewTemplate("Drafts", templates.getDefaultTemplate().getPrintProfile().clone(), false);
        PublisherHotFolderManager manager = (PublisherHotFolderManager) context.getHotFolderManager();
        manager.init(DemoPrinter.NAME);
        manager.setHotFolder("Drafts inbox", folder.toString(), "Drafts");
        // the delete dialog lets the user delete a template that a hot folder uses
        templates.removeUserTemplate("Drafts");
        // The removal is stored before the manager hears of it and before the rebuild.
        templates.store();
        manager.templateRemoved("Drafts inbox");

        // the printer reports a change: the context rebuilds its template manager
        context.reCreateFromConfiguration(context.getServerConfiguration());
        // After the rebuild the hot folder still exists, with no template and a warning, instead
        // of being dropped.
        assertNull(manager.getHotFolder("Drafts inbox").getTemplate());
        assertTrue(manager.getHotFolder("Drafts inbox").isInWarning());
    }

    @Test
    void removedHotFolderNoLongerFollowsTemplateChanges() throws Exception {
        ContextManager context = DemoPrinter.login();
        TemplateManager templates = context.getTemplateManager();
        templates.createNewTemplate("Outgoing", templates.getDefaultTemplate().getPrintProfile().clone(), false);
        // Stored before the hot folder names it.
        templates.store();
        PublisherHotFolderManager manager = (PublisherHotFolderManager) context.getHotFolderManager();
        manager.init(DemoPrinter.NAME);
        manager.setHotFolder("Outbox", folder.toString(), "Outgoing");
        HotFolderEntry removed = manager.getHotFolder("Outbox");
        Template template = removed.getTemplate();
        // the preferences dialog drops the hot folder, then reloads the manager
        HotFoldersConfiguration hotFolders = context.getUserPrinterPreferences().getHotFolderPreferences();
        // Removes the entry's preferences by their index in the list; reload then rebuilds the
        // manager without them.
        hotFolders.removePrintersHotFoldersPreferneces(hotFolders.getPrintersHotFolderPreferences().indexOf(removed.getHotFolderPreferences()));
        manager.reload();

        // Renamed only after the hot folder is gone: the removed entry's preferences still name
        // Outgoing, and the rebuild must leave its template as it was.
        templates.renameUserTemplate("Outgoing", "Sent");
        assertEquals("Outgoing", removed.getHotFolderPreferences().getTemplateToApply());
        context.reCreateFromConfiguration(context.getServerConfiguration());
        // The same template object, so the rebuild did not update the removed entry.
        assertSame(template, removed.getTemplate());
    }
}

/*
 * Checks that converting a custom width to a scale and back gives the same width for a document
 * whose page size is set by hand. The test composes a one-document job on the demo printer, fixes
 * its page at 300 by 300, and round-trips the width 500 through DocumentScaleHelper.
 */
package com.syveno.publisher.client.logic.composition;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.api.ContextManager;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DocumentScaleHelperTest {

    @TempDir
    Path dir;

    @Test
    void customWidthComesBackFromTheScaleItGives() throws Exception {
        ContextManager context = DemoPrinter.login();
        ComposedJob job = context.getJobCompositionManager().getPublisherJobComposition().newJob();
        JobComposer.addDocumentToCurrentJob(new DocumentSource(Files.write(dir.resolve("plan.plt"), "IN;SP1;PU0,0;PD300,300;".getBytes()).toFile()),
                DemoPrinter.NAME, context.getTemplateManager().getDefaultTemplate());
        // Polls every 100 ms for up to 30 seconds until the document is composed; get(0) below
        // throws if it never arrives.
        for (int i = 0; i < 300 && job.getDocNumber() == 0; i++) {
            Thread.sleep(100);
        }
        ComposedDocument document = job.getComposedDocuments().get(0);
        // Fixing a single 2D page of 300 by 300 gives the side from which the scale is computed.
        document.setAttributes("ID_Emulation_HPGL2", false, new PageAttributes[] { new PageAttributes(300, 300, PageAttributes.PageType.Page2D) });
        context.getAssignmentManager().refreshStatuses();

        // a width of 500 on a side of 300 is the scale 166660, which is 499.98 of that side
        int scale = DocumentScaleHelper.getScaleToCustomWidth(document, 500).getScale();
        assertEquals(166660, scale);
        // Passes only if getCustomWidthFromScale brings 499.98 back to 500, so the conversion back
        // must not simply truncate.
        assertEquals(500, DocumentScaleHelper.getCustomWidthFromScale(document, scale));
    }
}

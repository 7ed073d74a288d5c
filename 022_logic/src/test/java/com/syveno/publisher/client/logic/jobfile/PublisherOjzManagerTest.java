/*
 * Round-trips a one-document job through the job file format: the setup composes the job on the
 * demo printer and encodes it to a temporary file, and each test then decodes or inspects that
 * file. assertLoaded holds the checks that the plain load and the older-format load share. The
 * older-format test first rewrites the archive's version markers.
 */
package com.syveno.publisher.client.logic.jobfile;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.composition.SpecifiedQueueAssignation;
import com.syveno.publisher.client.data.jobfile.LoadJobContext;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.composition.JobComposer;
import com.syveno.publisher.client.logic.jobfile.ojz.OjzEncoder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PublisherOjzManagerTest {

    /**
     * Plot content written as the source document; after loading, the document's file must hold
     * exactly these bytes.
     */
    private static final byte[] PLOT = "IN;SP1;PU0,0;PD1000,1000;".getBytes(StandardCharsets.US_ASCII);

    @TempDir
    Path dir;

    private ContextManager context;
    private File jobFile;

    @BeforeEach
    void saveJob() throws Exception {
        context = DemoPrinter.login();
        Template template = context.getTemplateManager().getDefaultTemplate();
        // Set before newLoadContext is first called, because the load context is built with this
        // path.
        jobFile = dir.resolve("site.ojz").toFile();
        File plot = Files.write(dir.resolve("plan.plt"), PLOT).toFile();

        context.getJobCompositionManager().getPublisherJobComposition().setTemplate(template);
        ComposedJob job = context.getJobCompositionManager().getPublisherJobComposition().newJob();
        job.setJobName("Site plan");
        // The cast assumes that the load context for the default profile assigns a specified
        // queue.
        SpecifiedQueueAssignation queue = (SpecifiedQueueAssignation) newLoadContext().queueAssignation;
        JobComposer.addDocument(new DocumentSource(plot), queue, template, job);
        // Documents are added without blocking, so this polls every 100 ms for at most 300 rounds,
        // about 30 seconds; if no document arrives, get(0) below fails.
        for (int i = 0; i < 300 && job.getDocNumber() == 0; i++) {
            Thread.sleep(100);
        }
        // what the interpretation and the assignment give the document in the application
        ComposedDocument document = job.getComposedDocuments().get(0);
        document.setAttributes("ID_Emulation_HPGL2", false, new PageAttributes[] { new PageAttributes(1000, 1000, PageAttributes.PageType.Page2D) });
        document.setPrintSpecification(context.getSpecificationManager().createSpecification(context.getServerConfiguration(), queue.getQueueName()));
        // The progress callback does nothing; the encoded file is what every test reads.
        new PublisherOjzManager().encode(job, jobFile, true, progression -> { });
    }

    private LoadJobContext newLoadContext() {
        // A new context is built on each call, so the file currently at jobFile's path is the one
        // decoded.
        return new LoadJobContext(context.getPublisherContext(),
                context.getTemplateManager().getDefaultTemplate().getPrintProfile(), jobFile);
    }

    private void assertLoaded() throws Exception {
        // the job file is loaded into a new job of the application
        context.getJobCompositionManager().getPublisherJobComposition().newJob();
        // The checks read the job returned by decoding, not the one just created for the
        // application.
        ComposedJob job = new PublisherOjzManager().decode(newLoadContext(), jobFile).getJob();
        assertEquals("Site plan", job.getJobName());
        // the job is handed on once its documents are composed
        assertEquals(1, job.getDocNumber());
        ComposedDocument document = job.getComposedDocuments().get(0);
        // the interpretation, the PDF handling and the job file encoder read the document at its path
        assertArrayEquals(PLOT, Files.readAllBytes(Path.of(document.getPath())));
        // the demo queue's colour mode is Automatic: a colour document prints in colour, as when it is added
        assertTrue(document.getPrintIntent().getColorPrintingPreferred());
    }

    @Test
    void savedJobLoadsBackWithItsDocument() throws Exception {
        assertLoaded();
    }

    @Test
    void encoderGivesThePrinterModelItWrites() throws Exception {
        Properties version = new Properties();
        try (ZipFile zip = new ZipFile(jobFile)) {
            version.load(zip.getInputStream(zip.getEntry("version.properties")));
        }
        // A new encoder for the same file and printer name must report the model that the saved
        // file recorded.
        assertEquals(version.getProperty("printer.model"), new OjzEncoder(jobFile, true, DemoPrinter.NAME).getPrinterModel());
    }

    @Test
    void jobFileOfAnOlderVersionIsUpgradedAndLoaded() throws Exception {
        // rewrite the job file as version 1.2
        File old = dir.resolve("old.ojz").toFile();
        // Every entry is copied into a new archive with only the two version markers changed, so
        // only the format version differs from the saved job.
        try (ZipFile zip = new ZipFile(jobFile); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(old.toPath()))) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
                ZipEntry entry = entries.nextElement();
                byte[] content = zip.getInputStream(entry).readAllBytes();
                String text = new String(content, StandardCharsets.UTF_8);
                if (entry.getName().equals("version.properties")) {
                    // The pattern runs to the end of the line, so a line such as "ojz.version=2.0"
                    // becomes "ojz.version = 1.2"; the other properties are kept.
                    content = text.replaceAll("ojz.version *=.*", "ojz.version = 1.2").getBytes(StandardCharsets.UTF_8);
                } else if (entry.getName().endsWith("JobTicket.xml")) {
                    // Only the first schemaVersion attribute in a job ticket entry is changed.
                    content = text.replaceFirst("schemaVersion=\"[^\"]*\"", "schemaVersion=\"1.2\"").getBytes(StandardCharsets.UTF_8);
                }
                // A new entry carries just the name, so the source entry's sizes and checksum are
                // not copied over the rewritten content.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(content);
            }
        }
        Files.move(old.toPath(), jobFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        assertLoaded();
    }
}

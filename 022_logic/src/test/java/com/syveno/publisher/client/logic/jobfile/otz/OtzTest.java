/*
 * Tests the template export format. Before each test, the demo printer's default template is
 * encoded to templates.otz. One test imports it back, and the other imports a copy whose catalogue
 * checksum has been altered. Import goes into the same template manager the export came from.
 */
package com.syveno.publisher.client.logic.jobfile.otz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.api.TemplateManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OtzTest {

    @TempDir
    Path dir;

    private TemplateManager templateManager;
    private File otz;

    @BeforeEach
    void exportDefaultTemplate() throws Exception {
        templateManager = DemoPrinter.login().getTemplateManager();
        otz = dir.resolve("templates.otz").toFile();
        // The progression callback does nothing; the file is complete once encode returns.
        new OtzEncoder(DemoPrinter.NAME).encode(otz, new Template[] { templateManager.getDefaultTemplate() }, progression -> { });
    }

    @Test
    void exportedTemplateIsImportedUnderAFreeName() throws Exception {
        String name = templateManager.getDefaultTemplate().getName();
        // Import runs while the exported template still exists, which forces the renaming checked
        // below.
        List<Template> imported = new OtzDecoder(otz, DemoPrinter.NAME).decodeAndImportTemplates();
        assertEquals(1, imported.size());
        // the name is taken by the exported template itself
        assertTrue(imported.get(0).getName().startsWith(name + " - ("));
    }

    @Test
    void templateFileWithAWrongChecksumIsRefused() throws Exception {
        File tampered = dir.resolve("tampered.otz").toFile();
        try (ZipFile zip = new ZipFile(otz); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tampered.toPath()))) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
                ZipEntry entry = entries.nextElement();
                byte[] content = zip.getInputStream(entry).readAllBytes();
                if (entry.getName().equals(OtzEncoder.TEMPLATE_CATALOGUE_PROPERTIES)) {
                    // Properties files are read and written as ISO-8859-1, so every other byte of
                    // the catalogue is kept; in the regex, .* stops at the line end, so only the
                    // checksum line is rewritten and the template data stays as exported.
                    content = new String(content, StandardCharsets.ISO_8859_1)
                            .replaceAll(OtzEncoder.OTZ_CHECKSUM + ".*", OtzEncoder.OTZ_CHECKSUM + " = 00").getBytes(StandardCharsets.ISO_8859_1);
                }
                // Entries are copied in their original order, with only the name carried over.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(content);
            }
        }
        OtzException e = assertThrows(OtzException.class, () -> new OtzDecoder(tampered, DemoPrinter.NAME).decodeAndImportTemplates());
        // The failure must carry CorruptedFile as its reason, not just be any OtzException.
        assertEquals(OtzException.Reason.CorruptedFile, e.getReason());
    }
}

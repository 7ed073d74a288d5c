package com.syveno.publisher.client.services.pewg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A job file's incorporated document is extracted from right after the XML header, whatever the
 * header's layout.
 */
class DecodePEWGTest {

    @TempDir
    Path dir;

    private String extract(String header) throws Exception {
        File job = dir.resolve("job.pewg").toFile();
        Files.write(job.toPath(), (header + "PLOT1").getBytes(StandardCharsets.US_ASCII));
        File out = dir.resolve("out").toFile();
        new DecodePEWG(job, null, out);
        return new String(Files.readAllBytes(new File(out, "a.plt").toPath()), StandardCharsets.US_ASCII);
    }

    @Test
    void documentIsExtractedFromIndentedCrlfHeaderAndFromHeaderWithEmptyLine() throws Exception {
        assertEquals("PLOT1", extract("<pewg-job>\r\n  <length>0</length>\r\n  <DOC_1>\r\n    <document>\r\n"
                + "    <length>5</length>\r\n    <fileName>a.plt</fileName>\r\n  </DOC_1>\r\n<![CDATA[\r\n"));
        assertEquals("PLOT1", extract("<pewg-job>\n<length>0</length>\n\n<DOC_1>\n<document>\n"
                + "<length>5</length>\n<fileName>a.plt</fileName>\n</DOC_1>\n<![CDATA[\n"));
    }
}

/*
 * Unit tests of CommandLineParser that need no printer. parse fills a CliParameters from an
 * argument array, while check separately classifies the same array as Ok or as a request for the
 * usage text.
 */
package com.syveno.publisher.client.logic.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class CommandLineParserTest {

    private final CommandLineParser parser = new CommandLineParser();

    @Test
    void filesWithTemplateQueueAndName() {
        String[] args = { "/template", "Draft A1", "/queue", "Colour", "/name", "Site plan", "a.pdf", "b c.plt" };
        CliParameters parameters = parser.parse(args);
        // check runs independently of parse on the same array, so both must accept this line.
        assertEquals(CliParsingResult.Ok, parser.check(args));
        assertEquals("Draft A1", parameters.getTemplate());
        assertEquals("Colour", parameters.getQueue());
        assertEquals("Site plan", parameters.getJobName());
        // The remaining arguments become the file list, joined by semicolons in their given order;
        // the space inside b c.plt survives because each array element is one argument.
        assertEquals("a.pdf;b c.plt", parameters.getListOfFiles());
    }

    @Test
    void flagQueues() {
        // Flag options take no value; when the flag is present, the getter returns the flag text
        // itself.
        assertEquals("/queue_auto", parser.parse(new String[] { "/queue_auto", "a.pdf" }).getQueueAuto());
        assertEquals("/queue_bw", parser.parse(new String[] { "/queue_bw", "a.pdf" }).getQueueBW());
    }

    @Test
    void listWithEncoding() {
        CliParameters parameters = parser.parse(new String[] { "/encoding", "UTF-8", "/list", "files.txt" });
        assertEquals("UTF-8", parameters.getEncoding());
        assertEquals("files.txt", parameters.getList());
        // Naming a list file together with an encoding is an ordinary request, not a help request.
        assertFalse(parameters.isHelpCommand());
    }

    @Test
    void loadJob() {
        String[] args = { "/load_job", "job.ojz" };
        assertEquals(CliParsingResult.Ok, parser.check(args));
        // The value after /load_job comes back as the job file to open.
        assertEquals("job.ojz", parser.parse(args).getOpenJobValue());
    }

    @Test
    void onlyPathsMayHoldSlashes() {
        // The line mixes an absolute path, a relative path and an unknown slash-prefixed word
        // after a valid /name.
        String[] args = { "/name", "Site 2", "/tmp/plans/a.pdf", "plans/b.plt", "/nooption" };
        assertEquals(CliParsingResult.Ok, parser.check(args));
        // an argument that is no option is a document, even when it starts with '/'
        assertEquals("/tmp/plans/a.pdf;plans/b.plt;/nooption", parser.parse(args).getListOfFiles());
        // Values that are paths keep their slashes for /load_job and /list, unlike the template,
        // queue and name values below.
        assertEquals("/tmp/jobs/site.ojz", parser.parse(new String[] { "/load_job", "/tmp/jobs/site.ojz" }).getOpenJobValue());
        assertEquals("/tmp/files.txt", parser.parse(new String[] { "/list", "/tmp/files.txt" }).getList());
        // a template, queue or job name with '/' is refused
        assertEquals(CliParsingResult.Help, parser.check(new String[] { "/template", "Draft/A1", "a.pdf" }));
        assertEquals(CliParsingResult.Help, parser.check(new String[] { "/queue", "Colour/1", "a.pdf" }));
        assertEquals(CliParsingResult.Help, parser.check(new String[] { "/name", "Site/plan-7", "a.pdf" }));
    }

    @Test
    void helpAndMalformedLinesShowUsage() {
        // /? on its own asks for the usage text.
        assertEquals(CliParsingResult.Help, parser.check(new String[] { "/?" }));
        // options without any file
        assertEquals(CliParsingResult.Help, parser.check(new String[] { "/template", "Draft" }));
        // /load_job takes no other option
        assertEquals(CliParsingResult.Help, parser.check(new String[] { "/name", "N", "/load_job", "job.ojz" }));
    }
}

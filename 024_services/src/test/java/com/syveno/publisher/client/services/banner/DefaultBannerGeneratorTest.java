/*
 * Renders banner pages through the default generator from a fixed banner specification and checks
 * the TIFF files written. The job helper builds a specification whose notes come from a supplier,
 * so a test can make reading the notes do extra work or fail. Portrait asks for two document
 * columns and landscape for four, and one document name is long for a narrow column. The tests
 * cover page size and orientation, the recorded resolution, a page rendered after a thumbnail, a
 * failing thumbnail, and a target whose folder is missing.
 */
package com.syveno.publisher.client.services.banner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.stream.ImageInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefaultBannerGeneratorTest {

    @TempDir
    Path dir;

    /** The data a print request hands to the banner: job, owner, printer, documents and notes. */
    private static BannerSpecification job(BannerPageOrientation orientation, BannerPageSize size) {
        // The default notes span two lines.
        return job(orientation, size, () -> "Fold the plans\nand deliver them to room 12");
    }

    private static BannerSpecification job(BannerPageOrientation orientation, BannerPageSize size, Supplier<String> notes) {
        return new BannerSpecification() {
            public BufferedImage getCompanyLogo() { return new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB); }
            public String getCompanyName() { return "Drawing office"; }
            public String getNotes() { return notes.get(); }
            public BannerPageOrientation getOrientation() { return orientation; }
            public String getPrinterHostName() { return "printer.local"; }
            public String getPrinterModel() { return "PlotWave750"; }
            public List<BannerDocumentInfo> getDocumentList() {
                return Arrays.asList(new BannerDocumentInfo("plan.pdf", 3), new BannerDocumentInfo("a-very-long-document-name-for-a-narrow-column.plt", 1));
            }
            public int getTotalPageCount() { return 4; }
            public int getDocumentColumns() { return orientation == BannerPageOrientation.Landscape ? 4 : 2; }
            public String getJobName() { return "Plans"; }
            public String getJobOwner() { return "admin"; }
            public BannerPageSize getBannerPageSize() { return size; }
            // No translation map is supplied.
            public Map<String, String> getTranslations() { return null; }
        };
    }

    @Test
    void bannerPageIsWrittenAsTiffSizedByPageAndOrientation() throws Exception {
        File a4 = dir.resolve("banner.tif").toFile();
        assertTrue(BannerGeneratorFactory.createBannerPage(BannerGeneratorFactory.BannerPageType.Default,
                job(BannerPageOrientation.Portrait, BannerPageSize.A4)).generatePage(a4));
        BufferedImage page = ImageIO.read(a4);
        // At 200 dots per inch, A4's 210 by 297 mm, about 8.27 by 11.69 inches, gives 1654 by 2338
        // pixels in portrait.
        assertEquals(1654, page.getWidth());
        assertEquals(2338, page.getHeight());
        // A point near the corner is white, the page background.
        assertEquals(0xFFFFFF, page.getRGB(5, 5) & 0xFFFFFF);
        assertEquals(0, page.getRGB(150, 150) & 0xFFFFFF); // the black logo, half an inch in, centred in its square

        File letter = dir.resolve("letter.tif").toFile();
        assertTrue(BannerGeneratorFactory.createBannerPage(BannerGeneratorFactory.BannerPageType.Default,
                job(BannerPageOrientation.Landscape, BannerPageSize.Letter)).generatePage(letter));
        page = ImageIO.read(letter);
        // Letter is 8.5 by 11 inches; landscape at 200 dots per inch swaps these to 2200 by 1700
        // pixels.
        assertEquals(2200, page.getWidth());
        assertEquals(1700, page.getHeight());
    }

    @Test
    void aPageRenderedAfterTheThumbnailStartsItsSectionsAtTheTop() throws Exception {
        BannerGenerator generator = BannerGeneratorFactory.createBannerPage(BannerGeneratorFactory.BannerPageType.Default,
                job(BannerPageOrientation.Portrait, BannerPageSize.A4));
        // The thumbnail is rendered first on the same generator, and the page rendered after it
        // must be laid out as if no thumbnail had been drawn.
        generator.generateThumbnail();
        File a4 = dir.resolve("banner.tif").toFile();
        assertTrue(generator.generatePage(a4));
        assertEquals(0, ImageIO.read(a4).getRGB(800, 260) & 0xFFFFFF); // the printer section's rule, 1.3 inch down
    }

    @Test
    void theWrittenPageGivesItsResolutionInInches() throws Exception {
        File a4 = dir.resolve("banner.tif").toFile();
        assertTrue(BannerGeneratorFactory.createBannerPage(BannerGeneratorFactory.BannerPageType.Default,
                job(BannerPageOrientation.Portrait, BannerPageSize.A4)).generatePage(a4));
        try (ImageInputStream in = ImageIO.createImageInputStream(a4)) {
            ImageReader reader = ImageIO.getImageReaders(in).next();
            reader.setInput(in);
            TIFFDirectory tiff = TIFFDirectory.createFromMetadata(reader.getImageMetadata(0));
            assertEquals(2, tiff.getTIFFField(296).getAsInt(0)); // resolution unit: inch
            // Tag 282 is the TIFF X resolution; with the inch unit above, 200 means 200 dots per
            // inch, the resolution behind the pixel sizes checked in the other tests.
            assertEquals(200, tiff.getTIFFField(282).getAsInt(0));
        }
    }

    @Test
    void aThumbnailLeavesTheResolutionOfEveryPageAlone() throws Exception {
        File other = dir.resolve("other.tif").toFile();
        BannerGenerator otherGenerator = BannerGeneratorFactory.createBannerPage(BannerGeneratorFactory.BannerPageType.Default,
                job(BannerPageOrientation.Portrait, BannerPageSize.A4));
        // the notes are read while the thumbnail renders: another page is written then, and the render fails
        BannerGenerator generator = BannerGeneratorFactory.createBannerPage(BannerGeneratorFactory.BannerPageType.Default,
                job(BannerPageOrientation.Portrait, BannerPageSize.A4, () -> {
                    // Writes a full page with a second generator while the first is still
                    // rendering its thumbnail, then makes that render fail.
                    otherGenerator.generatePage(other);
                    throw new IllegalStateException("notes unavailable");
                }));
        assertThrows(IllegalStateException.class, generator::generateThumbnail);
        // The page written during the thumbnail has the full A4 width, so the thumbnail's
        // resolution did not reach the other generator.
        assertEquals(1654, ImageIO.read(other).getWidth());

        // A working specification replaces the failing one, and the page written after the failed
        // thumbnail must also be at full width.
        generator.setBannerSpecification(job(BannerPageOrientation.Portrait, BannerPageSize.A4));
        File a4 = dir.resolve("banner.tif").toFile();
        assertTrue(generator.generatePage(a4));
        assertEquals(1654, ImageIO.read(a4).getWidth());
    }

    @Test
    void anUnwritableTargetIsReportedAsFailure() {
        // The target's folder does not exist, and generatePage must report this by returning false
        // rather than by throwing.
        assertFalse(BannerGeneratorFactory.createBannerPage(BannerGeneratorFactory.BannerPageType.Default,
                job(BannerPageOrientation.Portrait, BannerPageSize.A4)).generatePage(dir.resolve("missing/banner.tif").toFile()));
    }
}

/*
 * Tests RasterFileAnalyzer by writing TIFF files into a temporary folder with the Image I/O TIFF
 * writer and checking the page metadata it reads back: format, page count, size, resolution and
 * image type. writeTiff stamps every page with an X resolution of 300 and a Y of 150 in a chosen
 * unit, so inch files expect 300 by 150 and centimetre files the converted values. bilevel and
 * colour build the two page kinds that single and multi-page files are made from. The last test
 * runs the AnalyzerTest command-line tool over the folder and reads its captured standard output.
 */
package com.syveno.generic.jai.analyzer.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.generic.jai.analyzer.tools.AnalyzerTest;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RasterFileAnalyzerTest
{
    /**
     * JUnit gives each test method its own fresh directory, so tests that use the same file name
     * do not clash.
     */
    @TempDir
    Path dir;

    @Test
    void analyzesABilevelPage() throws Exception
    {
        File file = writeTiff("bilevel.tif", BaselineTIFFTagSet.RESOLUTION_UNIT_INCH, bilevel());
        RasterFileMetaData metaData = RasterFileAnalyzer.analyze(file);

        assertEquals(RasterFormat.TIFF, metaData.getFormat());
        assertEquals(1, metaData.getImageCount());
        RasterImageInfo page = metaData.getImageInfo(0);
        assertEquals(200, page.getWidth());
        assertEquals(100, page.getHeight());
        // With the unit set to inch, the stored 300 and 150 are returned unchanged.
        assertEquals(300f, page.getWidthResolution());
        assertEquals(150f, page.getHeightResolution());
        assertEquals(RasterImageType.Bilevel, page.getImageType());
        assertFalse(page.getImageType().isColor());
    }

    @Test
    void analyzesAnEightBitGrayPageAsGrayscale() throws Exception
    {
        // TYPE_BYTE_GRAY stores one 8-bit sample per pixel, unlike the 1-bit TYPE_BYTE_BINARY page
        // from bilevel.
        File file = writeTiff("gray.tif", BaselineTIFFTagSet.RESOLUTION_UNIT_INCH,
            new BufferedImage(200, 100, BufferedImage.TYPE_BYTE_GRAY));
        assertEquals(RasterImageType.Grayscale, RasterFileAnalyzer.analyze(file).getImageInfo(0).getImageType());
    }

    @Test
    void convertsCentimetreResolutionOfAColourPage() throws Exception
    {
        File file = writeTiff("colour.tif", BaselineTIFFTagSet.RESOLUTION_UNIT_CENTIMETER, colour());
        RasterImageInfo page = RasterFileAnalyzer.analyze(file).getImageInfo(0);

        assertEquals(60, page.getWidth());
        // 300 and 150 dots per centimetre times 2.54 give 762 and 381 dots per inch; the delta
        // absorbs float rounding.
        assertEquals(762f, page.getWidthResolution(), 0.01f);
        assertEquals(381f, page.getHeightResolution(), 0.01f);
        assertEquals(RasterImageType.RGB, page.getImageType());
        assertTrue(page.getImageType().isColor());
    }

    @Test
    void followsTheDirectoryChainOfAMultiPageFile() throws Exception
    {
        // Each page is written as its own directory. The middle colour page is 60 x 40, so its
        // height and type tell it apart from the 200 x 100 bilevel pages around it.
        File file = writeTiff("multi.tif", BaselineTIFFTagSet.RESOLUTION_UNIT_INCH, bilevel(), colour(), bilevel());
        RasterFileMetaData metaData = RasterFileAnalyzer.analyze(file);

        assertEquals(3, metaData.getImageCount());
        assertEquals(RasterImageType.Bilevel, metaData.getImageInfo(0).getImageType());
        assertEquals(RasterImageType.RGB, metaData.getImageInfo(1).getImageType());
        assertEquals(40, metaData.getImageInfo(1).getHeight());
        assertEquals(200, metaData.getImageInfo(2).getWidth());
    }

    @Test
    void rejectsOtherFormatsAndUndefinedResolutions() throws Exception
    {
        File png = dir.resolve("page.png").toFile();
        // A PNG file must be refused with exactly this message.
        ImageIO.write(colour(), "png", png);
        assertEquals("Unsupported data format",
            assertThrows(RasterFileAnalyzerException.class, () -> RasterFileAnalyzer.analyze(png)).getMessage());

        // RESOLUTION_UNIT_NONE leaves 300 and 150 without a physical unit, and the analyzer must
        // refuse such a file.
        File noResolution = writeTiff("none.tif", BaselineTIFFTagSet.RESOLUTION_UNIT_NONE, bilevel());
        assertThrows(RasterFileAnalyzerException.class, () -> RasterFileAnalyzer.analyze(noResolution));
    }

    @Test
    void toolPrintsEveryPageOfTheFolder() throws Exception
    {
        writeTiff("multi.tif", BaselineTIFFTagSet.RESOLUTION_UNIT_INCH, bilevel(), colour());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out is swapped for a UTF-8 buffer and restored in finally, so a failing tool run
        // does not leave later output going into the buffer.
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try
        {
            AnalyzerTest.main(new String[] { dir.toString() });
        }
        finally
        {
            System.setOut(stdout);
        }
        String printed = out.toString("UTF-8");
        // The file holds two pages, bilevel then colour, so the output must report two pages and
        // an RGB image.
        assertTrue(printed.contains("Number of pages: 2"), printed);
        assertTrue(printed.contains("Image type: RGB"), printed);
    }

    private static BufferedImage bilevel()
    {
        // Only the left half is painted white; the right half keeps index 0 of the binary palette,
        // which is black.
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_BYTE_BINARY);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 100);
        g.dispose();
        return image;
    }

    private static BufferedImage colour()
    {
        // The left half is red and the right half stays at the zero-initialised black.
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 30, 40);
        g.dispose();
        return image;
    }

    /** Writes the pages with a resolution of 300 x 150 in the given unit. */
    private File writeTiff(String name, int unit, BufferedImage... pages) throws Exception
    {
        File file = dir.resolve(name).toFile();
        // next throws NoSuchElementException if Image I/O has no TIFF writer registered.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        BaselineTIFFTagSet tags = BaselineTIFFTagSet.getInstance();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file))
        {
            writer.setOutput(out);
            // With a write sequence prepared, each writeToSequence call adds one page to the same
            // file.
            writer.prepareWriteSequence(null);
            for (BufferedImage page : pages)
            {
                ImageWriteParam param = writer.getDefaultWriteParam();
                // Default metadata for the page's own image type holds the tags its colour model
                // needs; the resolution fields are added on top of it.
                IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(page), param);
                TIFFDirectory directory = TIFFDirectory.createFromMetadata(metadata);
                // TIFF rationals are numerator and denominator pairs, so these are 300/1 and
                // 150/1.
                directory.addTIFFField(new TIFFField(tags.getTag(BaselineTIFFTagSet.TAG_X_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1,
                    new long[][] { { 300, 1 } }));
                directory.addTIFFField(new TIFFField(tags.getTag(BaselineTIFFTagSet.TAG_Y_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1,
                    new long[][] { { 150, 1 } }));
                // The unit field holds the single integer the caller passed, one of the
                // RESOLUTION_UNIT constants.
                directory.addTIFFField(new TIFFField(tags.getTag(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT), unit));
                // getAsMetadata turns the edited directory back into the IIOMetadata that IIOImage
                // carries.
                writer.writeToSequence(new IIOImage(page, null, directory.getAsMetadata()), param);
            }
            // endWriteSequence completes the file before the stream closes; dispose in finally
            // releases the writer even when writing fails.
            writer.endWriteSequence();
        }
        finally
        {
            writer.dispose();
        }
        return file;
    }
}

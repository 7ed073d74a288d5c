/*
 * Command-line check of RasterFileAnalyzer that raises the JAI tile cache size, prints every
 * format ImageIO can read, and then analyses each regular file directly inside one folder. For
 * each file it prints the raster format, the page count, and each page's pixel size, resolution
 * and image type. A failure on one file is printed and the loop moves on to the next file. The run
 * ends by printing the time spent on the file loop.
 */
package com.syveno.generic.jai.analyzer.tools;

import com.syveno.generic.jai.analyzer.api.RasterFileAnalyzer;
import com.syveno.generic.jai.analyzer.api.RasterFileAnalyzerException;
import com.syveno.generic.jai.analyzer.api.RasterFileMetaData;
import com.syveno.generic.jai.analyzer.api.RasterFormat;
import com.syveno.generic.jai.analyzer.api.RasterImageInfo;
import com.syveno.generic.jai.analyzer.api.RasterImageType;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.TileCache;

/**Diese Klasse kann für den Direkttest der Klasse jai-analyzer verwendet
 *werden.
 */
public class AnalyzerTest
{
    /**
     * Only the static main method is used, so the private constructor keeps the class from being
     * instantiated.
     */
    private AnalyzerTest()
    {
    }

    public static final void main(String[] args)
    {
        TileCache cache = JAI.getDefaultInstance().getTileCache();
        // 256 × 1024 × 1024 gives 268,435,456 bytes of tile cache memory.
        long size = 256L * 1024L * 1024L;
        cache.setMemoryCapacity(size);
        // The folder to analyse may be given as the first argument; the share below is the default.
        String dirName = args.length > 0 ? args[0] : "\\\\nas.example\\publishers\\Plotbase\\tif\\multipage";
        File dir = new File(dirName);
        String[] formatNames = ImageIO.getReaderFormatNames();
        for (String formatName : formatNames)
        {
            System.out.println("Supported format: " + formatName);
        }
        // listFiles returns null when the path is not a readable directory, so the check below
        // stops the run instead of failing in the loop.
        final File[] files = dir.listFiles();
        if (files == null)
        {
            System.out.println("Failed to list the directory " + dir);
            return;
        }
        // Timing starts after the listing, so it measures only the analysis and printing of the
        // files.
        long timeNano = System.nanoTime();
        // The counter only grows for regular files, so skipped subdirectories leave no gaps in the
        // numbering.
        int fileNumber = 1;
        for (File file : files)
        {
            if (file.isFile())
            {
                String fileName = file.getName();
                System.out.println(String.valueOf(fileNumber++) + " - file name: " + fileName);
                try
                {
                    RasterFileMetaData metaData
                            = RasterFileAnalyzer.analyze(file);
                    RasterFormat format = metaData.getFormat();
                    int numPages = metaData.getImageCount();
                    System.out.println("Raster format: " + format);
                    System.out.println("Number of pages: " + numPages);
                    // Page indexes are zero-based, so the first page is printed as page number 0.
                    for (int i = 0; i < numPages; i++)
                    {
                        RasterImageInfo pageInfo = metaData.getImageInfo(i);
                        int width = pageInfo.getWidth();
                        int height = pageInfo.getHeight();
                        float widthResolution = pageInfo.getWidthResolution();
                        float heightResolution = pageInfo.getHeightResolution();
                        RasterImageType imageType = pageInfo.getImageType();
                        System.out.println("Page number: " + i);
                        System.out.println("Page width: " + width + " pixels");
                        System.out.println("Page height: " + height + " pixels");
                        System.out.println("Width resolution: " + widthResolution);
                        System.out.println("Height resolution: " + heightResolution);
                        System.out.println("Image type: " + imageType);

                    }
                }
                catch (IOException ex)
                {
                    // The exception is caught inside the loop, so one unreadable file does not
                    // stop the remaining files.
                    System.out.println("Failed to analyze the raster file " + file + " - " + ex.getMessage());
                }
                catch (RasterFileAnalyzerException ex)
                {
                    System.out.println("Failed to analyze the raster file " + file + " - " + ex.getMessage());
                }
            }
        }
        timeNano = System.nanoTime() - timeNano;
        // Integer division truncates, so 1,999,999 ns is printed as 1 ms.
        long timeMillis = timeNano / 1000000L;
        System.out.println("Elapsed time: " + timeMillis + "ms.");
    }

}

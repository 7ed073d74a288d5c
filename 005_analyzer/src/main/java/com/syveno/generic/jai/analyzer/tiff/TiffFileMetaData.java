package com.syveno.generic.jai.analyzer.tiff;

import com.syveno.generic.jai.analyzer.api.RasterFileAnalyzerException;
import com.syveno.generic.jai.analyzer.api.RasterFileMetaData;
import com.syveno.generic.jai.analyzer.api.RasterFormat;
import com.syveno.generic.jai.analyzer.api.RasterImageInfo;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.codec.TIFFDirectory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class gives different information contained within a TIFF file.
 * 
 */
class TiffFileMetaData implements RasterFileMetaData
{
    /**
     * One entry per image file directory, in chain order, so list index equals page number.
     */
    private final List<RasterImageInfo> imageList;

    /**
     * Extracts the metadata information of the given TIFF file.
     *
     * @param tiffFile
     *            is the TIFF file we want to analyze
     *
     * @return the extracted meta-data
     *
     * @throws IOException
     *             an IO error occurred during the file parsing
     * @throws RasterFileAnalyzerException
     *             this exception is thrown when an error occurs
     */
    static final TiffFileMetaData extractMetaData(final File tiffFile) throws IOException, RasterFileAnalyzerException
    {
        final TiffFileMetaData metaData;
        final SeekableStream seekableStream = new FileSeekableStream(tiffFile);

        try
        {
            final List<RasterImageInfo> imageList = new ArrayList<RasterImageInfo>();
            final Set<Long> visitedOffsets = new HashSet<Long>();
            // The placeholder -1 is never used, because the first directory's next offset
            // overwrites it.
            long nextOffset = -1l;

            // Parses the first image directory
            TIFFDirectory tiffDirectory = new TIFFDirectory(seekableStream, 0);
            RasterImageInfo imageInfo = TiffImageInfo.extractImageInfo(tiffDirectory);
            imageList.add(imageInfo);

            // Parses all other image information
            nextOffset = tiffDirectory.getNextIFDOffset();

            // The result always holds at least one page, because the first directory is added
            // unconditionally.
            while (nextOffset != 0l)
            {
                // Records each followed offset so that a looping chain stops with an exception
                // instead of looping forever. The first directory's own offset is not recorded, so
                // a loop back to it is caught one directory later.
                if (!visitedOffsets.add(Long.valueOf(nextOffset)))
                {
                    // The image directory chain refers back to an already parsed directory
                    final String msg = "Circular image directory chain at offset " + nextOffset;
                    throw new RasterFileAnalyzerException(msg);
                }

                // Later directories are read at an explicit byte offset taken from the previous
                // directory.
                tiffDirectory = new TIFFDirectory(seekableStream, nextOffset, 0);
                imageInfo = TiffImageInfo.extractImageInfo(tiffDirectory);
                imageList.add(imageInfo);
                nextOffset = tiffDirectory.getNextIFDOffset();
            }

            // Gets the complete file meta-data
            metaData = new TiffFileMetaData(imageList);
        }
        finally
        {
            // Closed even when parsing throws, so a rejected page leaves no open file.
            seekableStream.close();
        }

        return metaData;
    }

    private TiffFileMetaData(final List<RasterImageInfo> imageList)
    {
        this.imageList = imageList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syveno.generic.jai.analyzer.api.RasterFileMetaData#getFormat()
     */
    @Override
    public RasterFormat getFormat()
    {
        return RasterFormat.TIFF;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syveno.generic.jai.analyzer.api.RasterFileMetaData#getImageCount()
     */
    @Override
    public int getImageCount()
    {
        return this.imageList.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syveno.generic.jai.analyzer.api.RasterFileMetaData#getImageInfo(int)
     */
    @Override
    public RasterImageInfo getImageInfo(final int pageNumber)
    {
        return this.imageList.get(pageNumber);
    }
}

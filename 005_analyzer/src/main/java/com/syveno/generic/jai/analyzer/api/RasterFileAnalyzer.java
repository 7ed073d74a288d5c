package com.syveno.generic.jai.analyzer.api;

import com.syveno.generic.jai.analyzer.tiff.TiffFileAnalyzer;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.SeekableStream;

import java.io.File;
import java.io.IOException;

/**
 * This class makes use of the Java Advanced Imaging (JAI) to extract some
 * metadata information from a bitmap image file (TIFF, PNG, etc.).
 * 
 */
public abstract class RasterFileAnalyzer
{
    /**
     * Extracts the meta-data mainly for the specified bitmap file.
     * 
     * @param rasterFile
     *            is the bitmap image file (TIFF, etc.)
     * 
     * @return the meta-data corresponding to the given bitmap image file
     * 
     * @throws IOException
     *             reading file error
     * @throws RasterFileAnalyzerException
     *             the file format is unsupported or its content cannot be analyzed
     */
    public static final RasterFileMetaData analyze(final File rasterFile) throws IOException, RasterFileAnalyzerException
    {
        // The stream is only used to sniff the format and is closed before the concrete analyzer
        // reopens the file by itself.
        SeekableStream seekableStream = new FileSeekableStream(rasterFile);
        RasterFormat rasterFormat = null;
        RasterFileAnalyzer analyzer = null;

        try
        {
            // Retrieves the image dataFormat
            final String[] decoderNames = ImageCodec.getDecoderNames(seekableStream);

            // If JAI recognises no codec, the format stays null and the call ends in the
            // unsupported-format exception below.
            if (decoderNames.length != 0)
            {
                // Only the first matching decoder is considered, even when several claim the
                // stream.
                final String decoderName = decoderNames[0];
                rasterFormat = RasterFormat.getRasterFormat(decoderName);
            }
        }
        finally
        {
            seekableStream.close();
        }

        if (rasterFormat != null)
        {
            // Only TIFF has an analyzer, so every other known format is also rejected as
            // unsupported.
            switch (rasterFormat)
            {
            case TIFF:
                analyzer = new TiffFileAnalyzer();
                break;

            default:
                break;
            }
        }

        if (analyzer == null)
        {
            // The specified image is of an unsupported type
            final String msg = "Unsupported data format";
            throw new RasterFileAnalyzerException(msg);
        }

        // The file is read a second time here, independently of the sniffing stream closed above.
        return analyzer.analyzeRasterFile(rasterFile);
    }

    protected RasterFileAnalyzer()
    {
    }

    /**
     * Implementations open and close the file themselves and must not return null.
     */
    protected abstract RasterFileMetaData analyzeRasterFile(final File rasterFile) throws IOException, RasterFileAnalyzerException;
}

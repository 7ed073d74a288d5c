package com.syveno.generic.jai.analyzer.tiff;

import com.syveno.generic.jai.analyzer.api.RasterFileAnalyzer;
import com.syveno.generic.jai.analyzer.api.RasterFileAnalyzerException;
import com.syveno.generic.jai.analyzer.api.RasterFileMetaData;

import java.io.File;
import java.io.IOException;

/**
 * This class makes use of the Java Advanced Imaging (JAI) to extract some
 * metadata information from a TIFF image file.
 * 
 */
public class TiffFileAnalyzer extends RasterFileAnalyzer
{
    /**
     * Delegates directly, so each call parses the file afresh and keeps no state.
     */
    @Override
    protected RasterFileMetaData analyzeRasterFile(final File rasterFile) throws IOException, RasterFileAnalyzerException
    {
        return TiffFileMetaData.extractMetaData(rasterFile);
    }
}

/*
 * Checked exception that the raster analysis code throws when a file's format is unsupported or
 * its image tags cannot be analyzed.
 */
package com.syveno.generic.jai.analyzer.api;

public class RasterFileAnalyzerException extends Exception
{
    public RasterFileAnalyzerException()
    {
        super();
    }

    public RasterFileAnalyzerException(final String msg)
    {
        super(msg);
    }

    public RasterFileAnalyzerException(final String msg, final Throwable cause)
    {
        super(msg, cause);
    }
}

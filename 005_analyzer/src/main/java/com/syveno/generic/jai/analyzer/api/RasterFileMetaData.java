package com.syveno.generic.jai.analyzer.api;

/**
 * Pages are addressed by a zero-based index below the image count.
 */
public interface RasterFileMetaData
{
    /**
     * Gets the data dataFormat.
     * 
     * @return The data dataFormat
     */
    RasterFormat getFormat();

    /**
     * Gets the number of images (pages) in the data.
     * 
     * @return The number of pages
     */
    int getImageCount();

    /**
     * Gets the image information corresponding to the given page.
     * 
     * @param pageNumber
     *            is the page we want to get the image information of
     * 
     * @return the corresponding image information
     */
    RasterImageInfo getImageInfo(final int pageNumber);
}

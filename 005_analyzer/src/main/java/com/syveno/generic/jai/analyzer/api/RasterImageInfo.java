package com.syveno.generic.jai.analyzer.api;

/**
 * Resolutions are in dots per inch, and -1 is the only "undefined" marker.
 */
public interface RasterImageInfo
{
    /**
     * Gets the image width in pixels.
     * 
     * @return The image width in pixels
     */
    int getWidth();

    /**
     * Gets the image height in pixels.
     * 
     * @return The image height in pixels
     */
    int getHeight();

    /**
     * Gets the physical width resolution in dpi if <i>exactly</i> defined.
     * 
     * @return The dpi width resolution <i>if defined</i>, {@code -1} otherwise
     */
    float getWidthResolution();

    /**
     * Gets the physical height resolution in dpi if <i>exactly</i> defined.
     * 
     * @return The dpi height resolution <i>if defined</i>, {@code -1} otherwise
     */
    float getHeightResolution();

    /**
     * Gets the kind of image (grayscale, RGB, etc.) stored in this image.
     * 
     * @return The image type
     */
    RasterImageType getImageType();
}

/*
 * Copies a BufferedImage's raster and presents it as one tile covering the whole image.
 */
package com.syveno.lombok.business.legendDetection;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;

public class Image {

    public Image(BufferedImage image) {
        assert null != image;
        imageData = image.getData();
    }
    public int getWidth() {
        return imageData.getWidth();
    }

    public int getHeight() {
        return imageData.getHeight();
    }

    public int getNbOfXTiles() {
        return 1;
    }

    public int getNbOfYTiles() {
        return 1;
    }

    /**
     * The buffer holds w*h ints, one sample per pixel, which fits the single-band images the
     * detection module builds; a 100x50 image gives 5000 values.
     */
    public int[] getData() {
        final int w = imageData.getWidth();
        final int h = imageData.getHeight();
        return imageData.getPixels(0, 0, w, h, new int[w * h]);
    }

    private final Raster imageData;
}

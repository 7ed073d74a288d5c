package com.syveno.lombok.business.legendDetection;

import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.TIFFDecodeParam;

import java.awt.image.renderable.ParameterBlock;
import java.io.File;

import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;

public class LegendDetectionModule implements LegendDetectionLibrary {

    @Override
	public LegendPosition detectLegendPosition(File file, long offset) throws LegendDetectionException {

        LegendPosition legendPosition = null;
        try {
            // The stream is closed in finally, so it is released even when decoding or detection
            // fails.
            FileSeekableStream stream = new FileSeekableStream(file);
            try {
                ParameterBlock pb = new ParameterBlock();
                pb.add(stream);
                TIFFDecodeParam param = new TIFFDecodeParam();
                // Selects which image directory (page) of the TIFF file is decoded.
                param.setIFDOffset(offset);
                pb.add(param);
                PlanarImage loadedImage = JAI.create("tiff", pb);

                // JAI bandcombine takes one column per band plus a constant; grayscaleMatrix gives
                // the weights.
                if (loadedImage.getNumBands() > 1) {
                    // Combine the bands into a single grayscale band
                    pb = new ParameterBlock();
                    pb.addSource(loadedImage);
                    pb.add(grayscaleMatrix(loadedImage.getNumBands()));
                    loadedImage =  JAI.create("bandcombine", pb, null);
                }

                Image image = new Image(loadedImage.getAsBufferedImage());

                TitleBlockCollection blocks = new TitleBlockCollection();

                // Set any heuristic parameter
                TitleBlockDetection.setParameter("ApplyHeuristics", 0);
                TitleBlockDetection.setParameter("TileSize", 30);
                TitleBlockDetection.setParameter("MaxLineWidth", 10);
                TitleBlockDetection.setParameter("GradientThreshold", 25);

                // A false result means detection failed, and it becomes an exception with no
                // message.
                boolean result = TitleBlockDetection.detectTitleBlocks(image, blocks);
                if (!result) {
                    throw new LegendDetectionException();
                }

                legendPosition = decisionEngine.detectLegendPosition(image, blocks);
            }
            finally {
                stream.close();
            }
        } catch (LegendDetectionException e) {
            // Rethrown as is so it is not wrapped twice; any other exception becomes the cause of
            // a new one.
            throw e;
        } catch (Exception e) {
            throw new LegendDetectionException((e));
        }

        return legendPosition;
    }

    private final LegendDecisionEngine decisionEngine = new LegendDecisionEngineImpl();

    /**
     * The one-row bandcombine matrix that reduces numBands bands to one grey band: a weight per
     * band plus the constant 0. Colour pages weigh the first band 0.114, the second 0.587 and
     * the third 0.299, any extra band 0; grey pages with one extra band keep the first band.
     */
    static double[][] grayscaleMatrix(int numBands) {
        double[][] matrix = new double[1][numBands + 1];
        if (numBands >= 3) {
            matrix[0][0] = 0.114;
            matrix[0][1] = 0.587;
            matrix[0][2] = 0.299;
        } else {
            matrix[0][0] = 1.0;
        }
        return matrix;
    }
}

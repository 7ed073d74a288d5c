package com.syveno.lombok.business.legendDetection;

import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;

/**
 * The <code>TitleBlockDetectionTool</code> class is a lightweight tool for the
 * native TitleBlockDetection library. It expects to be given the path of an
 * image file on the command line and outputs a list of Titleblocks present on
 * the image.
 * 
 */
public class TitleBlockDetectionTool {

	

	/**
	 * Detects titleblocks.
	 * 
	 * @param args
	 *            The image file name as first element.
	 */
	public static void main(String[] args) {
		
		//load the dll
		System.loadLibrary("JniTitleBlockDetection");
		 
    	// Only Exception is caught; an Error thrown by the native calls, such as a link failure,
    	// is not caught here.
    	try {
			 // With no argument this throws ArrayIndexOutOfBoundsException, which is caught below
			 // and printed as a stack trace.
			 String filename = args[ 0 ];
			 PlanarImage loadedImage = JAI.create( "fileload", filename );
			// Single-band images are passed on unchanged; only multi-band images are reduced to
			// one gray band.
			if( loadedImage.getNumBands() > 1 ) {
				// Combine the bands into one for gray scale
				double[][] matrix = LegendDetectionModule.grayscaleMatrix( loadedImage.getNumBands() );
				// The bandcombine matrix has one row, so one output band. It has a weight per
				// source band plus a constant term, which is 0.0; an extra (alpha) band weighs 0,
				// and a grey page with alpha keeps its grey band. For colour the weights sum to
				// 1.0, so for bands 100, 200, 50 the result is 11.4 + 117.4 + 14.95 = 143.75.
				ParameterBlock pb = new ParameterBlock();
				pb.addSource(loadedImage);
				pb.add(matrix);
				loadedImage = JAI.create("bandcombine", pb, null);
			}
	
			

			Image image = new Image(loadedImage.getAsBufferedImage() );
			
			TitleBlockCollection collection = new TitleBlockCollection();
			
			//parameters of the native detection
			TitleBlockDetection.setParameter("ApplyHeuristics", 0 );
			// Parameters are static settings and are set before detectTitleBlocks so the call
			// below runs with them.
			TitleBlockDetection.setParameter("TileSize", 30 );
			TitleBlockDetection.setParameter("MaxLineWidth", 10 );
			TitleBlockDetection.setParameter("GradientThreshold", 25 );
			
			// On false nothing from the collection is printed, and "Failed" is written without a
			// line break.
			if( TitleBlockDetection.detectTitleBlocks(image, collection ) ) {
				for( TitleBlock block: collection.getTitleBlocks() ) {
					System.out.println( "Position: " + block.position );
					System.out.println( "X: " + block.x );
					System.out.println( "Y: " + block.y );
					System.out.println( "Width: " + block.width);
					System.out.println( "height: " +block.height );
				}
			} else
				System.out.print( "Failed" );
		
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	}
}

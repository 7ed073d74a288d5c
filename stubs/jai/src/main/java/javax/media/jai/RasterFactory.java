/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

import java.awt.image.BandedSampleModel;
import java.awt.image.SampleModel;

public class RasterFactory {

	public static SampleModel createBandedSampleModel(int dataType, int width, int height, int numBands) {
		return new BandedSampleModel(dataType, width, height, numBands);
	}

	private RasterFactory() {
	}
}

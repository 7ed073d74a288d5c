/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

import java.awt.image.ColorModel;
import java.awt.image.SampleModel;

/** The layout asked of a rendering: its sample and colour models. */
public class ImageLayout {

	private final SampleModel sampleModel;
	private final ColorModel colorModel;

	public ImageLayout(int minX, int minY, int width, int height, int tileGridXOffset, int tileGridYOffset,
			int tileWidth, int tileHeight, SampleModel sampleModel, ColorModel colorModel) {
		// The bounds and tile arguments are dropped here, while JAI's ImageLayout keeps them.
		this.sampleModel = sampleModel;
		this.colorModel = colorModel;
	}

	SampleModel getSampleModel() {
		return sampleModel;
	}

	ColorModel getColorModel() {
		return colorModel;
	}
}

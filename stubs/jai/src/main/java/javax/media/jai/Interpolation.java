/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

public class Interpolation {

	public static final int INTERP_BILINEAR = 1;

	/** The java.awt.image.AffineTransformOp interpolation type. */
	private final int transformType;

	Interpolation(int transformType) {
		this.transformType = transformType;
	}

	public static Interpolation getInstance(int type) {
		// Only bilinear is accepted here; JAI also gives nearest-neighbour and bicubic.
		if (type != INTERP_BILINEAR) {
			throw new IllegalArgumentException("Unsupported interpolation " + type);
		}
		return new InterpolationBilinear();
	}

	int getTransformType() {
		return transformType;
	}
}

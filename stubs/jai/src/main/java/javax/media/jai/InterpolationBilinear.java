/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

import java.awt.image.AffineTransformOp;

public final class InterpolationBilinear extends Interpolation {

	public InterpolationBilinear() {
		super(AffineTransformOp.TYPE_BILINEAR);
	}
}

/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai.operator;

import java.awt.RenderingHints;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.Interpolation;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

public class FilteredSubsampleDescriptor {

	/** Smooths with the symmetric filter whose half (centre first) is given, then keeps every scale-th pixel. */
	public static RenderedOp create(RenderedImage source, Integer scaleX, Integer scaleY, float[] qsFilter, Interpolation interpolation, RenderingHints hints) {
		return JAI.create("filteredsubsample", new ParameterBlock().addSource(source).add(scaleX).add(scaleY).add(qsFilter).add(interpolation), hints);
	}

	private FilteredSubsampleDescriptor() {
	}
}

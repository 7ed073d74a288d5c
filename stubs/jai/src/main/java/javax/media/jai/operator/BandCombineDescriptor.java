/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai.operator;

import java.awt.RenderingHints;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

public class BandCombineDescriptor {

	/** One output band per matrix row: the weighted sum of the source bands, plus the row's last column when it has one more than the bands. */
	public static RenderedOp create(RenderedImage source, double[][] matrix, RenderingHints hints) {
		return JAI.create("bandcombine", new ParameterBlock().addSource(source).add(matrix), hints);
	}

	private BandCombineDescriptor() {
	}
}

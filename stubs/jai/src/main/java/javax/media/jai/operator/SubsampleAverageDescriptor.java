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

public class SubsampleAverageDescriptor {

	/** Each result pixel is the average of the source pixels it covers. */
	public static RenderedOp create(RenderedImage source, Double scaleX, Double scaleY, RenderingHints hints) {
		return JAI.create("subsampleaverage", new ParameterBlock().addSource(source).add(scaleX).add(scaleY), hints);
	}

	private SubsampleAverageDescriptor() {
	}
}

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

public class InvertDescriptor {

	/** Each sample becomes its largest value minus itself. */
	public static RenderedOp create(RenderedImage source, RenderingHints hints) {
		return JAI.create("invert", new ParameterBlock().addSource(source), hints);
	}

	private InvertDescriptor() {
	}
}

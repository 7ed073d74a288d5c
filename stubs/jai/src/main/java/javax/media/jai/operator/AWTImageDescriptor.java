/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai.operator;

import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

public class AWTImageDescriptor {

	/** The image as an operation source. */
	public static RenderedOp create(Image image, RenderingHints hints) {
		return JAI.create("awtimage", new ParameterBlock().add(image), hints);
	}

	private AWTImageDescriptor() {
	}
}

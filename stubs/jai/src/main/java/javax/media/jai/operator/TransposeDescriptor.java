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

public class TransposeDescriptor {

	/**
	 * Only four of JAI's seven types exist; the vertical, diagonal and antidiagonal flips are
	 * absent.
	 */
	public static final TransposeType FLIP_HORIZONTAL = new TransposeType("FLIP_HORIZONTAL");
	/** Quarter turns clockwise, as the image is shown (y down). */
	public static final TransposeType ROTATE_90 = new TransposeType("ROTATE_90");
	public static final TransposeType ROTATE_180 = new TransposeType("ROTATE_180");
	public static final TransposeType ROTATE_270 = new TransposeType("ROTATE_270");

	public static RenderedOp create(RenderedImage source, TransposeType type, RenderingHints hints) {
		return JAI.create("transpose", new ParameterBlock().addSource(source).add(type), hints);
	}

	private TransposeDescriptor() {
	}
}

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

public class RotateDescriptor {

	/** Turns the source by the angle (radians) about (x, y); the result starts at the top-left corner of the turned bounds. */
	public static RenderedOp create(RenderedImage source, Float x, Float y, Float angle, Interpolation interpolation, double[] backgroundValues, RenderingHints hints) {
		// backgroundValues is never added, so the operation cannot use it to fill uncovered pixels
		// as JAI does.
		return JAI.create("rotate", new ParameterBlock().addSource(source).add(x).add(y).add(angle).add(interpolation), hints);
	}

	private RotateDescriptor() {
	}
}

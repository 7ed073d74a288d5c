/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai.operator;

import java.awt.RenderingHints;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;
import javax.media.jai.LookupTableJAI;
import javax.media.jai.RenderedOp;

public class LookupDescriptor {

	/** Maps the samples through the tables; a one-band source gives one band per table. */
	public static RenderedOp create(RenderedImage source, LookupTableJAI table, RenderingHints hints) {
		return JAI.create("lookup", new ParameterBlock().addSource(source).add(table), hints);
	}

	private LookupDescriptor() {
	}
}

/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.util.Vector;

/**
 * A named operation over its sources and parameters. Its result is computed when first asked for
 * and kept in the default instance's tile cache, which may drop it; it is then computed again.
 */
public class RenderedOp extends PlanarImage {

	private final String operationName;
	private final ParameterBlock parameters;
	private volatile BufferedImage rendering;

	/**
	 * Package-private and without hints here; JAI's RenderedOp has a public constructor that also
	 * takes rendering hints.
	 */
	RenderedOp(String operationName, ParameterBlock parameters) {
		this.operationName = operationName;
		this.parameters = parameters;
	}

	@Override
	BufferedImage image() {
		BufferedImage image = rendering;
		if (image != null) {
			JAI.getDefaultInstance().getTileCache().touch(this);
			return image;
		}
		synchronized (this) {
			image = rendering;
			if (image == null) {
				image = Operations.compute(operationName, parameters);
				rendering = image;
				JAI.getDefaultInstance().getTileCache().add(this, image.getRaster());
			}
			return image;
		}
	}

	/** Drops the computed result (called by the tile cache). */
	void flush() {
		rendering = null;
	}

	public ParameterBlock getParameterBlock() {
		return parameters;
	}

	@Override
	public Vector<RenderedImage> getSources() {
		Vector<RenderedImage> sources = new Vector<>();
		for (Object source : parameters.getSources()) {
			sources.add((RenderedImage) source);
		}
		return sources;
	}

	/** Releases the computed result. */
	public void dispose() {
		JAI.getDefaultInstance().getTileCache().remove(this);
		rendering = null;
	}
}

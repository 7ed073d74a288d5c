/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

import java.awt.Dimension;
import java.awt.RenderingHints;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.util.Locale;

public final class JAI {

	public static final RenderingHints.Key KEY_BORDER_EXTENDER = new HintKey(0, BorderExtender.class);
	public static final RenderingHints.Key KEY_IMAGE_LAYOUT = new HintKey(1, ImageLayout.class);

	private static final JAI DEFAULT_INSTANCE = new JAI();
	private static volatile Dimension defaultTileSize;

	private final TileCache tileCache = new TileCache(64L * 1024L * 1024L);
	private final RenderingHints renderingHints = new RenderingHints(null);

	private JAI() {
	}

	public static JAI getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public TileCache getTileCache() {
		return tileCache;
	}

	public RenderingHints getRenderingHints() {
		return renderingHints;
	}

	public static void setDefaultTileSize(Dimension tileSize) {
		defaultTileSize = tileSize == null ? null : new Dimension(tileSize);
	}

	static Dimension getDefaultTileSize() {
		return defaultTileSize;
	}

	/**
	 * Creates the named operation. It is computed when its result is first asked for, except
	 * "filestore", which writes its file at once.
	 */
	public static RenderedOp create(String operationName, ParameterBlock parameters, RenderingHints hints) {
		String name = operationName.toLowerCase(Locale.ROOT);
		if (!Operations.isKnown(name)) {
			throw new IllegalArgumentException("Unsupported operation " + operationName);
		}
		// The hints go no further than this method, whereas JAI hands them to the operation.
		RenderedOp op = new RenderedOp(name, parameters);
		if (name.equals("filestore")) {
			op.image();
		}
		return op;
	}

	public static RenderedOp create(String operationName, ParameterBlock parameters) {
		return create(operationName, parameters, null);
	}

	public static RenderedOp create(String operationName, Object parameter) {
		return create(operationName, new ParameterBlock().add(parameter), null);
	}

	public static RenderedOp create(String operationName, RenderedImage source, Object parameter) {
		return create(operationName, new ParameterBlock().addSource(source).add(parameter), null);
	}

	public static RenderedOp create(String operationName, RenderedImage source, Object parameter1, Object parameter2) {
		return create(operationName, new ParameterBlock().addSource(source).add(parameter1).add(parameter2), null);
	}

	private static final class HintKey extends RenderingHints.Key {

		private final Class<?> valueClass;

		HintKey(int key, Class<?> valueClass) {
			super(key);
			this.valueClass = valueClass;
		}

		@Override
		public boolean isCompatibleValue(Object value) {
			return valueClass.isInstance(value);
		}
	}
}

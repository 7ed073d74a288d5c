/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.RenderContext;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Records drawing calls in user space, then replays them onto an image made for a render
 * context (its transform, and the sample and colour models of a JAI.KEY_IMAGE_LAYOUT hint).
 */
public class RenderableGraphics {

	private final Rectangle2D bounds;
	private final List<Consumer<Graphics2D>> calls = new ArrayList<>();
	/** Follows the hints and font so that font metrics match the replay. */
	private final Graphics2D state = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

	/**
	 * In this stub the class is neither a Graphics2D nor a RenderableImage, both of which JAI's
	 * RenderableGraphics is; only the drawing calls here are recorded.
	 */
	public RenderableGraphics(Rectangle2D bounds) {
		this.bounds = bounds;
	}

	public void setRenderingHint(RenderingHints.Key key, Object value) {
		state.setRenderingHint(key, value);
		calls.add(g -> g.setRenderingHint(key, value));
	}

	public void setClip(int x, int y, int width, int height) {
		calls.add(g -> g.setClip(x, y, width, height));
	}

	public void setColor(Color color) {
		calls.add(g -> g.setColor(color));
	}

	public void setFont(Font font) {
		state.setFont(font);
		calls.add(g -> g.setFont(font));
	}

	public FontMetrics getFontMetrics(Font font) {
		return state.getFontMetrics(font);
	}

	public void fillRect(int x, int y, int width, int height) {
		calls.add(g -> g.fillRect(x, y, width, height));
	}

	public void drawString(String text, int x, int y) {
		calls.add(g -> g.drawString(text, x, y));
	}

	public boolean drawImage(Image image, int x, int y, int width, int height, Color background, ImageObserver observer) {
		calls.add(g -> g.drawImage(image, x, y, width, height, background, observer));
		return true;
	}

	public RenderedImage createDefaultRendering() {
		return createRendering(new RenderContext(new AffineTransform()));
	}

	public RenderedImage createRendering(RenderContext renderContext) {
		AffineTransform transform = renderContext.getTransform();
		Rectangle area = transform.createTransformedShape(bounds).getBounds();
		RenderingHints hints = renderContext.getRenderingHints();
		ImageLayout layout = hints == null ? null : (ImageLayout) hints.get(JAI.KEY_IMAGE_LAYOUT);
		BufferedImage image;
		if (layout != null && layout.getSampleModel() != null && layout.getColorModel() != null) {
			ColorModel colorModel = layout.getColorModel();
			WritableRaster raster = Raster.createWritableRaster(
					layout.getSampleModel().createCompatibleSampleModel(area.width, area.height), null);
			image = new BufferedImage(colorModel, raster, colorModel.isAlphaPremultiplied(), null);
		} else {
			image = new BufferedImage(area.width, area.height, BufferedImage.TYPE_INT_RGB);
		}
		Graphics2D g = image.createGraphics();
		g.translate(-area.x, -area.y);
		g.transform(transform);
		for (Consumer<Graphics2D> call : calls) {
			call.accept(g);
		}
		g.dispose();
		return image;
	}
}

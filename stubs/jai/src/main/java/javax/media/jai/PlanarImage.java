/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.ComponentSampleModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

/**
 * An image whose pixels are computed whole into a BufferedImage, and handed out in tiles of the
 * default tile size (JAI.setDefaultTileSize), or as one tile when none is set.
 */
public abstract class PlanarImage implements RenderedImage {

	/** The computed pixels. */
	abstract BufferedImage image();

	/** A component colour model for 1 (grey), 2 (grey, alpha), 3 (RGB) or 4 (RGB, alpha) bands; null for others. */
	public static ColorModel createColorModel(SampleModel sampleModel) {
		int bands = sampleModel.getNumBands();
		if (!(sampleModel instanceof ComponentSampleModel) || bands < 1 || bands > 4) {
			return null;
		}
		ColorSpace colorSpace = ColorSpace.getInstance(bands < 3 ? ColorSpace.CS_GRAY : ColorSpace.CS_sRGB);
		boolean alpha = bands == 2 || bands == 4;
		return new ComponentColorModel(colorSpace, alpha, false, alpha ? Transparency.TRANSLUCENT : Transparency.OPAQUE,
				sampleModel.getDataType());
	}

	public int getNumBands() {
		return getSampleModel().getNumBands();
	}

	/** A copy of the pixels. */
	public BufferedImage getAsBufferedImage() {
		BufferedImage image = image();
		return new BufferedImage(image.getColorModel(), image.copyData(null), image.isAlphaPremultiplied(), null);
	}

	@Override
	public int getWidth() {
		return image().getWidth();
	}

	@Override
	public int getHeight() {
		return image().getHeight();
	}

	/**
	 * The image origin and tile grid offsets are always 0 in this stub, while JAI's PlanarImage
	 * reports whatever its image layout sets.
	 */
	@Override
	public int getMinX() {
		return 0;
	}

	@Override
	public int getMinY() {
		return 0;
	}

	@Override
	public int getMinTileX() {
		return 0;
	}

	@Override
	public int getMinTileY() {
		return 0;
	}

	@Override
	public int getTileGridXOffset() {
		return 0;
	}

	@Override
	public int getTileGridYOffset() {
		return 0;
	}

	@Override
	public int getTileWidth() {
		Dimension tileSize = JAI.getDefaultTileSize();
		return tileSize == null ? getWidth() : Math.min(tileSize.width, getWidth());
	}

	@Override
	public int getTileHeight() {
		Dimension tileSize = JAI.getDefaultTileSize();
		return tileSize == null ? getHeight() : Math.min(tileSize.height, getHeight());
	}

	@Override
	public int getNumXTiles() {
		return (getWidth() + getTileWidth() - 1) / getTileWidth();
	}

	@Override
	public int getNumYTiles() {
		return (getHeight() + getTileHeight() - 1) / getTileHeight();
	}

	@Override
	public ColorModel getColorModel() {
		return image().getColorModel();
	}

	@Override
	public SampleModel getSampleModel() {
		return image().getSampleModel();
	}

	@Override
	public Raster getTile(int tileX, int tileY) {
		WritableRaster raster = image().getRaster();
		Rectangle tile = new Rectangle(tileX * getTileWidth(), tileY * getTileHeight(), getTileWidth(), getTileHeight())
				.intersection(raster.getBounds());
		return raster.createChild(tile.x, tile.y, tile.width, tile.height, tile.x, tile.y, null);
	}

	@Override
	public Raster getData() {
		return image().getData();
	}

	@Override
	public Raster getData(Rectangle rect) {
		return image().getData(rect);
	}

	@Override
	public WritableRaster copyData(WritableRaster raster) {
		return image().copyData(raster);
	}

	@Override
	public String[] getPropertyNames() {
		return image().getPropertyNames();
	}

	@Override
	public Object getProperty(String name) {
		return image().getProperty(name);
	}

	@Override
	public Vector<RenderedImage> getSources() {
		return null;
	}
}

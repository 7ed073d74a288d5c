/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;

import javax.imageio.IIOException;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.tiff.TIFFDirectory;

public class TIFFEncodeParam {

	public static final int COMPRESSION_NONE = 1;
	public static final int COMPRESSION_PACKBITS = 32773;

	private boolean writeTiled;
	private int tileWidth;
	private int tileHeight;
	private int compression = COMPRESSION_NONE;
	private TIFFField[] extraFields;

	public void setWriteTiled(boolean writeTiled) {
		this.writeTiled = writeTiled;
	}

	public void setTileSize(int tileWidth, int tileHeight) {
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
	}

	public void setCompression(int compression) {
		this.compression = compression;
	}

	/**
	 * Fields written besides the ones the writer makes from the image. A field that holds fewer
	 * values than its count is written absent, so that the TIFF default of its tag applies.
	 */
	public void setExtraFields(TIFFField[] extraFields) {
		this.extraFields = extraFields;
	}

	/**
	 * Sets the tiling and compression on a javax.imageio TIFF write parameter and returns the
	 * image metadata holding the extra fields.
	 */
	public IIOMetadata prepare(ImageWriter writer, ImageWriteParam writeParam, RenderedImage image) throws IIOException {
		if (writeTiled) {
			writeParam.setTilingMode(ImageWriteParam.MODE_EXPLICIT);
			writeParam.setTiling(tileWidth > 0 ? tileWidth : image.getTileWidth(),
					tileHeight > 0 ? tileHeight : image.getTileHeight(), 0, 0);
		}
		// Only PackBits reaches the writer; any other value leaves the javax.imageio writer's
		// default compression, whereas JAI's own encoder also writes the other schemes it defines.
		if (compression == COMPRESSION_PACKBITS) {
			writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			writeParam.setCompressionType("PackBits");
		}
		IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), writeParam);
		if (extraFields == null) {
			return metadata;
		}
		TIFFDirectory directory = TIFFDirectory.createFromMetadata(metadata);
		for (TIFFField field : extraFields) {
			javax.imageio.plugins.tiff.TIFFField imageIOField = field.toImageIOField();
			if (imageIOField != null) {
				directory.addTIFFField(imageIOField);
			} else {
				directory.removeTIFFField(field.getTag());
			}
		}
		return directory.getAsMetadata();
	}
}

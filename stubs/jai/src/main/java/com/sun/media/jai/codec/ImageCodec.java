/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package com.sun.media.jai.codec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

public abstract class ImageCodec {

	private static final List<String> CODEC_NAMES = Arrays.asList("tiff", "jpeg", "png", "gif", "bmp");

	/**
	 * Names of the codecs (tiff, jpeg, png, gif, bmp) whose javax.imageio reader recognises the
	 * stream's content. The stream position is kept.
	 */
	public static String[] getDecoderNames(SeekableStream src) throws IOException {
		// Only tiff, jpeg, png, gif and bmp with an ImageIO reader can appear here, while JAI's
		// registered codecs also include pnm, fpx and wbmp.
		long position = src.getFilePointer();
		List<String> names = new ArrayList<>();
		Iterator<ImageReader> readers = ImageIO.getImageReaders(new SeekableImageInputStream(src, null));
		while (readers.hasNext()) {
			ImageReader reader = readers.next();
			for (String formatName : reader.getOriginatingProvider().getFormatNames()) {
				String name = formatName.toLowerCase(Locale.ROOT);
				if (CODEC_NAMES.contains(name) && !names.contains(name)) {
					names.add(name);
				}
			}
			reader.dispose();
		}
		src.seek(position);
		return names.toArray(new String[0]);
	}

	private ImageCodec() {
	}
}

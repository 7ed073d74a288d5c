package com.syveno.publisher.client.ui.application.printpreview;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

/**
 * Image scaling for the thumbnail views.
 */
public final class ImageViewerHelper {

	private ImageViewerHelper() {
	}

	/**
	 * Scales the image to the target size with the given interpolation hint. When progressive, a
	 * large reduction is done by halving the size step by step down to the target, which keeps
	 * more detail than one bilinear step.
	 */
	public static BufferedImage getFasterScaledInstance(BufferedImage img, int targetWidth, int targetHeight,
			Object hint, boolean progressive) {
		int type = (img.getTransparency() == Transparency.OPAQUE) ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
		targetWidth = Math.max(1, targetWidth);
		targetHeight = Math.max(1, targetHeight);
		BufferedImage result = img;
		int width = progressive ? img.getWidth() : targetWidth;
		int height = progressive ? img.getHeight() : targetHeight;
		do {
			if (progressive) {
				width = Math.max(targetWidth, width / 2);
				height = Math.max(targetHeight, height / 2);
			}
			BufferedImage step = new BufferedImage(width, height, type);
			Graphics2D g2 = step.createGraphics();
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
			g2.drawImage(result, 0, 0, width, height, null);
			g2.dispose();
			result = step;
		} while (width != targetWidth || height != targetHeight);
		return result;
	}
}

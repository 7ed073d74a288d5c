/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

/** A convolution kernel, centred on (width / 2, height / 2). */
public class KernelJAI {

	private final int width;
	private final int height;
	private final float[] data;

	public KernelJAI(int width, int height, float[] data) {
		if (data.length < width * height) {
			throw new IllegalArgumentException("Kernel data shorter than " + width + "x" + height);
		}
		this.width = width;
		this.height = height;
		this.data = data.clone();
	}

	int getWidth() {
		return width;
	}

	int getHeight() {
		return height;
	}

	float getElement(int x, int y) {
		return data[y * width + x];
	}
}

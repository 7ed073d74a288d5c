/*
 * Holds per-page values for a converter: the color mode as a ColorMode ordinal, the copy count,
 * the X and Y resolutions, width, height and a 3D flag. toString joins them into one line. The
 * copy, resolution and width setters assert that their argument is non-negative, and these checks
 * apply only when assertions are enabled.
 */
package com.syveno.lombok.business.interpreter;

/**
 * All information related to a page usefull for converter
 */

public class PageInformation {

	public enum ColorMode {
		/** mono */
		PKI_MONO,
		/** CMY */
		PKI_CMY,
		/** CMYK */
		PKI_CMYK,
		/** grey */
		PKI_GREY,
		/** RGB */
		PKI_RGB;

		/**
		 * Maps an int back to its constant by position, so 0 gives PKI_MONO and 4 gives PKI_RGB.
		 * Any value outside 0 to 4 throws ArrayIndexOutOfBoundsException.
		 */
		public static ColorMode getColorMode(int colorMode)
		{
			ColorMode[] values = ColorMode.values();
			return values[colorMode];
		}
		
	}

	/**
	 * Kept as an int ordinal rather than the enum, defaulting to PKI_MONO's 0; getColorMode(int)
	 * converts it back.
	 */
	private int colorMode = ColorMode.PKI_MONO.ordinal();
	private int nbOfCopies = 0;
	private int xResolution = 0;
	private int yResolution = 0;
	private long width = 0;
	private long height = 0;
	private boolean page3DModel = false;

	public int getColorMode() {
		return colorMode;
	}

	public void setColorMode(int colorMode) {
		this.colorMode = colorMode;
	}

	public int getNbOfCopies() {
		return nbOfCopies;
	}

	public void setNbOfCopies(int nbOfCopies) {
		assert nbOfCopies >= 0;
		this.nbOfCopies = nbOfCopies;
	}

	public float getXResolution() {
		return xResolution;
	}

	public void setXResolution(int xResolution) {
		assert xResolution >= 0;
		this.xResolution = xResolution;
	}

	public float getYResolution() {
		return yResolution;
	}

	public void setYResolution(int yResolution) {
		assert yResolution >= 0;
		this.yResolution = yResolution;
	}

	public long getWidth() {
		return width;
	}

	public void setWidth(long width) {
		assert width >= 0;
		this.width = width;
	}

	public long getHeight() {
		return height;
	}

	public void setHeight(long length) {
		assert height >= 0;
		this.height = length;
	}

	public void setPage3DModel(boolean isPage3D) {
		page3DModel = isPage3D;
	}

	public boolean isPage3DModel() {
		return page3DModel;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Color mode: ");
		// Prints the raw ordinal, so a grey page shows "Color mode: 3".
		builder.append(colorMode);
		builder.append(", Nb of copies: ");
		builder.append(nbOfCopies);
		builder.append(" Resolution: (");
		builder.append(xResolution);
		builder.append(", ");
		builder.append(yResolution);
		builder.append(")");
		builder.append(" Size: (");
		builder.append(width);
		builder.append(", ");
		builder.append(height);
		builder.append(", page 3D: ");
		builder.append(page3DModel);
		builder.append(")");
		return builder.toString();
	}
}

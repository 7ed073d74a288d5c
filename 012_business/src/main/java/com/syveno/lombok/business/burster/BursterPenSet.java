package com.syveno.lombok.business.burster;

/**
 * BursterPenSet describes a pen set: plain, monochrome or color.
 * 
 */
public class BursterPenSet {
	/**
	 * The type records which constructor built the set, and only that constructor's fields carry
	 * values. The rest stay 0 or null.
	 */
	public static final int PEN_SET = 1;
	public static final int MONOCHROME_PEN_SET = 2;
	public static final int COLOR_PEN_SET = 3;
	private int type;
	private int rangeMin;
	private int rangeMax;
	/**
	 * A color pen set never sets the pattern, so it reads 0.
	 */
	private int pattern; 
	private float width;
	/**
	 * Status of the pen set (monochrome pen sets only)
	 */
	private String status;

	/**
	 * Color mode (color pen sets only)
	 */
	private String colorMode;
	
	/* color pen sets only */
	private int red;
	private int green;
	private int blue;

	/**
	 * BursterPenSet is the constructor of a plain pen set.
	 * 
	 */
	public BursterPenSet(int rangeMin, int rangeMax, int pattern, float width) {
		this.type = PEN_SET;
		this.rangeMin = rangeMin;
		this.rangeMax = rangeMax;
		this.pattern = pattern;
		this.width = width;
	}

	/**
	 * BursterPenSet is the constructor of a monochrome pen set.
	 * 
	 */
	public BursterPenSet(int rangeMin, int rangeMax, int pattern, float width,
			String status) {
		// Status is set only for monochrome pen sets.
		this.type = MONOCHROME_PEN_SET;
		this.rangeMin = rangeMin;
		this.rangeMax = rangeMax;
		this.pattern = pattern;
		this.width = width;
		this.status = status;
	}

	/**
	 * BursterPenSet is the constructor of a color pen set.
	 * 
	 */
	public BursterPenSet(int rangeMin, int rangeMax, float width,
			String colorMode, int red, int green, int blue) {
		// A color set keeps the pattern at 0 and the status at null. Only this constructor sets
		// the color mode and RGB.
		this.type = COLOR_PEN_SET;
		this.rangeMin = rangeMin;
		this.rangeMax = rangeMax;
		this.width = width;
		this.colorMode = colorMode;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public int getBlue() {
		return blue;
	}

	public String getColorMode() {
		return colorMode;
	}

	public int getGreen() {
		return green;
	}

	public int getPattern() {
		return pattern;
	}

	public int getRangeMax() {
		return rangeMax;
	}

	public int getRangeMin() {
		return rangeMin;
	}

	public int getRed() {
		return red;
	}

	public String getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public float getWidth() {
		return width;
	}

}

package com.syveno.publisher.client.data.feedback;

/**
 * Interface declaring visual properties of ink.
 */
public interface InkColor {
	/**
	 * Get the red component, from 0 to 255.
	 */
	public int getRed();

	/**
	 * Get the green component, from 0 to 255.
	 */
	public int getGreen();

	/**
	 * Get the blue component, from 0 to 255.
	 */
	public int getBlue();

	/**
	 * Get the alpha component, from 0 to 255.
	 */
	public int getAlpha();
}

package com.syveno.publisher.client.data.feedback;

/**
 * Interface declaring properties of Ink in the printer device.
 */
public interface InkStatus {
	/** Returns the ink this status describes. */
	public Ink getInk();

	/** Returns the ink level. */
	public int getLevel();
}

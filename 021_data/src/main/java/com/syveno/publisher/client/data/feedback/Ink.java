package com.syveno.publisher.client.data.feedback;

/** Interface implemented by all ink instances. */
public interface Ink {
	/** Get the name of the instance. */
	public String getName();

	/** Get the color representing the ink. */
	public InkColor getColor();

	/**
	 * Get the unique id associated with this ink.
	 */
	public String getId();

	/** Get the {@link InkType} of the ink. */
	public InkType getType();

	/** Get the colorant that characterizes the ink. */
	public Colorant getColorant();
}

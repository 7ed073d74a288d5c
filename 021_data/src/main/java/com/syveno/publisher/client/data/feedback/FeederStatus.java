package com.syveno.publisher.client.data.feedback;

/**
 * Interface declaring status information properties for a single Feeder of a printer device.
 * <p>
 * The <code>{@link #getType()}</code> determines what feeder this class represents.
 * <p>
 * The <code>{@link #getState()}</code> determines information about the loaded feeder.
 */
public interface FeederStatus {
	
	/** Returns the <code>FeederType</code> of this feeder describing a specific position in the printer device. */
	public FeederType getType();

	/** Returns the <code>FeederState</code> of this feeder appropriate to its current usage. */
	public FeederState getState();
	
	/** Returns the feeder level, from 0 to 100 (percent). */
	public int getLevel();
	
	/** Returns the media name of the media, if assigned. Might be a system name or a user defined name. */
	public String getAssignedMediaName();

	/** Returns the media type name of the media, if assigned. */
	public String getAssignedMediaTypeName();

	/** Returns the media size name of the media, if assigned. Might be a standard name or a user defined. */
	public String getAssignedMediaSizeName();

	/** Returns the long media type name, if available, otherwise {@link #getAssignedMediaTypeName()}. */
	public String getMediaTypeLongName();

	/** Check if this feeder status item can be selected by the user. */
	public boolean isSelectable();

	/** Check if the feeder is supported in normal handling or has limitations. */
	public boolean isNormalHandling();

	/**
	 * Check if the feed level is supported in normal handling or just has an indicative value.
	 */
	public boolean isMediaLevelSupported();
}

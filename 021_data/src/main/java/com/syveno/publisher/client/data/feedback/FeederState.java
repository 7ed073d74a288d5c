package com.syveno.publisher.client.data.feedback;

/** Feeder state. */
public enum FeederState {
	/** Feeder is loaded with members of the {@link FeederStatus#getAssignedMediaName() assigned} media. */
	Loaded,
	/** Feeder is still up in the system while no media is in the feeder. */
	Empty,
	/**
	 * Feeder is opened. That is, media can be replaced. Depending on the device, media determination might not work.
	 */
	Opened,
	/** Feeder state is unassigned. */
	Unassigned
}

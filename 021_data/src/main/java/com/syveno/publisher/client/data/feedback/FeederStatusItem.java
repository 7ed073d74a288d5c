package com.syveno.publisher.client.data.feedback;

/** Items for which we show feeder status values. */
public enum FeederStatusItem {
	/** Show feeder type. */
	FeederType,
	/** Show feeder state. */
	FeederState,
	/** Show feeder level status. */
	FeederLevel,
	/** Show media name. */
	MediaName,
	/** Show media type name. */
	MediaType,
	/** Show media size name. */
	MediaSize,
}

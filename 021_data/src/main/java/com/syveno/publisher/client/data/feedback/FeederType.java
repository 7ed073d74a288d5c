package com.syveno.publisher.client.data.feedback;

/**
 * Feeder type, which determines the source feeder of a distinct {@link FeederStatus}.
 * <p>
 * The feeder type expresses the location of a feeder, but not the resource that is provided by the feeder.
 */
public enum FeederType {
	/** Represents a roll feeder. */
	RollFeeder,
	/** Represents a feeder that is capable of sheet feeding in portrait printing orientation. */
	PortraitSheetFeeder,
	/** Represents a feeder that is capable of sheet feeding in landscape printing orientation. */
	LandscapeSheetFeeder,
}

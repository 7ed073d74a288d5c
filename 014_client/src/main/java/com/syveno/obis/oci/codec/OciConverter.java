/*
 * Turns the raw integer attributes read for one OCI feeder into an OciMediaFeeder that holds the
 * codec's own roll or sheet. Callers read the attributes listed by getOciMediaAttributeId.
 */
package com.syveno.obis.oci.codec;

import com.syveno.obis.oci.data.OciMediaFeeder;

/**
 * Turns the OCI feeder attributes into feeders holding the codec's media.
 */
public interface OciConverter {

	/**
	 * The feeder attribute ids, in the order type, size, media, weight, specialty, status,
	 * handling.
	 */
	public int[] getOciMediaAttributeId();

	/**
	 * Tells callers whether to ask for the current feed level; OciPlcCodec answers false.
	 */
	public boolean isCurrentFeedLevelSupported();

	/**
	 * @throws IllegalArgumentException when the size or the media is not one of the codec's
	 */
	public OciMediaFeeder getOciRollFeeder(int size, int media, int weight, int specialty, int status, int level, int handling);

	/**
	 * @throws IllegalArgumentException when the size or the media is not one of the codec's
	 */
	public OciMediaFeeder getOciSheetFeeder(int size, int media, int weight, int specialty, int status, int orientation, int level, int handling);
}

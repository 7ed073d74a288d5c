package com.syveno.publisher.client.data.feedback;

/**
 * Ink type, which determines the <code>{@link Ink#getType() }</code> of a distinct {@link InkStatus}.
 */
public enum InkType {
	/** CrystalPoint ink. */
	CrystalPoint,
	/** Canon Ink */
	CanonInk;
}

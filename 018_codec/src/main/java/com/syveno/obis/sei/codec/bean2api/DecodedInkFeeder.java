package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.status.CommonInkFeeder;

/**
 * Immutable decoded OBIS SEI InkFeeder instance.
 * 
 *
 */
final class DecodedInkFeeder implements CommonInkFeeder {

	private final	CommonInk		ink;
	
	/**
	 * Decodes the given SEI InkFeeder instance into a new instance of this CommonInkFeeder implementation.
	 * 
	 * @param inkId the XML ink id string
	 * @param resourceRegistry a registry of resources to supply resource references
	 * @return a new, immutable CommonInkFeeder implementation instance
	 */
	static final DecodedInkFeeder decode(String inkId, DecodedResourceRegistry resourceRegistry) {
		return new DecodedInkFeeder(inkId, resourceRegistry);
	}
	
	private DecodedInkFeeder(String inkId, DecodedResourceRegistry resourceRegistry) {
		// The ink is resolved once, at construction, so the registry must already hold the ink
		// with this id when the feeder is decoded.
		this.ink = resourceRegistry.lookupResource(CommonInk.class, inkId);
	}

	public CommonInk getInk() {
		return this.ink;
	}

}

package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.status.CommonInkStatus;
import com.syveno.obis.sei.api.data.statuses.InkStatus;

/**
 * Immutable decoded OBIS SEI InkStatus instance.
 * 
 *
 */
final class DecodedInkStatus implements CommonInkStatus {

	private final	CommonInk				ink;
	private final	int						level;
	
	/**
	 * Decodes the given SEI InkStatus instance into a new instance of this CommonInkStatus implementation.
	 * 
	 * @param inkStatus an SEI InkStatus instance.
	 * @param registry a registry of resources to supply resource references
	 * @return a new, immutable CommonInkStatus implementation instance
	 */
	static final DecodedInkStatus decode(InkStatus inkStatus, DecodedResourceRegistry registry) {
		return new DecodedInkStatus(inkStatus, registry);
	}
	
	private DecodedInkStatus(InkStatus inkStatus, DecodedResourceRegistry registry) {
		
		String		inkId = inkStatus.getInkId();
		
		// The ink must already be registered under this id; the lookup happens once and is not
		// refreshed later.
		this.ink = registry.lookupResource(CommonInk.class, inkId);
		// The level is copied as reported, with no range check or unit conversion.
		this.level = inkStatus.getInkLevel();
	}

	@Override
	public CommonInk getInk() {
		return this.ink;
	}

	@Override
	public int getLevel() {
		return this.level;
	}

}

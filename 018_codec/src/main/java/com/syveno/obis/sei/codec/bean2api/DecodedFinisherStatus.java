package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.status.CommonFinisherState;
import com.syveno.common.api.status.CommonFinisherStatus;
import com.syveno.common.api.status.CommonFinisherStatusNotes;
import com.syveno.common.api.status.CommonFinisherStatusNotesBuilder;
import com.syveno.obis.sei.api.data.statuses.FinisherStatus;

/**
 * Immutable decoded OBIS SEI FinisherStatus instance.
 * 
 *
 */
final class DecodedFinisherStatus implements CommonFinisherStatus {

	private final	CommonFinisher					finisher;
	private final	CommonFinisherState				finisherState;
	private final	CommonFinisherStatusNotes		finisherStatusNotes;
	
	/**
	 * Decodes the given SEI FinisherStatus instance into a new instance of this CommonFinisherStatus implementation.
	 * 
	 * @param finisherStatus an SEI FinisherStatus instance.
	 * @param registry a registry of resources to supply resource references
	 * @return a new, immutable CommonFinisherStatus implementation instance
	 */
	static final DecodedFinisherStatus decode(FinisherStatus finisherStatus, DecodedResourceRegistry registry) {
		return new DecodedFinisherStatus(finisherStatus, registry);
	}
	
	/**
	 * The finisher is resolved through the registry, so finishers must be registered before their
	 * statuses are decoded.
	 */
	private DecodedFinisherStatus(FinisherStatus finisherStatus, DecodedResourceRegistry registry) {
		
		String		finisherId = finisherStatus.getFinisherId();
		
		// the state is always reported as idle, without status notes
		this.finisher = registry.lookupResource(CommonFinisher.class, finisherId);
		// Whatever state the source reports is ignored; only the finisher id is read from it.
		this.finisherState = CommonFinisherState.Idle;
		// An empty notes set is returned rather than null, so callers can iterate it without a
		// null check.
		this.finisherStatusNotes = CommonFinisherStatusNotesBuilder.notes();
	}

	@Override
	public CommonFinisher getFinisher() {
		return this.finisher;
	}

	@Override
	public CommonFinisherState getState() {
		return this.finisherState;
	}

	@Override
	public CommonFinisherStatusNotes getStatusNotes() {
		return this.finisherStatusNotes;
	}

}

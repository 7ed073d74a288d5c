package com.syveno.publisher.client.data.feedback;

/**
 * Enumeration of the states a print request part can go through.
 * <p>
 * There are three high level groups of print part states which can be used to determine the part level of progress.
 * <dl>
 * <dt>Active states</dt>
 * <dd>Print part is being submitted, processed, transferred, printed or canceled.</dd>
 * <dt>Pending states</dt>
 * <dd>Print part is queued or on hold.</dd>
 * <dt>Concluded states</dt>
 * <dd>Print part has finished, successfully or not.</dd>
 * </dl>
 */
public enum PrintState {
	/**
	 * Each constant belongs to exactly one group, given through its constructor. isActive,
	 * isPending and isConcluded only test that group, so a new constant must name its group here.
	 */
	Submitting(Type.Active),
	Processing(Type.Active),
	Transferring(Type.Active),
	Printing(Type.Active),
	Canceling(Type.Active),

	Queued(Type.Pending),
	OnHoldUponUserRequest(Type.Pending),
	OnHoldUponQueueRequest(Type.Pending),
	OnHoldUponDeviceRequest(Type.Pending),

	/**
	 * PrintRequestStatus counts Stored with Forwarded as successful, and Aborted and Lost as
	 * errors.
	 */
	Printed(Type.Concluded),
	Stored(Type.Concluded),
	Forwarded(Type.Concluded),
	Canceled(Type.Concluded),
	Aborted(Type.Concluded),
	Lost(Type.Concluded);
	
	private enum Type {
		Active,
		Pending,
		Concluded
	}

	private Type type;
	
	PrintState(final Type type) {
		this.type = type;
	}
	
	/**
	Check whether the part is in an active state. This can take the following values:
	- Submitting
	- Processing
	- Transferring
	- Printing
	- Canceling
	*/
	public boolean isActive() {
		return this.type == Type.Active;
	}

	/**
	Check whether the part is in a pending state. This can take the following values:
	- Queued
	- OnHoldUponUserRequest
	- OnHoldUponQueueRequest
	- OnHoldUponDeviceRequest
	*/
	public boolean isPending() {
		return this.type == Type.Pending;
	}

	/**
	Check whether the printing process of the part has finished. This can take the following values:
	- Printed
	- Stored
	- Forwarded
	- Canceled
	- Aborted
	- Lost
	*/
	public boolean isConcluded() {
		return this.type == Type.Concluded;
	}
}

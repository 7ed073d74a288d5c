package com.syveno.publisher.client.data.feedback;

/** Master print request status derived from the overall state of the part print statuses. */
public enum PrintRequestState {
	/** All parts have been printed successfully. */
	Printed,
	/** All parts have been processed successfully, either printed or forwarded (transferred). */
	Successful,
	/** At least one part has been processed successfully, either printed or forwarded (transferred). */
	PartiallySuccessful,
	/** At least one part has failed and all the other have finished. */
	Error,
	/** All parts have been canceled before completion. */
	Canceled,
	/** At least one part have not been yet sent for processing. */
	Submitting,
	/** At least one part is waiting upon device request or has failed while others have not finished. */
	Warning,
	/** At least one part is printing, while the others are either printing or have finished. */
	Printing,
	/** At least one part is being canceled, while the others have finished. */
	Canceling,
	/** Each request part is either in waiting list for printing, printing, transferring, printed, or forwarded state. */
	Queued;
	
	/** Check whether the request is finished, that is, its state will no longer change. */
	public boolean isConcluded() {
		// Only these five final states count as concluded, so Submitting, Warning, Printing,
		// Canceling and Queued may still change. A new constant falls into the default branch and
		// reads as not concluded until it is listed here.
		final boolean concluded;
		switch (this) {
		case Printed:
		case Successful:
		case PartiallySuccessful:
		case Canceled:
		case Error:
			concluded = true;
			break;
		default:
			concluded = false;
			break;
		}
		return concluded;
	}
}

/*
 * Describes one print request part at a single moment. Each static factory fixes the state and
 * decides which of the percentage, submitted time and concluded time it takes from the caller; the
 * rest are set to 100 or null. The private constructor only stores these values, and the getters
 * read them back unchanged. PrintRequestStatus reads these values from each part to work out the
 * request's overall state, its average percentages and its latest submitted and concluded times.
 */
package com.syveno.publisher.client.data.feedback;

import java.util.Date;

/**
 * Immutable status of a single print request part: its state, submission progress, submitted and concluded times and
 * state hints.
 */
public class PrintStatus {
	private PrintState printState;
	/**
	 * Every factory that takes a submitted time sets this to 100. Only submitting, canceling(int),
	 * canceled(int) and aborted(int) pass the caller's value through, unchecked.
	 * PrintRequestStatus averages it across parts: parts at 40 and 100 give 70.
	 */
	private int submittedPercentage;
	/**
	 * Null for submitting and for the int overloads. isSubmitted and
	 * PrintRequestStatus.computeSubmittedTime treat null as not yet submitted, so one null part
	 * leaves the whole request unsubmitted.
	 */
	private Date submittedTime;
	/**
	 * Set only by the printed, stored, forwarded, canceled, aborted and lost factories, which
	 * match PrintState.isConcluded. PrintRequestStatus counts a part with a non-null value as
	 * having 0% of its submission left.
	 */
	private Date concludedTime;
	private PrintStateHints printStateHints;

	// +++++++++++++++++++++ Creation of instances [static factories]. +++++++++++++++++++++++++++++++++++++++++++++++++++

	public static final PrintStatus submitting(final int submittedPercentage, PrintStateHints hints) {
		// Takes neither time, so isSubmitted stays false whatever percentage is given.
		return new PrintStatus(PrintState.Submitting, submittedPercentage, null, null, hints);
	}

	public static final PrintStatus processing(final Date submittedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.Processing, 100, submittedTime, null, hints);
	}
	
	public static final PrintStatus transferring(final Date submittedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.Transferring, 100, submittedTime, null, hints);
	}
	
	public static final PrintStatus printing(final Date submittedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.Printing, 100, submittedTime, null, hints);
	}

	/**
	 * Canceling before submission has finished, so the percentage is whatever had been submitted
	 * and there is no submitted time.
	 */
	public static final PrintStatus canceling(final int submittedPercentage, PrintStateHints hints) {
		return new PrintStatus(PrintState.Canceling, submittedPercentage, null, null, hints);
	}

	/**
	 * Canceling after a full submission: the percentage is forced to 100 and the submitted time is
	 * kept.
	 */
	public static final PrintStatus canceling(final Date submittedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.Canceling, 100, submittedTime, null, hints);
	}

	public static final PrintStatus queued(final Date submittedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.Queued, 100, submittedTime, null, hints);
	}

	public static final PrintStatus onHoldUponUserRequest(final Date submittedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.OnHoldUponUserRequest, 100, submittedTime, null, hints);
	}
	
	public static final PrintStatus onHoldUponQueueRequest(final Date submittedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.OnHoldUponQueueRequest, 100, submittedTime, null, hints);
	}
	
	public static final PrintStatus onHoldUponDeviceRequest(final Date submittedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.OnHoldUponDeviceRequest, 100, submittedTime, null, hints);
	}

	public static final PrintStatus printed(final Date submittedTime, final Date concludedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.Printed, 100, submittedTime, concludedTime, hints);
	}
	
	public static final PrintStatus stored(final Date submittedTime, final Date concludedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.Stored, 100, submittedTime, concludedTime, hints);
	}

	public static final PrintStatus forwarded(final Date submittedTime, final Date concludedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.Forwarded, 100, submittedTime, concludedTime, hints);
	}

	/**
	 * A part ended before its submission finished keeps its partial percentage and a null
	 * submitted time, but is still concluded.
	 */
	public static final PrintStatus canceled(final int submittedPercentage, final Date concludedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.Canceled, submittedPercentage, null, concludedTime, hints);
	}
	
	public static final PrintStatus canceled(final Date submittedTime, final Date concludedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.Canceled, 100, submittedTime, concludedTime, hints);
	}

	public static final PrintStatus aborted(final int submittedPercentage, final Date concludedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.Aborted, submittedPercentage, null, concludedTime, hints);
	}
	
	public static final PrintStatus aborted(final Date submittedTime, final Date concludedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.Aborted, 100, submittedTime, concludedTime, hints);
	}
	
	public static final PrintStatus lost(final Date submittedTime, final Date concludedTime, PrintStateHints hints) {
		return new PrintStatus(PrintState.Lost, 100, submittedTime, concludedTime, hints);
	}
	
	// ++++++++++++++++++++++++++++ Self management ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

	/**
	 * Constructor for private use.
	 * 
	 * @param concludedTime
	 *            The time when no more work can be made on the print part, including upon resume. This corresponds to
	 *            {@link PrintState#isConcluded()}
	 */
	private PrintStatus(final PrintState printState, final int submittedPercentage, final Date submittedTime,
			final Date concludedTime, PrintStateHints hints) {
		super();
		this.printState = printState;
		this.submittedPercentage = submittedPercentage;
		this.submittedTime = submittedTime;
		this.concludedTime = concludedTime;
		this.printStateHints = hints;
	}

	// ++++++++++++++++++++++++++++ Getters ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	
	public PrintState getState() {
		return printState;
	}
	
	public int getSubmittedPercentage() {
		return submittedPercentage;
	}
	
	public Date getSubmittedTime() {
		return submittedTime;
	}
	
	public Date getConcludedTime() {
		return concludedTime;
	}
	
	public PrintStateHints getPrintStateHints() {
		return printStateHints;
	}
	
	public boolean isActive() {
		return this.printState.isActive();
	}
	
	public boolean isPending() {
		return this.printState.isPending();
	}

	public boolean isConcluded() {
		return this.printState.isConcluded();
	}
	
	public boolean isSubmitted() {
		return submittedTime != null;
	}

	// ++++++++++++++++++++++++++++++ Standard overriding stuff +++++++++++++++++++++++++++++++++++++++++++++++++

	/** Check if the specified status is equal to this one. */
	@Override
	public boolean equals(final Object value) {
		final boolean equals;
		if (value == this) {
			equals = true;
		} else if (value instanceof PrintStatus) {
			final PrintStatus status = (PrintStatus) value;
			// All five fields must match. Each date and the hints are compared null-safely: equal
			// if they are the same reference, both null, or equal by equals. So two Canceled
			// statuses with different percentages are not equal.
			equals = this.printState.equals(status.printState) && 
					 this.submittedPercentage == status.submittedPercentage &&
					 (this.submittedTime == status.submittedTime || this.submittedTime == null && status.submittedTime == null ||
							 this.submittedTime != null && this.submittedTime.equals(status.submittedTime)) &&
					 (this.concludedTime == status.concludedTime || this.concludedTime == null && status.concludedTime == null ||
					 		this.concludedTime != null && this.concludedTime.equals(status.concludedTime)) &&
					 (this.printStateHints == status.printStateHints || this.printStateHints == null && status.printStateHints == null ||
					 		this.printStateHints != null && this.printStateHints.equals(status.printStateHints));
		} else {
			equals = false;
		}
		return equals;
	}

	@Override
	public int hashCode() {
		// Uses only the state. Any two equal statuses share a state, so this stays consistent with
		// equals, though every status in the same state lands in the same hash bucket.
		return this.printState.hashCode();
	}
}

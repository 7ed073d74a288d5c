package com.syveno.publisher.client.data.feedback;

import java.util.Date;

/**
 * Class describing the global status of a print request.
 */
public class PrintRequestStatus {
	/**
	 * Part statuses are read once, at construction. Every derived field below comes from that
	 * snapshot and is never recomputed. The derived fields are transient, so only the part
	 * statuses take part in serialization.
	 */
	private PrintStatus[] partStatuses;
	private transient PrintRequestState state;
	private transient int remainingSubmissionPercentage;
	private transient int submittedPercentage;
	private transient Date submittedTime;
	private transient Date concludedTime;

	/**
	 * partMonitors must be non-empty, and every monitor must return a non-null status. With zero
	 * parts the percentage averages divide by zero.
	 */
	public PrintRequestStatus(final PrintMonitor[] partMonitors) {
		partStatuses = getCurrentStatuses(partMonitors);
		state = computeStatusCode(partStatuses);
		remainingSubmissionPercentage = computeRemainingSubmissionPercentage(partStatuses);
		submittedPercentage = computeSubmittedPercentage(partStatuses);
		submittedTime = computeSubmittedTime(partStatuses);
		concludedTime = computeConcludedTime(partStatuses);
	}

	/** Get the state of the print request. */
	public PrintRequestState getState() {
		return state;
	}

	/** The average percentage of the not concluded parts that still needs to be submitted. */
	public int getRemainingSubmissionPercentage() {
		return remainingSubmissionPercentage;
	}
	
	/** Get the average submitted percentage over all parts. */
	public int getSubmittedPercentage() {
		return submittedPercentage;
	}
	
	/** Check whether not all parts have been submitted and not all parts have concluded. */
	public boolean isSubmitting(){
		// A request whose parts all concluded without being submitted, such as parts canceled
		// early, is neither submitting nor submitted.
		return submittedTime == null && concludedTime == null;
	}
	
	/** Check whether all parts have been submitted. */
	public boolean isSubmitted() {
		return submittedTime != null;
	}

	/** Get the time when all parts have been submitted. */
	public Date getSubmittedTime() {
		return submittedTime;
	}
	
	/** Check whether all parts have concluded, whether successfully or not. */
	public boolean isConcluded() {
		return concludedTime != null;
	}

	/**
	 * Get the time when all parts have concluded, regardless of their successfulness. This is determined by the part
	 * status which can be accessed based on the part index.
	 * <p>
	 * The value will be <code>null</code> until all parts are "done".
	 */
	public Date getConcludedTime() {
		return concludedTime;
	}

	/** Returns the number of parts in this print request. */
	public int getPartCount() {
		return partStatuses.length;
	}

	/** Returns the status associated with a print part at the specified index. */
	public PrintStatus getPartStatus(final int partIndex) {
		return partStatuses[partIndex];
	}

	/** Check if the specified value is an equivalent request status. */
	@Override
	public boolean equals(final Object obj) {
		// Only the part statuses, compared in order, decide equality. The derived fields follow
		// from them.
		final boolean equals;
		if (obj == this) {
			equals = true;
		} else if (obj instanceof PrintRequestStatus) {
			final PrintRequestStatus status = (PrintRequestStatus) obj;
			final int partCount = status.partStatuses.length;
			if (partCount == this.partStatuses.length) {
				boolean partsEqual = true;
				for (int partIndex = 0; partIndex < partCount && partsEqual; partIndex++) {
					partsEqual = this.partStatuses[partIndex].equals(status.partStatuses[partIndex]);
				}
				equals = partsEqual;
			} else {
				equals = false;
			}
		} else {
			equals = false;
		}
		return equals;
	}

	@Override
	public int hashCode() {
		final int hashCode;
		// The state is derived from the part statuses, so equal requests always hash alike.
		hashCode = this.state.hashCode();
		return hashCode;
	}

	@Override
	public String toString() {
		// Create string builder.
		final StringBuilder builder = new StringBuilder();
		// Add the state information.
		switch (this.state) {
		// Only Submitting shows progress, for example "Submitting (40% done)".
		case Submitting:
			builder.append("Submitting (");
			builder.append(getSubmittedPercentage());
			builder.append("% done)");
			break;
		default:
			builder.append(this.state.name());
			break;
		}
		// Return formatted string.
		return builder.toString();
	}
	
	private static final PrintStatus[] getCurrentStatuses(final PrintMonitor[] partMonitors){
		final int partCount = partMonitors.length;
		final PrintStatus[] currentStatuses = new PrintStatus[partCount];
		for (int partIndex = 0; partIndex < partCount; partIndex++) {
			final PrintMonitor monitor = partMonitors[partIndex];
			final PrintStatus status = monitor.getCurrentStatus();
			currentStatuses[partIndex] = status;
		}
		return currentStatuses;
		
	}

	/**
	 * Processing, Transferring, Queued and user or queue holds are not counted. They only keep the
	 * request from concluding. Stored counts as forwarded.
	 */
	private static final PrintRequestState computeStatusCode(final PrintStatus[] partStatuses) {
		// Set master status code based on part statuses.
		final int partCount = partStatuses.length;
		// Do a single loop pass to gather states.
		int printedCount = 0, canceledCount = 0, abortedCount = 0;
		int forwardedCount = 0, lostCount = 0;
		int submittingCount = 0, printingCount = 0, waitingCount = 0, cancelingCount = 0;
		for (int partIndex = 0; partIndex < partCount; partIndex++) {
			final PrintStatus partStatus = partStatuses[partIndex];
			final PrintState printState = partStatus.getState();
			switch (printState) {
			case Printed:
				printedCount++;
				break;
			case Canceled:
				canceledCount++;
				break;
			case Aborted:
				abortedCount++;
				break;
			case Forwarded:
			case Stored:
				forwardedCount++;
				break;
			case Lost:
				lostCount++;
				break;
			case Submitting:
				submittingCount++;
				break;
			case Printing:
				printingCount++;
				break;
			case OnHoldUponDeviceRequest:
				waitingCount++;
				break;
				
			case Canceling:
				cancelingCount++;
				break;
			default:
				break;
			}
		}
		// Consolidate.
		final int concludedCount = printedCount + canceledCount + abortedCount + forwardedCount + lostCount;
		final int successfulCount = printedCount + forwardedCount;
		final int errorCount = abortedCount + lostCount;
		// A failed part counts as a warning while other parts still run. It only becomes Error
		// once every part has concluded.
		final int warningCount = waitingCount + errorCount;
		// Derive resulting overall status code.
		final PrintRequestState state;
		// Resolve state based on concluded status.
		if (concludedCount == partCount) {
			// Based on printed part status.
			if (printedCount == partCount) {
				// Printed and Forwarded give Successful. Printed and Aborted give Error. Printed
				// and Canceled give PartiallySuccessful. Only Canceled parts give Canceled.
				state = PrintRequestState.Printed;
			} else if (successfulCount == partCount) {
				state = PrintRequestState.Successful;
			} else if (errorCount != 0) {
				state = PrintRequestState.Error;
			} else if (successfulCount != 0) {
				state = PrintRequestState.PartiallySuccessful;
			} else {
				state = PrintRequestState.Canceled;
			}
		} else {
			// Based on active printing states.
			if (submittingCount != 0) {
				// While parts still run, the priority is Submitting, then Warning, then Printing,
				// then Canceling. Anything else, such as Processing or Queued parts, gives Queued.
				state = PrintRequestState.Submitting;
			} else if (warningCount != 0) {
				state = PrintRequestState.Warning;
			} else if (printingCount != 0) {
				state = PrintRequestState.Printing;
			} else if (cancelingCount + concludedCount == partCount) {
				state = PrintRequestState.Canceling;
			} else {
				state = PrintRequestState.Queued;
			}
		}
		return state;
	}

	private static final int computeRemainingSubmissionPercentage(final PrintStatus[] partStatuses) {
		// Compute remaining submission percentage. Concluded parts count as nothing remaining.
		int remainingSum = 0;
		final int partCount = partStatuses.length;
		for (int partIndex = 0; partIndex < partCount; partIndex++) {
			final PrintStatus partStatus = partStatuses[partIndex];
			final Date concludedTime = partStatus.getConcludedTime();
			// Add remaining percentage if the part has not concluded.
			final int partSubmittedPercentage = partStatus.getSubmittedPercentage();
			// A running part at 40% and a concluded part give (60 + 0) / 2 = 30.
			final int partRemainingSubmissionPercentage = concludedTime == null ? 100 - partSubmittedPercentage : 0;
			remainingSum += partRemainingSubmissionPercentage;
		}
		return remainingSum / partCount;
	}
	
	private static final int computeSubmittedPercentage(final PrintStatus[] partStatuses) {
		// Compute global submission
		int submittedSum = 0;
		final int partCount = partStatuses.length;
		for (int partIndex = 0; partIndex < partCount; partIndex++) {
			final PrintStatus partStatus = partStatuses[partIndex];
			final int partSubmittedPercentage = partStatus.getSubmittedPercentage();
			submittedSum += partSubmittedPercentage;
		}
		// Integer division truncates, so parts at 50% and 75% give 62.
		return submittedSum / partCount;
	}

	/** Compute the latest part submitted time, or <code>null</code> if any part has not been submitted. */
	private static final Date computeSubmittedTime(final PrintStatus[] partStatuses) {
		final int partCount = partStatuses.length;
		Date submittedTime = null;
		for (int partIndex = 0; partIndex < partCount; partIndex++) {
			final PrintStatus partStatus = partStatuses[partIndex];
			final Date partSubmittedTime = partStatus.getSubmittedTime();
			// One unsubmitted part makes the whole result null, even after a later time was found.
			if (partSubmittedTime == null) {
				submittedTime = null;
				break;
			}
			submittedTime = submittedTime == null ? partSubmittedTime
					: submittedTime.compareTo(partSubmittedTime) < 0 ? partSubmittedTime : submittedTime;
		}
		return submittedTime;
	}

	/**
	 * Compute the concluded time, which corresponds to the latest concluded time of the parts, or <code>null</code> if
	 * any part has not concluded.
	 */
	private static final Date computeConcludedTime(final PrintStatus[] partStatuses) {
		// Set concerned variables
		final int partCount = partStatuses.length;
		Date concludedTime = null;
		for (int partIndex = 0; partIndex < partCount; partIndex++) {
			// Get part concluded
			final PrintStatus partStatus = partStatuses[partIndex];
			final Date partConcludedTime = partStatus.getConcludedTime();
			// Abort if one part is not concluded
			if (partConcludedTime == null) {
				concludedTime = null;
				break;
			}
			// Compute maximum
			concludedTime = concludedTime == null ? partConcludedTime
					: concludedTime.compareTo(partConcludedTime) < 0 ? partConcludedTime : concludedTime;
		}
		return concludedTime;
	}
}

/*
 * A read-only view of one job submission's progress and outcome, plus a cancel flag that a caller
 * can raise and later check.
 */
package com.syveno.publisher.client.backend.common;

interface SubmissionMonitor
{
	String getQueueId();

	String getJobName();

	boolean isExecutionDone();

	int getSubmittedPercentage();

	void raiseCancelFlag();

	boolean isCancelFlagRaised();

	boolean isCancelHonored();

	Exception getFailureReason();

	String getQueuedJobId();

	String getStoredJobId();

	String getStorageName();
}

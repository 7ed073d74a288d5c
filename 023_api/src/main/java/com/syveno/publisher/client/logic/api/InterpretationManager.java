package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.composition.ComposedJob;

/**
 * This is the Interpretation stage of the IPF Workflow The IPF Workflow
 * comprises several stages: -Import (decoders, import to
 * print-ready format) -Assignment (preset solution according to user
 * preference) -Modify (open dialoque and change solution or open default
 * solution) -Approve (open dialoque and modify final solution) -Buffer (hold
 * jobs until printer ready) -Green light (single/multi document) -Print
 */
public interface InterpretationManager {

	/**
	 * Unlike AssignmentManager.newJob, this takes an id in addition to the old and new composed
	 * job.
	 */
	void newJob(String id, ComposedJob oldComposedJob, final ComposedJob newComposedJob);

	void cancelCurrentInterpretations();

	void refreshStatuses();

	/**
	 * Pending interpretation requests. It pairs with cancelCurrentInterpretations for tracking
	 * outstanding work.
	 */
	int getIntepretationRequestCount();
}

/*
 * Checks that an IPFQueueJob built from an Active, Transferred job status with no notes reports
 * isConcluded after setConcluded is called.
 */
package com.syveno.ipf.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.ipf.client.backchannel.codec.impl.JobStatusImpl;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class IPFQueueJobTest {

	@Test
	void aSubmittedJobSetConcludedIsConcluded() {
		IPFQueueJob job = new IPFQueueJob("j1", null,
				new JobStatusImpl("j1", CommonJobState.Active, CommonJobStateReason.Transferred, new ArrayList<>(), null));
		job.setConcluded();
		assertTrue(job.isConcluded());
	}
}

/*
 * Tests how the job monitoring cache turns the events of one poll into scheduler updates. The fake
 * helper builds dynamic proxies that answer named methods from a map, so each event, job list, job
 * and status carries only what the test gives it. Here an update arrives for job j1, which the
 * cache has not seen before and which has no description, followed by the insertion of j2. The
 * update of j1 must produce no scheduler update and must not stop the insertion of j2, while its
 * status is still recorded.
 */
package com.syveno.publisher.client.backend.common.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.common.api.tracking.CommonQueuedJobEvent;
import com.syveno.common.api.tracking.CommonQueuedJobEvents;
import com.syveno.common.api.tracking.CommonQueuedJobs;
import com.syveno.publisher.client.data.feedback.JobSchedulerUpdate;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The job events of one poll, as the job monitoring agent hands them to the cache of a queue.
 */
class JobMonitoringCacheTest {

	@Test
	void anUpdateWithoutDescriptionForAnUnlistedJobKeepsTheRestOfTheEvents() {
		final JobMonitoringCache cache = new JobMonitoringCache();
		final CommonJobStatus waiting = fake(CommonJobStatus.class, "getJobId", "j1", "getJobState", CommonJobState.Pending,
				"getJobStateReason", CommonJobStateReason.Queued);
		final CommonJobStatus printing = fake(CommonJobStatus.class, "getJobId", "j2", "getJobState", CommonJobState.Active,
				"getJobStateReason", CommonJobStateReason.Printing);
		final CommonJobDescription plan = fake(CommonJobDescription.class, "getJobId", "j2", "getJobName", "plan.pdf");

		// The events object answers iterator with a single-use list iterator over two events, in
		// order: the update of j1, then the insertion of j2.
		final List<JobSchedulerUpdate> updates = cache.onJobEvents(fake(CommonQueuedJobEvents.class, "iterator", List.of(
				event(CommonQueuedJobEvent.Type.JobUpdated, fake(CommonQueuedJob.class, "getJobId", "j1", "getJobStatus", waiting)),
				event(CommonQueuedJobEvent.Type.JobInserted, fake(CommonQueuedJob.class, "getJobId", "j2", "getJobStatus", printing,
						"getJobDescription", plan))).iterator()));

		// Only the insertion of j2 yields a scheduler update.
		assertEquals(1, updates.size());
		assertEquals(JobSchedulerUpdate.Type.JobInserted, updates.get(0).getType());
		assertEquals("plan.pdf", updates.get(0).getJobs().get(0).getJobName());
		// The status of j1 is still stored, as the very object passed in.
		assertSame(waiting, cache.getJobStatus("j1"));
	}

	/**
	 * Wraps one job in an event; the job list answers only getFirstElement, so other list methods
	 * return null or 0.
	 */
	private static CommonQueuedJobEvent event(CommonQueuedJobEvent.Type type, CommonQueuedJob job) {
		return fake(CommonQueuedJobEvent.class, "getEventType", type, "getQueuedJobs",
				fake(CommonQueuedJobs.class, "getFirstElement", job));
	}

	/** A fake answering the named methods with the values that follow them, and anything else with null or 0. */
	private static <T> T fake(Class<T> type, Object... answers) {
		final Map<String, Object> byName = new HashMap<>();
		// Answers must alternate method name and value; an odd count fails with an index out of
		// bounds on the last name.
		for (int i = 0; i < answers.length; i += 2) {
			byName.put((String) answers[i], answers[i + 1]);
		}
		// Methods returning int get 0 because a proxy handler that returns null for a primitive
		// return type makes the call throw NullPointerException; containsKey lets a name map to
		// null on purpose.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> byName.containsKey(method.getName()) ? byName.get(method.getName())
						: method.getReturnType() == int.class ? 0 : null));
	}
}

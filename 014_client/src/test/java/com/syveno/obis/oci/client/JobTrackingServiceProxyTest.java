/*
 * Drives JobTrackingServiceProxy end to end against dynamic-proxy fakes. The status object wraps a
 * fake OciService whose job-list answer is the mutable printerJobs list, so the test changes the
 * printer's jobs by editing that list and then sends a JobList notification to every listener the
 * fakes collected. Each step pops the session's events and checks event types, ids and states.
 * Order matters: jobs are put in the list before the notification, and events are popped after it.
 */
package com.syveno.obis.oci.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.common.api.tracking.CommonQueuedJobEvent;
import com.syveno.common.api.tracking.CommonQueuedJobEvents;
import com.syveno.obis.oci.client.backend.OciBackend;
import com.syveno.obis.oci.client.backend.OciBackendEvent;
import com.syveno.obis.oci.client.backend.OciBackendListener;
import com.syveno.obis.oci.client.backend.OciNotification;
import com.syveno.obis.oci.client.backend.OciServerCapabilities;
import com.syveno.obis.oci.client.backend.OciServerStatus;
import com.syveno.obis.oci.client.service.api.OciService;
import com.syveno.obis.oci.data.OciJob;
import com.syveno.obis.sei.codec.bean2api.impl.JobDescriptionImpl;
import com.syveno.obis.sei.codec.bean2api.impl.JobStatusImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * Job tracking over OCI as 020's job monitoring polls it: a job just sent is reported inserted and
 * removed, concluded as transferred ("Sent to the printer"); the printer's job list, which the
 * status poller reads on each JobList notification, then comes as an enumeration of the printer's
 * jobs with their states, on every other poll. The printer side is a fake OCI service.
 */
class JobTrackingServiceProxyTest {

	@Test
	void aSentJobConcludesAndThePrinterJobsAreEnumeratedWithTheirStates() throws Exception {
		final List<OciJob> printerJobs = new ArrayList<>();
		final List<OciBackendListener> listeners = new ArrayList<>();
		// Every List-returning call on this service yields printerJobs and every String-returning
		// call yields the model name; listeners that are registered land in listeners.
		final OciService service = fake(OciService.class, Map.of(List.class, printerJobs, String.class, "PlotWave750"), listeners);
		final OciServerStatus status = new OciServerStatus(service, null);
		final OciServerCapabilities capabilities = new OciServerCapabilities(
				fake(CommonPrintServerCapabilities.class, Map.of(String.class, "oce"), listeners));
		// The backend hands back the very status object the test holds, so jobs the test adds to
		// it are seen by the tracking proxy.
		final OciBackend backend = fake(OciBackend.class,
				Map.of(OciServerStatus.class, status, OciServerCapabilities.class, capabilities), listeners);
		final JobTrackingServiceProxy tracking = new JobTrackingServiceProxy(null, backend);
		// The same session id is used for every pop; a second pop right after a first one returns
		// no queues.
		final UUID session = UUID.randomUUID();

		// as JobSubmissionServiceProxy.closeSubmissionSession records a committed job
		final String sentJobId = UUID.randomUUID().toString();
		// Registered as Active/Transferred; the tracking proxy must report it inserted and then
		// removed, with the removal carrying Concluded/Transferred.
		status.addSubmittedJob(new OciQueueJob(sentJobId, new JobDescriptionImpl(sentJobId, "one.pdf", "ann", new Date()),
				new JobStatusImpl(sentJobId, CommonJobState.Active, CommonJobStateReason.Transferred, new ArrayList<>(), null)));
		List<CommonQueuedJobEvent> events = events(tracking.popQueuedJobEvents(session));
		assertEquals(List.of(CommonQueuedJobEvent.Type.JobInserted, CommonQueuedJobEvent.Type.JobRemoved),
				events.stream().map(CommonQueuedJobEvent::getEventType).toList());
		// Index 1 is the JobRemoved event, and its job shows Concluded instead of the Active state
		// it was submitted with.
		assertJob(events.get(1).getQueuedJobs().getFirstElement(), sentJobId, CommonJobState.Concluded, CommonJobStateReason.Transferred);

		// the printer has received it and prints it, a second job waits
		printerJobs.add(printerJob(1, 7, "one.pdf", CommonJobState.Active, CommonJobStateReason.Printing));
		printerJobs.add(printerJob(2, 8, "two.pdf", CommonJobState.Active, CommonJobStateReason.Queued));
		// The JobsEnumerated event checked below follows this notification.
		listeners.forEach(listener -> listener.ociStatusChanged(new OciBackendEvent(OciNotification.JobList, null, null)));
		events = events(tracking.popQueuedJobEvents(session));
		assertEquals(1, events.size());
		assertEquals(CommonQueuedJobEvent.Type.JobsEnumerated, events.get(0).getEventType());
		// Two jobs give toIndex 1, so the enumeration covers indices 0 through 1 inclusive.
		assertEquals(1, events.get(0).getToIndex());
		// Job ids come back as strings of the OciJob integers, so 7 becomes "7".
		assertJob(events.get(0).getQueuedJobs().getElementAt(0), "7", CommonJobState.Active, CommonJobStateReason.Printing);
		assertJob(events.get(0).getQueuedJobs().getElementAt(1), "8", CommonJobState.Active, CommonJobStateReason.Queued);
		// With nothing changed since the last pop, the array is empty rather than holding an empty
		// queue.
		assertEquals(0, tracking.popQueuedJobEvents(session).length);

		// both printed
		printerJobs.replaceAll(job -> printerJob(job.getRank(), job.getId(), job.getName(), CommonJobState.Concluded,
				CommonJobStateReason.Printed));
		listeners.forEach(listener -> listener.ociStatusChanged(new OciBackendEvent(OciNotification.JobList, null, null)));
		events = events(tracking.popQueuedJobEvents(session));
		assertJob(events.get(0).getQueuedJobs().getElementAt(1), "8", CommonJobState.Concluded, CommonJobStateReason.Printed);
	}

	/**
	 * Every fake printer job has owner ann and a status whose id is the numeric id as a string.
	 */
	private static OciJob printerJob(int rank, int id, String name, CommonJobState state, CommonJobStateReason reason) {
		return new OciJob(rank, id, "ann", name, new JobStatusImpl(String.valueOf(id), state, reason, new ArrayList<>(), new Date()));
	}

	private static void assertJob(CommonQueuedJob job, String id, CommonJobState state, CommonJobStateReason reason) {
		assertEquals(id, job.getJobId());
		assertEquals(state, job.getJobStatus().getJobState());
		assertEquals(reason, job.getJobStatus().getJobStateReason());
	}

	/**
	 * Fails unless exactly one queue comes back, then collects that queue's events in iteration
	 * order.
	 */
	private static List<CommonQueuedJobEvent> events(CommonQueuedJobEvents[] queues) {
		assertEquals(1, queues.length);
		assertEquals("oce", queues[0].getQueueId());
		final List<CommonQueuedJobEvent> events = new ArrayList<>();
		queues[0].forEach(events::add);
		return events;
	}

	/**
	 * A fake whose methods answer by return type: the given answers, zero, false, null or another
	 * fake; added backend listeners are collected.
	 */
	private static <T> T fake(Class<T> type, Map<Class<?>, Object> answers, List<OciBackendListener> listeners) {
		// Listeners are recorded before the return-type lookup; addBackendListener returns void,
		// which matches no case and so answers null.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			final Class<?> returned = method.getReturnType();
			if (method.getName().equals("addBackendListener")) {
				listeners.add((OciBackendListener) args[0]);
			}
			// Lookup uses the exact declared return type, so a method declared to return a
			// supertype or a subtype of a key gets no canned answer.
			if (answers.containsKey(returned)) {
				return answers.get(returned);
			}
			if (returned == int.class) {
				return 0;
			}
			if (returned == boolean.class) {
				return false;
			}
			// Interface return types get a new fake that shares the answers and listener list, so
			// chained calls never end on a null interface; classes and enums get null.
			return returned.isInterface() ? fake(returned, answers, listeners) : null;
		}));
	}
}

/*
 * Tests the decoders that turn SEI JAXB beans into the common API: PrintCapabilityDecoder for
 * server capabilities, DecodedPrintServerStatus for media, DecodedQueueStatus for inks and
 * JobEventDecoder for job events. The helpers build the bean graphs: resources holding the print
 * server "server" and named queues, a matching topology, per-queue copy defaults and job statuses
 * with notes. Each test builds only the beans its decoder reads, then checks the mapped values,
 * lookups by id, and what is skipped or left empty.
 */
package com.syveno.obis.sei.codec.bean2api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.common.api.CommonDataType;
import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateNote;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonResourceBuilder;
import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.common.api.tracking.CommonQueuedJobEvent;
import com.syveno.obis.sei.api.data.capabilities.PrintServerTopology;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingCapabilities;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingCapability;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingConstraints;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingDefault;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingDefaults;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedNumbers;
import com.syveno.obis.sei.api.data.capabilities.QueueCapabilities;
import com.syveno.obis.sei.api.data.capabilities.QueueConstraints;
import com.syveno.obis.sei.api.data.capabilities.QueueDefaults;
import com.syveno.obis.sei.api.data.capabilities.QueueTopology;
import com.syveno.obis.sei.api.data.resources.Ink;
import com.syveno.obis.sei.api.data.resources.PrintServer;
import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.resources.Printer;
import com.syveno.obis.sei.api.data.resources.Queue;
import com.syveno.obis.sei.api.data.resources.RgbColor;
import com.syveno.obis.sei.api.data.resources.Sheet;
import com.syveno.obis.sei.api.data.statuses.InkStatus;
import com.syveno.obis.sei.api.data.statuses.MediaStatus;
import com.syveno.obis.sei.api.data.statuses.PrintServerStatus;
import com.syveno.obis.sei.api.data.statuses.PrinterStatus;
import com.syveno.obis.sei.api.data.statuses.QueueStatus;
import com.syveno.obis.sei.api.data.tracking.JobDescription;
import com.syveno.obis.sei.api.data.tracking.JobEventsInQueue;
import com.syveno.obis.sei.api.data.tracking.JobNote;
import com.syveno.obis.sei.api.data.tracking.JobStatus;
import com.syveno.obis.sei.api.data.tracking.NotesForJob;
import com.syveno.obis.sei.api.data.tracking.QueuedJobEvent;
import com.syveno.obis.sei.api.service.capabilities.PopPrintServerConfigurationUpdatesResponse;

import java.util.Collections;

import javax.xml.datatype.DatatypeFactory;

import org.junit.jupiter.api.Test;

class SeiDecoderTest {

	@Test
	void serverCapabilitiesComeFromTheDefaultQueue() {
		PopPrintServerConfigurationUpdatesResponse response = new PopPrintServerConfigurationUpdatesResponse();
		// With no topology set, the decoder returns null instead of throwing.
		assertNull(PrintCapabilityDecoder.decodeServerCapabilities(response), "no topology, nothing to decode");

		PrintResources resources = serverWithQueues("q1", "q2");
		Printer printer = new Printer();
		printer.setResourceId("p1");
		printer.setFirmware("2.1");
		// The printer joins the same resource list as the queues, so the topology can refer to it
		// by id.
		resources.getResource().add(printer);
		PrintServerTopology topology = topology("q1", "q2");
		for (QueueTopology queueTopology : topology.getQueueTopology()) {
			// Every queue lists p1, so each decoded queue should report that printer.
			queueTopology.getPrinterId().add("p1");
		}
		response.setPrintResources(resources);
		response.setTopology(topology);
		response.setDefaultQueueId("q2");

		// The server sends a capabilities, defaults and constraints entry for every queue.
		for (String id : new String[] { "q1", "q2" }) {
			QueueCapabilities queueCapabilities = new QueueCapabilities();
			queueCapabilities.setQueue(new PrintSettingCapabilities());
			// Capability and constraint entries are matched to queues by resource identifier.
			queueCapabilities.getQueue().setResourceIdentifier(id);
			response.getCapabilities().add(queueCapabilities);
			QueueConstraints queueConstraints = new QueueConstraints();
			queueConstraints.setQueue(new PrintSettingConstraints());
			queueConstraints.getQueue().setResourceIdentifier(id);
			response.getConstraints().add(queueConstraints);
		}
		PrintSettingSupportedNumbers copies = new PrintSettingSupportedNumbers();
		copies.setMinNumber(1);
		copies.setMaxNumber(99);
		PrintSettingCapability capability = new PrintSettingCapability();
		capability.setSettingName("JobCopies");
		capability.setSettingRange(copies);
		// Index 1 is q2's entry, so the JobCopies range exists only on the default queue and
		// server-wide capabilities must come from it.
		response.getCapabilities().get(1).getQueue().getPrintCapability().add(capability);
		// q1 defaults to 1 copy and q2 to 3, so a server default of 3 shows that q2 was used.
		response.getDefaults().add(queueDefaults("q1", "1"));
		response.getDefaults().add(queueDefaults("q2", "3"));

		CommonPrintServerCapabilities decoded = PrintCapabilityDecoder.decodeServerCapabilities(response);

		assertEquals("q2", decoded.getDefaultQueue().getId());
		assertEquals("3", decoded.getPrintDefaults().lookupElementByKey("JobCopies").getValue());
		CommonPrintCapability decodedCopies = decoded.getPrintCapabilities().lookupElementByKey("JobCopies");
		// A min and max range decodes as Numeric, with the value list holding min then max.
		assertEquals(CommonDataType.Numeric, decodedCopies.getType());
		assertArrayEquals(new String[] { "1", "99" }, decodedCopies.getValueList());
		for (CommonQueue queue : decoded.getQueues()) {
			// Each queue must keep its own default: 1 for q1 and 3 for q2.
			String expected = queue.getId().equals("q1") ? "1" : "3";
			assertEquals(expected, decoded.getQueueCapabilities(queue).getPrintDefaults().lookupElementByKey("JobCopies").getValue());
			assertEquals("p1", decoded.getQueueCapabilities(queue).getPrinters().iterator().next().getId());
		}
	}

	@Test
	void queueWithoutConfigurationEntriesGetsEmptyCapabilities() {
		// q1 has no capability, default or constraint entries at all.
		PrintResources resources = serverWithQueues("q1");
		PrintServerTopology topology = topology("q1");
		PopPrintServerConfigurationUpdatesResponse response = new PopPrintServerConfigurationUpdatesResponse();
		response.setPrintResources(resources);
		response.setTopology(topology);
		response.setDefaultQueueId("q1");

		CommonPrintServerCapabilities decoded = PrintCapabilityDecoder.decodeServerCapabilities(response);

		CommonQueue decodedQueue = decoded.getQueues().iterator().next();
		// A queue without entries still gets a capabilities object, with an empty emulator list
		// rather than null.
		assertTrue(decoded.getQueueCapabilities(decodedQueue).getEmulators().isEmpty());
	}

	@Test
	void serverStatusListsTheSheetsOfItsQueues() {
		PrintResources resources = serverWithQueues("q1");
		Sheet sheet = new Sheet();
		sheet.setResourceId("A4");
		// The sheet is registered as a resource so the id in the media status can be resolved.
		resources.getResource().add(sheet);
		PrintServerStatus serverStatus = new PrintServerStatus();
		serverStatus.setPrintServerId("server");
		QueueStatus queueStatus = new QueueStatus();
		queueStatus.setQueueId("q1");
		MediaStatus mediaStatus = new MediaStatus();
		mediaStatus.setQueueId("q1");
		// A4 is listed as an unloaded portrait sheet of q1.
		mediaStatus.getUnloadedPortraitSheetId().add("A4");

		// Only the queue and media statuses are given; the other three status lists are empty.
		DecodedPrintServerStatus decoded = DecodedPrintServerStatus.decode(serverStatus,
				Collections.singletonList(queueStatus), Collections.emptyList(), Collections.emptyList(),
				Collections.emptyList(), Collections.singletonList(mediaStatus), resources);

		// The server reports the sheet among its portrait sheets although it is unloaded, while
		// the loaded-media view stays empty.
		assertEquals(1, decoded.getPortraitSheets().size());
		assertEquals("A4", decoded.getPortraitSheets().iterator().next().getId());
		assertTrue(decoded.getLoadedMediaResources().getPortraitSheets().isEmpty(), "the sheet is not loaded");
	}

	@Test
	void queueStatusKeepsEveryInkOfItsPrinters() {
		PrintResources resources = serverWithQueues("q1");
		Printer printer = new Printer();
		printer.setResourceId("p1");
		printer.setFirmware("2.1");
		resources.getResource().add(printer);
		PrinterStatus printerStatus = new PrinterStatus();
		printerStatus.setPrinterId("p1");
		// Each ink is both a resource with a colour object and an ink status of p1.
		for (String id : new String[] { "black", "cyan" }) {
			Ink ink = new Ink();
			ink.setResourceId(id);
			ink.setColor(new RgbColor());
			resources.getResource().add(ink);
			InkStatus inkStatus = new InkStatus();
			inkStatus.setInkId(id);
			printerStatus.getInkStatus().add(inkStatus);
		}
		// The registry holds every resource; the printer status resolves its ink ids through it.
		DecodedResourceRegistry registry = DecodedResourceRegistry.decode(resources);
		DecodedPrinterStatus decodedPrinterStatus = DecodedPrinterStatus.decode(printerStatus, registry);

		// The queue's resources pair q1 with p1, and the map supplies p1's decoded status, which
		// the queue's inks are taken from.
		DecodedQueueStatus decoded = DecodedQueueStatus.from(
				CommonResourceBuilder.queueResources(registry.lookupResource(CommonQueue.class, "q1"), decodedPrinterStatus.getPrinter()),
				Collections.singletonMap("p1", decodedPrinterStatus), Collections.emptyMap(), 0, false);

		// Both inks must carry over, so the queue's list equals the printer's.
		assertEquals(decodedPrinterStatus.getInks(), decoded.getInks());
	}

	/** Print resources holding the print server "server" and a queue for each id. */
	private static PrintResources serverWithQueues(String... queueIds) {
		PrintResources resources = new PrintResources();
		PrintServer server = new PrintServer();
		server.setResourceId("server");
		server.setFirmware("1.0");
		resources.getResource().add(server);
		for (String id : queueIds) {
			Queue queue = new Queue();
			// Each queue is a bare resource carrying only its id.
			queue.setResourceId(id);
			resources.getResource().add(queue);
		}
		return resources;
	}

	/** The topology of the print server "server" with a queue for each id. */
	private static PrintServerTopology topology(String... queueIds) {
		PrintServerTopology topology = new PrintServerTopology();
		// Links the topology to the "server" id used by serverWithQueues.
		topology.setPrinterServerId("server");
		for (String id : queueIds) {
			QueueTopology queueTopology = new QueueTopology();
			queueTopology.setQueueId(id);
			topology.getQueueTopology().add(queueTopology);
		}
		return topology;
	}

	/**
	 * Wraps one JobCopies default in PrintSettingDefaults keyed by the queue id, then in
	 * QueueDefaults, the per-queue shape the decoder reads.
	 */
	private static QueueDefaults queueDefaults(String queueId, String copies) {
		PrintSettingDefault printDefault = new PrintSettingDefault();
		printDefault.setSettingName("JobCopies");
		printDefault.setSettingValue(copies);
		PrintSettingDefaults printDefaults = new PrintSettingDefaults();
		printDefaults.setResourceIdentifier(queueId);
		printDefaults.getPrintDefault().add(printDefault);
		QueueDefaults queueDefaults = new QueueDefaults();
		queueDefaults.setQueue(printDefaults);
		return queueDefaults;
	}

	@Test
	void jobStatusIsDecodedWithItsDescriptionAndValidNotes() throws Exception {
		JobEventsInQueue events = new JobEventsInQueue();
		events.setQueueId("q1");
		QueuedJobEvent event = new QueuedJobEvent();
		event.setEventType("JobUpdated");
		events.getJobEvent().add(event);
		// j1 carries two notes: MediaName with a value, and NoSuchKey, a key outside the known
		// set.
		event.getJobStatus().add(jobStatus("j1", "Active", "Printing", "MediaName", "A0 bond", "NoSuchKey", "x"));
		// j2 has no notes and no description.
		event.getJobStatus().add(jobStatus("j2", "Pending", "OnHoldUponDeviceRequest"));
		JobDescription description = new JobDescription();
		description.setJobId("j1");
		description.setJobName("plan.pdf");
		description.setJobCreationTime(DatatypeFactory.newInstance().newXMLGregorianCalendar("2020-05-01T10:00:00Z"));
		event.getJobDescription().add(description);

		// getFirstElement takes the queue's only event.
		CommonQueuedJobEvent decoded = JobEventDecoder.decodeJobEventsInQueue(events).getFirstElement();

		assertEquals(CommonQueuedJobEvent.Type.JobUpdated, decoded.getEventType());
		CommonQueuedJob first = decoded.getQueuedJobs().getElementAt(0);
		assertEquals(CommonJobState.Active, first.getJobStatus().getJobState());
		assertEquals(CommonJobStateReason.Printing, first.getJobStatus().getJobStateReason());
		assertEquals("plan.pdf", first.getJobDescription().getJobName());
		CommonJobStateNote[] notes = first.getJobStatus().getJobStateNoteList();
		assertEquals(1, notes.length, "the note with an unknown key is skipped");
		assertEquals(CommonJobStateNote.Key.MediaName, notes[0].getKey());
		CommonQueuedJob second = decoded.getQueuedJobs().getElementAt(1);
		assertEquals(CommonJobStateReason.OnHoldUponDeviceRequest, second.getJobStatus().getJobStateReason());
		// Descriptions are matched to statuses by job id; none exists for j2, so it stays null.
		assertNull(second.getJobDescription());
	}

	/**
	 * notes are read as key and value pairs, so their count must be even; with an odd count, i + 1
	 * runs past the array and throws.
	 */
	private static JobStatus jobStatus(String id, String state, String reason, String... notes) {
		JobStatus status = new JobStatus();
		status.setJobId(id);
		status.setJobState(state);
		status.setJobStateReason(reason);
		// The notes container is always set, so a status without notes gets an empty list rather
		// than null.
		status.setNotesForJob(new NotesForJob());
		for (int i = 0; i < notes.length; i += 2) {
			JobNote note = new JobNote();
			note.setKey(notes[i]);
			note.setValue(notes[i + 1]);
			status.getNotesForJob().getNote().add(note);
		}
		return status;
	}
}

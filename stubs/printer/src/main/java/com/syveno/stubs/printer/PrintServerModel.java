/*
 * Stand-in for the print server that the SEI client (017) talks to (a server that commands printers,
 * not rebuilt; see README): the in-memory model behind the endpoints of SeiEndpoints. One print
 * server, one queue, one printer with two rolls and a black ink, its capabilities, defaults and
 * constraints, the client sessions and the jobs submitted to the queue. A job is queued when its
 * submission is committed, printed two seconds later and concluded two seconds after that; each
 * change is an event for the sessions that monitor jobs.
 */
package com.syveno.stubs.printer;

import com.syveno.obis.sei.api.data.capabilities.LicensingInformation;
import com.syveno.obis.sei.api.data.capabilities.MediaCatalogue;
import com.syveno.obis.sei.api.data.capabilities.PrintServerTopology;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingCapabilities;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingCapability;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingConstraint;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingConstraints;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingDefault;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingDefaults;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedConstants;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedNumbers;
import com.syveno.obis.sei.api.data.capabilities.QueueCapabilities;
import com.syveno.obis.sei.api.data.capabilities.QueueConstraints;
import com.syveno.obis.sei.api.data.capabilities.QueueDefaults;
import com.syveno.obis.sei.api.data.capabilities.QueueTopology;
import com.syveno.obis.sei.api.data.resources.Emulator;
import com.syveno.obis.sei.api.data.resources.Ink;
import com.syveno.obis.sei.api.data.resources.MediaType;
import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.resources.PrintServer;
import com.syveno.obis.sei.api.data.resources.Printer;
import com.syveno.obis.sei.api.data.resources.Queue;
import com.syveno.obis.sei.api.data.resources.Resource;
import com.syveno.obis.sei.api.data.resources.RgbColor;
import com.syveno.obis.sei.api.data.resources.Roll;
import com.syveno.obis.sei.api.data.resources.RollSize;
import com.syveno.obis.sei.api.data.resources.SheetSize;
import com.syveno.obis.sei.api.data.statuses.FeederStatus;
import com.syveno.obis.sei.api.data.statuses.InkStatus;
import com.syveno.obis.sei.api.data.statuses.LinkStatus;
import com.syveno.obis.sei.api.data.statuses.MediaStatus;
import com.syveno.obis.sei.api.data.statuses.PrintServerStatus;
import com.syveno.obis.sei.api.data.statuses.PrinterStatus;
import com.syveno.obis.sei.api.data.statuses.QueueStatus;
import com.syveno.obis.sei.api.data.statuses.SupportedFeederState;
import com.syveno.obis.sei.api.data.statuses.SupportedFeederType;
import com.syveno.obis.sei.api.data.statuses.SupportedPrintServerState;
import com.syveno.obis.sei.api.data.statuses.SupportedPrinterState;
import com.syveno.obis.sei.api.data.statuses.SupportedQueueState;
import com.syveno.obis.sei.api.data.tracking.JobDescription;
import com.syveno.obis.sei.api.data.tracking.JobEventsInQueue;
import com.syveno.obis.sei.api.data.tracking.JobStatus;
import com.syveno.obis.sei.api.data.tracking.NotesForJob;
import com.syveno.obis.sei.api.data.tracking.QueuedJobEvent;
import com.syveno.obis.sei.api.data.tracking.SupportedJobState;
import com.syveno.obis.sei.api.data.tracking.SupportedJobStateReason;
import com.syveno.obis.sei.api.data.tracking.SupportedQueuedJobEventType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class PrintServerModel {

	static final String SERVER_ID = "print-server";
	static final String QUEUE_ID = "queue";
	static final String PRINTER_ID = "printer";
	/** A model the program supports (020 DeviceItemHelper), shown as the queue's long description. */
	static final String MODEL = System.getProperty("com.syveno.stubs.printer.model", "PlotWave500");
	static final String FIRMWARE = "1.0";
	private static final String PLAIN_PAPER = "plain-paper";
	private static final String BLACK_INK = "marker-supply-black";
	private static final String[] EMULATIONS = { "PDF", "TIFF", "HPGL2", "PS" };

	private static final Logger logger = Logger.getLogger(PrintServerModel.class.getName());

	/** A client session and what it monitors; the events wait here until the client pops them. */
	static final class Session {
		boolean configurationsPending;
		boolean monitorsJobs;
		final List<QueuedJobEvent> jobEvents = new ArrayList<QueuedJobEvent>();
	}

	/** A submission: the job description and the bytes received per document. */
	static final class Submission {
		final String jobName;
		final String owner;
		final Map<String, Integer> documentBytes = new LinkedHashMap<String, Integer>();

		Submission(String jobName, String owner) {
			this.jobName = jobName;
			this.owner = owner;
		}
	}

	static final class Job {
		final String id;
		final String name;
		final String owner;
		final XMLGregorianCalendar created = now();
		SupportedJobState state = SupportedJobState.PENDING;
		SupportedJobStateReason reason = SupportedJobStateReason.QUEUED;
		XMLGregorianCalendar concluded;

		Job(String id, String name, String owner) {
			this.id = id;
			this.name = name;
			this.owner = owner;
		}
	}

	private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
	private final Map<String, Submission> submissions = new LinkedHashMap<String, Submission>();
	private final List<Job> jobs = new ArrayList<Job>();
	private final ScheduledExecutorService printer = Executors.newSingleThreadScheduledExecutor();
	private int jobCounter;

	// --- sessions -------------------------------------------------------------------------------

	synchronized String login(String clientName) {
		String id = UUID.randomUUID().toString();
		sessions.put(id, new Session());
		logger.info("login of " + clientName + ": session " + id);
		return id;
	}

	synchronized void logout(byte[] sessionId) {
		sessions.remove(sessionKey(sessionId));
	}

	/** @return the session, or null when the id names none (the endpoints answer a fault) */
	synchronized Session session(byte[] sessionId) {
		return sessions.get(sessionKey(sessionId));
	}

	/** The client sends the session id as its UTF-8 text when the server hands out no public key. */
	static String sessionKey(byte[] sessionId) {
		return sessionId == null ? "" : new String(sessionId, StandardCharsets.UTF_8);
	}

	// --- configuration --------------------------------------------------------------------------

	PrintResources printResources() {
		PrintResources resources = new PrintResources();
		List<Resource> list = resources.getResource();
		PrintServer server = resource(new PrintServer(), SERVER_ID, "Print server", "Print server stand-in");
		server.setModel(MODEL);
		server.setFirmware(FIRMWARE);
		server.setLocation("localhost");
		server.setContact("");
		list.add(server);
		Queue queue = resource(new Queue(), QUEUE_ID, QUEUE_ID, MODEL);
		queue.setLprQueueName(QUEUE_ID);
		list.add(queue);
		Printer printer = resource(new Printer(), PRINTER_ID, MODEL, MODEL);
		printer.setModel(MODEL);
		printer.setFirmware(FIRMWARE);
		printer.setLocation("localhost");
		list.add(printer);
		for (String emulation : EMULATIONS) {
			Emulator emulator = resource(new Emulator(), emulation, emulation, emulation);
			emulator.setEmulationName(emulation);
			list.add(emulator);
		}
		MediaType plain = resource(new MediaType(), PLAIN_PAPER, "Plain paper", "Plain paper");
		plain.setMaterial("Paper");
		plain.setColor("White");
		plain.setThickness(100);
		plain.setWeight(75);
		plain.setSelectable(true);
		list.add(plain);
		list.add(sheetSize("iso-a0", 841000, 1189000));
		list.add(sheetSize("iso-a1", 594000, 841000));
		list.add(sheetSize("iso-a2", 420000, 594000));
		list.add(rollSize("iso-a0", 841000, "iso-a0", "iso-a1"));
		list.add(rollSize("iso-a1", 594000, "iso-a1", "iso-a2"));
		list.add(roll("iso-a0"));
		list.add(roll("iso-a1"));
		Ink ink = resource(new Ink(), BLACK_INK, "Black", "Black");
		RgbColor black = new RgbColor();
		black.setAlpha(255);
		ink.setColor(black);
		ink.setType("Toner");
		list.add(ink);
		return resources;
	}

	PrintServerTopology topology() {
		PrintServerTopology topology = new PrintServerTopology();
		topology.setPrinterServerId(SERVER_ID);
		topology.getQueueTopology().add(queueTopology());
		return topology;
	}

	QueueTopology queueTopology() {
		QueueTopology queue = new QueueTopology();
		queue.setQueueId(QUEUE_ID);
		queue.getPrinterId().add(PRINTER_ID);
		return queue;
	}

	MediaCatalogue mediaCatalogue() {
		MediaCatalogue media = new MediaCatalogue();
		media.getRollId().add(rollId("iso-a0"));
		media.getRollId().add(rollId("iso-a1"));
		return media;
	}

	QueueCapabilities capabilities() {
		PrintSettingCapabilities settings = new PrintSettingCapabilities();
		settings.setResourceIdentifier(QUEUE_ID);
		PrintSettingSupportedConstants emulations = new PrintSettingSupportedConstants();
		for (String emulation : EMULATIONS) {
			emulations.getConstant().add(emulation);
		}
		settings.getPrintCapability().add(capability("Emulation", emulations));
		PrintSettingSupportedNumbers copies = new PrintSettingSupportedNumbers();
		copies.setMinNumber(1);
		copies.setMaxNumber(99);
		settings.getPrintCapability().add(capability("JobCopies", copies));
		QueueCapabilities capabilities = new QueueCapabilities();
		capabilities.setQueue(settings);
		return capabilities;
	}

	QueueDefaults defaults() {
		PrintSettingDefaults settings = new PrintSettingDefaults();
		settings.setResourceIdentifier(QUEUE_ID);
		PrintSettingDefault copies = new PrintSettingDefault();
		copies.setSettingName("JobCopies");
		copies.setSettingValue("1");
		settings.getPrintDefault().add(copies);
		QueueDefaults defaults = new QueueDefaults();
		defaults.setQueue(settings);
		return defaults;
	}

	QueueConstraints constraints() {
		PrintSettingConstraints settings = new PrintSettingConstraints();
		settings.setResourceIdentifier(QUEUE_ID);
		PrintSettingConstraint margins = new PrintSettingConstraint();
		margins.setConstraintName("PrinterHardwareMargins");
		margins.setConstraintValue("5000");
		settings.getPrintConstraint().add(margins);
		QueueConstraints constraints = new QueueConstraints();
		constraints.setQueue(settings);
		return constraints;
	}

	LicensingInformation licenses() {
		return new LicensingInformation();
	}

	// --- statuses -------------------------------------------------------------------------------

	PrintServerStatus printServerStatus() {
		PrintServerStatus status = new PrintServerStatus();
		status.setPrintServerId(SERVER_ID);
		status.setPrintServerState(SupportedPrintServerState.RUNNING.value());
		return status;
	}

	synchronized QueueStatus queueStatus() {
		QueueStatus status = new QueueStatus();
		status.setQueueId(QUEUE_ID);
		status.setQueueState(SupportedQueueState.RUNNING.value());
		status.setJobCountInQueue(jobs.size());
		return status;
	}

	synchronized PrinterStatus printerStatus() {
		boolean busy = false;
		for (Job job : jobs) {
			busy |= job.state == SupportedJobState.ACTIVE;
		}
		PrinterStatus status = new PrinterStatus();
		status.setPrinterId(PRINTER_ID);
		status.setPrinterState((busy ? SupportedPrinterState.BUSY : SupportedPrinterState.IDLE).value());
		// the roll lengths left, in metres
		int level = 150;
		for (String size : new String[] { "iso-a0", "iso-a1" }) {
			FeederStatus feeder = new FeederStatus();
			feeder.setFeederType(SupportedFeederType.ROLL_FEEDER.value());
			feeder.setFeederState(SupportedFeederState.LOADED.value());
			feeder.setMediaId(rollId(size));
			feeder.setMediaLevel(level);
			level -= 60;
			feeder.setMediaLevelSupported(Boolean.TRUE);
			status.getFeederStatus().add(feeder);
		}
		InkStatus ink = new InkStatus();
		ink.setInkId(BLACK_INK);
		ink.setInkLevel(80);
		status.getInkStatus().add(ink);
		return status;
	}

	MediaStatus mediaStatus() {
		MediaStatus status = new MediaStatus();
		status.setQueueId(QUEUE_ID);
		status.getLoadedRollId().add(rollId("iso-a0"));
		status.getLoadedRollId().add(rollId("iso-a1"));
		return status;
	}

	LinkStatus linkStatus() {
		LinkStatus status = new LinkStatus();
		status.setQueueId(QUEUE_ID);
		status.getLinkedPrinterId().add(PRINTER_ID);
		return status;
	}

	// --- submission and tracking ----------------------------------------------------------------

	synchronized String openSubmission(String jobName, String owner) {
		String id = UUID.randomUUID().toString();
		submissions.put(id, new Submission(jobName, owner));
		return id;
	}

	synchronized Submission submission(String id) {
		return submissions.get(id);
	}

	/** @return the queued job, or null when the submission is cancelled */
	synchronized Job closeSubmission(String id, boolean commit) {
		Submission submission = submissions.remove(id);
		if (!commit) {
			return null;
		}
		Job job = new Job(Integer.toString(++jobCounter), submission.jobName, submission.owner);
		jobs.add(job);
		logger.info("job " + job.id + " '" + job.name + "' of " + job.owner + " queued with documents " + submission.documentBytes);
		event(SupportedQueuedJobEventType.JOB_INSERTED, jobs.size() - 1, job);
		printer.schedule(() -> advance(job, SupportedJobState.ACTIVE, SupportedJobStateReason.PRINTING), 2, TimeUnit.SECONDS);
		printer.schedule(() -> advance(job, SupportedJobState.CONCLUDED, SupportedJobStateReason.PRINTED), 4, TimeUnit.SECONDS);
		return job;
	}

	/** @return true when the job was waiting in the queue and is now cancelled */
	synchronized boolean cancel(String jobId) {
		for (Job job : jobs) {
			if (job.id.equals(jobId) && job.state == SupportedJobState.PENDING) {
				advance(job, SupportedJobState.CONCLUDED, SupportedJobStateReason.CANCELED);
				return true;
			}
		}
		return false;
	}

	private synchronized void advance(Job job, SupportedJobState state, SupportedJobStateReason reason) {
		// A cancelled job stays concluded.
		if (job.state != SupportedJobState.CONCLUDED) {
			job.state = state;
			job.reason = reason;
			job.concluded = state == SupportedJobState.CONCLUDED ? now() : null;
			logger.info("job " + job.id + ": " + state.value() + "/" + reason.value());
			event(SupportedQueuedJobEventType.JOB_UPDATED, jobs.indexOf(job), job);
		}
	}

	synchronized void startMonitoringJobs(Session session) {
		session.monitorsJobs = true;
		session.jobEvents.clear();
		QueuedJobEvent enumerated = new QueuedJobEvent();
		enumerated.setEventType(SupportedQueuedJobEventType.JOBS_ENUMERATED.value());
		enumerated.setFromIndex(jobs.isEmpty() ? -1 : 0);
		enumerated.setToIndex(jobs.size() - 1);
		for (Job job : jobs) {
			enumerated.getJobDescription().add(description(job));
			enumerated.getJobStatus().add(status(job));
		}
		session.jobEvents.add(enumerated);
	}

	synchronized JobEventsInQueue popJobEvents(Session session) {
		JobEventsInQueue events = new JobEventsInQueue();
		events.setQueueId(QUEUE_ID);
		events.getJobEvent().addAll(session.jobEvents);
		session.jobEvents.clear();
		return events;
	}

	synchronized List<Job> jobs() {
		return new ArrayList<Job>(jobs);
	}

	private void event(SupportedQueuedJobEventType type, int index, Job job) {
		for (Session session : sessions.values()) {
			if (session.monitorsJobs) {
				QueuedJobEvent event = new QueuedJobEvent();
				event.setEventType(type.value());
				event.setFromIndex(index);
				event.setToIndex(index);
				event.getJobDescription().add(description(job));
				event.getJobStatus().add(status(job));
				event.getJobId().add(job.id);
				session.jobEvents.add(event);
			}
		}
	}

	static JobDescription description(Job job) {
		JobDescription description = new JobDescription();
		description.setJobId(job.id);
		description.setJobName(job.name);
		description.setJobOwner(job.owner);
		description.setJobCreationTime(job.created);
		return description;
	}

	static JobStatus status(Job job) {
		JobStatus status = new JobStatus();
		status.setJobId(job.id);
		status.setJobState(job.state.value());
		status.setJobStateReason(job.reason.value());
		status.setJobConclusionTime(job.concluded);
		status.setNotesForJob(new NotesForJob());
		return status;
	}

	// --- helpers --------------------------------------------------------------------------------

	private static <R extends Resource> R resource(R resource, String id, String shortDescription, String longDescription) {
		resource.setResourceId(id);
		resource.setShortDescription(shortDescription);
		resource.setLongDescription(longDescription);
		return resource;
	}

	private static SheetSize sheetSize(String id, int width, int length) {
		SheetSize size = resource(new SheetSize(), id, id, id);
		size.setShortEdgeWidth(width);
		size.setLongEdgeLength(length);
		size.setMediaSeries("IsoA");
		return size;
	}

	private static RollSize rollSize(String id, int width, String portraitSheet, String landscapeSheet) {
		RollSize size = resource(new RollSize(), id, id, id);
		size.setRollWidth(width);
		size.setMediaSeries("IsoA");
		size.getPortraitSheetSizeId().add(portraitSheet);
		size.getLandscapeSheetSizeId().add(landscapeSheet);
		return size;
	}

	private static String rollId(String size) {
		return PLAIN_PAPER + "/" + size;
	}

	private static Roll roll(String size) {
		Roll roll = resource(new Roll(), rollId(size), "Plain paper " + size, "Plain paper " + size);
		roll.setMediaTypeId(PLAIN_PAPER);
		roll.setRollSizeId(size);
		return roll;
	}

	private static PrintSettingCapability capability(String name, com.syveno.obis.sei.api.data.capabilities.PrintSettingRange range) {
		PrintSettingCapability capability = new PrintSettingCapability();
		capability.setSettingName(name);
		capability.setSettingRange(range);
		return capability;
	}

	private static XMLGregorianCalendar now() {
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}
}

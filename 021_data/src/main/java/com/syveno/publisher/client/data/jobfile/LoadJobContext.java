package com.syveno.publisher.client.data.jobfile;

import com.syveno.lombok.access.api.generated.jobfile.Description;
import com.syveno.lombok.access.api.generated.jobfile.Queue;
import com.syveno.lombok.access.api.generated.jobfile.Queues;
import com.syveno.publisher.client.data.composition.AutomaticQueueAssignation;
import com.syveno.publisher.client.data.composition.QueueAssignation;
import com.syveno.publisher.client.data.composition.SpecifiedQueueAssignation;
import com.syveno.publisher.client.data.server.AutomaticQueueSelectionRules;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.template.PrintProfile;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class LoadJobContext {

	// Current job file
	public File jobFile;

	// Main context DTO
	public PublisherContext context;

	// Job description, extracted from the job file, may be null while not parsed
	public JobDescription jobDescription = null;

	// Job default printer model (from Job description), may be null
	public String jobPrinterModel = null;

	// Job submission queue names (from Job description), null until extracted
	public List<String> jobQueues = null;

	// Flag that forces default settings
	public boolean alwaysUseDefaults = false;

	// Whether the job description's printer model matches the default one
	public boolean samePrinterModel = false;

	// Flag that marks an OPS 3 or newer printer
	public boolean atLeastOPS3;

	// Default print settings
	public PrintProfile defaultPrintProfile;

	// Selected queue for job processing, never null after construction
	public QueueAssignation queueAssignation;

	// User name, null when built without one
	private String userName;

	// File uuid, null when built without one
	private UUID fileUuid;

	// A constructor with user name and file uuid
	public
	LoadJobContext (String  userName,
			        UUID    fileUuid,
			        final PublisherContext context,
			        PrintProfile defaultPrintProfile,
			        final File jobFile)
	{
		// Runs the shorter constructor first, so queueAssignation is already set when the user
		// name and file uuid are stored.
		this (context, defaultPrintProfile, jobFile);

		this.userName = userName;
		this.fileUuid = fileUuid;
	}

	// A constructor without user name and file uuid
	public
	LoadJobContext (final PublisherContext context,
			        PrintProfile defaultPrintProfile,
			        final File jobFile)
	{
		this.jobFile = jobFile;
		this.context = context;
		this.defaultPrintProfile = defaultPrintProfile;

		alwaysUseDefaults = false;

		// Setting up the default queue assignation: the configured default queue
		// when the preference is 0, automatic otherwise
		ServerConfiguration configuration = context.getServerConfiguration();
		AutomaticQueueSelectionRules queueSelection = configuration.getAutomaticQueueSelectionRules();
		if (queueSelection.getAutomaticQueueSelectionPreference() == 0) {
			String queueId = queueSelection.getDefaultQueue()
					                       .getQueueId();

			// The returned queue is dereferenced at once, so the default queue id must resolve to
			// a configured submission queue.
			SubmissionQueue submissionQueue = configuration.getSubmissionQueue(queueId);
			queueAssignation = new SpecifiedQueueAssignation(queueId,
					                                            submissionQueue.isColorCapable(),
					                                            context.getPrinterName());

		} else queueAssignation = new AutomaticQueueAssignation (false);
	}

	/**
	 * Fills jobQueues with the queue names from the parsed description, in their listed order.
	 * Does nothing, leaving jobQueues as it was, while jobDescription is null.
	 */
	public
	void extractJobQueues () {
		if (jobDescription != null) {
			// A fresh list on each call, so calling twice does not duplicate names.
			jobQueues = new LinkedList<>();
			// Requires fullDescription and its queues to be set once jobDescription is non-null;
			// fullDescription defaults to null in JobDescription.
			Description full = jobDescription.fullDescription;
			Queues queues = full.getQueues();
			List<Queue> queueList = queues.getQueue();

			for (Queue queue : queueList) {
				jobQueues.add(queue.getQueueName());
			}
		}
	}

	public
	String getUserName ()
	{ return userName; }

	public
	UUID getFileUuid ()
	{ return fileUuid; }
}

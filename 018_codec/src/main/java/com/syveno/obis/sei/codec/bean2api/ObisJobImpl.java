/*
 * Adapts an OBIS Job to CommonJob by copying its name, notes and owner and taking its decoded
 * documents from a map keyed by document id that the caller builds.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.submission.CommonDocument;
import com.syveno.common.api.submission.CommonJob;
import com.syveno.obis.sei.api.data.submission.Job;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ObisJobImpl implements CommonJob {
	private final String jobName;
	private final String jobNotes;
	private final String ownerName;
	private final List<CommonDocument> obisDocuments;
	
	private ObisJobImpl(Job job, Map<String, CommonDocument> obisDocuments) {
		this.jobName		= job.getJobName();
		this.jobNotes		= job.getJobNotes();
		this.ownerName		= job.getOwnerName();
		// Copies the map's values into a new list before wrapping it, so clearing the map
		// afterwards, as ObisJobTicketImpl does, leaves this list intact. Its order follows the
		// map's iteration order, which is document order for the LinkedHashMap built there.
		this.obisDocuments 	= 
				Collections.unmodifiableList(new LinkedList<CommonDocument>(obisDocuments.values()));
	}
	
	@Override
	public String getName() {
		return jobName;
	}

	@Override
	public String getNotes() {
		return jobNotes;
	}

	@Override
	public String getOwnerName() {
		return ownerName;
	}
	
	@Override
	public List<CommonDocument> getDocuments() {
		return obisDocuments;
	}
	
	public static final CommonJob decodeJob(Job job, Map<String, CommonDocument> obisDocuments) {
		return new ObisJobImpl(job, obisDocuments);
	}
}

package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateNote;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.obis.sei.api.data.tracking.JobNote;
import com.syveno.obis.sei.api.data.tracking.JobStatus;
import com.syveno.obis.sei.api.data.tracking.NotesForJob;
import com.syveno.obis.sei.codec.JobStateConverter;
import com.syveno.obis.sei.codec.JobStateReasonConverter;
import com.syveno.obis.sei.codec.bean2api.impl.JobStateNoteImpl;
import com.syveno.obis.sei.codec.bean2api.impl.JobStatusImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static helpers that turn OBIS tracking beans into common job status objects.
 */
public class JobStatusDecoder {
	
	/**
	 * Converts the OBIS {@link JobStatus} list into a list of {@link CommonJobStatus} 
	 * objects.
	 * 
	 * @param jobStatuses 
	 * 		the OBIS job statuses
	 * 
	 * @return
	 * 		the converted common job status list
	 */
	public static List<CommonJobStatus> decodeJobStatuses(
			List<JobStatus> jobStatuses) {
		
		// Sized to the input; a null list throws NullPointerException here.
		List<CommonJobStatus> jobStatusesImpl 
			= new ArrayList<CommonJobStatus>(jobStatuses.size());
		
		// An IllegalArgumentException from any one status propagates out of the loop, so no
		// partial list is returned.
		for (JobStatus jobStatus: jobStatuses) {
			CommonJobStatus jobStatusImpl 
				= decodeJobStatus(jobStatus);

			jobStatusesImpl.add(jobStatusImpl);
		}
				
		return jobStatusesImpl;
	}
	
	/**
	 * Converts the OBIS {@link JobStatus} into a {@link CommonJobStatus} object.
	 * 
	 * @param jobStatus 
	 * 		the OBIS job status
	 * 
	 * @return
	 * 		the converted common job status
	 * 
	 * @throws IllegalArgumentException
	 * 		on a job state or job state reason which cannot be converted
	 */
	private static CommonJobStatus decodeJobStatus(JobStatus jobStatus) {
		try {
			CommonJobState jobState 
				= JobStateConverter.convert(jobStatus.getJobState());
			CommonJobStateReason jobStateReason 
				= JobStateReasonConverter.convert(jobStatus.getJobStateReason());
			// The conclusion time is optional and stays null when the status carries none.
			Date concludedTime = null;
		
			if (jobStatus.getJobConclusionTime() != null) {
				XMLGregorianCalendar xmlGregorianCalendar 
					= jobStatus.getJobConclusionTime();
				GregorianCalendar gregorianCalendar 
					= xmlGregorianCalendar.toGregorianCalendar();
				// getTime keeps the instant; the calendar's time zone affects only its fields, not
				// the resulting Date.
				concludedTime = gregorianCalendar.getTime();
			}
					
			List<CommonJobStateNote> jobStateNotes 
				= decodeJobStateNotes(jobStatus.getNotesForJob());
					
			return new JobStatusImpl(jobStatus.getJobId(), jobState, jobStateReason, 
					jobStateNotes, concludedTime);
			
		} catch (IllegalArgumentException IAE) {
			// This job status is invalid
			logger.warn("The JobStatus (" + jobStatus.getJobId() + " - " + jobStatus.getJobState() + " - "
					+ jobStatus.getJobStateReason() + ") is not valid and will be ignored", IAE);
			// Rethrown after logging, so the caller still sees the failure for this status.
			throw IAE;
		}
	}
	
	/**
	 * Converts the OBIS job notes into a list of {@link CommonJobStateNote} objects.
	 * Notes with an unknown key are logged and skipped.
	 * 
	 * @param notesForJob 
	 * 		the OBIS job notes which are associated with the same job
	 * 
	 * @return 
	 * 		the common job note list
	 */
	private static List<CommonJobStateNote> decodeJobStateNotes(NotesForJob notesForJob)
			throws IllegalArgumentException {
		
		List<CommonJobStateNote> jobStateNotes 
			= new ArrayList<CommonJobStateNote>(notesForJob.getNote().size());
		
		for (JobNote note: notesForJob.getNote()) {
			try {
				// valueOf throws IllegalArgumentException for a key that names no Key constant,
				// which is caught below; a null key throws NullPointerException, which is not
				// caught.
				CommonJobStateNote.Key key = CommonJobStateNote.Key.valueOf(note.getKey());
				String noteValue = note.getValue();				
				CommonJobStateNote jobStateNote = new JobStateNoteImpl(key, noteValue);
				jobStateNotes.add(jobStateNote);
				
			} catch (IllegalArgumentException IAE) {
				// This job state note is invalid
				logger.warn("The JobStateNote (" + note.getKey() + " - " + note.getValue()
						+ ") is not valid and will be ignored", IAE);
			}
		}
		
		// May be empty when the job has no notes or every note was skipped.
		return jobStateNotes;
	}	

	private static final Logger logger = LogManager.getLogger(JobStatusDecoder.class);
}

/*
 * Encodes job tracking data from the common API into tracking beans: job descriptions, job
 * statuses, and events that describe changes to a queue's job list. encodeJobEventsInQueue walks
 * the events of one queue and hands each to encodeQueuedJobEvent. Depending on the event type,
 * that method fills job ids, descriptions, statuses or nothing, and it builds descriptions and
 * statuses through the same public encoders that callers can use directly. Dates become XML
 * calendars through one helper, and note values are rendered with the inherited locale and
 * obisUnit. Unlike the other encoders here, this class records nothing in the resource builder.
 */
package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.CommonJobState;
import com.syveno.common.api.CommonJobStateNote;
import com.syveno.common.api.CommonJobStateReason;
import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.common.api.tracking.CommonQueuedJobEvent;
import com.syveno.common.api.tracking.CommonQueuedJobEvents;
import com.syveno.common.api.tracking.CommonQueuedJobs;
import com.syveno.obis.sei.api.data.tracking.JobDescription;
import com.syveno.obis.sei.api.data.tracking.JobEventsInQueue;
import com.syveno.obis.sei.api.data.tracking.JobNote;
import com.syveno.obis.sei.api.data.tracking.JobStatus;
import com.syveno.obis.sei.api.data.tracking.NotesForJob;
import com.syveno.obis.sei.api.data.tracking.QueuedJobEvent;
import com.syveno.obis.sei.api.data.tracking.SupportedQueuedJobEventType;
import com.syveno.obis.sei.codec.JobStateConverter;
import com.syveno.obis.sei.codec.JobStateReasonConverter;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TrackingEncoder extends Encoder {

    /**
     * Used only to log a warning before a date conversion failure is rethrown.
     */
    private static final Logger logger = LogManager.getLogger(TrackingEncoder.class);

    public TrackingEncoder( final PrintResourcesBuilder printResourcesCollector) {
        super(printResourcesCollector);
    }

    public JobDescription encodeJobDescription(final CommonJobDescription obisJobDescription) {
        final String jobId = obisJobDescription.getJobId();
        final String jobName = obisJobDescription.getJobName();
        final String ownerName = obisJobDescription.getOwnerName();
        final Date createdTime = obisJobDescription.getCreatedTime();

        // The creation time is converted without a null check, so a description must carry one;
        // only the conclusion time in encodeJobStatus may be null.
        final XMLGregorianCalendar xmlCreatedTime = encodeDateTime(createdTime);

        final JobDescription jobDescription = new JobDescription();

        jobDescription.setJobId(jobId);
        jobDescription.setJobName(jobName);
        jobDescription.setJobOwner(ownerName);
        jobDescription.setJobCreationTime(xmlCreatedTime);

        return jobDescription;
    }


    public JobStatus encodeJobStatus(final CommonJobStatus obisJobStatus) {
        final String jobId = obisJobStatus.getJobId();
        final CommonJobState obisJobState = obisJobStatus.getJobState();
        // The state and reason enums go through their own converters to become the bean's strings.
        final String jobState = JobStateConverter.convert(obisJobState);
        final CommonJobStateReason obisJobStateReason = obisJobStatus.getJobStateReason();
        final String jobStateReason = JobStateReasonConverter.convert(obisJobStateReason);
        // The note array is iterated directly, so the status must supply an array; an empty array
        // yields an empty NotesForJob rather than none.
        final CommonJobStateNote[] obisJobStateNoteList = obisJobStatus.getJobStateNoteList();
        final NotesForJob notesForJob = encodeNotesForJob(obisJobStateNoteList);
        final Date concludedTime = obisJobStatus.getConcludedTime();

        // A job that has not concluded has no conclusion time, so a null time maps to a null field
        // and never reaches encodeDateTime.
        final XMLGregorianCalendar xmlConcludedTime =  (concludedTime != null)? encodeDateTime(concludedTime) : null;

        final JobStatus jobStatus = new JobStatus();

        jobStatus.setJobId(jobId);
        jobStatus.setJobState(jobState);
        jobStatus.setJobStateReason(jobStateReason);

        jobStatus.setNotesForJob(notesForJob);

        jobStatus.setJobConclusionTime(xmlConcludedTime);

        return jobStatus;
    }


    public JobEventsInQueue encodeJobEventsInQueue(final CommonQueuedJobEvents obisQueuedJobEvents) {
        final String queueId = obisQueuedJobEvents.getQueueId();

        final JobEventsInQueue jobEventsInQueue = new JobEventsInQueue();

        jobEventsInQueue.setQueueId(queueId);

        final List<QueuedJobEvent> queuedJobEventList = jobEventsInQueue.getJobEvent();

        // The events object is itself iterable; its events are encoded one by one, in its
        // iteration order.
        for ( final CommonQueuedJobEvent obisQueuedJobEvent : obisQueuedJobEvents) {
            final QueuedJobEvent queuedJobEvent = encodeQueuedJobEvent(obisQueuedJobEvent);

            queuedJobEventList.add(queuedJobEvent);
        }

        return jobEventsInQueue;
    }



    public QueuedJobEvent encodeQueuedJobEvent(final CommonQueuedJobEvent obisQueuedJobEvent) {
        final CommonQueuedJobEvent.Type obisEventType = obisQueuedJobEvent.getEventType();

        // The indexes are copied for every event type, including types whose lists stay empty.
        final int fromIndex = obisQueuedJobEvent.getFromIndex();
        final int toIndex = obisQueuedJobEvent.getToIndex();

        final CommonQueuedJobs obisQueuedJobs = obisQueuedJobEvent.getQueuedJobs();

        final QueuedJobEvent queuedJobEvent = new QueuedJobEvent();

        queuedJobEvent.setFromIndex(fromIndex);
        queuedJobEvent.setToIndex(toIndex);

        final List<String> jobIdList = queuedJobEvent.getJobId();
        final List<JobDescription> jobDescriptionList = queuedJobEvent.getJobDescription();
        final List<JobStatus> jobStatusList = queuedJobEvent.getJobStatus();


        // The event type decides which lists get filled. Enumerated and inserted events carry
        // descriptions and statuses, updated and removed events carry statuses only, moved events
        // carry only job ids, and cleared events carry nothing. Example: a JobMoved event for two
        // jobs yields two job ids and empty description and status lists.
        switch ( obisEventType) {
            case JobsEnumerated:
                buildJobDescriptionList(jobDescriptionList, obisQueuedJobs);
                buildJobStatusList(jobStatusList, obisQueuedJobs);

                queuedJobEvent.setEventType(SupportedQueuedJobEventType.JOBS_ENUMERATED.value());
                break;
            case JobInserted:
                buildJobDescriptionList(jobDescriptionList, obisQueuedJobs);
                buildJobStatusList(jobStatusList, obisQueuedJobs);
                queuedJobEvent.setEventType(SupportedQueuedJobEventType.JOB_INSERTED.value());
                break;
            case JobUpdated:
                buildJobStatusList(jobStatusList, obisQueuedJobs);
                queuedJobEvent.setEventType(SupportedQueuedJobEventType.JOB_UPDATED.value());
                break;
            case JobMoved:
                buildJobIdList(jobIdList, obisQueuedJobs);
                queuedJobEvent.setEventType(SupportedQueuedJobEventType.JOB_MOVED.value());
                break;
            case JobRemoved:
                buildJobStatusList(jobStatusList, obisQueuedJobs);
                queuedJobEvent.setEventType(SupportedQueuedJobEventType.JOB_REMOVED.value());
                break;
            case JobsCleared:
                queuedJobEvent.setEventType(SupportedQueuedJobEventType.JOBS_CLEARED.value());
                break;
            // A type not listed here leaves the event type unset, with only the indexes filled.
            default:
                break;
        }

        return queuedJobEvent;
    }

    /**
     * Each list builder makes its own pass over the queued jobs and appends to the bean's list in
     * iteration order.
     */
    private final void buildJobIdList(final List<String> jobIdList, final CommonQueuedJobs obisQueuedJobs) {
        for ( final CommonQueuedJob obisQueuedJob : obisQueuedJobs) {
            final String jobId = obisQueuedJob.getJobId();

            jobIdList.add(jobId);
        }
    }

    private final void buildJobDescriptionList(final List<JobDescription> jobDescriptionList, final CommonQueuedJobs obisQueuedJobs) {
        for ( final CommonQueuedJob obisQueuedJob : obisQueuedJobs) {
            final CommonJobDescription obisJobDescription = obisQueuedJob.getJobDescription();

            final JobDescription jobDescription = encodeJobDescription(obisJobDescription);

            jobDescriptionList.add(jobDescription);
        }
    }

    private final void buildJobStatusList(final List<JobStatus> jobStatusList, final CommonQueuedJobs obisQueuedJobs) {
        for ( final CommonQueuedJob obisQueuedJob : obisQueuedJobs) {
            final CommonJobStatus obisJobStatus = obisQueuedJob.getJobStatus();

            final JobStatus jobsStatus = encodeJobStatus(obisJobStatus);

            jobStatusList.add(jobsStatus);
        }
    }

    /**
     * Builds one JobNote per array element, in array order, through encodeJobNote.
     */
    private final NotesForJob encodeNotesForJob(final CommonJobStateNote[] obisPrintStateNotes) {
        final NotesForJob notesForJob = new NotesForJob();

        final List<JobNote> noteList = notesForJob.getNote();

        for ( final CommonJobStateNote obisPrintStateNote : obisPrintStateNotes) {

            final JobNote jobNote = encodeJobNote(obisPrintStateNote);

            noteList.add(jobNote);
        }

        return notesForJob;
    }


    private final JobNote encodeJobNote(final CommonJobStateNote obisPrintStateNote) {
        final CommonJobStateNote.Key key = obisPrintStateNote.getKey();
        // The key is written with toString, and the value is rendered for the inherited locale and
        // obisUnit.
        final String noteKey = key.toString();

        final String noteValue = obisPrintStateNote.getValueAsString(locale, obisUnit);

        final JobNote jobNote = new JobNote();

        jobNote.setKey(noteKey);
        jobNote.setValue(noteValue);

        return jobNote;
    }



    /**
     * Converts a Date through a GregorianCalendar in the JVM's default time zone, so the XML
     * calendar carries that zone's offset at the given instant.
     */
    private final XMLGregorianCalendar encodeDateTime(final Date dateTime) {
        try {
            // A new DatatypeFactory is obtained on each call.
            final DatatypeFactory datatypeFactory = DatatypeFactory.newInstance();

            final GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.setTime(dateTime);

            return datatypeFactory.newXMLGregorianCalendar(gregorianCalendar);
        }
        catch ( final DatatypeConfigurationException datatypeConfiguration) {

            final String reason = datatypeConfiguration.getMessage();
            final String msg = "Failed to encode a date time: " + dateTime + " - reason: " + reason;

            // The failure is logged with the date and the reason, then rethrown as an unchecked
            // exception with the original as its cause, so callers need not declare
            // DatatypeConfigurationException.
            logger.warn(msg);

            throw new RuntimeException(msg, datatypeConfiguration);
        }
    }

}

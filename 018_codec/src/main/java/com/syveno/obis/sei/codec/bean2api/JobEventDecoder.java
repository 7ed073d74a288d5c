package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.CommonJobStatus;
import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.common.api.tracking.CommonQueuedJob;
import com.syveno.common.api.tracking.CommonQueuedJobEvent;
import com.syveno.common.api.tracking.CommonQueuedJobEvents;
import com.syveno.obis.sei.api.data.tracking.JobDescription;
import com.syveno.obis.sei.api.data.tracking.JobEventsInQueue;
import com.syveno.obis.sei.api.data.tracking.JobStatus;
import com.syveno.obis.sei.api.data.tracking.QueuedJobEvent;
import com.syveno.obis.sei.codec.JobEventTypeConverter;
import com.syveno.obis.sei.codec.bean2api.impl.JobDescriptionImpl;
import com.syveno.obis.sei.codec.bean2api.impl.QueuedJobEventImpl;
import com.syveno.obis.sei.codec.bean2api.impl.QueuedJobEventsImpl;
import com.syveno.obis.sei.codec.bean2api.impl.QueuedJobImpl;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Decodes the {@link JobEventsInQueue} and {@link QueuedJobEvent} object
 * hierarchy and its dependencies from printer data to API level data.
 */
public class JobEventDecoder {

    /**
     * Decodes the {@link JobEventsInQueue} data level object and its
     * dependencies and constructs API level {@link CommonQueuedJobEvents}
     * implementation objects.
     *
     * @param jobEventsInQueue Data level job events list
     * @return API level job events, aggregates all
     * {@link CommonQueuedJobEvent} entries, or null if the input is null.
     */
    public static CommonQueuedJobEvents decodeJobEventsInQueue(JobEventsInQueue jobEventsInQueue) {
        // A null input gives a null result. An empty event list gives a non-null object with no
        // events.
        CommonQueuedJobEvents obisQueuedJobEvents = null;
        if (jobEventsInQueue != null) {
            String queueId = jobEventsInQueue.getQueueId();
            ArrayList<CommonQueuedJobEvent> queuedJobEventList = new ArrayList<>(jobEventsInQueue.getJobEvent().size());
            // Every event is tagged with the container's queue id, and the events keep their input
            // order.
            for (QueuedJobEvent queuedJobEvent : jobEventsInQueue.getJobEvent()) {
                CommonQueuedJobEvent obisQueuedJobEvent = decodeJobEventInQueue(queueId, queuedJobEvent);
                queuedJobEventList.add(obisQueuedJobEvent);
            }
            obisQueuedJobEvents = new QueuedJobEventsImpl(queueId, queuedJobEventList);
        }
        return obisQueuedJobEvents;
    }

    /**
     * Decodes a single {@link QueuedJobEvent} data level object and its
     * dependencies and constructs the relevant API level
     * {@link CommonQueuedJobEvent} implementation object.
     *
     * @param queueId The queue id
     * @param queuedJobEvent Data level job event
     * @return API level job event.
     */
    private static CommonQueuedJobEvent decodeJobEventInQueue(String queueId, QueuedJobEvent queuedJobEvent) {
        String eventType = queuedJobEvent.getEventType();
        int fromIndex = queuedJobEvent.getFromIndex();
        int toIndex = queuedJobEvent.getToIndex();
        List<JobDescription> jobDescriptionList = queuedJobEvent.getJobDescription();
        List<JobStatus> jobStatusList = queuedJobEvent.getJobStatus();
        List<CommonQueuedJob> obisQueuedJobList = decodeStatusAndDescription(jobStatusList, jobDescriptionList);
        CommonQueuedJobEvent.Type obisEventType = JobEventTypeConverter.convert(eventType);
        // fromIndex and toIndex are passed through unchanged, without any range check.
        return new QueuedJobEventImpl(queueId, obisEventType, obisQueuedJobList, fromIndex, toIndex);
    }

    /**
     * Maps the {@link JobDescription}s contained in {@code jobDescriptionList}
     * onto the job statuses contained in {@code jobStatusList}, by job id.
     *
     * @param jobStatusList Data level job status list
     * @param jobDescriptionList Data level job descriptions
     * @return API level list of {@link CommonQueuedJob}s, one per job status,
     * each with its corresponding job description.
     */
    public static ArrayList<CommonQueuedJob> decodeStatusAndDescription(List<JobStatus> jobStatusList,
            List<JobDescription> jobDescriptionList) {
        // Statuses are decoded first. The output follows their order and has exactly one entry per
        // decoded status.
        List<CommonJobStatus> obisJobStatuses = JobStatusDecoder.decodeJobStatuses(jobStatusList);
        // create temporary job description map, hashed by its corresponding job id
        HashMap<String, CommonJobDescription> obisJobDescriptionMap = new HashMap<>(jobDescriptionList.size());
        for (JobDescription jobDescription : jobDescriptionList) {
            XMLGregorianCalendar xmlCalendar = jobDescription.getJobCreationTime();
            // The conversion keeps the XML value's timezone offset, so getTime() gives the
            // absolute instant. A value with no timezone uses the default zone. A null creation
            // time throws a NullPointerException.
            GregorianCalendar calendar = xmlCalendar.toGregorianCalendar();
            CommonJobDescription obisJobDescriptionImpl = new JobDescriptionImpl(jobDescription.getJobId(),
                    jobDescription.getJobName(), jobDescription.getJobOwner(), calendar.getTime());
            obisJobDescriptionMap.put(obisJobDescriptionImpl.getJobId(), obisJobDescriptionImpl);
        }
        // create queued list: get the relevant job-description by job id
        ArrayList<CommonQueuedJob> obisQueuedJobList = new ArrayList<>(jobStatusList.size());
        for (CommonJobStatus obisJobStatus : obisJobStatuses) {
            String jobId = obisJobStatus.getJobId();
            // Matching is by job id, so any status without a description gets a null description
            // and descriptions without a status are dropped. Statuses [j1, j2] with descriptions
            // [j2, j3] give j1 with a null description, j2 with its description, and no entry for
            // j3.
            CommonJobDescription obisJobDescription = obisJobDescriptionMap.get(jobId);
            CommonQueuedJob obisQueuedJob = new QueuedJobImpl(jobId, obisJobStatus, obisJobDescription);
            obisQueuedJobList.add(obisQueuedJob);
        }
        return obisQueuedJobList;
    }
}

/*
 * Lets JAXB discover the tracking package's bound types through @XmlRegistry. Each create method
 * just returns a fresh instance from its type's no-argument constructor, giving one place to build
 * JobStatus, QueuedJobEvent, note and description objects.
 */
package com.syveno.obis.sei.api.data.tracking;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public JobEventsInQueue createJobEventsInQueue() {
        return new JobEventsInQueue();
    }

    public DocumentNote createDocumentNote() {
        return new DocumentNote();
    }

    public NotesForDocument createNotesForDocument() {
        return new NotesForDocument();
    }

    public JobDescription createJobDescription() {
        return new JobDescription();
    }

    public JobNote createJobNote() {
        return new JobNote();
    }

    public JobStatus createJobStatus() {
        return new JobStatus();
    }

    public QueuedJobEvent createQueuedJobEvent() {
        return new QueuedJobEvent();
    }

    public NotesForJob createNotesForJob() {
        return new NotesForJob();
    }

}

package com.syveno.obis.oci.client.backend;

import com.syveno.library.oci.OciInteger;

/**
 * Event object produced in response to OCI server events. Each worker interested in keeping its business model
 * up-to-date has to register here to get some events when datas (jobs, feed info) change.
 */
public class OciBackendEvent {

    /**
     * cause of this event.
     */
    private OciNotification notification;

    /**
     * first argument of the event, may be null.
     */
    private OciInteger firstArg;

    /**
     * second argument of the event, may be null.
     */
    private OciInteger secondArg;

    /**
     * Constructor
     * @param notification the notification cause.
     * @param arg1 the first argument.
     * @param arg2 the second argument.
     */
    public OciBackendEvent(OciNotification notification, OciInteger arg1, OciInteger arg2) {
        // The fields are set only here and have no setters, so an event does not change after it
        // is handed to listeners.
        this.notification = notification;
        this.firstArg = arg1;
        this.secondArg = arg2;
    }

    /**
     * Get the oci notification that caused this event.
     *
     * @return the cause of the event.
     */
    public OciNotification getNotification() {
        return notification;
    }

    /**
     * Get the first argument of the event.
     *
     * @return first argument, may be null
     */
    public OciInteger getFirstArg() {
        // The backend's periodic poll always passes null for both arguments, so only the
        // notification is set.
        return firstArg;
    }

    /**
     * Get the second argument of the event.
     *
     * @return second argument, may be null
     */
    public OciInteger getSecondArg() {
        return secondArg;
    }
}

package com.syveno.publisher.client.ui.application.accounting;

import javafx.event.Event;
import javafx.event.EventType;

/**
 * Custom event providing an accounting error.
 */
public class ErrorEvent extends Event {

    private static final long serialVersionUID = 1L;

    /** The unable to print type. */
    public static EventType<ErrorEvent> UNABLE_TO_PRINT = new EventType<>(Event.ANY, "UNABLE_TO_PRINT");

    /**
     * Instantiates a new error event.
     *
     * @param msg
     *            the msg
     */
    public ErrorEvent(final String msg) {
        // Every instance has the UNABLE_TO_PRINT type, a subtype of Event.ANY, so handlers for
        // either type receive it.
        super(UNABLE_TO_PRINT);
    }
}

package com.syveno.publisher.client.data.login;

/**
 * Status that explains the result of a login interaction
 */
public enum LoginStateReason {
    /**
     * Declaration order fixes ordinal() and compareTo, so reordering changes both.
     */
    NONE,
    CONNECTED,
    CANCELLED,
    FAILED,
    DISCONNECTED;


}

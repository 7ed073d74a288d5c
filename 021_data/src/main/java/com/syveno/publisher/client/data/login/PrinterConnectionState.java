package com.syveno.publisher.client.data.login;

/**
 * Status description for the login phase.
 */
public enum PrinterConnectionState {

    /**
     * Declaration order fixes ordinal(), so inserting a constant shifts the later ones.
     */
    EMPTY,
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    FAILED,  // attempt to connect failed
    DUPLICATED;
}

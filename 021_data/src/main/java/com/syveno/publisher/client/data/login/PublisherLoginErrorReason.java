package com.syveno.publisher.client.data.login;

/**
 * Status description on why the connection with the Publisher's server was not possible.
 */

public enum PublisherLoginErrorReason {

    InError,
    Initializing,
    ShuttingDown,
    NotReachable,
    AddressNotValid,
    NotSupported,
    DriverModelMismatch,
    NoDriverConfigured,
    /**
     * Unknown is the default detailed reason held by LoginFailedReason.
     */
    Unknown;
}

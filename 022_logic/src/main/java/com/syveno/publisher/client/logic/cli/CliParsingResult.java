/*
 * Maps a parse outcome to actions: usage text for Error or Help, and launching or reusing the
 * publisher only for Ok.
 */
package com.syveno.publisher.client.logic.cli;

public enum CliParsingResult {
    Ok,
    Error,
    Help;

    public boolean shallDisplayCommandLineUsage() {
        return (this == Error || this == Help);
    }

    public boolean shallLaunchPublisher() {
        return (this == Ok);
    }

    public boolean shallReusePublisher() {
        return (this == Ok);
    }
}

package com.syveno.publisher.client.logic.cli;

/**
 * Help and Error both display usage; only Ok launches or reuses the publisher.
 */
public enum CliParsingResult {
    Ok,
    Error,
    Help;

    public boolean shallDisplayCommandLineUsage() {
        boolean shallDisplayUsage = (this == Error || this == Help);
        return shallDisplayUsage;
    }

    public boolean shallLaunchPublisher() {
        boolean shallLaunchPublisher = (this == Ok);
        return shallLaunchPublisher;
    }

    public boolean shallReusePublisher() {
        boolean shallLaunchPublisher = (this == Ok);
        return shallLaunchPublisher;
    }
}

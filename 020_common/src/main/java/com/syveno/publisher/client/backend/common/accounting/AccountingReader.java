package com.syveno.publisher.client.backend.common.accounting;

import com.syveno.publisher.client.data.accounting.AccountingConfiguration;

/**
 * Source of the accounting configuration polled by AccountingWatcher. A version is an opaque
 * string; only a change in it leads to a new read.
 */
public interface AccountingReader {

    // Determines if a newer version of accounting is present on the server than the
    // provided client version. Providing a null version is the first time the configuration is read.
    // It should read the configuration file (associated to the URL) and its associated timestamp
    // (last-modified header)
    public boolean newerVersionExistsOnServer(final String clientVersion);

    // Get the complete accounting configuration from the server
    // when no configuration should return null
    public AccountingConfiguration readAccountingConfiguration();

}

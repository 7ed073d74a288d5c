/*
 * Holds the accounting snapshot that an AccountingWatcher keeps up to date. The constructor starts
 * the watcher, and every watcher read calls acceptChanges here, which copies the watcher's
 * configuration into the capabilities, ticket and enabled flag. getCapabilitiesChanged compares
 * the snapshot's version with the watcher's, and stop ends the polling.
 */
package com.syveno.publisher.client.backend.common.accounting;

import com.syveno.publisher.client.backend.api.AccountingInterface;
import com.syveno.publisher.client.data.accounting.AccountingCapabilities;
import com.syveno.publisher.client.data.accounting.AccountingConfiguration;
import com.syveno.publisher.client.data.accounting.AccountingTicket;

public class AccountingImpl implements AccountingInterface {

    public AccountingImpl(final AccountingReader reader) {
        // watcher is assigned before start because start reads at once and calls acceptChanges,
        // which uses this field.
        watcher = new AccountingWatcher(reader, this);
        watcher.start();
    }

    public void stop() {
        watcher.stop();
    }

    public AccountingCapabilities getAccountingCapabilities() {
        return accountingCaps;
    }

    public boolean getCapabilitiesChanged() {
        final String versionOnClient = (accountingCaps == null ? null : accountingCaps.getVersion());
        return watcher.hasNewerVersion(versionOnClient);
    }

    @Override
    public void acceptChanges() {
        final AccountingConfiguration newConf = watcher.getConfiguration();
        // The flag follows every read and drops to false when the watcher holds no configuration,
        // while capabilities and ticket keep their last values.
        isAccountingEnabled=watcher.isEnabled();
        if (newConf != null) {
            accountingCaps = new AccountingCapabilities(newConf);
            accountingTicket=newConf.getAccountingTicket();
        }
    }

    @Override
    public boolean isAccountingEnabled(){
        return isAccountingEnabled;
    }

    @Override
    public AccountingTicket getAccountingTicket(){
        return accountingTicket;
    }

    private AccountingWatcher watcher;

    private AccountingCapabilities accountingCaps = null;
    
    private AccountingTicket accountingTicket=null;

    private boolean isAccountingEnabled;
}

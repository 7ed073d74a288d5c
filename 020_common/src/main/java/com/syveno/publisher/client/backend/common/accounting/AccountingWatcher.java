/*
 * Polls an AccountingReader on a java.util.Timer and holds the last configuration it returned.
 * start reads once on the caller's thread, then repeats the read every DELAY milliseconds on the
 * timer thread. Each read replaces the configuration only when the reader reports a newer version,
 * and then always notifies the AccountingInterface through acceptChanges. stop cancels the timer.
 */
package com.syveno.publisher.client.backend.common.accounting;

import com.syveno.publisher.client.backend.api.AccountingInterface;
import com.syveno.publisher.client.data.accounting.AccountingConfiguration;

import java.util.Timer;
import java.util.TimerTask;

public class AccountingWatcher {

    public AccountingWatcher(final AccountingReader reader, final AccountingInterface accountingInterface) {
        // The system property gives seconds, default 30, so DELAY becomes 30000 ms; it must be
        // positive, because Timer.schedule rejects a period of zero or less.
        Long delayInSeconds=Long.getLong("com.syveno.publisher.client.AccountingDelayInSeconds", 30);
        DELAY=delayInSeconds*1000;
        timer = new java.util.Timer();
        configuration = null;
        this.reader = reader;
        this.accountingInterface=accountingInterface;
    }

    public void start() {
        // immediate read of configuration
        readConfiguration();

        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                readConfiguration();
            }
        };

        // Check the configuration from time to time (can be updated at run time)
        timer.schedule(timerTask, DELAY, DELAY);
    }

    public void stop() {
        // A cancelled Timer accepts no new tasks, so a later start performs one read and then
        // throws IllegalStateException.
        timer.cancel();
    }

    public AccountingConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isEnabled() {
        return configuration!=null?configuration.isEnabled():false;
    }

    public boolean hasNewerVersion(final String versionOnClient) {
        return configuration != null && !configuration.getVersion().equals(versionOnClient);
    }

    private void readConfiguration() {
        final String clientVersion = configuration == null ? null : configuration.getVersion();
        if (reader.newerVersionExistsOnServer(clientVersion)) {
            // A null result from the reader replaces the held configuration, so isEnabled and
            // hasNewerVersion both turn false.
            configuration = reader.readAccountingConfiguration();
        }
        accountingInterface.acceptChanges();
    }

    private AccountingReader reader;
    private Timer timer;
    private AccountingConfiguration configuration;
    private AccountingInterface accountingInterface;
    private static long DELAY;
}

/*
 * Accounting implementation that never holds state: accounting is always reported disabled and
 * capabilities never changed, while both the capabilities and the ticket come back as null, so
 * callers must handle null if they query them anyway.
 */
package com.syveno.publisher.client.backend.stub;

import com.syveno.publisher.client.backend.api.AccountingInterface;
import com.syveno.publisher.client.data.accounting.AccountingCapabilities;
import com.syveno.publisher.client.data.accounting.AccountingTicket;

public class StubAccounting implements AccountingInterface {

    public StubAccounting() {
    }

    @Override
    public boolean isAccountingEnabled() {
        return false;
    }

    @Override
    public AccountingCapabilities getAccountingCapabilities() {
        return null;
    }

    @Override
    public boolean getCapabilitiesChanged() {
        return false;
    }

    /**
     * There is no pending state, so accepting changes has nothing to do.
     */
    @Override
    public void acceptChanges() {

    }

    @Override
    public AccountingTicket getAccountingTicket() {
        return null;
    }
}

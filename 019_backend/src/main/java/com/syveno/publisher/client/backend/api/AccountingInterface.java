/*
 * Declares what a connection reports about accounting: whether it is on, its capabilities and
 * ticket, plus a changed flag that acceptChanges acknowledges.
 */
package com.syveno.publisher.client.backend.api;

import com.syveno.publisher.client.data.accounting.AccountingCapabilities;
import com.syveno.publisher.client.data.accounting.AccountingTicket;

public interface AccountingInterface
{
    public boolean isAccountingEnabled ();
    public AccountingCapabilities getAccountingCapabilities();
    public AccountingTicket getAccountingTicket();
    
    public boolean getCapabilitiesChanged();
    public void acceptChanges();
}

package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.accounting.AccountingCapabilities;
import com.syveno.publisher.client.logic.api.accounting.AccountingDataChecker;

/**
 * Accounting state for the printer. getAccountingCapabilities declares IllegalStateException and
 * UnsupportedOperationException, so callers must handle both.
 */
public interface AccountingManager {

    /**
     * Returns if accounting is enabled at the printer.
     *
     * @return true if accounting is enabled.
     */
    boolean isAccountingEnabled();

    /**
     * Returns the supported accounting capabilities for the client
     */
    AccountingCapabilities getAccountingCapabilities() throws IllegalStateException, UnsupportedOperationException;

    /**
     * refreshes the accounting capabilities from the registered connection.
     */
    void refreshAccountingCapabilities();

    AccountingDataChecker getAccountingDataChecker();
}

/*
 * Creates accounting managers, returning a new PublisherAccountingManager bound to the given
 * backend manager on each call.
 */
package com.syveno.publisher.client.logic.accounting;

import com.syveno.publisher.client.logic.api.AccountingManager;
import com.syveno.publisher.client.logic.backend.BackendManager;

public class AccountingManagerFactory {

    public AccountingManager create(BackendManager backendManager) {
        // This null check runs only when assertions are enabled.
        assert backendManager != null;
        return new PublisherAccountingManager(backendManager);
    }
    
}

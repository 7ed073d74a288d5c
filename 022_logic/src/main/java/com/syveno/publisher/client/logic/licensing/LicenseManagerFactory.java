/*
 * Builds license managers: create wraps the given backend manager in a new
 * PublisherLicenseManager, which answers every license query through it.
 */
package com.syveno.publisher.client.logic.licensing;

import com.syveno.publisher.client.logic.api.LicenseManager;
import com.syveno.publisher.client.logic.backend.BackendManager;

public class LicenseManagerFactory
    {
    public LicenseManagerFactory()
    {
    }

    public LicenseManager create (BackendManager backendManager)
        {
        return new PublisherLicenseManager (backendManager);
        }
    }

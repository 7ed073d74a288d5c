package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.license.ComponentLicenseCatalog;
import com.syveno.publisher.client.data.license.ProductLicenseInformation;

/**
 * Validity is judged from license data already obtained. Call refreshLicenses to read it again
 * from all channels.
 */
public interface LicenseManager {

    /**
     * @return the publisherProductLicense
     */
    ProductLicenseInformation getPublisherLicense();

    /**
     * @return the postscriptProductLicense
     */
    ProductLicenseInformation getPostscriptLicense();

    /**
     * Manually refreshes the licenses from all communication channels (also the ones in Accounting)
     */
    void refreshLicenses();

    /**
     * @return true if the Publisher license is valid according to the license data we
     * got.
     */
    boolean isPublisherLicenseValid();

    /**
     * @return true if the PS license is valid according to the license data we
     * got.
     */
    boolean isPostscriptLicenseValid();

    /**
     * Catalog of component licenses, kept apart from the product licenses above.
     */
    ComponentLicenseCatalog getComponentLicensesCatalog();
}

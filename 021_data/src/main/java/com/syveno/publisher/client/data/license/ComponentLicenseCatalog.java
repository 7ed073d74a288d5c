package com.syveno.publisher.client.data.license;

import java.io.Reader;
import java.util.List;

/**
 * Component license catalog
 */
public interface ComponentLicenseCatalog {

    /**
     * Is the catalog empty
     *
     * @return {@code true} or {@code false}
     */
    boolean isEmpty();

    /**
     * Size of the catalog
     *
     * @return {@code int}
     */
    int getSize();

    /**
     * {@code List<ComponentLicenseAgreement>} for all the components
     *
     * @return {@code List<ComponentLicenseAgreement>}
     */
    List<ComponentLicenseAgreement> getLicenseAgreements();

    /**
     * Returns the {@code Reader} for the license content
     *
     * @param licenseAgreement target {@code ComponentLicenseAgreement}
     * @return {@code Reader}
     */
    Reader getLicenseAgreementReader(ComponentLicenseAgreement licenseAgreement);

}

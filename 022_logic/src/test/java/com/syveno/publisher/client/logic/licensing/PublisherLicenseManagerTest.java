/*
 * Checks, on the demo printer's context, that the component licence catalogue lists two expected
 * entries by title; the failure message prints every title found, so a missing one is easy to
 * spot.
 */
package com.syveno.publisher.client.logic.licensing;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.publisher.client.data.license.ComponentLicenseAgreement;
import com.syveno.publisher.client.logic.DemoPrinter;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PublisherLicenseManagerTest {

    @Test
    void includedLicencesAreListedFromTheShippedCatalogue() throws Exception {
        // what the included-licences window lists
        List<String> titles = DemoPrinter.login().getLicenseManager().getComponentLicensesCatalog().getLicenseAgreements()
                .stream().map(ComponentLicenseAgreement::getTitle).collect(Collectors.toList());
        assertTrue(titles.contains("Apache PDFBox") && titles.contains("Eclipse Implementation of JAXB"), "listed: " + titles);
    }
}

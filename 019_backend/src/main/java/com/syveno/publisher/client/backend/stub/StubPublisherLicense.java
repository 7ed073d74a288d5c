/*
 * Provides a fixed permanent DEMO license created in the constructor and returned on every call.
 * getLicenseInformationChanged always answers false, and acceptChanges is a no-op because the
 * state never changes.
 */
package com.syveno.publisher.client.backend.stub;

import com.syveno.publisher.client.backend.api.LicenseInterface;
import com.syveno.publisher.client.data.license.LicenseType;
import com.syveno.publisher.client.data.license.ProductLicenseInformation;

public class StubPublisherLicense implements LicenseInterface {

    private ProductLicenseInformation licenseInformation;

    public StubPublisherLicense() {
        this.licenseInformation =
                ProductLicenseInformation.permanentLicense(LicenseType.DEMO);
    }

    @Override
    public ProductLicenseInformation getLicenseInformation() {

        return licenseInformation;
    }

    @Override
    public boolean getLicenseInformationChanged() {

        return false;
    }

    @Override
    public void acceptChanges() {

    }

}

/*
 * Fixed license source that always reports a permanent RESALE license created at construction. It
 * never reports a change, and acceptChanges does nothing.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.publisher.client.backend.api.LicenseInterface;
import com.syveno.publisher.client.data.license.LicenseType;
import com.syveno.publisher.client.data.license.ProductLicenseInformation;

public class CommonPublisherLicense implements LicenseInterface {

    private ProductLicenseInformation licenseInformation;

    public CommonPublisherLicense() {
        // Created once, so getLicenseInformation returns the same instance on every call.
        licenseInformation = ProductLicenseInformation.permanentLicense(LicenseType.RESALE);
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

/*
 * Builds the set of licenses for a queue from the service's licensing record, keeping only the
 * entries that LicenseImpl can decode. The resulting set is fixed at construction and handed out
 * read-only.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.license.CommonLicense;
import com.syveno.common.api.license.CommonLicensingInformation;
import com.syveno.obis.sei.api.data.capabilities.License;
import com.syveno.obis.sei.api.data.capabilities.LicensingInformation;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LicensingInformationImpl implements CommonLicensingInformation {

    private final Set<CommonLicense> licenses;

    public final static CommonLicensingInformation decode(final LicensingInformation licensingInformation) throws IllegalArgumentException {
        return new LicensingInformationImpl(licensingInformation);
    }

    private LicensingInformationImpl(final LicensingInformation licensingInformation) throws IllegalArgumentException {
        // getLicense must return a non-null list; an empty list gives an empty set.
        final List<License> licenseList = licensingInformation.getLicense();
        final Set<CommonLicense> commonLicenseSet = new LinkedHashSet<>();
        // Each license is decoded on its own, so a bad entry is dropped without stopping the rest;
        // for example, three records with one unknown state yield two licenses.
        for (final License license : licenseList) {
            try {
                final CommonLicense commonLicense = LicenseImpl.decode(license);
                // LicenseImpl does not override equals, so two records with the same name and
                // state both stay in the set; the LinkedHashSet only keeps the input order.
                commonLicenseSet.add(commonLicense);
            } catch (IllegalArgumentException e) {
                // licenses with an unknown name or state are skipped
            }
        }
        // Wrapped as unmodifiable so callers of getLicenses cannot alter it; the same set is
        // returned each time.
        this.licenses = Collections.unmodifiableSet(commonLicenseSet);
    }

    @Override
    public Set<CommonLicense> getLicenses() {
        return this.licenses;
    }

}

/*
 * Decodes one license record from the service data model into a license name and state from the
 * common API. decode is the only way to build one, because the constructor is private. It fails
 * with IllegalArgumentException when the name or state text matches no constant, and
 * LicensingInformationImpl relies on that to skip such records.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.license.CommonLicense;
import com.syveno.common.api.license.CommonLicenseName;
import com.syveno.common.api.license.CommonLicenseState;
import com.syveno.obis.sei.api.data.capabilities.License;

import java.util.Date;

public class LicenseImpl implements CommonLicense {

    private final CommonLicenseName name;
    private final CommonLicenseState state;
    private final Date expirationDate;

    public final static CommonLicense decode(final License license) throws IllegalArgumentException {
        return new LicenseImpl(license);
    }

    private LicenseImpl(final License license) throws IllegalArgumentException {
        final String licenseName = license.getName();
        final String licenseState = license.getState();
        // Both texts must match a constant name exactly; any text that does not match throws here,
        // before any field is set.
        this.name = CommonLicenseName.valueOf(licenseName);
        this.state = CommonLicenseState.valueOf(licenseState);
        this.expirationDate = null;
    }

    @Override
    public CommonLicenseName getName() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CommonLicenseState getState() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Date getExpirationDate() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

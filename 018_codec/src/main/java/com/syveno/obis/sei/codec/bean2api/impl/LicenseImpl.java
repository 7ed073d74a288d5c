/*
 * Turns a License bean into a CommonLicense through the decode factory, the only caller of the
 * private constructor. The bean's name and state strings must match constant names of
 * CommonLicenseName and CommonLicenseState exactly, case included. Otherwise valueOf throws
 * IllegalArgumentException, which LicensingInformationImpl relies on to skip such licenses.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.license.CommonLicense;
import com.syveno.common.api.license.CommonLicenseName;
import com.syveno.common.api.license.CommonLicenseState;
import com.syveno.obis.sei.api.data.capabilities.License;

import java.util.Date;

/**
 * Implementation of CommonLicense.
 */
public class LicenseImpl implements CommonLicense {

	final private CommonLicenseName name ;
	final private CommonLicenseState state ;
	final private Date expirationDate ;

	public static final CommonLicense decode(License license) throws IllegalArgumentException {
		return new LicenseImpl(license) ;
	}

	private LicenseImpl(License license) throws IllegalArgumentException {
		final String licenseName = license.getName() ;
		final String licenseState = license.getState() ;
		name = CommonLicenseName.valueOf(licenseName) ;
		state = CommonLicenseState.valueOf(licenseState) ;
		// The bean supplies no expiration date in this conversion, so the field is always null.
		expirationDate = null ;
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

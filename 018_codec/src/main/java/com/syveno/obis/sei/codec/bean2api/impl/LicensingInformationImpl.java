/*
 * Decodes a LicensingInformation bean into a read-only set of CommonLicense objects by running
 * each listed License through LicenseImpl.decode.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.license.CommonLicense;
import com.syveno.common.api.license.CommonLicensingInformation;
import com.syveno.obis.sei.api.data.capabilities.License;
import com.syveno.obis.sei.api.data.capabilities.LicensingInformation;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Implementation of CommonLicensingInformation.
 */
public class LicensingInformationImpl implements CommonLicensingInformation {

	final private Set<CommonLicense> licenses ;
	
	public static final CommonLicensingInformation decode(LicensingInformation licensingInformation) throws IllegalArgumentException {
		return new LicensingInformationImpl(licensingInformation) ;
	}

	private LicensingInformationImpl(LicensingInformation licensingInformation) throws IllegalArgumentException {
		final List<License> licenseList = licensingInformation.getLicense() ;
		final Set<CommonLicense> obisLicenseSet = new LinkedHashSet<CommonLicense>() ;
		// A license whose decoding throws IllegalArgumentException is dropped and the loop
		// continues, so one unknown name or state does not lose the others. An empty list yields
		// an empty set. Other exceptions are not caught and abort construction.
		for (License license: licenseList) {
			try {
				final CommonLicense obisLicense = LicenseImpl.decode(license) ;
				obisLicenseSet.add(obisLicense) ;
			} catch (IllegalArgumentException iae) {
				// Licenses with an unknown name or state are skipped
			}
		}
		// LicenseImpl does not override equals, so every decoded license is a distinct element and
		// two identical entries both appear. The LinkedHashSet keeps the bean's list order, and
		// the wrapper blocks changes.
		licenses = Collections.unmodifiableSet(obisLicenseSet) ;
	}

	@Override
	public Set<CommonLicense> getLicenses() {
		return licenses ;
	}

}

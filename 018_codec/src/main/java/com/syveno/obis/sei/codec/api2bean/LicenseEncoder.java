/*
 * Converts a licensing information object into a bean with one License entry for each source
 * license. Each License is built by encodeLicense, which is public and can also be called alone.
 * The encoder uses none of the locale, unit or versions it inherits and registers nothing with the
 * resource collector.
 */
package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.license.CommonLicense;
import com.syveno.common.api.license.CommonLicenseName;
import com.syveno.common.api.license.CommonLicenseState;
import com.syveno.common.api.license.CommonLicensingInformation;
import com.syveno.obis.sei.api.data.capabilities.License;
import com.syveno.obis.sei.api.data.capabilities.LicensingInformation;
import com.syveno.obis.sei.api.data.capabilities.SupportedLicenseState;

import java.util.List;
import java.util.Set;

/**
 * Encodes licensing information into its Bean representation.
 */
public class LicenseEncoder extends Encoder {
   
   public LicenseEncoder( PrintResourcesBuilder printResourcesCollector ) {
      super(printResourcesCollector);
   }

   /**
    * Licenses are added in the iteration order of the source set. An empty set gives a
    * LicensingInformation with an empty license list.
    */
   public LicensingInformation encodeLicensingInformation( final CommonLicensingInformation obisLicensingInformation ) {
         
         final LicensingInformation licensingInformation = new LicensingInformation();
         final Set<CommonLicense> obisLicenses = obisLicensingInformation.getLicenses();
         final List<License> licenseList = licensingInformation.getLicense();
         
         for (final CommonLicense obisLicense : obisLicenses) {
            final License license = encodeLicense(obisLicense);
            licenseList.add(license);
         }
         return licensingInformation;
      }

   /**
    * Builds one License from the name() string of its name and a state string taken from
    * SupportedLicenseState.
    */
   public License encodeLicense( final CommonLicense obisLicense ) {
      
      final License license = new License();
      
      final CommonLicenseName obisLicenseName = obisLicense.getName();
      final String licenseName = obisLicenseName.name();
      final CommonLicenseState obisLicenseState = obisLicense.getState();
      // Only Activated and NotActivated get their own matching values. Every other state,
      // including null (the == tests are both false), becomes NOT_FOR_RESALE. Example: a state of
      // NotActivated fails the first test, passes the second, and gives NOT_ACTIVATED.value().
      final String licenseState = obisLicenseState==CommonLicenseState.Activated ? SupportedLicenseState.ACTIVATED.value() :
                                  obisLicenseState==CommonLicenseState.NotActivated ? SupportedLicenseState.NOT_ACTIVATED.value() :
                                                                                    SupportedLicenseState.NOT_FOR_RESALE.value();
      
      license.setName(licenseName);
      license.setState(licenseState);
      // The expiration is always left null; nothing here reads an expiry from the source license.
      license.setExpiration(null);
      
      return license;
   }
}

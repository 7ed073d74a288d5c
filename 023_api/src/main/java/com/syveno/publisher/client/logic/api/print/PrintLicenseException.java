/*
 * PrintException that records the LicenseState which stopped a print and puts it into the message.
 */
package com.syveno.publisher.client.logic.api.print;

import com.syveno.publisher.client.data.license.LicenseState;

public class PrintLicenseException extends PrintException {
  private LicenseState licenseState;
  
  public PrintLicenseException(LicenseState licenseState) {
    // licenseState must be non-null because toString is called on it before the field is set; the
    // message reads "License invalid: " followed by that text.
    super("License invalid: " + licenseState.toString());
    this.licenseState = licenseState;
  }

  public LicenseState getLicenseState() {
    return licenseState;
  }
}

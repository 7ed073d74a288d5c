/*
 * Exposes a server's product license information, with a changed flag that acceptChanges
 * acknowledges.
 */
package com.syveno.publisher.client.backend.api;

import com.syveno.publisher.client.data.license.ProductLicenseInformation;

public interface LicenseInterface {
	public ProductLicenseInformation getLicenseInformation ();
	
	public boolean getLicenseInformationChanged ();
	public void acceptChanges ();
}

/*
 * Turns an SEI print server into a CommonPrintServer. It copies the model, contact and location
 * strings and parses the firmware string into a version, all once at construction. The plain
 * getters return those stored values. The Locale overloads of the contact and location getters
 * never return a value and always throw UnsupportedOperationException.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.CommonVersion;
import com.syveno.common.api.resources.CommonPrintServer;
import com.syveno.common.api.util.version.Version;
import com.syveno.obis.sei.api.data.resources.PrintServer;

import java.util.Locale;

/**
 * Immutable decoded OBIS SEI PrintServer instance.
 * 
 *
 */
final class DecodedPrintServer extends DecodedResource implements CommonPrintServer {
	
	private final		String			model;
	private final		CommonVersion	firmware;
	/**
	 * Read from the SEI contact field, and exposed only through the no-argument getAdminContact.
	 */
	private final		String			adminContact;
	private final		String			location;
	
	/**
	 * Decodes the given SEI PrintServer instance into a new instance of this CommonPrintServer implementation.
	 * 
	 * @param printServer an SEI PrintServer instance.
	 * @return a new, immutable CommonPrintServer implementation instance
	 */
	static DecodedPrintServer decode(PrintServer printServer) {
		return new DecodedPrintServer(printServer);
	}
	
	private DecodedPrintServer(PrintServer printServer) {
		super(printServer);

		String		firmwareAsString = printServer.getFirmware();
		
		this.model = printServer.getModel();
		// Parsed a single time, so getFirmware returns the same version object on every call.
		this.firmware = Version.parseVersion(firmwareAsString, Version.DEFAULT);
		this.adminContact = printServer.getContact();
		this.location = printServer.getLocation();
	}

	@Override
	public String getModel() {
		return this.model;
	}

	@Override
	public CommonVersion getFirmware() {
		return this.firmware;
	}

	public String getAdminContact() {
		return this.adminContact;
	}
	
	/**
	 * Callers needing the contact must use the no-argument getter, since this overload throws for
	 * every locale, null included.
	 */
	@Override
	public String getAdminContact(Locale locale) throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}
	
	public String getLocation() {
		return this.location;
	}
	
	/**
	 * Throws for every locale; only the no-argument getLocation returns the stored location.
	 */
	@Override
	public String getLocation(Locale locale) throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

}

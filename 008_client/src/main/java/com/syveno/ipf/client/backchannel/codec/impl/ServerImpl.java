/*
 * Print server resource adding a firmware version, model, location and admin contact to
 * ResourceImpl's id and descriptions. The firmware string is parsed once in the constructor, the
 * other values are kept as given, and each Locale-taking getter throws
 * UnsupportedOperationException.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonVersion;
import com.syveno.common.api.resources.CommonPrintServer;
import com.syveno.common.api.util.version.Version;

import java.util.Locale;

/**
 * IPF Client Server implementation.
 *
 */
public class ServerImpl extends ResourceImpl implements
		CommonPrintServer {

	private final CommonVersion firmware;
	private final String model;
	private final String location;
	private final String adminContact;
	
	public ServerImpl (String serverId, String shortDescription, String longDescription, String firmware, String model, String location, String adminContact){
		super(serverId, shortDescription, longDescription);
		// Parsed here with Version.DEFAULT as the second argument, so getFirmware returns the
		// stored CommonVersion rather than the raw string.
		this.firmware = Version.parseVersion(firmware, Version.DEFAULT);
		this.model = model;
		this.location = location;
		this.adminContact = adminContact;
	}

	@Override
	public String getAdminContact() {
		return this.adminContact;
	}

	@Override
	public String getAdminContact(Locale locale) {
		throw new UnsupportedOperationException();
	}

	@Override
	public CommonVersion getFirmware() {
		return firmware;
	}

	@Override
	public String getLocation() {
		return this.location;
	}

	@Override
	public String getLocation(Locale locale)
			throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getModel() {
		return this.model;
	}

}

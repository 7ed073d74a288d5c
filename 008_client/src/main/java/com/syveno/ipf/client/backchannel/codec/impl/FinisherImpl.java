/*
 * Describes a finisher resource on top of the id and description fields of ResourceImpl, adding
 * model, location, firmware version and type. The firmware text is parsed once at construction,
 * while the type text is kept raw and converted on each getType call.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonVersion;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonFinisherType;
import com.syveno.common.api.util.version.Version;

import java.util.Locale;

public class FinisherImpl extends ResourceImpl implements CommonFinisher {

	public FinisherImpl( String finisherId, String shortDescription, String longDescription,
			String type, String model, String firmware, String location )
	{
		super( finisherId, shortDescription, longDescription );
		this.type = type;
		this.model = model;
		// The firmware string is parsed here once, with Version.DEFAULT passed as the default
		// value.
		this.firmware = Version.parseVersion( firmware, Version.DEFAULT );
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	@Override
	public String getLocation( Locale locale ) {
		return location;
	}

	@Override
	public CommonVersion getFirmware() {
		return firmware;
	}

	@Override
	public String getModel() {
		return model;
	}

	@Override
	public CommonFinisherType getType() {
		// The stored type text is matched by name to a CommonFinisherType constant on every call;
		// an unknown name yields null instead of an exception.
		try {
			return CommonFinisherType.valueOf( type );
		} catch ( IllegalArgumentException IAE ) {
			return null;
		}
	}

	private final String type;

	private final String model;

	private final CommonVersion firmware;

	private final String location;

}

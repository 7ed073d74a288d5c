/*
 * Turns an SEI finisher into a CommonFinisher. It copies the model and location strings, parses
 * the firmware string into a version, and maps the type string onto the CommonFinisherType enum.
 * All values are fixed at construction, and the getters only return them.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.CommonVersion;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonFinisherType;
import com.syveno.common.api.util.version.Version;
import com.syveno.obis.sei.api.data.resources.Finisher;

import java.util.Locale;

/**
 * Immutable decoded OBIS SEI Finisher instance.
 * 
 *
 */
final class DecodedFinisher extends DecodedResource implements CommonFinisher {

	private final		CommonFinisherType		type;
	private final		String					model;
	private final		CommonVersion			firmware;
	private final		String					location;

	/**
	 * Decodes the given SEI Finisher instance into a new instance of this CommonFinisher implementation.
	 * 
	 * @param finisher an SEI Finisher instance.
	 * @return a new, immutable CommonFinisher implementation instance
	 */
	static final DecodedFinisher decode(Finisher finisher) {
		return new DecodedFinisher(finisher);
	}

	private DecodedFinisher(Finisher finisher) {
		super(finisher);
		// An unknown type string does not fail construction; it becomes Other.
		this.type = decode(finisher.getType());
		this.model = finisher.getModel();
		// The firmware string is parsed once here, so getFirmware returns the same version object
		// on every call.
		this.firmware = Version.parseVersion(finisher.getFirmware(), Version.DEFAULT);
		this.location = finisher.getLocation();
	}

	@Override
	public CommonFinisherType getType() {
		return this.type;
	}

	@Override
	public String getModel() {
		return this.model;
	}

	@Override
	public CommonVersion getFirmware() {
		return this.firmware;
	}
	
	public String getLocation() {
		return this.location;
	}

	/**
	 * The locale is ignored; every locale gets the same stored location string.
	 */
	@Override
	public String getLocation(Locale locale) {
		return this.location;
	}

	/**
	 * Enum.valueOf is case-sensitive and needs the exact constant name, so a string that differs
	 * only in letter case also lands on Other. A null type is not caught here, because valueOf
	 * throws NullPointerException rather than IllegalArgumentException.
	 */
	private static final CommonFinisherType decode(String type) {
		CommonFinisherType		decodedType;
		
		try {
			decodedType = CommonFinisherType.valueOf(type);
		} catch (IllegalArgumentException ex) {
			decodedType = CommonFinisherType.Other;
		}
		
		return decodedType;
	}

}

/*
 * Wraps a decoded Emulator as a CommonEmulator, copying its emulation name here and, through
 * DecodedResource, its id and descriptions once, at construction.
 */
package com.syveno.ipf.client.backchannel.codec;

import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.obis.sei.api.data.resources.Emulator;

final class DecodedEmulator
extends DecodedResource
implements CommonEmulator {

	/**
	 * Only way to create an instance, since the constructor is private.
	 */
	static final DecodedEmulator decode( Emulator emulator ) {
		return new DecodedEmulator( emulator );
	}

	
	private final String emulationName;
	
	
	private DecodedEmulator( Emulator emulator ) {
		super( emulator );
		emulationName = emulator.getEmulationName();
	}
	

	@Override
	public String getEmulationName() {
		return emulationName;
	}
}

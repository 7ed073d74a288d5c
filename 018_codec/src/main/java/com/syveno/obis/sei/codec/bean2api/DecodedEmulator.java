package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.obis.sei.api.data.resources.Emulator;

/**
 * Immutable decoded OBIS SEI Emulator instance.
 * 
 * 
 */
final class DecodedEmulator extends DecodedResource implements CommonEmulator {

	private final		String		emulationName;

	/**
	 * Decodes the given SEI Emulator instance into a new instance of this CommonEmulator implementation.
	 * 
	 * @param emulator an SEI Emulator instance.
	 * @return a new, immutable CommonEmulator implementation instance
	 */
	static final DecodedEmulator decode(Emulator emulator) {
		return new DecodedEmulator(emulator);
	}

	private DecodedEmulator(Emulator emulator) {
		super(emulator);
		// The emulation name is kept exactly as reported, including null, and never changes after
		// construction.
		this.emulationName = emulator.getEmulationName();
	}

	@Override
	public String getEmulationName() {
		return this.emulationName;
	}

}

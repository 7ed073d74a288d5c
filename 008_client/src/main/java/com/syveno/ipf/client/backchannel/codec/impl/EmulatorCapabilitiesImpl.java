/*
 * Extends a set of capabilities with one emulator and the color profiles that apply to it. The
 * inherited capability data is shared from an existing CapabilitiesImpl through the copy
 * constructor, so only the emulator and its profile set are new.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonEmulator;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Implementation of {@link CommonEmulatorCapabilities}
 */
public class EmulatorCapabilitiesImpl
		extends
			CapabilitiesImpl
		implements
			CommonEmulatorCapabilities
{

	public EmulatorCapabilitiesImpl( CommonEmulator emulator,
			Iterable<CommonColorProfile> colorProfiles, CapabilitiesImpl capabilities )
	{
		super( capabilities );
		// The LinkedHashSet drops duplicate profiles by their equals while keeping first-seen
		// order; for example profiles A, B, A become A, B.
		Set<CommonColorProfile> colorProfileSet = new LinkedHashSet<>();
		for ( CommonColorProfile colorProfile : colorProfiles ) {
			colorProfileSet.add( colorProfile );
		}
		this.emulator = emulator;
		// Wrapped as unmodifiable so callers of getColorProfiles cannot change the stored set.
		this.colorProfiles = Collections.unmodifiableSet( colorProfileSet );
	}

	@Override
	public Set<CommonColorProfile> getColorProfiles() {
		return colorProfiles;
	}

	@Override
	public CommonEmulator getEmulator() {
		return emulator;
	}

	private final CommonEmulator emulator;

	private final Set<CommonColorProfile> colorProfiles;

}

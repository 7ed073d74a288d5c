/*
 * Couples an emulator and its color profiles with capabilities copied from an existing
 * CapabilitiesImpl. The copy constructor reuses that object's print capabilities, defaults,
 * hardware constraints and color resources by reference.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonEmulator;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Implementation of CommonEmulatorCapabilities.
 */
public class EmulatorCapabilitiesImpl extends CapabilitiesImpl implements CommonEmulatorCapabilities {

	final private CommonEmulator emulator ;
	final private Set<CommonColorProfile> colorProfiles ;

	/**
	 * Create an EmulatorCapabilitiesImpl.
	 * 
	 * @param emulator Emulator
	 * @param colorProfiles Color profiles to copy
	 * @param capabilities Capabilities to copy
	 */
	public EmulatorCapabilitiesImpl(CommonEmulator emulator, Iterable<CommonColorProfile> colorProfiles, CapabilitiesImpl capabilities) {
		super(capabilities) ;
		// A LinkedHashSet keeps the iteration order of the given profiles and drops any profile
		// equal to one already added, so passing A, B, A yields A, B. The unmodifiable wrapper
		// makes the set that getColorProfiles returns read-only for callers.
		final Set<CommonColorProfile> colorProfilesBuffer = new LinkedHashSet<CommonColorProfile>() ;
		for (CommonColorProfile colorProfile: colorProfiles) {
			colorProfilesBuffer.add(colorProfile) ;
		}
		this.emulator = emulator ;
		this.colorProfiles = Collections.unmodifiableSet(colorProfilesBuffer);
	}

	@Override
	public Set<CommonColorProfile> getColorProfiles() {
		return colorProfiles ;
	}

	@Override
	public CommonEmulator getEmulator() {
		return emulator ;
	}

}

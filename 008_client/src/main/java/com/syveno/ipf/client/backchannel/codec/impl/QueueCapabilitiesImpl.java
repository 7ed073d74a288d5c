/*
 * Combines everything known about a queue behind one interface. The print capabilities, defaults,
 * hardware constraints and color resources are shared from an existing CapabilitiesImpl. Queue,
 * printer and finisher queries go to queueResources, media queries to mediaResources, emulator
 * queries to emulatorResources and license queries to licensingInformation. Per-emulator
 * capabilities are indexed by emulation name at construction so that they can later be found from
 * a CommonEmulator.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.license.CommonLicense;
import com.syveno.common.api.license.CommonLicensingInformation;
import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonColorResources;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonEmulatorResources;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonQueueResources;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonRollResources;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.resources.CommonSheetResources;
import com.syveno.common.api.resources.CommonSheetSize;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Implementation of {@link CommonQueueCapabilities}
 */
public class QueueCapabilitiesImpl extends CapabilitiesImpl implements CommonQueueCapabilities
{

	public QueueCapabilitiesImpl( CommonQueueResources queueResources,
			CapabilitiesImpl capabilities, CommonMediaResources mediaResources,
			CommonLicensingInformation licensingInformation,
			CommonEmulatorResources emulatorResources, List<CommonEmulatorCapabilities> emulatorsCaps )
	{
		// The copy constructor shares the already decoded color resources, so the color profiles
		// are not decoded a second time for the queue.
		super( capabilities );
		this.queueResources = queueResources;
		this.mediaResources = mediaResources;
		this.emulatorResources = emulatorResources;
		// Sized to the list length; emulatorsCaps must be non-null, and each entry must return a
		// non-null emulator.
		HashMap<String, CommonEmulatorCapabilities> map = new HashMap<>( emulatorsCaps.size() );
		for ( CommonEmulatorCapabilities emulatorCaps : emulatorsCaps ) {
			// Keyed by emulation name; if two entries share a name the later one wins, so with two
			// capabilities for emulator X only the second can be reached.
			map.put( emulatorCaps.getEmulator().getEmulationName(), emulatorCaps );
		}
		this.emulatorsMap = map;
		this.licensingInformation = licensingInformation;
	}

	@Override
	public CommonQueue getQueue() {
		// Each query delegates on every call and nothing is cached here, so the result is whatever
		// the resource object returns at that time.
		return queueResources.getQueue();
	}

	@Override
	public Set<CommonPrinter> getPrinters() {
		return queueResources.getPrinters();
	}

	@Override
	public Set<CommonFinisher> getFinishers() {
		return queueResources.getFinishers();
	}

	@Override
	public CommonRollResources getRollResources() {
		return mediaResources.getRollResources();
	}

	@Override
	public CommonSheetResources getSheetResources() {
		return mediaResources.getSheetResources();
	}

	@Override
	public Set<CommonRoll> getRolls() {
		return mediaResources.getRolls();
	}

	@Override
	public Set<CommonSheet> getPortraitSheets() {
		return mediaResources.getPortraitSheets();
	}

	@Override
	public Set<CommonSheet> getLandscapeSheets() {
		return mediaResources.getLandscapeSheets();
	}

	@Override
	public Set<CommonSheet> getSheets() {
		return mediaResources.getSheets();
	}

	@Override
	public Set<CommonMediaType> getMediaTypes() {
		return mediaResources.getMediaTypes();
	}

	@Override
	public Set<CommonRollSize> getRollSizes() {
		return mediaResources.getRollSizes();
	}

	@Override
	public Set<CommonSheetSize> getSheetSizes() {
		return mediaResources.getSheetSizes();
	}

	@Override
	public Set<CommonColorProfile> getColorProfiles() {
      // Color profiles come from the inherited color resources, those built from the predefined
      // color profile capability, not from emulatorResources.
      CommonColorResources colorResources = super.getColorResources();
      return colorResources.getColorProfiles();
	}

	@Override
	public Set<CommonLicense> getLicenses() {
		// licensingInformation must be non-null by the time this is called; the constructor stores
		// it without a check.
		return licensingInformation.getLicenses();
	}

	@Override
	public Set<CommonEmulator> getEmulators() {
		return emulatorResources.getEmulators();
	}

	@Override
	public CommonEmulator lookupEmulatorByName( String emulationName ) {
		return emulatorResources.lookupEmulatorByName( emulationName );
	}

	@Override
	public CommonEmulatorCapabilities getEmulatorCapabilities( CommonEmulator emulator ) {
		// Lookup is by emulation name, not object identity, so another CommonEmulator instance
		// with the same name finds the same capabilities. A name with no entry gives null, and a
		// null emulator throws NullPointerException.
		return emulatorsMap.get( emulator.getEmulationName() );
	}

	@Override
	public Set<CommonRoll> getExtendedRolls() {
		return null;
	}
	
	private final CommonQueueResources queueResources;

	private final CommonMediaResources mediaResources;

	private final CommonEmulatorResources emulatorResources;

	/**
	 * Maps each emulation name to the capabilities passed to the constructor; the map is not
	 * changed after construction.
	 */
	private final HashMap<String, CommonEmulatorCapabilities> emulatorsMap;
	
	private final CommonLicensingInformation licensingInformation;
}

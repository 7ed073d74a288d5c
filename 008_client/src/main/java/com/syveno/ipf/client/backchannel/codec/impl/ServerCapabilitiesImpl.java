/*
 * Capabilities of one print server as the client sees them, with the supplied CapabilitiesImpl
 * passed to the superclass constructor. The constructor keeps the print-server, media and emulator
 * resource objects and indexes the per-emulator and per-queue capability lists into hash maps
 * keyed by emulation name and queue id. Most getters forward to one of those resource objects, and
 * the two capability lookups read the maps by the same keys. Color profiles come from the color
 * resources of the superclass.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.license.CommonLicense;
import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonColorResources;
import com.syveno.common.api.resources.CommonCustomQualityInfo;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonEmulatorResources;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonPrintServer;
import com.syveno.common.api.resources.CommonPrintServerResources;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * IPF Client backchannel Server Capabilities implementation.
 *
 */
public class ServerCapabilitiesImpl extends CapabilitiesImpl implements
		CommonPrintServerCapabilities {

	/** Print server resources. */
	private final CommonPrintServerResources printServerResources;
	
	/** Media resources */
	private final CommonMediaResources mediaResources;
	
	/** Default queue */
	private final CommonQueue defaultQueue;
	
	/** Emulator resources */
	private final CommonEmulatorResources emulatorResources;
	
	/** A map containing the emulator capabilities */
	private final HashMap<String, CommonEmulatorCapabilities> emulatorsCapsMap;
	
	/** A map containing the queue capabilities */
	private final HashMap<String, CommonQueueCapabilities> queuesCapsMap;
	
	/** A set of License */
	private final Set<CommonLicense> licenses;
	
	/**
	 * getPrintTargetDependencies returns this same list reference, not a copy.
	 */
	private final List<CommonCustomQualityInfo> targetDependencies;
	
	public ServerCapabilitiesImpl(final CommonPrintServerResources printServerResources, final CommonMediaResources mediaResources, 
			final CommonEmulatorResources emulatorResources, final List<CommonEmulatorCapabilities> emulatorsCaps, final List<CommonQueueCapabilities> queuesCaps, 
			final CapabilitiesImpl capabilities, final CommonQueue defaultQueue, List<CommonCustomQualityInfo> targetDependencies) {
		super(capabilities);
		this.printServerResources = printServerResources;
		this.mediaResources = mediaResources;
		this.defaultQueue = defaultQueue;
		this.emulatorResources = emulatorResources;
		/*
		 *  Process the emulator capabilities list into a table 
		 */
		final HashMap<String, CommonEmulatorCapabilities> emuCapsMap = new HashMap<String, CommonEmulatorCapabilities>(emulatorsCaps.size());
		// A null emulatorsCaps list has already thrown NullPointerException at size() above.
		// Entries are keyed by emulation name, so when two capabilities share a name the later one
		// in the list replaces the earlier.
		for( final CommonEmulatorCapabilities emulatorCaps : emulatorsCaps ) {
			emuCapsMap.put(emulatorCaps.getEmulator().getEmulationName(), emulatorCaps);
		}
		this.emulatorsCapsMap = emuCapsMap;
		
		/* 
		 * Process queue capabilities list into a hash table 
		 */
		final HashMap<String, CommonQueueCapabilities> queuesCapsTable = new HashMap<String, CommonQueueCapabilities>(queuesCaps.size());
		// Keyed by queue id with the same last-one-wins rule. For example, capabilities for queues
		// A, B, A give a map of two entries, with A mapped to the third element.
		for( final CommonQueueCapabilities queueCaps : queuesCaps ) {
		        queuesCapsTable.put(queueCaps.getQueue().getId(), queueCaps);
		}
		this.queuesCapsMap = queuesCapsTable;
		
		// Starts empty and is returned directly by getLicenses, so any change a caller makes to
		// the returned set changes this object.
		this.licenses = new LinkedHashSet<CommonLicense>();
		
		this.targetDependencies = targetDependencies;
		
	}
	
	@Override
	public CommonPrintServer getPrintServer() {
		// The print-server getters delegate to printServerResources. A null printServerResources
		// given to the constructor therefore surfaces as NullPointerException on the first call,
		// not at construction.
		return printServerResources.getPrintServer();
	}

	@Override
	public Set<CommonQueue> getQueues() {
		return printServerResources.getQueues();
	}

	@Override
	public CommonQueueResources getQueueResources( final CommonQueue queue ) throws IllegalArgumentException{
		return printServerResources.getQueueResources(queue);
	}

	@Override
	public Set<CommonPrinter> getPrinters() {
		return printServerResources.getPrinters();
	}

	@Override
	public Set<CommonFinisher> getFinishers() {
		return printServerResources.getFinishers();
	}

	@Override
	public CommonQueue getDefaultQueue() {
		return defaultQueue;
	}
	
	@Override
	public CommonRollResources getRollResources() {
		// The media getters delegate to mediaResources in the same way; no result is cached or
		// copied here.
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
	public Set<CommonRoll> getExtendedRolls() {
		return mediaResources.getExtendedRolls();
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
		// If the superclass returns null color resources, the next line throws
		// NullPointerException.
		CommonColorResources colorResources = super.getColorResources();
		return colorResources.getColorProfiles();
	}
	
	@Override
	public CommonEmulatorCapabilities getEmulatorCapabilities( final CommonEmulator emulator ) {
		// The lookup matches on emulation name, not object identity, so any CommonEmulator with
		// the same name finds the entry. An unknown name returns null, and a null emulator throws
		// NullPointerException.
		return emulatorsCapsMap.get(emulator.getEmulationName());
	}
	
	@Override
	public Set<CommonEmulator> getEmulators() {
		return emulatorResources.getEmulators();
	}
	
	@Override
	public CommonEmulator lookupEmulatorByName(final String emulationName) {
		return emulatorResources.lookupEmulatorByName(emulationName);
	}

	@Override
	public CommonQueueCapabilities getQueueCapabilities( final CommonQueue queue ) {
		// Matches on queue id in the same way; an unknown id returns null, and a null queue throws
		// NullPointerException.
		return queuesCapsMap.get(queue.getId());
	}
	
	@Override
	public Set<CommonLicense> getLicenses() {
		return licenses;
	}

	@Override
	public List<CommonCustomQualityInfo> getPrintTargetDependencies() {
		return targetDependencies;
	}

}

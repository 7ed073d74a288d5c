package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonCapabilities;
import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.api.resources.CommonColorResources;
import com.syveno.common.api.resources.CommonResourceBuilder;
import com.syveno.obis.sei.codec.bean2api.PrintResourcesBrowser;
import com.syveno.obis.sei.codec.bean2api.ResourceDecoder;

/**
 * Implementation of CommonCapabilities.
 */
public class CapabilitiesImpl implements CommonCapabilities {

	final private CommonPrintCapabilities printCapabilities ;

	final private CommonPrintDefaults printDefaults ;

	final private CommonHardwareConstraints hardwareConstraints ;

	final private CommonColorResources colorResources ;

	/**
	 * Create a CapabilitiesImpl by copy.
	 * 
	 * @param capabilities Capabilities to copy
	 */
	public CapabilitiesImpl(CapabilitiesImpl capabilities) {
		// The copy shares the source's capability, default and constraint objects rather than
		// cloning them, so both instances see the same maps.
		printCapabilities = capabilities.getPrintCapabilities() ;
		printDefaults = capabilities.getPrintDefaults() ;
		hardwareConstraints = capabilities.getHardwareConstraints() ;
		// The already decoded color resources are taken over as they are, since this constructor
		// has no browser to decode them again.
		colorResources = capabilities.colorResources ;
	}

	/**
	 * Create a CapabilitiesImpl.
	 * <p>
	 * The color resources are decoded from the "RenderingPredefinedColorProfile" print capability
	 * through the given PrintResourcesBrowser; when that capability is absent, empty color resources are used.
	 * 
	 * @param printResourcesBrowser Browser of the print resources
	 * @param printCapabilities Print capabilities 
	 * @param printDefaults Print defaults 
	 * @param hardwareConstraints Hardware constraints 
	 */
	public CapabilitiesImpl(PrintResourcesBrowser printResourcesBrowser, CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults, CommonHardwareConstraints hardwareConstraints) {
		this.printCapabilities = printCapabilities ;
		this.printDefaults = printDefaults ;
		this.hardwareConstraints = hardwareConstraints ;
		// printCapabilities must not be null. A null lookup result means the
		// "RenderingPredefinedColorProfile" capability is absent.
		final CommonPrintCapability colorProfileCapability = printCapabilities.lookupElementByKey("RenderingPredefinedColorProfile") ;
		if (colorProfileCapability != null) {
			// Every value of this capability is passed to the decoder as a color profile ID.
			final String[] colorProfileIds = colorProfileCapability.getValueList() ;
			this.colorResources = ResourceDecoder.decodeColorResources(printResourcesBrowser, colorProfileIds) ;
		} else {
			// Without the capability the resources are empty rather than null, so both branches
			// leave colorResources set.
			this.colorResources = CommonResourceBuilder.colorResources() ;
		}
	}

	public CommonHardwareConstraints getHardwareConstraints() {
		return hardwareConstraints ;
	}

	public CommonPrintCapabilities getPrintCapabilities() {
		return printCapabilities ;
	}

	public CommonPrintDefaults getPrintDefaults() {
		return printDefaults ;
	}

	public CommonColorResources getColorResources() {
		return colorResources ;
	}

}

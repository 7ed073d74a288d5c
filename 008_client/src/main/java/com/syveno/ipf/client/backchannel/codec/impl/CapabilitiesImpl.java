/*
 * Holds the capability data of a print target: print capabilities, print defaults, hardware
 * constraints and color resources, all fixed at construction. The main constructor builds the
 * color resources from the predefined color profile capability. The copy constructor lets
 * subclasses such as the queue and emulator capabilities reuse one decoded instance without
 * decoding it again.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonCapabilities;
import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.api.resources.CommonColorResources;
import com.syveno.common.api.resources.CommonResourceBuilder;
import com.syveno.ipf.client.backchannel.codec.PrintResourcesBrowser;
import com.syveno.ipf.client.backchannel.codec.ResourceDecoder;

/**
 * Implementation of the {@link CommonCapabilities} interface
 */
public class CapabilitiesImpl implements CommonCapabilities {

	/**
	 * Constructor used by derived classes to copy the data
	 * 
	 * @param capabilities
	 */
	public CapabilitiesImpl( CapabilitiesImpl capabilities ) {
		// Copies references, not contents, so the subclass shares the same capability, default and
		// constraint objects as the source.
		this.printCapabilities = capabilities.getPrintCapabilities();
		this.printDefaults = capabilities.getPrintDefaults();
		this.hardwareConstraints = capabilities.getHardwareConstraints();
		// Reads the field rather than calling getColorResources, so an override of that getter in
		// the source has no effect on what is copied.
		this.colorResources = capabilities.colorResources;
	}

	public CapabilitiesImpl( PrintResourcesBrowser printResourcesBrowser,
			CommonPrintCapabilities printCapabilities, CommonPrintDefaults printDefaults,
			CommonHardwareConstraints hardwareConstraints )
	{

		this.printCapabilities = printCapabilities;
		this.printDefaults = printDefaults;
		this.hardwareConstraints = hardwareConstraints;

		// printCapabilities must be non-null, since it is dereferenced here before any check.
		CommonPrintCapability colorProfileCapability = printCapabilities
				.lookupElementByKey( "RenderingPredefinedColorProfile" );

		if ( colorProfileCapability != null ) {
			// If the capability is specified, its color profile list
			// is decoded into the color resources
			String[] colorProfileIds = colorProfileCapability.getValueList();
			// The capability's value list and the browser are handed to ResourceDecoder to build
			// the color resources; this is the only place the browser is used.
			colorResources = ResourceDecoder.decodeColorResources(
					printResourcesBrowser, colorProfileIds );
		} else {
			// Without the capability, the color resources come straight from the builder and
			// printResourcesBrowser is not touched.
			colorResources = CommonResourceBuilder.colorResources();
		}
	}

	public CommonHardwareConstraints getHardwareConstraints() {
		return hardwareConstraints;
	}

	public CommonPrintCapabilities getPrintCapabilities() {
		return printCapabilities;
	}

	public CommonPrintDefaults getPrintDefaults() {
		return printDefaults;
	}

	public CommonColorResources getColorResources() {
		return colorResources;
	}

	private final CommonPrintCapabilities printCapabilities;

	private final CommonPrintDefaults printDefaults;

	private final CommonHardwareConstraints hardwareConstraints;

	private final CommonColorResources colorResources;

}

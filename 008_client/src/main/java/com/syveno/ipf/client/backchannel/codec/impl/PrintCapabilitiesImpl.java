/*
 * Keyed collection of print capabilities built on AbstractCommonDataMap, stored by capability
 * name; CapabilitiesImpl looks entries up by key to find the predefined color profile list.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.util.collections.AbstractCommonDataMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PrintCapabilitiesImpl extends AbstractCommonDataMap<String, CommonPrintCapability>
		implements CommonPrintCapabilities
{
	public static PrintCapabilitiesImpl buildFromList(
			final List<CommonPrintCapability> printCapabilities )
	{
		// Insertion order follows the list; a repeated name keeps the last capability at the first
		// one's position, so [x1, y, x2] yields x→x2, then y.
		final Map<String, CommonPrintCapability> printCapabilityMap = new LinkedHashMap<>();
		for ( final CommonPrintCapability printCapability : printCapabilities ) {
			printCapabilityMap.put( printCapability.getName(), printCapability );
		}

		return new PrintCapabilitiesImpl( printCapabilityMap );
	}

	public PrintCapabilitiesImpl( final Map<String, CommonPrintCapability> printCapabilities ) {
		super( printCapabilities, Construction.ByCopy );
	}

	@Override
	protected PrintCapabilityImpl[] createEmptyArray() {
		return new PrintCapabilityImpl[0];
	}

}

/*
 * Keyed collection of print defaults built on AbstractCommonDataMap, each stored under its own
 * name. buildFromList turns a list into that map and passes it to the constructor.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.api.util.collections.AbstractCommonDataMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PrintDefaultsImpl extends AbstractCommonDataMap<String, CommonPrintDefault>
		implements CommonPrintDefaults
{
	public static PrintDefaultsImpl buildFromList( final List<CommonPrintDefault> printDefaults ) {
		// List order is kept; for a repeated name the later default replaces the earlier one in
		// its original position, so [p1, q, p2] gives p→p2, then q.
		final Map<String, CommonPrintDefault> printDefaultMap = new LinkedHashMap<>();
		for ( final CommonPrintDefault printDefault : printDefaults ) {
			printDefaultMap.put( printDefault.getName(), printDefault );
		}
		return new PrintDefaultsImpl( printDefaultMap );
	}

	public PrintDefaultsImpl( final Map<String, CommonPrintDefault> printDefaults ) {
		super( printDefaults, Construction.ByCopy );
	}

	@Override
	protected PrintDefaultImpl[] createEmptyArray() {
		return new PrintDefaultImpl[0];
	}

}

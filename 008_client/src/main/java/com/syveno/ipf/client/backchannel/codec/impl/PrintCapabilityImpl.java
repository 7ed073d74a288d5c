/*
 * One named print capability with its data type and its values as strings.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonDataType;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonUnit;

import java.util.List;

public class PrintCapabilityImpl
		implements
		CommonPrintCapability
{
	public PrintCapabilityImpl( final String printCapabilityName,
			final CommonDataType type,
			final List<String> values )
	{
		this.printCapabilityName = printCapabilityName;
		this.type = type;
		// The list is copied into an array at construction, so later edits to the caller's list
		// are not seen; values must be non-null. getValueList returns this same array on every
		// call, so a caller that changes its elements changes the capability.
		this.values = values.toArray( new String[0] );
	}

	@Override
	public String getName() {
		return printCapabilityName;
	}

	@Override
	public CommonDataType getType() {
		return type;
	}

	@Override
	public String[] getValueList() {
		return values;
	}

	@Override
	public String[] getValueList( final CommonUnit unit ) throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	private final String printCapabilityName;

	private final CommonDataType type;

	private final String[] values;

}

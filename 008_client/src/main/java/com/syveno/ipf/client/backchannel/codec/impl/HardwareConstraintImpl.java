/*
 * Holds one named hardware constraint with its data type and raw string value, as stored by
 * HardwareConstraintsImpl under its name.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonDataType;
import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonUnit;

public class HardwareConstraintImpl implements CommonHardwareConstraint {
	
	
	public HardwareConstraintImpl( String name, CommonDataType type, String value ) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public CommonDataType getType() {
		// A constraint may be built with a null type, but asking for its type then throws
		// UnsupportedOperationException rather than returning null.
		if (type == null) {
			throw new UnsupportedOperationException(); 
		}
		return type;
	}

	@Override
	public String getValue() {
		return value;
	}
	
	@Override
	public String getValue( CommonUnit unit ) throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	private final String name;

	private final CommonDataType type;
	
	private final String value;

}

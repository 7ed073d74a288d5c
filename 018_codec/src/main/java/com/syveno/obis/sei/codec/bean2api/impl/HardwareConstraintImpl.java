/*
 * Holds one named hardware constraint as a raw string value with an optional data type. Converting
 * the value to a unit is not offered.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonDataType;
import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonUnit;

/**
 * Implementation of CommonHardwareConstraint.
 */
public class HardwareConstraintImpl implements CommonHardwareConstraint {

	final private String name ;
	final private CommonDataType type ;

	final private String value ;

	public HardwareConstraintImpl(String name, CommonDataType type, String value) {
		this.name = name ;
		this.type = type ;
		this.value = value ;
	}

	@Override
	public String getName() {
		return name ;
	}

	@Override
	public CommonDataType getType() {
		// The constructor accepts a null type, but here a null type surfaces as
		// UnsupportedOperationException instead of a null return.
		if (type == null) {
			throw new UnsupportedOperationException() ;
		}
		return type ;
	}

	@Override
	public String getValue() {
		return value ;
	}

	@Override
	public String getValue(CommonUnit unit) throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

}

/*
 * Immutable name and value pair returned as a print default. The value stays the raw string, and
 * asking for it in a unit always throws UnsupportedOperationException.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonUnit;

/**
 * Implementation of CommonPrintDefault.
 */
public class PrintDefaultImpl implements CommonPrintDefault {

	final private String name ;
	final private String value ;

	public PrintDefaultImpl(String name, String value) {
		this.name = name ;
		this.value = value ;
	}

	@Override
	public String getName() {
		return name ;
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

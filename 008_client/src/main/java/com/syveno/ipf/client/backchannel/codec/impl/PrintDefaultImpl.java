/*
 * An immutable name and value pair for a print default. Asking for the value in a unit is not
 * supported.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonUnit;

public class PrintDefaultImpl implements CommonPrintDefault {

	public PrintDefaultImpl( String name, String value ) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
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

	private final String value;

}

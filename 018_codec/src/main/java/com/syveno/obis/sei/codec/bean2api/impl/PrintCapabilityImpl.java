/*
 * Holds one named print capability as a data type and a list of string values. CapabilitiesImpl
 * reads the values of the "RenderingPredefinedColorProfile" capability through getValueList to
 * decode color resources.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonDataType;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonUnit;

import java.util.List;

/**
 * Implementation of CommonPrintCapability.
 */
public class PrintCapabilityImpl implements CommonPrintCapability {

    final private String printCapabilityName ;
    final private CommonDataType type ;
    final private String[] values ;

    public PrintCapabilityImpl(String printCapabilityName, CommonDataType type, List<String> values) {
        this.printCapabilityName = printCapabilityName ;
        this.type = type ;
        // The list is copied into a new array once, so later changes to the list are not seen.
        // getValueList returns this array itself on every call.
        this.values = values.toArray(new String[0]);
    }

    @Override
    public String getName() {
        return printCapabilityName ;
    }

	@Override
	public CommonDataType getType() {
        return type ;
	}

    @Override
    public String[] getValueList() {
        return values ;
    }

    @Override
    public String[] getValueList(CommonUnit unit) throws UnsupportedOperationException {
    	throw new UnsupportedOperationException() ;
    }

}

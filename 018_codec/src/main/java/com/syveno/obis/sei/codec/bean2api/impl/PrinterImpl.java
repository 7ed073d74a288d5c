/*
 * Describes a printer resource: the id and descriptions go to ResourceImpl, while the model,
 * firmware and location are kept here. Unlike FinisherImpl, which parses a firmware string, this
 * class takes a CommonVersion that is already built.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonVersion;
import com.syveno.common.api.resources.CommonPrinter;

import java.util.Locale;

/**
 * Implementation of CommonPrinter.
 */
public class PrinterImpl extends ResourceImpl implements CommonPrinter {

    final private String model;
    final private CommonVersion firmware;
    final private String location;
    
    public PrinterImpl(String id, String shortDescription, String longDescription, String model, CommonVersion firmware, String location) {
        super(id, shortDescription, longDescription);
        this.model = model;
        this.firmware = firmware;
        this.location = location;
    }

    @Override
    public CommonVersion getFirmware() {
        return firmware;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Only the getLocation that takes no locale returns the stored location; this overload always
     * throws.
     */
    public String getLocation(Locale locale) {
        throw new UnsupportedOperationException();
    }

    public String getModel() {
        return model;
    }

    public String getSerialNumber() {
        return "";
    }
    
}

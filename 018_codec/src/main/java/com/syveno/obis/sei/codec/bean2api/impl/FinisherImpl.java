package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonVersion;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonFinisherType;
import com.syveno.common.api.util.version.Version;

import java.util.Locale;

/**
 * Implementation of CommonFinisher.
 */
public class FinisherImpl extends ResourceImpl implements CommonFinisher {

    /**
     * Finisher type.
     */
    final private String type;
    
    /**
     * Finisher model.
     */
    final private String model;
    
    /**
     * Finisher firmware.
     */
    final private CommonVersion firmware;
    
    /**
     * Finisher location.
     */
    final private String location;

    /**
     * Create a FinisherImpl.
     * 
     * @param id Finisher ID
     * @param shortDescription Finisher short description
     * @param longDescription Finisher long description
     * @param type Finisher type
     * @param model Finisher model
     * @param firmware Firmware version
     * @param location Finisher location
     */
    public FinisherImpl(String id, String shortDescription, String longDescription, String type, String model, String firmware, String location) {
        super(id, shortDescription, longDescription);
        this.type = type;
        this.model = model;
        // The firmware string is parsed once here, with Version.DEFAULT passed as the default for
        // the parse.
        this.firmware = Version.parseVersion(firmware, Version.DEFAULT);
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    /**
     * The locale is ignored; this returns the same location as getLocation().
     */
    public String getLocation(Locale locale) {
        return location;
    }

    public CommonVersion getFirmware() {
        return firmware;
    }

    public String getModel() {
        return model;
    }

    public CommonFinisherType getType() {
    	try {
    		// type is kept as a raw string and converted on each call. The string must match a
    		// constant name exactly, case included. Any other value yields null. A null type
    		// raises NullPointerException from valueOf, which is not caught here.
    		return CommonFinisherType.valueOf(type);
    	} catch (IllegalArgumentException IAE) {
    		// Unknown finisher type
    		return null;
    	}
    }
}

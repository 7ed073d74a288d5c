/*
 * Pairs a job state note key with its raw string value. Only the unformatted value is available,
 * because the getter that takes a locale and unit always throws.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonJobStateNote;
import com.syveno.common.api.CommonUnit;

import java.util.Locale;

/**
 * Implementation of CommonJobStateNote.
 */
public class JobStateNoteImpl implements CommonJobStateNote {

    final private CommonJobStateNote.Key key ;
    final private String valueAsString ;

    /**
     * Neither the key nor the value is validated, so a null key is stored and returned as is.
     */
    public JobStateNoteImpl(CommonJobStateNote.Key key, String valueAsString) {
        this.key = key ;
        this.valueAsString = valueAsString ;
    }

    public Key getKey() {
        return key;
    }

    public String getValueAsString() {
        return valueAsString;
    }

    public String getValueAsString(Locale clientLocale, CommonUnit pageSizeUnit) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("Not supported client side");
    }

}

/*
 * Holds a key and value note on a job as two required XML elements. The key is free text here, but
 * the decoder test shows a note whose key is not a known note key being dropped during decoding.
 */
package com.syveno.obis.sei.api.data.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A key/value note on a job.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobNote", propOrder = {
        "key",
        "value"
})
public class JobNote {

    @XmlElement(required = true)
    protected String key;
    @XmlElement(required = true)
    protected String value;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}

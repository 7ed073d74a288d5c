/*
 * JAXB bean giving the smallest and largest size a setting accepts, as a PrintSettingRange subtype
 * bound by field. Both bounds are primitive ints that read 0 until set, and no check keeps min at
 * or below max.
 */
package com.syveno.obis.sei.api.data.capabilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Supported range of sizes of a print setting.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSettingSupportedSizes", propOrder = {
        "minSize",
        "maxSize"
})
public class PrintSettingSupportedSizes extends PrintSettingRange {

    protected int minSize;
    protected int maxSize;

    public int getMinSize() {
        return minSize;
    }

    public void setMinSize(int value) {
        this.minSize = value;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int value) {
        this.maxSize = value;
    }

}

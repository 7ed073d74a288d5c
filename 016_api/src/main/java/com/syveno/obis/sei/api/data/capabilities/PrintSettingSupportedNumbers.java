/*
 * JAXB bean giving the lowest and highest number a setting accepts, as a PrintSettingRange subtype
 * bound by field. Both bounds are primitive ints, so unset ones read 0, and nothing here checks
 * that min does not exceed max.
 */
package com.syveno.obis.sei.api.data.capabilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Supported range of numbers of a print setting.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSettingSupportedNumbers", propOrder = {
        "minNumber",
        "maxNumber"
})
public class PrintSettingSupportedNumbers extends PrintSettingRange {

    protected int minNumber;
    protected int maxNumber;

    public int getMinNumber() {
        return minNumber;
    }

    public void setMinNumber(int value) {
        this.minNumber = value;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int value) {
        this.maxNumber = value;
    }

}

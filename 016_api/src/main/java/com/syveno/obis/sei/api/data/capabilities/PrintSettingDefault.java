/*
 * JAXB bean pairing a print setting's name with its default value as two required string elements,
 * bound by field in that order. The setters store whatever they are given, null included, without
 * checks.
 */
package com.syveno.obis.sei.api.data.capabilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Default value of a print setting.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSettingDefault", propOrder = {
        "settingName",
        "settingValue"
})
public class PrintSettingDefault {

    @XmlElement(required = true)
    protected String settingName;
    @XmlElement(required = true)
    protected String settingValue;

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String value) {
        this.settingName = value;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String value) {
        this.settingValue = value;
    }

}

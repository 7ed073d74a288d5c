/*
 * Carries one accounting setting of a job as a name and value pair in two required XML elements,
 * which JAXB binds field by field. Both are kept as strings exactly as set, with no check on
 * either.
 */
package com.syveno.obis.sei.api.data.submission;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An accounting setting of a job.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountingSetting", propOrder = {
        "settingName",
        "settingValue"
})
public class AccountingSetting {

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

/*
 * A fold profile resource that extends Resource and whose XML content is a repeated list of
 * setting attributes, bound through the field.
 */
package com.syveno.obis.sei.api.data.resources;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FoldProfile resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FoldProfile", propOrder = { "setting" })
public class FoldProfile extends Resource {
    protected List<ResourceAttribute> setting;

    /**
     * Return the fold profile settings.
     * @return the fold profile settings.
     */
    public List<ResourceAttribute> getSetting() {
        // The list is created on first call, so the getter never returns null; settings are
        // changed by editing the returned list directly, since there is no setter.
        if (setting == null) {
            setting = new ArrayList<ResourceAttribute>();
        }
        return this.setting;
    }

}

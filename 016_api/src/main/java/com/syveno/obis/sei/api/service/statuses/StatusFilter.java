/*
 * Holds the names of the status elements that a client sends when it starts monitoring.
 */
package com.syveno.obis.sei.api.service.statuses;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatusFilter", propOrder = { "statusElement" })
public class StatusFilter {

    protected List<String> statusElement;

    // Creates the list on first access, so callers add names to the live list it returns, since
    // there is no setter.
    public List<String> getStatusElement() {
        if (statusElement == null) {
            statusElement = new ArrayList<String>();
        }
        return this.statusElement;
    }

}

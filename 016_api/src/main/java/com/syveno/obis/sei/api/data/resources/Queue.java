package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Queue resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Queue", propOrder = { "lprQueueName" })
public class Queue extends Resource {
    // Required is a schema marker only; a null queue name is omitted unless a schema validates the
    // output.
    @XmlElement(required = true)
    protected String lprQueueName;

    /**
     * Return the LPR queue name.
     * @return the LPR queue name.
     */
    public String getLprQueueName() {
        return lprQueueName;
    }

    /**
     * Set the LPR queue name.
     * @param lprQueueName the LPR queue name.
     */
    public void setLprQueueName(String lprQueueName) {
        this.lprQueueName = lprQueueName;
    }

}

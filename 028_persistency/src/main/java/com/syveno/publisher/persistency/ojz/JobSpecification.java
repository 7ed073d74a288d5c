/*
 * Holds a job's parts as a required part element list bound on the field. getPart creates the list
 * on its first call and returns the live list, so callers add parts to it directly. There is no
 * setter.
 */
package com.syveno.publisher.persistency.ojz;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobSpecification", propOrder = {
    "part"
})
public class JobSpecification {

    @XmlElement(required = true)
    protected List<Part> part;

    public List<Part> getPart() {
        if (part == null) {
            part = new ArrayList<Part>();
        }
        return this.part;
    }

}

/*
 * JAXB reads the stub's media type file into a list of id strings, one per Id child, in document
 * order.
 */
package com.syveno.ipf.client.service.stub;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of the stub's TDT media type file: the media type ids in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id"
})
@XmlRootElement(name = "StubTDTMediaTypeList")
public class StubTDTMediaTypeList {
    // Each Id element sits directly under the root. The field is null when the file has none.
    @XmlElement(name = "Id")
    protected List<String> id;

    // The list is created on first call, so an empty file yields an empty, live list rather than
    // null.
    public List<String> getId() {
        if (id == null) {
            id = new ArrayList<String>();
        }
        return this.id;
    }

}

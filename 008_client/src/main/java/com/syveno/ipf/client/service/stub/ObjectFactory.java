/*
 * Lets JAXB create StubTDTMediaTypeList objects through this registered factory.
 */
package com.syveno.ipf.client.service.stub;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
    public StubTDTMediaTypeList createStubTDTMediaTypeList() {
        return new StubTDTMediaTypeList();
    }
}

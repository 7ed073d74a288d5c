/*
 * JAXB registry that creates empty InkTank and InkTankList instances for this package.
 */
package com.syveno.ipf.client.data.ink;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public InkTank createInkTank() {
        return new InkTank();
    }

    public InkTankList createInkTankList() {
        return new InkTankList();
    }

}

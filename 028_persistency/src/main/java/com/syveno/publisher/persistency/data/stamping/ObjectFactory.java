/*
 * Gives JAXB a registry of no-argument factories for the stamping package's classes, each
 * returning a fresh, unfilled instance.
 */
package com.syveno.publisher.persistency.data.stamping;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Stamping createStamping() {
        return new Stamping();
    }

    public StampShiftType createStampShiftType() {
        return new StampShiftType();
    }

    public FontColorType createFontColorType() {
        return new FontColorType();
    }

}

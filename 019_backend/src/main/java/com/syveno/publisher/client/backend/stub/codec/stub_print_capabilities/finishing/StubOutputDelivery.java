/*
 * Binds the eight output-delivery strings of the XML to enum constants for JAXB. Because value()
 * is also used as a lookup key, it must match the key text exactly, including case:
 * HIGH_VOLUME_STACKER.value() is "HighVolumeStacker", while name() would give
 * "HIGH_VOLUME_STACKER" and miss. Renaming an @XmlEnumValue therefore changes both the XML
 * accepted and the key looked up.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Output deliveries; value() names an OutputDelivery.Value constant and a StubLookupSetting key.
 */
@XmlType(name = "StubOutputDelivery")
@XmlEnum
public enum StubOutputDelivery {

    @XmlEnumValue("IntegratedReceivingTray")
    INTEGRATED_RECEIVING_TRAY("IntegratedReceivingTray"),

    @XmlEnumValue("HorizontalReceivingTray")
    HORIZONTAL_RECEIVING_TRAY("HorizontalReceivingTray"),

    @XmlEnumValue("CopyDeliveryTray")
    COPY_DELIVERY_TRAY("CopyDeliveryTray"),

    @XmlEnumValue("FoldedDelivery")
    FOLDED_DELIVERY("FoldedDelivery"),

    @XmlEnumValue("HighVolumeStacker")
    HIGH_VOLUME_STACKER("HighVolumeStacker"),

    @XmlEnumValue("External")
    EXTERNAL("External"),

    @XmlEnumValue("Front")
    FRONT("Front"),

    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic");
    private final String value;

    StubOutputDelivery(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}

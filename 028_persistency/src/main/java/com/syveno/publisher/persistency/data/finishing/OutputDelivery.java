package com.syveno.publisher.persistency.data.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für OutputDelivery.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="OutputDelivery">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Automatic"/>
 *     &lt;enumeration value="IntegratedReceivingTray"/>
 *     &lt;enumeration value="HorizontalTray"/>
 *     &lt;enumeration value="CopyDeliveryTray"/>
 *     &lt;enumeration value="ExternalOutput"/>
 *     &lt;enumeration value="HighVolumeStacker"/>
 *     &lt;enumeration value="FoldedDelivery"/>
 *     &lt;enumeration value="FrontDeliveryTray"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "OutputDelivery")
@XmlEnum
public enum OutputDelivery {

	/**
	 * Declaration order fixes ordinal() and the order values() returns. fromValue scans in that
	 * order, but since every string is distinct the order does not change its result.
	 */
	@XmlEnumValue("Automatic")
	AUTOMATIC("Automatic"), @XmlEnumValue("IntegratedReceivingTray")
	INTEGRATED_RECEIVING_TRAY("IntegratedReceivingTray"), @XmlEnumValue("HorizontalTray")
	HORIZONTAL_TRAY("HorizontalTray"), @XmlEnumValue("CopyDeliveryTray")
	COPY_DELIVERY_TRAY("CopyDeliveryTray"), @XmlEnumValue("ExternalOutput")
	EXTERNAL_OUTPUT("ExternalOutput"), @XmlEnumValue("HighVolumeStacker")
	HIGH_VOLUME_STACKER("HighVolumeStacker"), @XmlEnumValue("FoldedDelivery")
	FOLDED_DELIVERY("FoldedDelivery"), @XmlEnumValue("FrontDeliveryTray")
	FRONT_DELIVERY_TRAY("FrontDeliveryTray");

	private final String value;

	OutputDelivery(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive linear scan. "HighVolumeStacker" gives HIGH_VOLUME_STACKER, while
	 * "HIGH_VOLUME_STACKER" or null throws IllegalArgumentException.
	 */
	public static OutputDelivery fromValue(String v) {
		for (OutputDelivery c : OutputDelivery.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}

package com.syveno.publisher.persistency.data.file;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für PageModelType.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="PageModelType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Model2D"/>
 *     &lt;enumeration value="Model3D"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PageModelType")
@XmlEnum
public enum PageModelType {

	/**
	 * MODEL_2_D is written as "Model2D". Only the XmlEnumValue string reaches the XML.
	 */
	@XmlEnumValue("Model2D")
	MODEL_2_D("Model2D"), @XmlEnumValue("Model3D")
	MODEL_3_D("Model3D");

	private final String value;

	PageModelType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Only the exact strings "Model2D" and "Model3D" are accepted. Anything else, null included,
	 * throws IllegalArgumentException.
	 */
	public static PageModelType fromValue(String v) {
		for (PageModelType c : PageModelType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}

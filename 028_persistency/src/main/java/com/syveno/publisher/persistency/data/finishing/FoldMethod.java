package com.syveno.publisher.persistency.data.finishing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für FoldMethod.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="FoldMethod">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Din"/>
 *     &lt;enumeration value="Ericsson"/>
 *     &lt;enumeration value="Afnor"/>
 *     &lt;enumeration value="Compact"/>
 *     &lt;enumeration value="BackPanelCovered"/>
 *     &lt;enumeration value="WithBindingStrip"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FoldMethod")
@XmlEnum
public enum FoldMethod {

	/**
	 * The XML strings are mixed case; DIN is written "Din". Renaming a constant leaves the XML
	 * unchanged, but changing an XmlEnumValue string makes documents with the old string
	 * unreadable.
	 */
	@XmlEnumValue("Din")
	DIN("Din"), @XmlEnumValue("Ericsson")
	ERICSSON("Ericsson"), @XmlEnumValue("Afnor")
	AFNOR("Afnor"), @XmlEnumValue("Compact")
	COMPACT("Compact"), @XmlEnumValue("BackPanelCovered")
	BACK_PANEL_COVERED("BackPanelCovered"), @XmlEnumValue("WithBindingStrip")
	WITH_BINDING_STRIP("WithBindingStrip");

	private final String value;

	FoldMethod(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching uses the stored value, not name(). fromValue("DIN") throws
	 * IllegalArgumentException, while fromValue("Din") returns DIN.
	 */
	public static FoldMethod fromValue(String v) {
		for (FoldMethod c : FoldMethod.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}

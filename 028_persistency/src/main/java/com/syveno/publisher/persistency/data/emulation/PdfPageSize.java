/*
 * Maps the schema's PdfPageSize strings to enum constants for JAXB and back. value() gives the
 * exact XML text. fromValue does a case-sensitive linear search over the constants and throws
 * IllegalArgumentException with the unmatched text, which also happens for null.
 */
package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PdfPageSize: the PDF box that gives the page size.
 * 
 */
@XmlType(name = "PdfPageSize")
@XmlEnum
public enum PdfPageSize {

	@XmlEnumValue("PageSizeCropBox")
	PAGE_SIZE_CROP_BOX("PageSizeCropBox"), @XmlEnumValue("PageSizeMediaBox")
	PAGE_SIZE_MEDIA_BOX("PageSizeMediaBox");

	private final String value;

	PdfPageSize(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static PdfPageSize fromValue(String v) {
		for (PdfPageSize c : PdfPageSize.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}

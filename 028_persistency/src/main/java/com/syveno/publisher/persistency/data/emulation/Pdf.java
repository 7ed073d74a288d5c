package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Pdf complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Pdf", propOrder = { "pageSize", "overprint" })
public class Pdf {

	// Fields are bound directly. pageSize is mandatory in a generated schema, but setPageSize
	// still accepts null.
	@XmlElement(required = true)
	protected PdfPageSize pageSize;
	// A primitive boolean is false when never set or absent from the input, and it is always
	// written. An unset value cannot be told apart from false.
	protected boolean overprint;

	/**
	 * Gets the value of the pageSize property.
	 * 
	 * @return possible object is {@link PdfPageSize }
	 * 
	 */
	public PdfPageSize getPageSize() {
		return pageSize;
	}

	/**
	 * Sets the value of the pageSize property.
	 * 
	 * @param value
	 *            allowed object is {@link PdfPageSize }
	 * 
	 */
	public void setPageSize(PdfPageSize value) {
		this.pageSize = value;
	}

	/**
	 * Gets the value of the overprint property.
	 * 
	 */
	public boolean isOverprint() {
		return overprint;
	}

	/**
	 * Sets the value of the overprint property.
	 * 
	 */
	public void setOverprint(boolean value) {
		this.overprint = value;
	}

}

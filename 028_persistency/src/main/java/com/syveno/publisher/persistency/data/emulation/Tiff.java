package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Tiff complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Tiff", propOrder = { "photoMetric" })
public class Tiff {

	// This is the only child element. It starts null, and the required flag does not stop
	// setPhotoMetric(null). JAXB binds the field itself, not the accessors.
	@XmlElement(required = true)
	protected TiffPhotoMetric photoMetric;

	/**
	 * Gets the value of the photoMetric property.
	 * 
	 * @return possible object is {@link TiffPhotoMetric }
	 * 
	 */
	public TiffPhotoMetric getPhotoMetric() {
		return photoMetric;
	}

	/**
	 * Sets the value of the photoMetric property.
	 * 
	 * @param value
	 *            allowed object is {@link TiffPhotoMetric }
	 * 
	 */
	public void setPhotoMetric(TiffPhotoMetric value) {
		this.photoMetric = value;
	}

}

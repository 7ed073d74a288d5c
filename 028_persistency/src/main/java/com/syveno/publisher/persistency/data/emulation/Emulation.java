package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Emulation complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Emulation", propOrder = { "hpgl", "hpgl2", "calcomp", "tiff",
		"pdf" })
public class Emulation {

	// The element names are HPGL and HPGL2, but propOrder uses the field names hpgl and hpgl2.
	// Renaming a field without updating propOrder makes building the JAXB context fail.
	@XmlElement(name = "HPGL")
	protected HPGL hpgl;
	@XmlElement(name = "HPGL2")
	protected HPGL2 hpgl2;
	// calcomp, tiff and pdf have no @XmlElement, so their element names are the field names. All
	// five children are optional, and nothing here stops more than one being set.
	protected CALCOMP calcomp;
	protected Tiff tiff;
	protected Pdf pdf;
	// This is an attribute, so it stays out of propOrder; nothing here ties it to which child
	// element is set.
	@XmlAttribute
	protected EmulationType type;

	/**
	 * Gets the value of the hpgl property.
	 * 
	 * @return possible object is {@link HPGL }
	 * 
	 */
	public HPGL getHPGL() {
		return hpgl;
	}

	/**
	 * Sets the value of the hpgl property.
	 * 
	 * @param value
	 *            allowed object is {@link HPGL }
	 * 
	 */
	public void setHPGL(HPGL value) {
		this.hpgl = value;
	}

	/**
	 * Gets the value of the hpgl2 property.
	 * 
	 * @return possible object is {@link HPGL2 }
	 * 
	 */
	public HPGL2 getHPGL2() {
		return hpgl2;
	}

	/**
	 * Sets the value of the hpgl2 property.
	 * 
	 * @param value
	 *            allowed object is {@link HPGL2 }
	 * 
	 */
	public void setHPGL2(HPGL2 value) {
		this.hpgl2 = value;
	}

	/**
	 * Gets the value of the calcomp property.
	 * 
	 * @return possible object is {@link CALCOMP }
	 * 
	 */
	public CALCOMP getCalcomp() {
		return calcomp;
	}

	/**
	 * Sets the value of the calcomp property.
	 * 
	 * @param value
	 *            allowed object is {@link CALCOMP }
	 * 
	 */
	public void setCalcomp(CALCOMP value) {
		this.calcomp = value;
	}

	/**
	 * Gets the value of the tiff property.
	 * 
	 * @return possible object is {@link Tiff }
	 * 
	 */
	public Tiff getTiff() {
		return tiff;
	}

	/**
	 * Sets the value of the tiff property.
	 * 
	 * @param value
	 *            allowed object is {@link Tiff }
	 * 
	 */
	public void setTiff(Tiff value) {
		this.tiff = value;
	}

	/**
	 * Gets the value of the pdf property.
	 * 
	 * @return possible object is {@link Pdf }
	 * 
	 */
	public Pdf getPdf() {
		return pdf;
	}

	/**
	 * Sets the value of the pdf property.
	 * 
	 * @param value
	 *            allowed object is {@link Pdf }
	 * 
	 */
	public void setPdf(Pdf value) {
		this.pdf = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link EmulationType }
	 * 
	 */
	public EmulationType getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link EmulationType }
	 * 
	 */
	public void setType(EmulationType value) {
		this.type = value;
	}

}

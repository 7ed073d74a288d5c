package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CALCOMP complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CALCOMP", propOrder = { "colorMode", "stepSize",
		"thirdFont", "kanjiVersion", "checkSum" })
public class CALCOMP {

	// JAXB binds these fields directly (XmlAccessType.FIELD), so any logic added to a getter or
	// setter is bypassed on read and write. Elements are written in propOrder order, and every
	// name listed there must match a field. required=true marks an element mandatory in a
	// generated schema, but the setters still accept null.
	@XmlElement(required = true)
	protected CalcompColorMode colorMode;
	@XmlElement(required = true)
	protected CalcompStepSize stepSize;
	@XmlElement(required = true)
	protected CalcompThirdFont thirdFont;
	@XmlElement(required = true)
	protected CalcompKanjiVersion kanjiVersion;
	// No @XmlElement, so this element is optional and keeps the field name checkSum; a null value
	// is left out of the output.
	protected CalcompCheckSum checkSum;

	/**
	 * Gets the value of the colorMode property.
	 * 
	 * @return possible object is {@link CalcompColorMode }
	 * 
	 */
	public CalcompColorMode getColorMode() {
		return colorMode;
	}

	/**
	 * Sets the value of the colorMode property.
	 * 
	 * @param value
	 *            allowed object is {@link CalcompColorMode }
	 * 
	 */
	public void setColorMode(CalcompColorMode value) {
		this.colorMode = value;
	}

	/**
	 * Gets the value of the stepSize property.
	 * 
	 * @return possible object is {@link CalcompStepSize }
	 * 
	 */
	public CalcompStepSize getStepSize() {
		return stepSize;
	}

	/**
	 * Sets the value of the stepSize property.
	 * 
	 * @param value
	 *            allowed object is {@link CalcompStepSize }
	 * 
	 */
	public void setStepSize(CalcompStepSize value) {
		this.stepSize = value;
	}

	/**
	 * Gets the value of the thirdFont property.
	 * 
	 * @return possible object is {@link CalcompThirdFont }
	 * 
	 */
	public CalcompThirdFont getThirdFont() {
		return thirdFont;
	}

	/**
	 * Sets the value of the thirdFont property.
	 * 
	 * @param value
	 *            allowed object is {@link CalcompThirdFont }
	 * 
	 */
	public void setThirdFont(CalcompThirdFont value) {
		this.thirdFont = value;
	}

	/**
	 * Gets the value of the kanjiVersion property.
	 * 
	 * @return possible object is {@link CalcompKanjiVersion }
	 * 
	 */
	public CalcompKanjiVersion getKanjiVersion() {
		return kanjiVersion;
	}

	/**
	 * Sets the value of the kanjiVersion property.
	 * 
	 * @param value
	 *            allowed object is {@link CalcompKanjiVersion }
	 * 
	 */
	public void setKanjiVersion(CalcompKanjiVersion value) {
		this.kanjiVersion = value;
	}

	/**
	 * Gets the value of the checkSum property.
	 * 
	 * @return possible object is {@link CalcompCheckSum }
	 * 
	 */
	public CalcompCheckSum getCheckSum() {
		return checkSum;
	}

	/**
	 * Sets the value of the checkSum property.
	 * 
	 * @param value
	 *            allowed object is {@link CalcompCheckSum }
	 * 
	 */
	public void setCheckSum(CalcompCheckSum value) {
		this.checkSum = value;
	}

}

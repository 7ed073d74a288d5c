package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for HPGL complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HPGL", propOrder = { "colorMode", "penZeroMode",
		"kanjiVersion", "speof" })
public class HPGL {

	// The first four fields match HPGL2's and share its enum types. Fields are bound directly and
	// written in propOrder order. required=true only marks elements mandatory in a generated
	// schema; the setters still accept null.
	@XmlElement(required = true)
	protected HPGLColorMode colorMode;
	@XmlElement(required = true)
	protected HPGLPenZeroMode penZeroMode;
	@XmlElement(required = true)
	protected HPGLKanjiVersion kanjiVersion;
	// No required flag, so this element is optional and a null value is omitted.
	protected HPGLSpeof speof;

	/**
	 * Gets the value of the colorMode property.
	 * 
	 * @return possible object is {@link HPGLColorMode }
	 * 
	 */
	public HPGLColorMode getColorMode() {
		return colorMode;
	}

	/**
	 * Sets the value of the colorMode property.
	 * 
	 * @param value
	 *            allowed object is {@link HPGLColorMode }
	 * 
	 */
	public void setColorMode(HPGLColorMode value) {
		this.colorMode = value;
	}

	/**
	 * Gets the value of the penZeroMode property.
	 * 
	 * @return possible object is {@link HPGLPenZeroMode }
	 * 
	 */
	public HPGLPenZeroMode getPenZeroMode() {
		return penZeroMode;
	}

	/**
	 * Sets the value of the penZeroMode property.
	 * 
	 * @param value
	 *            allowed object is {@link HPGLPenZeroMode }
	 * 
	 */
	public void setPenZeroMode(HPGLPenZeroMode value) {
		this.penZeroMode = value;
	}

	/**
	 * Gets the value of the kanjiVersion property.
	 * 
	 * @return possible object is {@link HPGLKanjiVersion }
	 * 
	 */
	public HPGLKanjiVersion getKanjiVersion() {
		return kanjiVersion;
	}

	/**
	 * Sets the value of the kanjiVersion property.
	 * 
	 * @param value
	 *            allowed object is {@link HPGLKanjiVersion }
	 * 
	 */
	public void setKanjiVersion(HPGLKanjiVersion value) {
		this.kanjiVersion = value;
	}

	/**
	 * Gets the value of the speof property.
	 * 
	 * @return possible object is {@link HPGLSpeof }
	 * 
	 */
	public HPGLSpeof getSpeof() {
		return speof;
	}

	/**
	 * Sets the value of the speof property.
	 * 
	 * @param value
	 *            allowed object is {@link HPGLSpeof }
	 * 
	 */
	public void setSpeof(HPGLSpeof value) {
		this.speof = value;
	}

}

package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for HPGL2 complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HPGL2", propOrder = { "colorMode", "penZeroMode",
		"kanjiVersion", "speof", "printEmulation", "resolution", "printArea",
		"psClip", "lineEnding" })
public class HPGL2 {

	// Fields are bound directly and written in propOrder order. The first four elements repeat
	// HPGL's with the same enum types, so values copy across without conversion. required=true
	// only marks an element mandatory in a generated schema; nothing here rejects null.
	@XmlElement(required = true)
	protected HPGLColorMode colorMode;
	@XmlElement(required = true)
	protected HPGLPenZeroMode penZeroMode;
	@XmlElement(required = true)
	protected HPGLKanjiVersion kanjiVersion;
	// Unlike its neighbours, speof is optional, and a null value is left out of the output.
	protected HPGLSpeof speof;
	@XmlElement(required = true)
	protected HPGLPrintEmulation printEmulation;
	// A primitive int cannot be null. It is 0 when never set or absent from the input, and it is
	// always written, even when 0. No range is checked here.
	protected int resolution;
	@XmlElement(required = true)
	protected HPGLPrintArea printArea;
	@XmlElement(required = true)
	protected HPGLPSClip psClip;
	@XmlElement(required = true)
	protected HPGLLineEnding lineEnding;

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

	/**
	 * Gets the value of the printEmulation property.
	 * 
	 * @return possible object is {@link HPGLPrintEmulation }
	 * 
	 */
	public HPGLPrintEmulation getPrintEmulation() {
		return printEmulation;
	}

	/**
	 * Sets the value of the printEmulation property.
	 * 
	 * @param value
	 *            allowed object is {@link HPGLPrintEmulation }
	 * 
	 */
	public void setPrintEmulation(HPGLPrintEmulation value) {
		this.printEmulation = value;
	}

	/**
	 * Gets the value of the resolution property.
	 * 
	 */
	public int getResolution() {
		// Returns 0 when the value was never set or read.
		return resolution;
	}

	/**
	 * Sets the value of the resolution property.
	 * 
	 */
	public void setResolution(int value) {
		this.resolution = value;
	}

	/**
	 * Gets the value of the printArea property.
	 * 
	 * @return possible object is {@link HPGLPrintArea }
	 * 
	 */
	public HPGLPrintArea getPrintArea() {
		return printArea;
	}

	/**
	 * Sets the value of the printArea property.
	 * 
	 * @param value
	 *            allowed object is {@link HPGLPrintArea }
	 * 
	 */
	public void setPrintArea(HPGLPrintArea value) {
		this.printArea = value;
	}

	/**
	 * Gets the value of the psClip property.
	 * 
	 * @return possible object is {@link HPGLPSClip }
	 * 
	 */
	public HPGLPSClip getPsClip() {
		return psClip;
	}

	/**
	 * Sets the value of the psClip property.
	 * 
	 * @param value
	 *            allowed object is {@link HPGLPSClip }
	 * 
	 */
	public void setPsClip(HPGLPSClip value) {
		this.psClip = value;
	}

	/**
	 * Gets the value of the lineEnding property.
	 * 
	 * @return possible object is {@link HPGLLineEnding }
	 * 
	 */
	public HPGLLineEnding getLineEnding() {
		return lineEnding;
	}

	/**
	 * Sets the value of the lineEnding property.
	 * 
	 * @param value
	 *            allowed object is {@link HPGLLineEnding }
	 * 
	 */
	public void setLineEnding(HPGLLineEnding value) {
		this.lineEnding = value;
	}

}

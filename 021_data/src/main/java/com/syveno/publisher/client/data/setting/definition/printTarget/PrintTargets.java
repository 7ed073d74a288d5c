/*
 * Binds a printTargets block that assigns a PrintTargetType to each of eight document categories,
 * one optional element per field. Because FIELD access is used, JAXB writes the fields directly
 * and the getters and setters are only for program code. A category that is absent from the XML is
 * left null, and no fallback to Default is applied in this class.
 */
package com.syveno.publisher.client.data.setting.definition.printTarget;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists the Java field names, so a renamed field must be renamed here too, or the JAXB
 * context will fail to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "printTargets", propOrder = { "_default", "poster",
		"cadColor", "cadMonochrome", "gis", "photo", "officeDoc",
		"colorReproduction" })
public class PrintTargets {

	// The leading underscore is there because default is a reserved word in Java. The XML element
	// name is Default, and the accessors are getDefault and setDefault.
	@XmlElement(name = "Default")
	protected PrintTargetType _default;
	// None of these elements is marked required, so each may be missing and read back as null.
	@XmlElement(name = "Poster")
	protected PrintTargetType poster;
	@XmlElement(name = "CADColor")
	protected PrintTargetType cadColor;
	@XmlElement(name = "CADMonochrome")
	protected PrintTargetType cadMonochrome;
	@XmlElement(name = "GIS")
	protected PrintTargetType gis;
	@XmlElement(name = "Photo")
	protected PrintTargetType photo;
	@XmlElement(name = "OfficeDoc")
	protected PrintTargetType officeDoc;
	@XmlElement(name = "ColorReproduction")
	protected PrintTargetType colorReproduction;

	public PrintTargetType getDefault() {
		return _default;
	}

	public void setDefault(PrintTargetType value) {
		this._default = value;
	}

	public PrintTargetType getPoster() {
		return poster;
	}

	public void setPoster(PrintTargetType value) {
		this.poster = value;
	}

	// The accessor names use upper-case CAD and GIS, unlike the field names; JAXB does not depend
	// on them because it binds by field.
	public PrintTargetType getCADColor() {
		return cadColor;
	}

	public void setCADColor(PrintTargetType value) {
		this.cadColor = value;
	}

	public PrintTargetType getCADMonochrome() {
		return cadMonochrome;
	}

	public void setCADMonochrome(PrintTargetType value) {
		this.cadMonochrome = value;
	}

	public PrintTargetType getGIS() {
		return gis;
	}

	public void setGIS(PrintTargetType value) {
		this.gis = value;
	}

	public PrintTargetType getPhoto() {
		return photo;
	}

	public void setPhoto(PrintTargetType value) {
		this.photo = value;
	}

	public PrintTargetType getOfficeDoc() {
		return officeDoc;
	}

	public void setOfficeDoc(PrintTargetType value) {
		this.officeDoc = value;
	}

	public PrintTargetType getColorReproduction() {
		return colorReproduction;
	}

	public void setColorReproduction(PrintTargetType value) {
		this.colorReproduction = value;
	}
}

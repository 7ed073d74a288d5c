/*
 * Binds the qualityMap block, which lists the supported QualityValue entries separately for CAD,
 * Photo and OfficeDocument. Each category is a small nested class that wraps one list, and each of
 * the three is optional and null when absent. Within a category, the list is created lazily by its
 * getter, so callers fill it by adding to the returned list.
 */
package com.syveno.publisher.client.data.setting.definition.printTarget;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "qualityMap", propOrder = { "cad", "photo", "officeDocument" })
public class QualityMap {

	// Not marked required, so this and the other two category elements may be absent, leaving the
	// getter returning null.
	@XmlElement(name = "CAD")
	protected CAD cad;
	@XmlElement(name = "Photo")
	protected Photo photo;
	@XmlElement(name = "OfficeDocument")
	protected OfficeDocument officeDocument;

	public CAD getCAD() {
		return cad;
	}

	public void setCAD(CAD value) {
		this.cad = value;
	}

	public Photo getPhoto() {
		return photo;
	}

	public void setPhoto(Photo value) {
		this.photo = value;
	}

	public OfficeDocument getOfficeDocument() {
		return officeDocument;
	}

	public void setOfficeDocument(OfficeDocument value) {
		this.officeDocument = value;
	}

	// Each nested class has the same shape: an anonymous type whose repeated supportedValue
	// elements are gathered into a single list.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "supportedValue" })
	public static class CAD {

		@XmlElement(required = true)
		protected List<QualityValue> supportedValue;

		// Creates the list when it is first requested, so the result is never null even when no
		// supportedValue was read. Callers change the list directly, because there is no setter.
		public List<QualityValue> getSupportedValue() {
			if (supportedValue == null) {
				supportedValue = new ArrayList<QualityValue>();
			}
			return this.supportedValue;
		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "supportedValue" })
	public static class OfficeDocument {

		@XmlElement(required = true)
		protected List<QualityValue> supportedValue;

		// Same lazy creation as in CAD, so an empty list means no values were listed for office
		// documents.
		public List<QualityValue> getSupportedValue() {
			if (supportedValue == null) {
				supportedValue = new ArrayList<QualityValue>();
			}
			return this.supportedValue;
		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "supportedValue" })
	public static class Photo {

		@XmlElement(required = true)
		protected List<QualityValue> supportedValue;

		// Returns this object's own list, created empty on first call, and any additions are
		// written out on marshal.
		public List<QualityValue> getSupportedValue() {
			if (supportedValue == null) {
				supportedValue = new ArrayList<QualityValue>();
			}
			return this.supportedValue;
		}
	}
}

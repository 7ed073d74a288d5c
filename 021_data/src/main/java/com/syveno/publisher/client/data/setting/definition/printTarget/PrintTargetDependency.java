/*
 * Binds one PrintTargetDependency entry. It pairs a media type and name with a PrintTargets block,
 * which gives a PrintTargetType for each category, and a QualityMap of the QualityValue lists
 * allowed for CAD, Photo and OfficeDocument. It has plain getters and setters, and JAXB fills the
 * fields directly.
 */
package com.syveno.publisher.client.data.setting.definition.printTarget;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the marshalled element order as mediaType, mediaName, TargetQualityDep and then
 * QualityMappings, and it must list the Java field names, not the XML names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintTargetDependency", propOrder = { "mediaType", "mediaName",
		"targetQualityDep", "qualityMappings" })
public class PrintTargetDependency {

	// The two string elements keep their field names as XML names, so they are written as
	// mediaType and mediaName.
	@XmlElement(required = true)
	protected String mediaType;
	@XmlElement(required = true)
	protected String mediaName;
	// Marked required for the XML mapping, but the setters still accept null, and nothing here
	// checks that this value or qualityMappings is present.
	@XmlElement(name = "TargetQualityDep", required = true)
	protected PrintTargets targetQualityDep;
	@XmlElement(name = "QualityMappings", required = true)
	protected QualityMap qualityMappings;

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String value) {
		this.mediaType = value;
	}

	public String getMediaName() {
		return mediaName;
	}

	public void setMediaName(String value) {
		this.mediaName = value;
	}

	// Returns the stored object itself, so changes made through it are seen by this entry.
	public PrintTargets getTargetQualityDep() {
		return targetQualityDep;
	}

	public void setTargetQualityDep(PrintTargets value) {
		this.targetQualityDep = value;
	}

	public QualityMap getQualityMappings() {
		return qualityMappings;
	}

	public void setQualityMappings(QualityMap value) {
		this.qualityMappings = value;
	}
}

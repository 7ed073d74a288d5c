package com.syveno.lombok.access.api.generated.jobfile;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <settingsFamily>}: the settings of a family ("PrintSpecification", "PrintIntent" or "Orientation").
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SettingsFamily {

	@XmlAttribute(name = "familyName")
	protected String familyName;
	@XmlElement(name = "settings")
	protected SettingsType settings;

	public String getFamilyName() {
		return familyName;
	}

	public SettingsType getSettings() {
		return settings;
	}
}

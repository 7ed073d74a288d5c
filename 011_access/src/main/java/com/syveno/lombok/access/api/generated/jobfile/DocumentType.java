package com.syveno.lombok.access.api.generated.jobfile;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The element {@code <document>}: the plot of a document, its attributes and its settings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DocumentType {

	@XmlElement(name = "artwork")
	protected ArtworkType artwork;
	@XmlElement(name = "attributes")
	protected AttributesType attributes;
	@XmlElement(name = "settingsFamilies")
	protected SettingsFamilies settingsFamilies;

	public ArtworkType getArtwork() {
		return artwork;
	}

	public AttributesType getAttributes() {
		return attributes;
	}

	public SettingsFamilies getSettingsFamilies() {
		return settingsFamilies;
	}
}

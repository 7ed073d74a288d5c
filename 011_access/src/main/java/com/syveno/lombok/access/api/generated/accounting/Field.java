/*
 * JAXB reads a field element's attributes and optional metadata child into read-only fields. The
 * dependsfield attribute is resolved against the ids of other elements in the same document. All
 * other attributes, including required and clear, are kept as raw text with no conversion.
 */
package com.syveno.lombok.access.api.generated.accounting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;

/**
 * The element {@code <field>}: an accounting field; dependsfield refers to the id of the field it depends on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Field {

	@XmlAttribute(name = "id") @XmlID
	protected String id;
	@XmlAttribute(name = "caption")
	protected String caption;
	@XmlAttribute(name = "type")
	protected String type;
	@XmlAttribute(name = "required")
	protected String required;
	@XmlAttribute(name = "clear")
	protected String clear;
	@XmlAttribute(name = "dependsfield") @XmlIDREF
	protected Object dependsfield;
	@XmlElement(name = "metadata")
	protected Metadata metadata;

	public String getId() {
		return id;
	}

	public String getCaption() {
		return caption;
	}

	public String getType() {
		return type;
	}

	public String getRequired() {
		return required;
	}

	public String getClear() {
		return clear;
	}

	public Object getDependsfield() {
		return dependsfield;
	}

	public Metadata getMetadata() {
		return metadata;
	}
}

package com.syveno.lombok.access.api.generated.accounting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The element {@code <setting>}: the name, maximum length and XPath of the job ticket setting.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Setting {

	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "maxlength")
	protected String maxlength;
	@XmlAttribute(name = "xpath")
	protected String xpath;

	public String getName() {
		return name;
	}

	public String getMaxlength() {
		return maxlength;
	}

	public String getXpath() {
		return xpath;
	}
}

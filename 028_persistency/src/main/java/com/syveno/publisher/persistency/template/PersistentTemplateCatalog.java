/*
 * Root element of a template catalog document, with optional metadata, any number of templates and
 * a required schema version attribute. There is no setter for the template list, so callers add
 * templates by changing the list that getTemplateList returns.
 */
package com.syveno.publisher.persistency.template;

import com.syveno.publisher.persistency.data.metadata.MetaData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "metaData", "templateList" })
@XmlRootElement(name = "persistent-template-catalog")
public class PersistentTemplateCatalog {

	@XmlElement(name = "meta-data")
	protected MetaData metaData;
	// Each template is written as its own template-list element, and an empty list writes none.
	@XmlElement(name = "template-list")
	protected List<PersistentTemplate> templateList;
	@XmlAttribute(name = "schemaVersion", required = true)
	protected String schemaVersion;

	public MetaData getMetaData() {
		return metaData;
	}

	public void setMetaData(MetaData value) {
		this.metaData = value;
	}

	// Creates the list on first use so callers never receive null.
	public List<PersistentTemplate> getTemplateList() {
		if (templateList == null) {
			templateList = new ArrayList<PersistentTemplate>();
		}
		return this.templateList;
	}

	// Without an attribute, this returns a fixed version string but does not store it, so
	// marshalling still leaves the attribute out.
	public String getSchemaVersion() {
		if (schemaVersion == null) {
			return "1.8.0.4";
		} else {
			return schemaVersion;
		}
	}

	public void setSchemaVersion(String value) {
		this.schemaVersion = value;
	}
}

/*
 * JAXB registry whose factory methods hand the binding runtime new, empty catalog and template
 * objects to fill.
 */
package com.syveno.publisher.persistency.template;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
	public ObjectFactory() {
	}

	public PersistentTemplateCatalog createPersistentTemplateCatalog() {
		return new PersistentTemplateCatalog();
	}

	public PersistentTemplate createPersistentTemplate() {
		return new PersistentTemplate();
	}
}

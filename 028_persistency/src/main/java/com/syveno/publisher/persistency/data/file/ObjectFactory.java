package com.syveno.publisher.persistency.data.file;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds this package's types through this registry when a context is built from the package
 * name.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Erzeugt eine neue Instanz der Klasse {@link Page }
	 * 
	 */
	public Page createPage() {
		return new Page();
	}

	/**
	 * Erzeugt eine neue Instanz der Klasse {@link PageList }
	 * 
	 */
	public PageList createPageList() {
		return new PageList();
	}

	/**
	 * Erzeugt eine neue Instanz der Klasse {@link File }
	 * 
	 */
	public File createFile() {
		return new File();
	}

}

package com.syveno.publisher.persistency.data.finishing;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds Finishing through this registry when the context is built from the package name.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Erzeugt eine neue Instanz der Klasse {@link Finishing }
	 * 
	 */
	public Finishing createFinishing() {
		return new Finishing();
	}

}

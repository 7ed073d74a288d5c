package com.syveno.publisher.persistency.data.emulation;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.syveno.publisher.persistency.data.emulation package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.syveno.publisher.persistency.data.emulation
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link CALCOMP }
	 * 
	 */
	public CALCOMP createCALCOMP() {
		// JAXB finds this class through @XmlRegistry when a context is built for the package. Each
		// method returns an empty instance: object fields are null, HPGL2 resolution is 0 and Pdf
		// overprint is false. Enums need no factory method.
		return new CALCOMP();
	}

	/**
	 * Create an instance of {@link HPGL }
	 * 
	 */
	public HPGL createHPGL() {
		return new HPGL();
	}

	/**
	 * Create an instance of {@link Tiff }
	 * 
	 */
	public Tiff createTiff() {
		return new Tiff();
	}

	/**
	 * Create an instance of {@link Pdf }
	 * 
	 */
	public Pdf createPdf() {
		return new Pdf();
	}

	/**
	 * Create an instance of {@link Emulation }
	 * 
	 */
	public Emulation createEmulation() {
		return new Emulation();
	}

	/**
	 * Create an instance of {@link HPGL2 }
	 * 
	 */
	public HPGL2 createHPGL2() {
		return new HPGL2();
	}

}

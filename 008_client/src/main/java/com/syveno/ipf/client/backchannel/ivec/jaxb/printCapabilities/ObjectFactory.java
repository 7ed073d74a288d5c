package com.syveno.ipf.client.backchannel.ivec.jaxb.printCapabilities;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.syveno.ipf.client.backchannel.ivec.jaxb.printCapabilities
 * package.
 *
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.syveno.ipf.client.backchannel.ivec.jaxb.printCapabilities
	 *
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Contents }
	 *
	 */
	public Contents createContents() {
		// A JAXBContext created from this package name finds this registry and binds each class
		// its methods return. A bound class without a create method here is found only if a
		// registered class refers to it.
		return new Contents();
	}

	/**
	 * Create an instance of {@link ParamSet }
	 *
	 */
	public ParamSet createParamSet() {
		return new ParamSet();
	}

	/**
	 * Create an instance of {@link OutputbinCapacity }
	 *
	 */
	public OutputbinCapacity createOutputbinCapacity() {
		return new OutputbinCapacity();
	}

	/**
	 * Create an instance of {@link Cmd }
	 *
	 */
	public Cmd createCmd() {
		return new Cmd();
	}

}

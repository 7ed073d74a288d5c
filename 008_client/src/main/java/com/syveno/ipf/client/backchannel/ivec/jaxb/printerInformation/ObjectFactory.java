package com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation
 * package.
 *
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation
	 *
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Contents }
	 *
	 */
	public Contents createContents() {
		// A JAXBContext built from this package name uses this registry to find its classes. Each
		// bound class, including ModelName, FirmwareVersion and SerialNumber, has a create method
		// here so the context binds it.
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
	 * Create an instance of {@link ModelName }
	 *
	 */
	public ModelName createModelName() {
		return new ModelName();
	}

	/**
	 * Create an instance of {@link FirmwareVersion }
	 *
	 */
	public FirmwareVersion createFirmwareVersion() {
		return new FirmwareVersion();
	}

	/**
	 * Create an instance of {@link SerialNumber }
	 *
	 */
	public SerialNumber createSerialNumber() {
		return new SerialNumber();
	}

	/**
	 * Create an instance of {@link Cmd }
	 *
	 */
	public Cmd createCmd() {
		return new Cmd();
	}

}

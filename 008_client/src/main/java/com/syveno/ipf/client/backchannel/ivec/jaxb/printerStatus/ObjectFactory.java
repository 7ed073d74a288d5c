package com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus
 * package.
 *
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus
	 *
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link CurrentPaperSizeWidth }
	 *
	 */
	public CurrentPaperSizeWidth createCurrentPaperSizeWidth() {
		// A JAXBContext built from this package name binds every class returned by these methods.
		// A bound class without a create method is found only if a registered class refers to it.
		return new CurrentPaperSizeWidth();
	}

	/**
	 * Create an instance of {@link Ink }
	 *
	 */
	public Ink createInk() {
		return new Ink();
	}

	/**
	 * Create an instance of {@link CurrentPaperSize }
	 *
	 */
	public CurrentPaperSize createCurrentPaperSize() {
		return new CurrentPaperSize();
	}

	/**
	 * Create an instance of {@link CurrentPaperType }
	 *
	 */
	public CurrentPaperType createCurrentPaperType() {
		return new CurrentPaperType();
	}

	/**
	 * Create an instance of {@link Contents }
	 *
	 */
	public Contents createContents() {
		return new Contents();
	}

	/**
	 * Create an instance of {@link MarkerInfo }
	 *
	 */
	public MarkerInfo createMarkerInfo() {
		return new MarkerInfo();
	}

	/**
	 * Create an instance of {@link CurrentCustomPaperType }
	 *
	 */
	public CurrentCustomPaperType createCurrentCustomPaperType() {
		return new CurrentCustomPaperType();
	}

	/**
	 * Create an instance of {@link InputBinStatus }
	 *
	 */
	public InputBinStatus createInputBinStatus() {
		return new InputBinStatus();
	}

	/**
	 * Create an instance of {@link InputBinStatusItem }
	 *
	 */
	public InputBinStatusItem createInputBinStatusItem() {
		return new InputBinStatusItem();
	}

	/**
	 * Create an instance of {@link ParamSet }
	 *
	 */
	public ParamSet createParamSet() {
		return new ParamSet();
	}

	/**
	 * Create an instance of {@link Cmd }
	 *
	 */
	public Cmd createCmd() {
		// Cmd is the root bound to the empty namespace; Contents is the other root and is
		// qualified by the package namespace.
		return new Cmd();
	}

}

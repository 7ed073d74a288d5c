package com.syveno.ipf.client.backchannel.codec.media_type;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.syveno.ipf.client.backchannel.codec.media_type package.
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
	 * schema derived classes for package: com.syveno.ipf.client.backchannel.codec.media_type
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ServerMediaType }
	 * 
	 */
	public ServerMediaType createServerMediaType() {
		// @XmlRegistry lets JAXB find these factory methods. Each call returns a fresh instance
		// whose strings and nested objects are null and whose booleans are false.
		return new ServerMediaType();
	}

	/**
	 * Create an instance of {@link ServerMediaTypeList }
	 * 
	 */
	public ServerMediaTypeList createServerMediaTypeList() {
		// The returned object's list field is null until getServerMediaType() first creates it.
		return new ServerMediaTypeList();
	}

	/**
	 * Create an instance of {@link IPFMediaDescription }
	 * 
	 */
	public IPFMediaDescription createIPFMediaDescription() {
		return new IPFMediaDescription();
	}

}

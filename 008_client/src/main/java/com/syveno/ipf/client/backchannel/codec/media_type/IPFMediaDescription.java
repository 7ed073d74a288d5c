package com.syveno.ipf.client.backchannel.codec.media_type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class is a top layer representation of the IPFMediaDescription
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"typeId",
		"typeExId",
		"name"
})
@XmlRootElement(name = "IPFMediaDescription")
public class IPFMediaDescription {

	// Both ids are primitive ints, so a missing element reads as 0. Zero cannot be told apart from
	// an explicit 0.
	@XmlElement(name = "TypeId")
	protected int typeId;
	
	@XmlElement(name = "TypeExId")
	protected int typeExId;
	
	// Name is the only element marked required. It is still left null if absent, because
	// unmarshalling does not enforce required without a schema.
	@XmlElement(name = "Name", required = true)
	protected String name;

	/**
	 * Gets the value of the typeId property.
	 * 
	 */
	public int getTypeId() {
		return typeId;
	}

	/**
	 * Sets the value of the typeId property.
	 * 
	 */
	public void setTypeId(int value) {
		this.typeId = value;
	}

	/**
	 * Gets the value of the typeExId property.
	 * 
	 */
	public int getTypeExId() {
		return typeExId;
	}

	/**
	 * Sets the value of the typeExId property.
	 * 
	 */
	public void setTypeExId(int value) {
		this.typeExId = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

}

package com.syveno.ipf.client.backchannel.codec.media_type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class helps creating the ServerMediaType containers for XML parsing
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"id",
	"isDefault",
	"selectable",
	"shortDescription",
	"longDescription",
	"ipfMediaDescription",
	"ipfMediaInfo"
})
@XmlRootElement(name = "ServerMediaType")
public class ServerMediaType {

	// Elements are written in propOrder sequence, starting with Id. Reordering propOrder changes
	// the XML that is produced.
	@XmlElement(name = "Id", required = true)
	protected String id;
	
	// A missing IsDefault element reads as false, as does a missing Selectable. The field name
	// isDefault produces the accessor name isIsDefault, which callers depend on.
	@XmlElement(name = "IsDefault")
	protected boolean isDefault;
	
	@XmlElement(name = "Selectable")
	protected boolean selectable;
	
	@XmlElement(name = "ShortDescription", required = true)
	protected String shortDescription;
	
	@XmlElement(name = "LongDescription", required = true)
	protected String longDescription;
	
	// These nested objects stay null when their elements are absent. Their element names match the
	// root element names of IPFMediaDescription and IPFMediaInfo.
	@XmlElement(name = "IPFMediaDescription", required = true)
	protected IPFMediaDescription ipfMediaDescription;
	
	@XmlElement(name = "IPFMediaInfo", required = true)
	protected IPFMediaInfo ipfMediaInfo;

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the isDefault property.
	 * 
	 */
	public boolean isIsDefault() {
		// The accessor name follows JavaBean boolean naming for the field isDefault. Renaming it
		// changes the public method that callers use.
		return isDefault;
	}

	/**
	 * Sets the value of the isDefault property.
	 * 
	 */
	public void setIsDefault(boolean value) {
		this.isDefault = value;
	}

	/**
	 * Gets the value of the selectable property.
	 * 
	 */
	public boolean isSelectable() {
		return selectable;
	}

	/**
	 * Sets the value of the selectable property.
	 * 
	 */
	public void setSelectable(boolean value) {
		this.selectable = value;
	}

	/**
	 * Gets the value of the shortDescription property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getShortDescription() {
		return shortDescription;
	}

	/**
	 * Sets the value of the shortDescription property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setShortDescription(String value) {
		this.shortDescription = value;
	}

	/**
	 * Gets the value of the longDescription property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLongDescription() {
		return longDescription;
	}

	/**
	 * Sets the value of the longDescription property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLongDescription(String value) {
		this.longDescription = value;
	}

	/**
	 * Gets the value of the ipfMediaDescription property.
	 * 
	 * @return possible object is {@link IPFMediaDescription }
	 * 
	 */
	public IPFMediaDescription getIPFMediaDescription() {
		return ipfMediaDescription;
	}

	/**
	 * Sets the value of the ipfMediaDescription property.
	 * 
	 * @param value
	 *            allowed object is {@link IPFMediaDescription }
	 * 
	 */
	public void setIPFMediaDescription(IPFMediaDescription value) {
		this.ipfMediaDescription = value;
	}

	/**
	 * Gets the value of the ipfMediaInfo property.
	 * 
	 * @return possible object is {@link IPFMediaInfo }
	 * 
	 */
	public IPFMediaInfo getIPFMediaInfo() {
		return ipfMediaInfo;
	}

	/**
	 * Sets the value of the ipfMediaInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link IPFMediaInfo }
	 * 
	 */
	public void setIPFMediaInfo(IPFMediaInfo value) {
		this.ipfMediaInfo = value;
	}
}

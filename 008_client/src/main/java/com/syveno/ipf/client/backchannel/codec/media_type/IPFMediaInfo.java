package com.syveno.ipf.client.backchannel.codec.media_type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class is a top layer representation of the IPFMediaInfo
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"mediaId",
	"mediaQuality",
	"mediaAttribute",
	"name"
})
@XmlRootElement(name = "IPFMediaInfo")
public class IPFMediaInfo {

	// Every numeric element here is a primitive int that defaults to 0 when the element is
	// missing. A 0 may mean either "absent" or a real zero.
	@XmlElement(name = "MediaId")
	protected int mediaId;
	
	@XmlElement(name = "MediaQuality")
	protected int mediaQuality;
	
	@XmlElement(name = "MediaAttribute")
	protected int mediaAttribute;
	
	// Name is the only element declared required. It remains null when the input omits it, because
	// required is not checked on plain unmarshalling.
	@XmlElement(name = "Name", required = true)
	protected String name;

	/**
	 * Gets the value of the mediaId property.
	 * 
	 */
	public int getMediaId() {
		return mediaId;
	}

	/**
	 * Sets the value of the mediaId property.
	 * 
	 */
	public void setMediaId(int value) {
		this.mediaId = value;
	}

	/**
	 * Gets the value of the mediaQuality property.
	 * 
	 */
	public int getMediaQuality() {
		return mediaQuality;
	}

	/**
	 * Sets the value of the mediaQuality property.
	 * 
	 */
	public void setMediaQuality(int value) {
		this.mediaQuality = value;
	}

	/**
	 * Gets the value of the mediaAttribute property.
	 * 
	 */
	public int getMediaAttribute() {
		return mediaAttribute;
	}

	/**
	 * Sets the value of the mediaAttribute property.
	 * 
	 */
	public void setMediaAttribute(int value) {
		this.mediaAttribute = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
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

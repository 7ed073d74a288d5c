package com.syveno.ipf.client.backchannel.codec.media_size;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"id",
	"shortDescription",
	"longDescription",
	"mediaSerie",
	"shortEdge",
	"longEdge",
	"orientation"
})
@XmlRootElement(name = "TraySheetSizeItem")
public class TraySheetSizeItem {

	// Access is by field, so these annotations name the XML elements and the getters play no part
	// in binding. The class-level propOrder fixes the order in which elements are written.
	@XmlElement(name = "Id", required = true)
	protected String id;
	
	@XmlElement(name = "ShortDescription", required = true)
	protected String shortDescription;
	
	// LongDescription is the only optional text element. If it is absent from the input, the field
	// stays null.
	@XmlElement(name = "LongDescription")
	protected String longDescription;
	
	@XmlElement(name = "MediaSerie", required = true)
	protected MediaSerieType mediaSerie;
	
	// A primitive int cannot hold null, so a missing ShortEdge element reads as 0. Zero therefore
	// also stands for "not given". LongEdge below behaves the same way.
	@XmlElement(name = "ShortEdge")
	protected int shortEdge;
	
	@XmlElement(name = "LongEdge")
	protected int longEdge;
	
	// The required flag only describes the schema. Unmarshalling without schema validation does
	// not reject a missing Orientation, so this field can still be null.
	@XmlElement(name = "Orientation", required = true)
	protected MediaOrientation orientation;

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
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
	 * Gets the value of the mediaSerie property.
	 * 
	 * @return possible object is {@link MediaSerieType }
	 * 
	 */
	public MediaSerieType getMediaSerie() {
		return mediaSerie;
	}

	/**
	 * Sets the value of the mediaSerie property.
	 * 
	 * @param value
	 *            allowed object is {@link MediaSerieType }
	 * 
	 */
	public void setMediaSerie(MediaSerieType value) {
		this.mediaSerie = value;
	}

	/**
	 * Gets the value of the shortEdge property.
	 * 
	 */
	public int getShortEdge() {
		return shortEdge;
	}

	/**
	 * Sets the value of the shortEdge property.
	 * 
	 */
	public void setShortEdge(int value) {
		this.shortEdge = value;
	}

	/**
	 * Gets the value of the longEdge property.
	 * 
	 */
	public int getLongEdge() {
		return longEdge;
	}

	/**
	 * Sets the value of the longEdge property.
	 * 
	 */
	public void setLongEdge(int value) {
		this.longEdge = value;
	}

	/**
	 * Gets the value of the orientation property.
	 * 
	 * @return possible object is {@link MediaOrientation }
	 * 
	 */
	public MediaOrientation getOrientation() {
		return orientation;
	}

	/**
	 * Sets the value of the orientation property.
	 * 
	 * @param value
	 *            allowed object is {@link MediaOrientation }
	 * 
	 */
	public void setOrientation(MediaOrientation value) {
		this.orientation = value;
	}

}

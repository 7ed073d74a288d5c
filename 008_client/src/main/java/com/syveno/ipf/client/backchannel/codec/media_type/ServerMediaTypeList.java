package com.syveno.ipf.client.backchannel.codec.media_type;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class is a top layer representation of the ServerMediaTypeList
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"serverMediaType"
})
@XmlRootElement(name = "ServerMediaTypeList")
public class ServerMediaTypeList {

	// There is no setter for this list. It stays null until unmarshalling adds an entry or the
	// getter creates it.
	@XmlElement(name = "ServerMediaType", required = true)
	protected List<ServerMediaType> serverMediaType;

	/**
	 * Gets the value of the serverMediaType property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the serverMediaType property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getServerMediaType().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ServerMediaType }
	 * 
	 * 
	 */
	public List<ServerMediaType> getServerMediaType() {
		// The list is created on first access, so the result is never null. It is the live list,
		// so additions are marshalled with this object.
		if (this.serverMediaType == null) {
			this.serverMediaType = new ArrayList<ServerMediaType>();
		}
		return this.serverMediaType;
	}

}

package com.syveno.lombok.business.device;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

/**
 * Holds status values as a flat map from property name to value.
 */
public class DeviceStatus implements Serializable {
	private HashMap<String,String> status;

	/**
	 * Creates a DeviceStatus object that is empty.
	 * A DeviceStatus object can be filled with a set of
	 * status objects.
	 *
	 */
	public DeviceStatus() {
		status = new HashMap<String,String>();
	}

	/**
	 * Creates a DeviceStatus object that is a copy of deviceStatus.
	 *
	 *@param deviceStatus the old DeviceStatus being copied
	 */
	public DeviceStatus(DeviceStatus deviceStatus) {
		// Strings are immutable, so the copied map shares no mutable state with the original.
		status = new HashMap<String,String>(deviceStatus.status);
	}

	/**
	 * Sets the DeviceStatus for this property.
	 *
	 *@param key the property name for this DeviceStatus
	 *@param status the status property value for this DeviceStatus
	 */
	public void setStatus(String key, String status) {
		// A previous value under key is replaced. A null value is stored, and getStatus then
		// returns null, the same as for an absent key.
		this.status.put(key, status);
	}

	/**
	 * Returns the status in this DeviceStatus associated with the
	 * property name; null if the property is not in the DeviceStatus.
	 *
	 *@param key the property name
	 *@return the status
	 */
	public String getStatus(String key) {
		return(status.get(key));
	}

	/**
	 * Returns the set of property names in this DeviceStatus.
	 *
	 *@return the set of property names in this DeviceStatus
	 */
	public Set<String> keySet() {
		// This is a live view of the map; removing a name from it removes that status.
		return(status.keySet());
	}

	/**
	 *Compares the DeviceStatus object with the parameter object. If the parameter object is the same
	 *object or is an equal object to this DeviceStatus object,
	 *this method returns <strong>true</strong>. Otherwise, this method returns <strong>false</strong>.
	 *
	 *@param o the object that is compared with this object
	 *@return <strong>true</strong> if the parameter object equals the DeviceStatus; <strong>false</strong> otherwise.
	 */
	public boolean equals(Object o) {
		boolean theReturn;

		if (this == o) {
			theReturn = true;
		}
		else if (o instanceof DeviceStatus) {
			DeviceStatus lhs = (DeviceStatus) o;
			// Equal when both maps hold the same names mapped to equal values.
			theReturn = status.equals(lhs.status);
		}
		else {
			theReturn = false;
		}
		return(theReturn);
	}

	/**
	 *	returns status's hashCode for hashCode of this object
	 *
	 *	@return status hashCode
	 */

	public int hashCode() {
		return(status.hashCode());
	}


	/**
	 * Returns a string containing the entries in the Map.
	 * The details of this format is unspecified.
	 *
	 *@return DeviceStatus in a form that can generally
	 *	be used for debugging
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append(this.getClass().getName());
		buffer.append("[");
		buffer.append(status);
		buffer.append("]");

		return(buffer.toString());
	}
}

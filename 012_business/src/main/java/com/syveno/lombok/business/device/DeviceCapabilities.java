package com.syveno.lombok.business.device;

import com.syveno.lombok.business.capabilities.Capability;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Capabilities are keyed by Capability.getSettingKey(), so this holds at most one Capability per
 * setting key.
 */
public class DeviceCapabilities implements Serializable {
	private Map<String, Capability> capabilities;

	/**
	 * Creates a DeviceCapabilities object that is empty.
	 * A DeviceCapabilities object can be filled with a set of
	 * Capability objects.
	 *
	 *
	 */
	public DeviceCapabilities() {
		capabilities = new HashMap<String, Capability>();
	}

	/**
	 * Creates a DeviceCapabilities this object is a copy of the
	 * DeviceCapabilities object passed by the parameter.
	 *
	 *@param deviceCapabilities the DeviceCapabilities that is being copied.
	 *
	 */
	public DeviceCapabilities(DeviceCapabilities deviceCapabilities) {
		// Only the map is new. The Capability objects are shared between the original and the
		// copy.
		capabilities = new HashMap<String, Capability>(deviceCapabilities.capabilities);
	}

	/**
	 * Adds the capability object to the DeviceCapabilities object.
	 * If a Capability with the same capability.getSettingKey() has already been added,
	 * this method replaces the old object.
	 *
	 *@param capability the Capability added to this DeviceCapabilities.
	 */

	public void addCapability(Capability capability) {
		// A previous Capability with the same setting key is replaced. A null capability throws
		// NullPointerException, because getSettingKey() is called on it.
		capabilities.put(capability.getSettingKey(), capability);
	}

	/**
	 * Removes the Capability object from the DeviceCapabilities object.
	 * If this object does not already contain capability, this method does nothing.
	 *
	 *@param capability the Capability to be removed
	 */
	public void removeCapability(Capability capability) {
		// A null argument is ignored here, unlike in addCapability.
		if (capability != null) {
			// Removal goes by setting key only, so a different Capability object with the same key
			// is removed as well.
			capabilities.remove(capability.getSettingKey());
		}
	}

	/**
	 * Returns a set of keys that unique a Capability for
	 * this Device.
	 *
	 *@return a set of keys that unique a Capability for
	 * this Device
	 */
	public Set<String> keySet() {
		// This is a live view of the map, not a copy; removing a key from it removes that
		// Capability.
		return(capabilities.keySet());
	}

	/**
	 * Returns a Capability associated with the key argument.
	 *
	 *@param key the key associated with one of the capabilities.
	 *@return the Capability object associated with the key argument.
	 */
	public Capability getCapability(String key) {
		// Returns null when no Capability is stored under key.
		return(capabilities.get(key));
	}

	/**
	 * Returns a array containing all the capabilities of this Device.
	 *
	 *@return an array containing all the capabilities of this Device.
	 */
	public Capability[] getCapabilities() {
		// The array is a snapshot in unspecified HashMap order. An empty object gives a
		// zero-length array.
		Collection<Capability> collection = capabilities.values();
		Capability[] array = new Capability[collection.size()];
		collection.toArray(array);

		return(array);
	}

	/**
	 *Compares the DeviceCapabilities object
	 *with the parameter object. If the parameter object is the same
	 *object or is an equal object to this DeviceCapabilities object,
	 *this method returns <strong>true</strong>. Otherwise, this method returns <strong>false</strong>.
	 *
	 *@param o the object that is compared with this object
	 *@return <strong>true</strong> if the parameter object equals the DeviceCapabilities object; <strong>false</strong> otherwise.
	 */
	public boolean equals(Object o) {
		boolean theReturn;

		if (this == o) {
			theReturn = true;
		}
		else if (o instanceof DeviceCapabilities) {
			DeviceCapabilities lhs = (DeviceCapabilities) o;
			// Equal when both maps hold the same keys mapped to equal Capability objects.
			theReturn = capabilities.equals(lhs.capabilities);
		}
		else {
			theReturn = false;
		}

		return(theReturn);
	}

	/**
	 *	returns capabilities's hashCode for hashCode of this object
	 *
	 *	@return capabilities.hashCode()
	 */

	public int hashCode() {
		return(capabilities.hashCode());
	}

	/**
	 * Returns the DeviceCapabilities object in a form that can generally
	 * be used for debugging. The Details of the format is unspecified and
	 * are subject to change.
	 *
	 *@return the DeviceCapabilities object in a form that can generally
	 * be used for debugging.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append(getClass().getName());
		buffer.append("[");
		buffer.append(capabilities);
		buffer.append("]");

		return(buffer.toString());
	}
}

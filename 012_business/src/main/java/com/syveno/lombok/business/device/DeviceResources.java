package com.syveno.lombok.business.device;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Holds resources in two levels, resource type to (resource key to resource). Types are unordered.
 * Keys within a type keep insertion order, because inner maps are LinkedHashMaps.
 */
public class DeviceResources implements Serializable {
	private Map<String,Map<String,DeviceResource>> resourcePool = new HashMap<String,Map<String,DeviceResource>>(10);

	/**
	 * This constructor constructs the object without any resources.
	 *
	 *
	 */
	public DeviceResources() {}

	/**
	 * Constructs an object of DeviceResources type with existing DeviceResources of
	 * the same type.
	 *
	 *@param deviceResources the DeviceResources object
	 */
	public DeviceResources(DeviceResources deviceResources) {
		// resourcePool is already initialized by its field initializer at this point. Each inner
		// map is rebuilt and each resource cloned, so the copy owns separate DeviceResource
		// objects but still shares their resourceData.
		Iterator<Entry<String, Map<String,DeviceResource>>> typeToKeyIterator = deviceResources.resourcePool.entrySet().iterator();
		while (typeToKeyIterator.hasNext()) {
			Entry<String,Map<String,DeviceResource>> typeToKeyEnty = typeToKeyIterator.next();
			String resourceType = typeToKeyEnty.getKey();
			Map<String,DeviceResource> keyToResources = typeToKeyEnty.getValue();
			Map<String,DeviceResource> keyToResourcesCopy = new LinkedHashMap<String,DeviceResource>(10);
			// The new inner map is registered before it is filled, so a type with an empty inner
			// map is still copied as a type.
			resourcePool.put(resourceType, keyToResourcesCopy);
			Iterator<Entry<String, DeviceResource>> keyToResourceIterator = keyToResources.entrySet().iterator();
			while (keyToResourceIterator.hasNext()) {
				Entry<String,DeviceResource> keyToResourceEntry = keyToResourceIterator.next();
				String resourceKey = keyToResourceEntry.getKey();
				DeviceResource resource = keyToResourceEntry.getValue();
				DeviceResource resourceCopy = (DeviceResource) resource.clone();
				keyToResourcesCopy.put(resourceKey, resourceCopy);
			}
		}
	}

	/**
	 * Adds a DeviceResource to the pool of resources.
	 *@param resourceType the resource type
	 *@param resourceKey the resource key
	 *@param resourceObject the DeviceResource
	 */
	public void putResource(String resourceType, String resourceKey, DeviceResource resourceObject) {
		// An inner map is created only on the first put for a type.
		Map<String,DeviceResource> keyToResources = resourcePool.get(resourceType);
		if (keyToResources==null) {
			keyToResources = new LinkedHashMap<String,DeviceResource>(10);
			resourcePool.put(resourceType, keyToResources);
		}
		// An existing resource under the same key is replaced and keeps its original position in
		// the key order.
		keyToResources.put(resourceKey, resourceObject);
	}

	/**
	 * Removes a DeviceResource from the pool of resources.
	 *@param resourceType the resource type
	 *@param resourceKey the resource key of the DeviceResource
	 *@return the removed DeviceResource; null if none is removed
	 */
	public DeviceResource removeResource(String resourceType, String resourceKey) {
		DeviceResource removedResourceObject;
		Map<String,DeviceResource> keyToResources = resourcePool.get(resourceType);
		if (keyToResources!=null) {
			removedResourceObject = keyToResources.remove(resourceKey);
			// Dropping an emptied type keeps getResourceTypes from listing types that have no
			// resources. It also keeps equals from telling apart pools that differ only by such
			// types.
			if (keyToResources.size()==0) {
				resourcePool.remove(resourceType);
			}
		}
		else {
			removedResourceObject = null;
		}
		return(removedResourceObject);
	}

	/**
	 * Returns a list of resource types.
	 *
	 *@return the list of resource types
	 */
	public String[] getResourceTypes() {
		// A snapshot of the types, in no particular order.
		Collection<String> typeCollection = resourcePool.keySet();
		String[] resourceTypes = new String[typeCollection.size()];
		typeCollection.toArray(resourceTypes);

		return(resourceTypes);
	}

	/**
	 * Returns a list of resource keys.
	 *
	 *@param resourceType the resource type
	 *@return the list of resource keys
	 */
	public String[] getResourceKeys(String resourceType) {
		String[] resourceKeys;
		Map<String,DeviceResource> keyToResources = resourcePool.get(resourceType);
		if (keyToResources!=null) {
			// Keys come back in insertion order. An unknown type gives an empty array, never null.
			Collection<String> keyCollection = keyToResources.keySet();
			resourceKeys = new String[keyCollection.size()];
			keyCollection.toArray(resourceKeys);
		}
		else {
			resourceKeys = new String[0];
		}

		return(resourceKeys);
	}

	/**
	 * Returns a resource.
	 *
	 *@param resourceType the resource type
	 *@param resourceKey the resource key of the DeviceResource
	 *@return the resource; null if none is found
	 */
	public DeviceResource getResource(String resourceType, String resourceKey) {
		DeviceResource resource;
		Map<String,DeviceResource> keyToResources = resourcePool.get(resourceType);
		if (keyToResources!=null) {
			resource = keyToResources.get(resourceKey);
		}
		else {
			resource = null;
		}

		return(resource);
	}

	/**
	 * Returns resource data.
	 *
	 *@param resourceType the resource type
	 *@param resourceKey the resource key of the DeviceResource
	 *@return the resource data; null if none is found
	 */
	public Serializable getResourceData(String resourceType, String resourceKey) {
		// Returns null when the type or key is unknown, and also when the stored resource has null
		// data. Callers cannot tell these cases apart.
		DeviceResource resource;
		Map<String,DeviceResource> keyToResources = resourcePool.get(resourceType);
		if (keyToResources!=null) {
			resource = keyToResources.get(resourceKey);
		}
		else {
			resource = null;
		}
		Serializable resourceObject;
		if (resource!=null) {
			resourceObject = resource.getResourceData();
		}
		else {
			resourceObject = null;
		}

		return(resourceObject);
	}

	/**
	 * Returns a localized name.
	 *
	 *@param resourceType the resource type
	 *@param resourceKey the resource key of the DeviceResource
	 *@return the localized name
	 */
	public String getLocalizedName(String resourceType, String resourceKey) {
		// Uses the short description. An unknown type or key gives "", while a stored null short
		// description is returned as null.
		String localizedName;
		Map<String,DeviceResource> keyToResource = resourcePool.get(resourceType);
		if (keyToResource!=null) {
			DeviceResource resource = keyToResource.get(resourceKey);
			if (resource!=null) {
				localizedName = resource.getShortDescription();
			}
			else {
				localizedName = "";
			}
		}
		else {
			localizedName = "";
		}
		return(localizedName);
	}

	/**
	 *Compares the DeviceResources object with the parameter object. If the parameter object is the same
	 *object or is an equal object to this DeviceResources object,
	 *this method returns <strong>true</strong>. Otherwise, this method returns <strong>false</strong>.
	 *
	 *@param o the object that is compared with this object
	 *@return <strong>true</strong> if the parameter object equals the DeviceResources; <strong>false</strong> otherwise.
	 */
	public boolean equals(Object o) {
		boolean theReturn;

		if (o == this) {
			theReturn = true;
		}
		else if (o instanceof DeviceResources) {
			DeviceResources lhs = (DeviceResources) o;
			// Map equality compares the nested maps by content and each DeviceResource with its
			// equals. The key order in the inner maps does not matter.
			theReturn = lhs.resourcePool.equals(resourcePool);
		}
		else {
			theReturn = false;
		}
		return(theReturn);
	}

	/**
	 *  returns resourcePool's hashCode for hashCode of this object
	 *
	 *	@return resourcePool.hashCode()
	 */

	public int hashCode() {
		return(resourcePool.hashCode());
	}


	/**
	 * Returns the DeviceResources object in a form that can generally
	 * be used for debugging. The details of the format are unspecified
	 * and are subject to change.
	 *
	 *@return DeviceResources in a form that can generally
	 *	be used for debugging
	 */
	public String toString()  {
		StringBuffer buffer = new StringBuffer();

		buffer.append(getClass().getName());
		buffer.append("[");
		buffer.append(resourcePool);
		buffer.append("]");
		return(buffer.toString());
	}
}

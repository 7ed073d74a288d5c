package com.syveno.lombok.business.device;

import java.io.Serializable;

/**
 * clone() is shallow, so a clone shares resourceData with the original.
 */
public class DeviceResource implements Serializable, Cloneable {
	private String resourceId;
	private String shortDescription;
	private String longDescription;
	private long resourceVersion;
	private Serializable resourceData;


	/**
	 * Creates a DeviceResource object with the specified value for the resourceId and resourceData fields.
	 * The rest of the fields are initialized according to the following:
	 * shortDescription is set to <strong>""</strong>,
	 * longDescription is set to <strong>""</strong>,
	 * resourceVersion is set to <strong>0</strong>.
	 *
	 *@param resourceId the resourceId field
	 *@param resourceData the resourceData field
	 */
	public DeviceResource(String resourceId, Serializable resourceData) {
		// Both descriptions default to "" and the version defaults to 0.
		this(resourceId, "", "", 0, resourceData);
	}

	/**
	 * Creates a DeviceResource object with the specified value for the resourceId, shortDescription,
	 * longDescription, and resourceData fields.
	 * resourceVersion is set to <strong>0</strong>.
	 *
	 *@param resourceId the resourceId field
	 *@param shortDescription the shortDescription field
	 *@param longDescription the longDescription field
	 *@param resourceData the resourceData field
	 */
	public DeviceResource(String resourceId, String shortDescription, String longDescription, Serializable resourceData) {
		this(resourceId, shortDescription, longDescription, 0, resourceData);
	}

	/**
	 * Creates a DeviceResource object with the specified value for the resourceId, shortDescription,
	 * longDescription, resourceVersion, and resourceData fields.
	 *
	 *@param resourceId the resourceId field
	 *@param shortDescription the shortDescription field
	 *@param longDescription the longDescription field
	 *@param resourceVersion the resourceVersion field
	 *@param resourceData the resourceData field
	 */
	public DeviceResource(String resourceId, String shortDescription, String longDescription, long resourceVersion, Serializable resourceData) {
		// Arguments are stored as given, without any checks.
		this.resourceId = resourceId;
		this.shortDescription = shortDescription;
		this.longDescription = longDescription;
		this.resourceVersion = resourceVersion;
		this.resourceData = resourceData;
	}

	/**
	 * Returns the resource id associated with this DeviceResource.
	 *
	 *@return the resource id associated with this DeviceResource
	 */
	public String getResourceId() {
		return(resourceId);
	}

	/**
	 * Sets the short description for this DeviceResource.
	 *
	 *@param shortDescription the short description for this DeviceResource
	 */
	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	/**
	 * Returns the short description for this DeviceResource.
	 *
	 *@return the short description
	 */
	public String getShortDescription() {
		return(shortDescription);
	}

	/**
	 * Sets the long description for this DeviceResource.
	 *
	 *@param longDescription the long description for this DeviceResource
	 */
	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	/**
	 * Returns the long description for this DeviceResource.
	 *
	 *@return the long description
	 */
	public String getLongDescription() {
		return(longDescription);
	}

	/**
	 * Sets the version for this DeviceResource.
	 *
	 *@param resourceVersion the version for this DeviceResource
	 */
	public void setResourceVersion(long resourceVersion) {
		this.resourceVersion = resourceVersion;
	}

	/**
	 * Returns the version for this DeviceResource.
	 *
	 *@return the version
	 */
	public long getResourceVersion() {
		return(resourceVersion);
	}


	/**
	 * Returns the resource data associated with this DeviceResource.
	 * This method returns a reference to the Serializable object that
	 * it contains. This Serializable object should not be modified or
	 * a deep copy should be made.
	 *
	 *@return the resource data associated with this DeviceResource
	 */
	public Serializable getResourceData() {
		return(resourceData);
	}

	/**
	 *Compares the DeviceResource object with the parameter object.
	 *If the resouceId, shortDescription, longDescription, resourceVersion,
	 *and resourceData of the parameter object is the same object or is
	 *an equal object to this resouceId, shortDescription, longDescription,
	 *resourceVersion, and resourceData,
	 *this method returns <strong>true</strong>. Otherwise, this method returns <strong>false</strong>.
	 *
	 *@param o the object that is compared with this object
	 *@return <strong>true</strong> if the parameter object equals the DeviceResource
	 *
	 */
	public boolean equals(Object o) {
		boolean theReturn;

		if (o == this) {
			theReturn = true;
		}
		else if (o instanceof DeviceResource) {
			DeviceResource lhs = (DeviceResource) o;
			// resourceId, both descriptions and resourceData of the argument are dereferenced, so
			// they must be non-null here. The version is compared by value.
			theReturn = lhs.resourceId.equals(resourceId) && lhs.shortDescription.equals(shortDescription) && lhs.longDescription.equals(longDescription) && lhs.resourceVersion==(resourceVersion) && lhs.resourceData.equals(resourceData);
		}
		else {
			theReturn = false;
		}
		return(theReturn);
	}

	/**
	 *  returns resourceId's hashCode for hashCode of this object
	 *
	 *	@return resourceId.hashCode()
	 */

	public int hashCode() {
		// Equal resources always have equal resourceIds, so this agrees with equals. resourceId
		// must be non-null.
		return(resourceId.hashCode());
	}


	/**
	 * The copy has the same strings and version and the same resourceData reference. The cast
	 * always succeeds, because Object.clone() keeps the runtime class.
	 */
	public Object clone() {
		try {
			return((DeviceResource) super.clone());
		}
		catch (CloneNotSupportedException cnse) {
			// This class implements Cloneable, so this branch does not occur. Wrapping the
			// exception in an Error spares callers a checked exception.
			throw(new Error("Software error", cnse));
		}
	}

	/**
	 * Returns the DeviceResource instance in a printable form that can generally
	 * be used for debugging. The details of the format are unspecified.
	 *
	 *@return the DeviceResource instance in a printable form
	 */
	public String toString() {
		// Produces, for example, "...DeviceResource[resourceId: a; shortDescription: b;
		// longDescription: c; resourceVersion: 0; ResourceData: d]".
		StringBuffer buffer = new StringBuffer();

		buffer.append(getClass().getName());
		buffer.append("[");
		buffer.append("resourceId: ");
		buffer.append(resourceId);
		buffer.append("; ");
		buffer.append("shortDescription: ");
		buffer.append(shortDescription);
		buffer.append("; ");
		buffer.append("longDescription: ");
		buffer.append(longDescription);
		buffer.append("; ");
		buffer.append("resourceVersion: ");
		buffer.append(resourceVersion);
		buffer.append("; ");
		buffer.append("ResourceData: ");
		buffer.append(resourceData);
		buffer.append("]");

		return(buffer.toString());
	}
}

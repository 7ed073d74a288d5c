package com.syveno.lombok.business.resources;

import java.io.Serializable;

/**
 * The Resource class defines the basic resources.
 * This is the abstract root class defining an object returned by the resource
 * server upon a resource request.
 */
public abstract class Resource implements Serializable {
    /**
     * Identifier unique to the resource server (or resource manager) from which
     * the resource is provided.
     */
    private String uniqueId;

    /**
     * The description gives a friendly name that could be displayed on various graphical components.
     * And an annotation that is intended to describe the object.
     */
    private ResourceDescription description;

    /**
     * The resource's attributes define the core immutable properties of a resource.
     */
    private ResourceAttributes attributes;

    /**
     * The version number of the resource.
     */
    private long versionNumber;

    /**
     * @param uniqueId      main identifier of the resource
     * @param description   friendly name and notes on the resource
     * @param attributes    the immutable properties defining a class of resources
     * @param versionNumber number allowing versioning control from the client
     */
    protected Resource(
            final String uniqueId,
            final ResourceDescription description,
            final ResourceAttributes attributes,
            final long versionNumber) {
        // No argument is checked. equals, hashCode and getFriendlyName all dereference these
        // fields, so uniqueId, description and attributes must be non-null.
        this.uniqueId = uniqueId;
        this.description = description;
        this.attributes = attributes;
        this.versionNumber = versionNumber;
    }

    /**
     * @return the resource identifier.
     */
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * @return the resource description.
     */
    public ResourceDescription getDescription() {
        return description;
    }

    /**
     * Convenience method
     *
     * @return the resource friendly name.
     */
    public String getFriendlyName() {
        return description.getFriendlyName();
    }

    /**
     * Convenience method
     *
     * @return the resource friendly annotation.
     */
    public String getFriendlyAnnotation() {
        return description.getFriendlyAnnotation();
    }

    /**
     * @return the resource version number.
     */
    public long getVersionNumber() {
        return versionNumber;
    }

    /**
     * @return the resource attributes.
     */
    public ResourceAttributes getAttributes() {
        return attributes;
    }

    /**
     * Equal only when id, description, attributes and version all match, so two versions of one
     * resource are not equal. Subclasses narrow this further by adding their own fields.
     */
    public boolean equals(final Object obj) {
        boolean areEqual;
        if (obj == this) {
            areEqual = true;
        } else if (obj instanceof Resource) {
            final Resource resource = (Resource) obj;
            areEqual = resource.uniqueId.equals(uniqueId) &&
                    resource.description.equals(description) &&
                    resource.attributes.equals(attributes) &&
                    resource.versionNumber == versionNumber;
        } else {
            areEqual = false;
        }
        return areEqual;
    }

    /**
     * Only the id is hashed. Equal resources always share an id, so the contract holds, and every
     * version of a resource lands in the same bucket.
     */
    public int hashCode() {
        return uniqueId.hashCode();
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("Resource(");
        buffer.append("uniqueId: ");
        buffer.append(uniqueId);
        buffer.append(", description: ");
        buffer.append(description);
        buffer.append(", attributes: ");
        buffer.append(attributes);
        buffer.append(", versionNumber: ");
        buffer.append(versionNumber);
        buffer.append(")");
        return buffer.toString();
    }


}

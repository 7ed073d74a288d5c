/*
 * A resource whose attributes are a MediaTypeAttributes; each media getter reads the attributes
 * and returns the matching field. clone builds a new MediaType from this one through a private
 * copy constructor.
 */
package com.syveno.lombok.business.resources;

public class MediaType extends Resource implements Cloneable {

    public MediaType(final String id, final ResourceDescription description, final MediaTypeAttributes mediaTypeAttributes, final long versionNumber) {
        super(id, description, mediaTypeAttributes, versionNumber);
    }

    /**
     * Duplicates a mediatype
     * @param toDuplicate mediatype
     */
    private MediaType(final MediaType toDuplicate) {
        // The id and version number are passed as they are, while the description and attributes
        // go through their clone methods; MediaTypeAttributes.clone builds a new instance.
        this(toDuplicate.getUniqueId(),
             toDuplicate.getDescription().clone(),
             toDuplicate.getMediaTypeAttributes().clone(),
             toDuplicate.getVersionNumber());
    }

    public MediaType clone() {
        return new MediaType(this);
    }

    public MediaTypeAttributes getMediaTypeAttributes() {
        // The public constructor only accepts MediaTypeAttributes, so this cast holds for every
        // MediaType built through it.
        return (MediaTypeAttributes) getAttributes();
    }

    public String getMaterial() {
        final MediaTypeAttributes mediaTypeAttributes = getMediaTypeAttributes();

        return mediaTypeAttributes.getMaterial();
    }

    public String getMaterialSpecificity() {
        final MediaTypeAttributes mediaTypeAttributes = getMediaTypeAttributes();

        return mediaTypeAttributes.getMaterialSpecificity();
    }

    public int getWeight() {
        final MediaTypeAttributes mediaTypeAttributes = getMediaTypeAttributes();

        return mediaTypeAttributes.getWeight();
    }

    public int getThickness() {
        final MediaTypeAttributes mediaTypeAttributes = getMediaTypeAttributes();

        return mediaTypeAttributes.getThickness();
    }

    public String getColor() {
        final MediaTypeAttributes mediaTypeAttributes = getMediaTypeAttributes();

        return mediaTypeAttributes.getColor();
    }

    public String toString() {
        // Shows the friendly name from the description, not the full field listing of
        // Resource.toString.
        return getFriendlyName();
    }
}

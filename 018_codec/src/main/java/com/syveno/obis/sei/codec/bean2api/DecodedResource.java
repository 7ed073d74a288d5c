package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonResource;
import com.syveno.obis.sei.api.data.resources.Resource;

import java.util.Locale;

/**
 * Abstraction for {@link CommonResource} instances that has been decoded from an {@link Resource}
 * instance.
 */
abstract class DecodedResource
        implements CommonResource {

    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns the short description of the decoded resource.
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Returns the long description of the decoded resource.
     */
    public String getLongDescription() {
        return longDescription;
    }

    /**
     * The locale-specific forms always throw UnsupportedOperationException; only the plain
     * descriptions are stored.
     */
    @Override
    public String getShortDescription(Locale locale)
            throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getLongDescription(Locale locale)
            throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    /**
     * The id and both descriptions are read once, so later changes to the resource bean are not
     * seen.
     */
    protected DecodedResource(Resource resource) {
        this.id = resource.getResourceId();
        this.shortDescription = resource.getShortDescription();
        this.longDescription = resource.getLongDescription();
    }

    private final String id;

    private final String shortDescription;

    private final String longDescription;

}

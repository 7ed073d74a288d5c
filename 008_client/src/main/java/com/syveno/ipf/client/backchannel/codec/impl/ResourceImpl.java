/*
 * Base value object for an id, a short description and a long description, which the roll, sheet,
 * size and server classes here reuse. Its values come either from a Resource object or from three
 * strings, the plain getters return them, and each Locale-taking getter throws
 * UnsupportedOperationException.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.resources.CommonResource;
import com.syveno.obis.sei.api.data.resources.Resource;

import java.util.Locale;

/**
 * Concrete resource that implements a standard CommonResource interface.
 *
 */
public class ResourceImpl implements CommonResource {

	private String resourceId;
	private String shortDescription;
	private String longDescription;
	
	public ResourceImpl(Resource resource){
		// Values are read once at construction, so later changes to the Resource are not seen; a
		// null resource throws NullPointerException.
		this.resourceId = resource.getResourceId();
		this.shortDescription = resource.getShortDescription();
		this.longDescription = resource.getLongDescription();
	}

	public ResourceImpl (String resourceId, String shortDescription, String longDescription){
		this.resourceId = resourceId;
		this.shortDescription = shortDescription;
		this.longDescription = longDescription;
	}

	@Override
	public String getId() {
		return resourceId;
	}

	@Override
	public String getLongDescription() {
		return this.longDescription;
	}

	@Override
	public String getLongDescription(Locale locale)
			throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getShortDescription() {
		return shortDescription;
	}

	@Override
	public String getShortDescription(Locale locale)
			throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}
}

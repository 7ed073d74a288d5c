/*
 * Holds a Resource's id, short description and long description, read once in the constructor, and
 * serves them through CommonResource. Later setter calls on the source Resource are not reflected,
 * because the values are captured as fields rather than read on each call.
 */
package com.syveno.ipf.client.backchannel.codec;

import com.syveno.common.api.resources.CommonResource;
import com.syveno.obis.sei.api.data.resources.Resource;

import java.util.Locale;

abstract class DecodedResource
implements CommonResource {

	private final String id;
	private final String shortDescription;
	private final String longDescription;

	
	protected DecodedResource( Resource resource ) {
		id = resource.getResourceId();
		shortDescription = resource.getShortDescription();
		longDescription = resource.getLongDescription();
	}

	
	@Override
	public String getId() {
		return id;
	}


	@Override
	public String getShortDescription() {
		return shortDescription;
	}


	@Override
	public String getLongDescription() {
		return longDescription;
	}


	/**
	 * Locale-specific descriptions are not supported: both locale overloads always throw
	 * UnsupportedOperationException, so callers must use the plain getters.
	 */
	@Override
	public String getShortDescription(Locale locale) throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}


	@Override
	public String getLongDescription(Locale locale) throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

}

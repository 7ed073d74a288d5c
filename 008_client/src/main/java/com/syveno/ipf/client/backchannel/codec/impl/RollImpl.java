/*
 * Roll resource that adds a roll size and a media type to the id and descriptions kept by
 * ResourceImpl; getMediaSize returns the roll size given to the constructor.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonRollSize;

/**
 * IPF client Roll implementation
 *
 */
public class RollImpl extends ResourceImpl implements CommonRoll {
	
	private final CommonMediaType mediaType;
	private final CommonRollSize rollSize;
	
	public RollImpl(String rollId, String shortDescription, String longDescription, CommonRollSize rollSizeImpl, CommonMediaType mediaTypeImpl){
		super(rollId , shortDescription, longDescription);
		// Both references are stored as passed, without null checks or copies.
		this.rollSize = rollSizeImpl;
		this.mediaType = mediaTypeImpl;
	}

	@Override
	public CommonRollSize getMediaSize() {
		return rollSize;
	}

	@Override
	public CommonMediaType getMediaType() {
		return mediaType;
	}

}

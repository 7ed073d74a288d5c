package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.obis.sei.api.data.resources.MediaType;

/**
 * Immutable decoded OBIS SEI MediaType instance.
 * 
 *
 */
final class DecodedMediaType extends DecodedResource implements CommonMediaType {
	
	private final		String			material;
	private final		int				weight;
	private final		int				thickness;
	private final		String			color;
	
	/**
	 * Decodes the given SEI MediaType instance into a new instance of this CommonMediaType implementation.
	 * 
	 * @param mediaType an SEI MediaType instance.
	 * @return a new, immutable CommonMediaType implementation instance
	 */
	static final DecodedMediaType decode(MediaType mediaType) {
		return new DecodedMediaType(mediaType);
	}
	
	private DecodedMediaType(MediaType mediaType) {
		super(mediaType);
		
		this.material = mediaType.getMaterial();
		// Weight and thickness are copied as raw integers, with no unit conversion or range check.
		this.weight = mediaType.getWeight();
		this.thickness = mediaType.getThickness();
		this.color = mediaType.getColor();
	}

	@Override
	public String getMaterial() {
		return this.material;
	}

	@Override
	public int getWeight() {
		return this.weight;
	}

	@Override
	public int getThickness() {
		return this.thickness;
	}

	@Override
	public String getColor() {
		return this.color;
	}

	/**
	 * Every decoded media type reports itself as selectable; nothing in the source can change
	 * this.
	 */
	public boolean isSelectable() {
		return true;
	}

}

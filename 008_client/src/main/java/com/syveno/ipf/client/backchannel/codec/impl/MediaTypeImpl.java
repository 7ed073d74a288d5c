/*
 * Describes a media type resource: ResourceImpl's id and descriptions plus material, weight,
 * thickness, color and whether it can be selected.
 */
package com.syveno.ipf.client.backchannel.codec.impl;

import com.syveno.common.api.resources.CommonMediaType;

public class MediaTypeImpl extends ResourceImpl implements CommonMediaType {

	public MediaTypeImpl( String mediaType, String shortDescription, String longDescription,
			String material, int weight, int thickness, String color, boolean isSelectable )
	{
		// The media type string becomes the resource id passed to ResourceImpl.
		super( mediaType, shortDescription, longDescription );
		this.material = material;
		// Weight and thickness are stored as plain ints with no unit conversion or range check.
		this.weigth = weight;
		this.thickness = thickness;
		this.color = color;
		this.isSelectable = isSelectable;
	}

	public String getColor() {
		return color;
	}

	public String getMaterial() {
		return material;
	}

	public int getThickness() {
		return thickness;
	}

	public int getWeight() {
		return weigth;
	}

	@Override
	public boolean isSelectable() {
		return isSelectable;
	}

	private final String material;

	private final int weigth;

	private final int thickness;

	private final String color;

	private final boolean isSelectable;

}

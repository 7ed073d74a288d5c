package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.resources.CommonMediaType;

/**
 * Implementation of CommonMediaType.
 */
public class MediaTypeImpl extends ResourceImpl implements CommonMediaType {

    final private String material;
    final private int weigth;
    final private int thickness;
    final private String color;

    /**
     * Create this instance.
     * 
     * @param id Roll ID
     * @param shortDescription Roll short description
     * @param longDescription Roll long description
     * @param material Roll material
     * @param weight Roll weight
     * @param thickness Roll thickness
     * @param color Roll color
     */
    public MediaTypeImpl(String id, String shortDescription, String longDescription, 
                       String material, int weight, int thickness, String color) {
        // Weight and thickness are stored as given, with no unit conversion or range check.
        super(id, shortDescription, longDescription);
        this.material = material;
        this.weigth = weight;
        this.thickness = thickness;
        this.color = color;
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

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isSelectable() {
		// Every media type is reported as selectable, whatever its properties.
		return true;
	}

}

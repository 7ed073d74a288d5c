package com.syveno.publisher.client.logic.service.model.layout;

import com.syveno.publisher.client.data.template.ImageOrientationPolicy;

/**
 * Class representing TileLayoutImageRotationPolicy model with the policy value to be displayed in Media Source tab.
 */
public class RotationTileItem {

    /**
     * Package-private, so classes in this package can read or replace the policy without the
     * accessors.
     */
    ImageOrientationPolicy rotationPolicy;

    /**
     * Constructor of the category
     * 
     * @param rotationPolicy image orientation policy.
     */
    public RotationTileItem(ImageOrientationPolicy rotationPolicy) {
        this.rotationPolicy = rotationPolicy;
    }

    public ImageOrientationPolicy getRotationPolicy() {
        return rotationPolicy;
    }

    public void setRotationPolicy(ImageOrientationPolicy rotationPolicy) {
        this.rotationPolicy = rotationPolicy;
    }

}

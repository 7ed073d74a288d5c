/*
 * Describes MediaTypeAttributes to the ImmutablePropertiesBeanInfo base as five read-only
 * properties, named after its getters and listed in this order.
 */
package com.syveno.lombok.business.resources;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

public class MediaTypeAttributesBeanInfo extends ImmutablePropertiesBeanInfo {

    public MediaTypeAttributesBeanInfo() {
        super(MediaTypeAttributes.class, new String[]{
                "material",
                "materialSpecificity",
                "weight",
                "thickness",
                "color"
        });
    }
}

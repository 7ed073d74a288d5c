/*
 * Describes MediaType through ImmutablePropertiesBeanInfo as four read-only properties, each
 * matching a getter on MediaType or on Resource.
 */
package com.syveno.lombok.business.resources;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

public class MediaTypeBeanInfo extends ImmutablePropertiesBeanInfo {

    public MediaTypeBeanInfo() {
        super(MediaType.class, PROPERTIES);
    }

    private static final String[] PROPERTIES = {
        "uniqueId",
        "description",
        "mediaTypeAttributes",
        "versionNumber"
    };
}

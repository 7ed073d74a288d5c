/*
 * Bean descriptor for MediaAttributes, handing the class and its two property names to
 * ImmutablePropertiesBeanInfo.
 */
package com.syveno.lombok.business.resources;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

/**
 * The {@code BeanInfo} of {@link MediaAttributes}.
 * 
 *
 */
public class MediaAttributesBeanInfo
        extends ImmutablePropertiesBeanInfo {
    
    public MediaAttributesBeanInfo() {
        super(MediaAttributes.class, PROPERTIES);
    }
    
    /**
     * The names match getMediaType and getMediaSize.
     */
    private static final String[] PROPERTIES = {
            "mediaType",
            "mediaSize" };
}

/*
 * Bean descriptor for CutSheet, handing the class and a fixed list of property names to
 * ImmutablePropertiesBeanInfo.
 */
package com.syveno.lombok.business.resources;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

/**
 * The {@code BeanInfo} of {@link CutSheet} resources.
 * 
 *
 */
public class CutSheetBeanInfo
        extends ImmutablePropertiesBeanInfo {
    
    public CutSheetBeanInfo() {
        
        super(CutSheet.class, PROPERTIES);
    }
    
    /**
     * Each name matches a getter on the resource classes, such as getMediaAttributes and
     * getVersionNumber.
     */
    private static final String[] PROPERTIES = {
            "uniqueId",
            "description",
            "mediaAttributes",
            "versionNumber" };
}

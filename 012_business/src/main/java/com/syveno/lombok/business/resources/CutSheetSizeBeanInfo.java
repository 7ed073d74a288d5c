/*
 * Bean descriptor for CutSheetSize, handing the class and four property names to
 * ImmutablePropertiesBeanInfo.
 */
package com.syveno.lombok.business.resources;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

/**
 * The {@code BeanInfo} of {@link CutSheetSize} objects.
 * 
 *
 */
public class CutSheetSizeBeanInfo
        extends ImmutablePropertiesBeanInfo {
    
    public CutSheetSizeBeanInfo() {
        
        super(CutSheetSize.class, PROPERTIES);
    }
    
    /**
     * cutSheetSizeAttributes matches the getCutSheetSizeAttributes accessor rather than the
     * inherited getAttributes.
     */
    private static final String[] PROPERTIES = {
            "uniqueId",
            "description",
            "cutSheetSizeAttributes",
            "versionNumber" };
}

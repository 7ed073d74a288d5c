/*
 * Bean descriptor for CutSheetSizeAttributes, passing the class and its two size property names to
 * ImmutablePropertiesBeanInfo.
 */
package com.syveno.lombok.business.resources;

import com.syveno.beans.ImmutablePropertiesBeanInfo;

/**
 * The {@code BeanInfo} of {@link CutSheetSizeAttributes} objects.
 * 
 *
 */
public class CutSheetSizeAttributesBeanInfo
        extends ImmutablePropertiesBeanInfo {
    
    public CutSheetSizeAttributesBeanInfo() {
        
        super(CutSheetSizeAttributes.class, PROPERTIES);
    }
    
    /**
     * Only size1 and size2 are listed; the derived edge getters are not.
     */
    private static final String[] PROPERTIES = {
            "size1",
            "size2" };
}

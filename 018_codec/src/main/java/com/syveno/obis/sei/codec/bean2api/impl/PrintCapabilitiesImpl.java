package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.util.collections.AbstractCommonDataMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of CommonPrintCapabilities.
 */
public class PrintCapabilitiesImpl extends AbstractCommonDataMap<String, CommonPrintCapability> implements CommonPrintCapabilities {
    
    /**
     * Build a {@link PrintCapabilitiesImpl} from a list of {@link CommonPrintCapability}.
     * <p>
     * Each element is mapped based solely on their name.
     * <p>
     * TODO Shall we add a checker to validate all elements are unique (no duplicates) ?
     * 
     * @param printCapabilities List of print capabilities
     * @return Data map
     */
    public static PrintCapabilitiesImpl buildFromList(List<CommonPrintCapability> printCapabilities) {
    	// Each capability is keyed by its name, so lookups such as
    	// "RenderingPredefinedColorProfile" in CapabilitiesImpl depend on that exact name. For a
    	// duplicate name, the later entry wins but keeps the first one's position.
    	Map<String, CommonPrintCapability> printCapabilityMap = new LinkedHashMap<String, CommonPrintCapability>() ;
    	for (CommonPrintCapability printCapability: printCapabilities) {
    		printCapabilityMap.put(printCapability.getName(), printCapability) ;
    	}
    	return new PrintCapabilitiesImpl(printCapabilityMap) ;
    }
    
    /**
     * Create this instance by copy.
     * 
     * @param printCapabilities To copy
     */
    public PrintCapabilitiesImpl(Map<String, CommonPrintCapability> printCapabilities) {
    	super(printCapabilities, Construction.ByCopy) ;
    }
    
    /**
     * @inheritDoc
     */
    @Override
    protected PrintCapabilityImpl[] createEmptyArray() {
    	// The array's element type is PrintCapabilityImpl, narrower than the map's value type.
    	// Storing another CommonPrintCapability implementation into it would raise
    	// ArrayStoreException.
    	return new PrintCapabilityImpl[0] ;
    }


}

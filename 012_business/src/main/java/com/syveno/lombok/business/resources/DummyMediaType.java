package com.syveno.lombok.business.resources;

/**
 * This class is used to represent a fake {@link MediaType} without id,
 * description or attributes.
 * 
 *
 */
public class DummyMediaType
        extends MediaType {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Passes no id, description or attributes, with version number 1, so the friendly name is
     * fixed below.
     */
    public DummyMediaType() {
        super(null, null, null, 1);
    }
    
    @Override
    public String getFriendlyName() {
        return "Dummy Media Type";
    }
}

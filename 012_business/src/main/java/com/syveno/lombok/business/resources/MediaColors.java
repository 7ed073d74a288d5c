/*
 * String constants for media colours; the private constructor stops instantiation.
 */
package com.syveno.lombok.business.resources;

public class MediaColors {
    
    private MediaColors() {
    }
    
    public static final String WHITE = "White";
    public static final String NO_COLOR = "NoColor";
    
}

package com.syveno.lombok.business.resources;

/**
 * The attributes of a {@link MediaSize}.
 * 
 *
 */
public interface MediaSizeAttributes
        extends ResourceAttributes {
    // Empty
}

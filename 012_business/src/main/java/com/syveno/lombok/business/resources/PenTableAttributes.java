/*
 * Resource attributes that carry no data and only satisfy ResourceAttributes.
 */
package com.syveno.lombok.business.resources;

public class PenTableAttributes implements ResourceAttributes {

    public PenTableAttributes() {
    }

}

/*
 * String constants naming media materials; the private constructor means the class is only used
 * for its static fields.
 */
package com.syveno.lombok.business.resources;

public class MediaMaterials {
    private MediaMaterials() {
    }

    public static final String PLAIN_PAPER = "PlainPaper";
	public static final String TRANSPARENT = "Transparent";
	public static final String VELLUM = "Vellum"; 
	public static final String POLYESTER = "Polyester";

}

/*
 * Holds one ink colour as JAXB binds it from the queue status XML: four int components and an id
 * string, all filled through field access. The ints read 0 when their element is absent, while id
 * stays null.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_queue_status;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Color of an ink: RGBA components and the colorant id (Cyan, Magenta, Yellow or Black).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ColorType {

    protected int red;
    protected int green;
    protected int blue;
    protected int alpha;
    protected String id;

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

    public String getID() {
        return id;
    }

}

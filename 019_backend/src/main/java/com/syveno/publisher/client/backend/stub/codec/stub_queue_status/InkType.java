/*
 * Binds one ink entry of the queue status XML: a name, an int level that reads 0 when absent, and
 * a ColorType that may be null.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_queue_status;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * An ink of the demo printer with its level in percent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class InkType {

    protected String name;
    protected int level;
    protected ColorType color;

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public ColorType getColor() {
        return color;
    }

}

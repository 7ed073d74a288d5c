/*
 * Holds one media type read by JAXB: an id, a shared name and annotation block, and a nested
 * attributes element. The fields of the nested element are filled from child elements of the same
 * names. The attributes are a static nested class with an anonymous XML type, so they are read
 * only inside this item's stubMediaTypeAttributes element.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_media_type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A media type; weight in mg/m2, thickness in micrometres.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class StubMediaTypeItem {

    protected String id;
    protected StubResourceDescription stubResourceDescription;
    protected StubMediaTypeAttributes stubMediaTypeAttributes;

    public String getId() {
        return id;
    }

    public StubResourceDescription getStubResourceDescription() {
        return stubResourceDescription;
    }

    public StubMediaTypeAttributes getStubMediaTypeAttributes() {
        return stubMediaTypeAttributes;
    }

    /**
     * Having an anonymous type means this class is bound only as the content of its parent
     * element, never as a named schema type of its own.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class StubMediaTypeAttributes {

        protected String material;
        protected String materialSpecificity;
        /**
         * weight and thickness are primitives and read as 0 when their elements are missing,
         * whereas the string fields read as null.
         */
        protected int weight;
        protected int thickness;
        protected String color;

        public String getMaterial() {
            return material;
        }

        public String getMaterialSpecificity() {
            return materialSpecificity;
        }

        public int getWeight() {
            return weight;
        }

        public int getThickness() {
            return thickness;
        }

        public String getColor() {
            return color;
        }

    }

}

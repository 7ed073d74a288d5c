/*
 * Models the layout capabilities read from XML. Alignment and mirror choices are held as
 * default-plus-list leaves, edge values and a shift as NumericValue objects, and a scale factor
 * sits under Transformation. JAXB fills every level through field access, and a caller reads them
 * through the getters. Any group absent from the XML leaves its getter returning null.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.layout;

import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.configuration.BooleanValue;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.configuration.NumericValue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Layout capabilities of the demo printer configuration; lengths in millimetres, scale factors in percent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Layout {

    protected ImageAlignment imageAlignment;
    protected Mirror mirror;
    /**
     * The leading and trailing edges use the configuration package's NumericValue rather than a
     * primitive, so a missing edge is null, not 0.
     */
    protected NumericValue leadingEdge;
    protected NumericValue trailingEdge;
    protected Shift shift;
    protected Transformation transformation;

    public ImageAlignment getImageAlignment() {
        return imageAlignment;
    }

    public Mirror getMirror() {
        return mirror;
    }

    public NumericValue getLeadingEdge() {
        return leadingEdge;
    }

    public NumericValue getTrailingEdge() {
        return trailingEdge;
    }

    public Shift getShift() {
        return shift;
    }

    public Transformation getTransformation() {
        return transformation;
    }

    /**
     * Holds the default and supported image alignments. getSupportedValue() creates an empty list
     * on first call and returns the live list.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ImageAlignment {

        protected StubImageAlignment defaultValue;
        protected List<StubImageAlignment> supportedValue;

        public StubImageAlignment getDefaultValue() {
            return defaultValue;
        }

        public List<StubImageAlignment> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubImageAlignment>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Mirror {

        protected StubMirrorMode defaultValue;
        protected List<StubMirrorMode> supportedValue;

        public StubMirrorMode getDefaultValue() {
            return defaultValue;
        }

        public List<StubMirrorMode> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubMirrorMode>();
            }
            return this.supportedValue;
        }

    }

    /**
     * Bundles an enabled flag with horizontal and vertical amounts. Each is its own object and may
     * be null independently, and nothing here applies the amounts only when enabled is set.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Shift {

        protected BooleanValue enabled;
        protected NumericValue horizontal;
        protected NumericValue vertical;

        public BooleanValue getEnabled() {
            return enabled;
        }

        public NumericValue getHorizontal() {
            return horizontal;
        }

        public NumericValue getVertical() {
            return vertical;
        }

    }

    /**
     * Wraps only the scale factor, so reaching it takes getTransformation().getScaleFactor(), with
     * a null check on each step.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Transformation {

        protected NumericValue scaleFactor;

        public NumericValue getScaleFactor() {
            return scaleFactor;
        }

    }

}

/*
 * Models the job capabilities read from XML: the copy count as a NumericValue, the reverse-order
 * choices, and the smart inbox settings, which nest a doc-box choice and a mode choice. JAXB fills
 * each level through field access, and a caller walks from Job down to a leaf's default value and
 * supported list. A group absent from the XML leaves its getter returning null.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.job;

import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.configuration.NumericValue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Job capabilities of the demo printer configuration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Job {

    protected NumericValue jobCopies;
    protected ReverseOrder reverseOrder;
    protected SmartInbox smartInbox;

    public NumericValue getJobCopies() {
        return jobCopies;
    }

    public ReverseOrder getReverseOrder() {
        return reverseOrder;
    }

    public SmartInbox getSmartInbox() {
        return smartInbox;
    }

    /**
     * Holds the default and supported reverse-order values. The list getter creates an empty list
     * on first call, so it never returns null, and its result is the live list.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ReverseOrder {

        protected StubReverseOrder defaultValue;
        protected List<StubReverseOrder> supportedValue;

        public StubReverseOrder getDefaultValue() {
            return defaultValue;
        }

        public List<StubReverseOrder> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubReverseOrder>();
            }
            return this.supportedValue;
        }

    }

    /**
     * Only groups two leaves and holds no values itself; both getters return null if the XML
     * omitted them.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SmartInbox {

        protected DocBox docBox;
        protected Mode mode;

        public DocBox getDocBox() {
            return docBox;
        }

        public Mode getMode() {
            return mode;
        }

    }

    /**
     * Holds the default and supported doc-box actions, bound inline as an anonymous type. Nothing
     * checks that the default is in the list.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DocBox {

        protected StubDocBox defaultValue;
        protected List<StubDocBox> supportedValue;

        public StubDocBox getDefaultValue() {
            return defaultValue;
        }

        public List<StubDocBox> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubDocBox>();
            }
            return this.supportedValue;
        }

    }

    /**
     * Holds the default and supported doc-box modes for the smart inbox. As in the other leaves,
     * the default isn't checked against the list.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Mode {

        protected StubDocBoxMode defaultValue;
        protected List<StubDocBoxMode> supportedValue;

        public StubDocBoxMode getDefaultValue() {
            return defaultValue;
        }

        public List<StubDocBoxMode> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubDocBoxMode>();
            }
            return this.supportedValue;
        }

    }

}

/*
 * Binds the finishing section of the configuration. Most capabilities are wrapper elements holding
 * a defaultValue and a list of supportedValue elements, each typed to its own enum. Fold width,
 * fold length and binding strip pair an Option wrapper with a NumericValue range. JAXB fills every
 * field from the child element of the same name, and a missing one stays null. The exception is
 * that each supportedValue getter replaces a null list with an empty one.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing;

import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.configuration.NumericValue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Finishing capabilities of the demo printer configuration; lengths in millimetres.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FinishingCaps {

    /**
     * Like every wrapper field below, null when its element is missing, so callers check before
     * reading the default or the list.
     */
    protected TopFoldedPacket topFoldedPacket;
    protected OutputDelivery outputDelivery;
    protected CutMethod cutMethod;
    protected CutSheetOrientation cutSheetOrientation;
    protected Fold fold;
    protected FoldMode foldMode;
    protected FoldOrientation foldOrientation;
    protected FoldDelivery foldDelivery;
    protected FoldMethod foldMethod;
    /**
     * The three Option fields share one wrapper class, yet each is bound from its own element
     * name: foldWidthOption, foldLengthOption or bindingStripOption.
     */
    protected Option foldWidthOption;
    protected Option foldLengthOption;
    protected Option bindingStripOption;
    /**
     * Each range comes as read. For example, minNumber 100, maxNumber 300 and defaultNumber 210
     * describe 100 to 300 mm with 210 mm preselected; a missing element leaves the whole field
     * null.
     */
    protected NumericValue foldWidth;
    protected NumericValue foldLength;
    protected NumericValue bindingStrip;
    /**
     * Bound from the foldProgramCatalog element and left null when the element is missing.
     */
    protected FoldProgramCatalog foldProgramCatalog;

    public TopFoldedPacket getTopFoldedPacket() {
        return topFoldedPacket;
    }

    public OutputDelivery getOutputDelivery() {
        return outputDelivery;
    }

    public CutMethod getCutMethod() {
        return cutMethod;
    }

    public CutSheetOrientation getCutSheetOrientation() {
        return cutSheetOrientation;
    }

    public Fold getFold() {
        return fold;
    }

    public FoldMode getFoldMode() {
        return foldMode;
    }

    public FoldOrientation getFoldOrientation() {
        return foldOrientation;
    }

    public FoldDelivery getFoldDelivery() {
        return foldDelivery;
    }

    public FoldMethod getFoldMethod() {
        return foldMethod;
    }

    public Option getFoldWidthOption() {
        return foldWidthOption;
    }

    public Option getFoldLengthOption() {
        return foldLengthOption;
    }

    public Option getBindingStripOption() {
        return bindingStripOption;
    }

    public NumericValue getFoldWidth() {
        return foldWidth;
    }

    public NumericValue getFoldLength() {
        return foldLength;
    }

    public NumericValue getBindingStrip() {
        return bindingStrip;
    }

    public FoldProgramCatalog getFoldProgramCatalog() {
        return foldProgramCatalog;
    }

    /**
     * Sets the pattern for all the wrappers below: an anonymous XML type read only inside its
     * parent element, one defaultValue, and zero or more repeated supportedValue elements
     * collected in document order.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TopFoldedPacket {

        protected StubTopFoldedPacket defaultValue;
        /**
         * Stays null until the first supportedValue element is read or the getter runs; duplicate
         * entries are kept as they appear.
         */
        protected List<StubTopFoldedPacket> supportedValue;

        public StubTopFoldedPacket getDefaultValue() {
            return defaultValue;
        }

        /**
         * Returns the live list and creates it empty on first call. Two calls return the same
         * list, and adding to it changes this object.
         */
        public List<StubTopFoldedPacket> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubTopFoldedPacket>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class OutputDelivery {

        /**
         * A null default with an empty list means the outputDelivery element was present but had
         * neither child.
         */
        protected StubOutputDelivery defaultValue;
        protected List<StubOutputDelivery> supportedValue;

        public StubOutputDelivery getDefaultValue() {
            return defaultValue;
        }

        /**
         * Same lazy creation as in the other wrappers, so an outputDelivery element without
         * supportedValue children yields an empty list.
         */
        public List<StubOutputDelivery> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubOutputDelivery>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CutMethod {

        /**
         * Nothing here ties the default to the supported list, so the default need not appear in
         * it.
         */
        protected StubCutMethod defaultValue;
        protected List<StubCutMethod> supportedValue;

        public StubCutMethod getDefaultValue() {
            return defaultValue;
        }

        public List<StubCutMethod> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubCutMethod>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CutSheetOrientation {

        /**
         * Typed to StubCutSheetOrientation, which is separate from the StubMediaOrientation used
         * by tray sizes.
         */
        protected StubCutSheetOrientation defaultValue;
        protected List<StubCutSheetOrientation> supportedValue;

        public StubCutSheetOrientation getDefaultValue() {
            return defaultValue;
        }

        public List<StubCutSheetOrientation> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubCutSheetOrientation>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Fold {

        /**
         * The enum is StubFoldType, but the element name comes from the field, so the XML element
         * is fold.
         */
        protected StubFoldType defaultValue;
        protected List<StubFoldType> supportedValue;

        public StubFoldType getDefaultValue() {
            return defaultValue;
        }

        public List<StubFoldType> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubFoldType>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FoldMode {

        protected StubFoldMode defaultValue;
        protected List<StubFoldMode> supportedValue;

        public StubFoldMode getDefaultValue() {
            return defaultValue;
        }

        /**
         * Empty rather than null when no supportedValue children were read, so looping over it is
         * always possible.
         */
        public List<StubFoldMode> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubFoldMode>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FoldOrientation {

        /**
         * The fold orientation default is read independently of the cut sheet orientation; nothing
         * here relates the two.
         */
        protected StubFoldOrientation defaultValue;
        protected List<StubFoldOrientation> supportedValue;

        public StubFoldOrientation getDefaultValue() {
            return defaultValue;
        }

        public List<StubFoldOrientation> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubFoldOrientation>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FoldDelivery {

        protected StubFoldDelivery defaultValue;
        protected List<StubFoldDelivery> supportedValue;

        public StubFoldDelivery getDefaultValue() {
            return defaultValue;
        }

        /**
         * Keeps repeated values as separate entries, so a list can hold the same delivery twice if
         * the XML does.
         */
        public List<StubFoldDelivery> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubFoldDelivery>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FoldMethod {

        /**
         * Like the other wrappers, null when the XML has no defaultValue child.
         */
        protected StubFoldMethod defaultValue;
        protected List<StubFoldMethod> supportedValue;

        public StubFoldMethod getDefaultValue() {
            return defaultValue;
        }

        public List<StubFoldMethod> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubFoldMethod>();
            }
            return this.supportedValue;
        }

    }

    /**
     * Shared by the three Option fields of FinishingCaps, so a change here affects fold width,
     * fold length and binding strip alike.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Option {

        protected StubOption defaultValue;
        protected List<StubOption> supportedValue;

        public StubOption getDefaultValue() {
            return defaultValue;
        }

        /**
         * Returns the live list and creates it empty on first call, like every other
         * supportedValue getter in this section.
         */
        public List<StubOption> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubOption>();
            }
            return this.supportedValue;
        }

    }

}

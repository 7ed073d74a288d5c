/*
 * Models the image capabilities read from XML as a small tree: Image holds an orientation group
 * and a legend group. Each leaf is a default value plus a list of supported values of one Stub
 * enum. JAXB fills every level through field access, so a caller walks getters such as
 * getImageOrientation().getCadOrientation().getSupportedValue(). Any group missing from the XML
 * stays null, so each step of that chain except the list getters can return null.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.image;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Image capabilities of the demo printer configuration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Image {

    protected ImageOrientation imageOrientation;
    protected LegendPosition legendPosition;

    public ImageOrientation getImageOrientation() {
        return imageOrientation;
    }

    public LegendPosition getLegendPosition() {
        return legendPosition;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ImageOrientation {

        protected CadOrientation cadOrientation;
        protected ExtraRotation extraRotation;
        protected OrientationType orientationType;

        public CadOrientation getCadOrientation() {
            return cadOrientation;
        }

        public ExtraRotation getExtraRotation() {
            return extraRotation;
        }

        public OrientationType getOrientationType() {
            return orientationType;
        }

    }

    /**
     * Groups the manual legend position with the legend mode; nothing in this class ties the
     * manual position to a particular mode.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LegendPosition {

        protected ManualPosition manualPosition;
        protected LegendMode legendMode;

        public ManualPosition getManualPosition() {
            return manualPosition;
        }

        public LegendMode getLegendMode() {
            return legendMode;
        }

    }

    /**
     * One default plus a supported list for CAD orientation, the same default-and-list shape that
     * every leaf class here repeats. Nothing checks that defaultValue appears in supportedValue.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CadOrientation {

        protected StubCADOrientation defaultValue;
        protected List<StubCADOrientation> supportedValue;

        public StubCADOrientation getDefaultValue() {
            return defaultValue;
        }

        /**
         * Returns the live list, creating an empty one when the XML had no supportedValue
         * elements, so it never returns null. Callers add or remove values on this list directly,
         * as there is no setter.
         */
        public List<StubCADOrientation> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubCADOrientation>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ExtraRotation {

        protected StubExtraRotation defaultValue;
        protected List<StubExtraRotation> supportedValue;

        public StubExtraRotation getDefaultValue() {
            return defaultValue;
        }

        public List<StubExtraRotation> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubExtraRotation>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class OrientationType {

        protected StubImageOrientationType defaultValue;
        protected List<StubImageOrientationType> supportedValue;

        public StubImageOrientationType getDefaultValue() {
            return defaultValue;
        }

        public List<StubImageOrientationType> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubImageOrientationType>();
            }
            return this.supportedValue;
        }

    }

    /**
     * Uses StubLegendPosition, the same enum StubFoldProgram carries for a fold program's legend.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ManualPosition {

        protected StubLegendPosition defaultValue;
        protected List<StubLegendPosition> supportedValue;

        public StubLegendPosition getDefaultValue() {
            return defaultValue;
        }

        public List<StubLegendPosition> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubLegendPosition>();
            }
            return this.supportedValue;
        }

    }

    /**
     * Holds the legend position mode choices. Like its siblings, its list getter creates the list
     * lazily, so the field stays null until it is first read or unmarshalled.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LegendMode {

        protected StubLegendPositionMode defaultValue;
        protected List<StubLegendPositionMode> supportedValue;

        public StubLegendPositionMode getDefaultValue() {
            return defaultValue;
        }

        public List<StubLegendPositionMode> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubLegendPositionMode>();
            }
            return this.supportedValue;
        }

    }

}

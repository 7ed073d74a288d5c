/*
 * Holds the rendering section of the demo printer configuration as JAXB binds it through field
 * access. Each setting is a nested class that pairs one default with a list of supported enum
 * values. No setters exist, so the values come only from unmarshalling, and readers use the
 * getters. Colour feel adds one level and wraps its default and list in Predefined.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Rendering capabilities of the demo printer configuration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Rendering {

    /**
     * Each of these stays null when its element is absent from the XML, so a caller must check for
     * null before reading a default or a list.
     */
    protected PrintQuality printQuality;
    protected RenderingMode renderingMode;
    protected PrintTarget printTarget;
    protected PrintContent printContent;
    protected ColorMode colorMode;
    protected ColorFeel colorFeel;
    protected TonerSaving tonerSaving;

    public PrintQuality getPrintQuality() {
        return printQuality;
    }

    public RenderingMode getRenderingMode() {
        return renderingMode;
    }

    public PrintTarget getPrintTarget() {
        return printTarget;
    }

    public PrintContent getPrintContent() {
        return printContent;
    }

    public ColorMode getColorMode() {
        return colorMode;
    }

    public ColorFeel getColorFeel() {
        return colorFeel;
    }

    public TonerSaving getTonerSaving() {
        return tonerSaving;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class PrintQuality {

        /**
         * Null when the XML gives no default; nothing here checks that the default also appears in
         * the supported list.
         */
        protected StubQuality defaultValue;
        protected List<StubQuality> supportedValue;

        public StubQuality getDefaultValue() {
            return defaultValue;
        }

        /**
         * Creates the list on first access, so callers never get null and an absent element yields
         * an empty list. The live list is returned, so anything a caller adds becomes part of this
         * object.
         */
        public List<StubQuality> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubQuality>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RenderingMode {

        protected StubRederingMode defaultValue;
        protected List<StubRederingMode> supportedValue;

        public StubRederingMode getDefaultValue() {
            return defaultValue;
        }

        public List<StubRederingMode> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubRederingMode>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class PrintTarget {

        protected StubRenderingPrintTarget defaultValue;
        protected List<StubRenderingPrintTarget> supportedValue;

        public StubRenderingPrintTarget getDefaultValue() {
            return defaultValue;
        }

        public List<StubRenderingPrintTarget> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubRenderingPrintTarget>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class PrintContent {

        protected StubPrintContent defaultValue;
        protected List<StubPrintContent> supportedValue;

        public StubPrintContent getDefaultValue() {
            return defaultValue;
        }

        public List<StubPrintContent> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubPrintContent>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ColorMode {

        protected StubColorMode defaultValue;
        protected List<StubColorMode> supportedValue;

        public StubColorMode getDefaultValue() {
            return defaultValue;
        }

        public List<StubColorMode> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubColorMode>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ColorFeel {

        /**
         * Colour feel has no default or list of its own. Both sit one level down, so a reader goes
         * through getColorFeel().getPredefined() and must check each step for null.
         */
        protected Predefined predefined;

        public Predefined getPredefined() {
            return predefined;
        }

    }

    /**
     * Declared beside ColorFeel rather than inside it; JAXB reaches it through the declared type
     * of ColorFeel.predefined.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Predefined {

        protected StubColorFeelPredefined defaultValue;
        protected List<StubColorFeelPredefined> supportedValue;

        public StubColorFeelPredefined getDefaultValue() {
            return defaultValue;
        }

        public List<StubColorFeelPredefined> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubColorFeelPredefined>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TonerSaving {

        protected StubTonerSaving defaultValue;
        protected List<StubTonerSaving> supportedValue;

        public StubTonerSaving getDefaultValue() {
            return defaultValue;
        }

        /**
         * Same lazy creation as the other supported lists: an empty result means the XML listed no
         * values, while a missing TonerSaving element leaves the field in Rendering null instead.
         */
        public List<StubTonerSaving> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubTonerSaving>();
            }
            return this.supportedValue;
        }

    }

}

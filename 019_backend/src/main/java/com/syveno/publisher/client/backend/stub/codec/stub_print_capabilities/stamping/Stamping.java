/*
 * Holds the stamping section of the demo printer configuration as JAXB binds it through field
 * access. Mode, font, font style and position each pair a default enum value with a supported
 * list. Font size, angle, the two shift axes and the font colour are NumericValue instead. Readers
 * use the getters only, and nothing here checks that a default is among the supported values or
 * that a number lies in any range.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.stamping;

import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.configuration.NumericValue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Stamping capabilities of the demo printer configuration; shifts in millimetres.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Stamping {

    /**
     * Every field stays null when its element is missing, so each getter can return null.
     */
    protected Mode mode;
    protected Font font;
    protected FontStyle fontStyle;
    protected Position position;
    /**
     * Font size and angle reuse the configuration package's NumericValue rather than a default and
     * supported pair, so their shape is whatever that type defines.
     */
    protected NumericValue fontSize;
    protected NumericValue angle;
    protected Shift shift;
    protected FontColor fontColor;

    public Mode getMode() {
        return mode;
    }

    public Font getFont() {
        return font;
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }

    public Position getPosition() {
        return position;
    }

    public NumericValue getFontSize() {
        return fontSize;
    }

    public NumericValue getAngle() {
        return angle;
    }

    public Shift getShift() {
        return shift;
    }

    public FontColor getFontColor() {
        return fontColor;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Mode {

        protected StubStampMode defaultValue;
        protected List<StubStampMode> supportedValue;

        public StubStampMode getDefaultValue() {
            return defaultValue;
        }

        /**
         * An empty list means the XML listed no modes under Mode; a missing Mode element instead
         * leaves Stamping.mode null and this method is never reached.
         */
        public List<StubStampMode> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubStampMode>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Font {

        protected StubFontType defaultValue;
        protected List<StubFontType> supportedValue;

        public StubFontType getDefaultValue() {
            return defaultValue;
        }

        public List<StubFontType> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubFontType>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FontStyle {

        protected StubFontStyleType defaultValue;
        protected List<StubFontStyleType> supportedValue;

        public StubFontStyleType getDefaultValue() {
            return defaultValue;
        }

        public List<StubFontStyleType> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubFontStyleType>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Position {

        protected StubStampPositionType defaultValue;
        protected List<StubStampPositionType> supportedValue;

        public StubStampPositionType getDefaultValue() {
            return defaultValue;
        }

        public List<StubStampPositionType> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<StubStampPositionType>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Shift {

        /**
         * The two axes bind independently, so either may be null while the other is set.
         */
        protected NumericValue horizontal;
        protected NumericValue vertical;

        public NumericValue getHorizontal() {
            return horizontal;
        }

        public NumericValue getVertical() {
            return vertical;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FontColor {

        protected NumericValue red;

        /**
         * Returns null when the XML has no red element under FontColor.
         */
        public NumericValue getRed() {
            return red;
        }

    }

}

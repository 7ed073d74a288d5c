package com.syveno.publisher.persistency.data.stamping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Stamping complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Stamping", propOrder = {
        "text",
        "font",
        "fontSize",
        "fontStyle",
        "fontColor",
        "position",
        "angle",
        "firstDiagonal",
        "secondDiagonal",
        "shift",
        "enabled"
})
public class Stamping {

    // Field access: JAXB fills these fields directly and writes them in propOrder sequence, so a
    // new field must also be added to propOrder or context creation fails.
    @XmlElement(required = true)
    protected String text;
    // Font, fontStyle, fontColor, position and shift are references and stay null until set;
    // required only shapes the schema, and with no schema set on the unmarshaller or marshaller a
    // null value is not rejected.
    @XmlElement(required = true)
    protected FontType font;
    // The 14 is only the schema default; a Stamping made with new or createStamping starts with
    // fontSize 0.
    @XmlElement(defaultValue = "14")
    protected int fontSize;
    // Starts null, not REGULAR; the default applies only through the XML mapping.
    @XmlElement(required = true, defaultValue = "Regular")
    protected FontStyleType fontStyle;
    @XmlElement(required = true)
    protected FontColorType fontColor;
    // Starts null rather than the Center default.
    @XmlElement(required = true, defaultValue = "Center")
    protected StampPositionType position;
    // Angle defaults to 0 both here and in Java; no range is enforced, so any int is stored as
    // given.
    @XmlElement(defaultValue = "0")
    protected int angle;
    // These primitive booleans carry no annotation but are still bound by field access; an absent
    // element reads as false, and they are always written.
    protected boolean firstDiagonal;
    protected boolean secondDiagonal;
    @XmlElement(required = true)
    protected StampShiftType shift;
    protected boolean enabled;

    /**
     * Gets the value of the text property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the value of the text property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Gets the value of the font property.
     *
     * @return possible object is
     * {@link FontType }
     */
    public FontType getFont() {
        return font;
    }

    /**
     * Sets the value of the font property.
     *
     * @param value allowed object is
     *              {@link FontType }
     */
    public void setFont(FontType value) {
        this.font = value;
    }

    /**
     * Gets the value of the fontSize property.
     */
    public int getFontSize() {
        return fontSize;
    }

    /**
     * Sets the value of the fontSize property.
     */
    public void setFontSize(int value) {
        this.fontSize = value;
    }

    /**
     * Gets the value of the fontStyle property.
     *
     * @return possible object is
     * {@link FontStyleType }
     */
    public FontStyleType getFontStyle() {
        return fontStyle;
    }

    /**
     * Sets the value of the fontStyle property.
     *
     * @param value allowed object is
     *              {@link FontStyleType }
     */
    public void setFontStyle(FontStyleType value) {
        this.fontStyle = value;
    }

    /**
     * Gets the value of the fontColor property.
     *
     * @return possible object is
     * {@link FontColorType }
     */
    public FontColorType getFontColor() {
        return fontColor;
    }

    /**
     * Sets the value of the fontColor property.
     *
     * @param value allowed object is
     *              {@link FontColorType }
     */
    public void setFontColor(FontColorType value) {
        this.fontColor = value;
    }

    /**
     * Gets the value of the position property.
     *
     * @return possible object is
     * {@link StampPositionType }
     */
    public StampPositionType getPosition() {
        return position;
    }

    /**
     * Sets the value of the position property.
     *
     * @param value allowed object is
     *              {@link StampPositionType }
     */
    public void setPosition(StampPositionType value) {
        this.position = value;
    }

    /**
     * Gets the value of the angle property.
     */
    public int getAngle() {
        return angle;
    }

    /**
     * Sets the value of the angle property.
     */
    public void setAngle(int value) {
        this.angle = value;
    }

    /**
     * Gets the value of the firstDiagonal property.
     */
    public boolean isFirstDiagonal() {
        return firstDiagonal;
    }

    /**
     * Sets the value of the firstDiagonal property.
     */
    public void setFirstDiagonal(boolean value) {
        this.firstDiagonal = value;
    }

    /**
     * Gets the value of the secondDiagonal property.
     */
    public boolean isSecondDiagonal() {
        return secondDiagonal;
    }

    /**
     * Sets the value of the secondDiagonal property.
     */
    public void setSecondDiagonal(boolean value) {
        this.secondDiagonal = value;
    }

    /**
     * Gets the value of the shift property.
     *
     * @return possible object is
     * {@link StampShiftType }
     */
    public StampShiftType getShift() {
        return shift;
    }

    /**
     * Sets the value of the shift property.
     *
     * @param value allowed object is
     *              {@link StampShiftType }
     */
    public void setShift(StampShiftType value) {
        this.shift = value;
    }

    /**
     * Gets the value of the enabled property.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

}

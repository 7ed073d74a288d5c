package com.syveno.common.settings.stamp;

import com.syveno.common.api.resources.CommonRgbColor;
import com.syveno.common.api.settings.CommonSetting;

/**
 * Representation of an RGB color used for the stamp text
 */
public class CommonStampFontColor implements CommonRgbColor, CommonSetting<CommonStampFontColor, CommonRgbColor> {

    /**
     * Creates an instance of {@link CommonStampFontColor}
     *
     * @param red
     *            defines the red component of the color
     * @param green
     *            defines the green component of the color
     * @param blue
     *            defines the blue component of the color
     * @param alpha
     *            defines the alpha component of the color
     *            Note:if this component is missing it needs to be set to 255 by
     *            default
     * @return the instance of the {@link CommonStampFontColor} class
     */
    public static CommonStampFontColor create(int red, int green, int blue, int alpha) {
        // Throws IllegalArgumentException if any component, alpha included, is outside 0 to 255.
        return new CommonStampFontColor(red, green, blue, alpha);
    }

    /**
     * The name of the setting
     */
    public static final String NAME = "StampFontColor";

    private final int red;

    private final int green;

    private final int blue;

    private final int alpha;

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getBlue() {
        return blue;
    }

    @Override
    public int getGreen() {
        return green;
    }

    @Override
    public int getRed() {
        return red;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public CommonStampFontColor getSetting(CommonRgbColor newValue) throws IllegalArgumentException {
        // Copies the four components into a new instance, and the constructor checks each range
        // again. A null argument throws NullPointerException.
        return new CommonStampFontColor(newValue.getRed(), newValue.getGreen(), newValue.getBlue(), newValue.getAlpha());
    }

    @Override
    public CommonStampFontColor getSetting(String newValueAsString) throws IllegalArgumentException {
        // The string form carries no alpha, so a color parsed from text keeps this color's alpha.
        final int alpha = this.alpha;
        // Splits on runs of whitespace, so "10   20 30" parses. Leading whitespace gives an empty
        // first token, which parseInt rejects. Tokens after the third are ignored.
        String[] valueList = newValueAsString.split("\\s+");
        if (valueList.length >= 3) {
            // A non-numeric token throws NumberFormatException, which is an
            // IllegalArgumentException. The 0 to 255 range is checked later, in the constructor.
            int red = Integer.parseInt(valueList[0]);
            int green = Integer.parseInt(valueList[1]);
            int blue = Integer.parseInt(valueList[2]);
            return new CommonStampFontColor(red, green, blue, alpha);
        }
        throw new IllegalArgumentException("String format is not correct");
    }

    @Override
    public CommonRgbColor getValue() {
        // The fields are final, so returning this instance hands out no state that can change.
        return this;
    }

    @Override
    public String getValueAsString() {
        // Writes "red green blue" with single spaces and no alpha, e.g. (255, 0, 255, 7) gives
        // "255 0 255". This is the format getSetting(String) reads back.
        StringBuilder sb = new StringBuilder();

        sb.append(Integer.toString(red));
        sb.append(' ');
        sb.append(Integer.toString(green));
        sb.append(' ');
        sb.append(Integer.toString(blue));

        return sb.toString();
    }

    /**
     * Stores the RGBA components of the color
     *
     * @param red
     *            contains red component of the RGBA color
     * @param green
     *            contains green component of the RGBA color
     * @param blue
     *            contains blue component of the RGBA color
     * @param alpha
     *            contains alpha component of the RGBA color
     */
    protected CommonStampFontColor(int red, int green, int blue, int alpha) {
        // If a check fails, the constructor throws and the instance never reaches a caller.
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;

        checkComponentRange(red);
        checkComponentRange(green);
        checkComponentRange(blue);
        checkComponentRange(alpha);
    }

    /**
     * Checks if color component is in acceptable range
     *
     * @param c
     *            contains the specified color component
     * @throws IllegalArgumentException
     *             – if any of the component values are less than zero or greater
     *             than 255
     */
    private void checkComponentRange(int c) {
        // Both ends are inclusive, so 0 and 255 are valid.
        if (c >= 0 && c <= 255) {
            return;
        }
        throw new IllegalArgumentException("A color component is out of range");
    }

    /**
     * These checks are assert statements and run only when assertions are enabled with -ea.
     * Without it this method checks nothing.
     */
    public static void main(String[] args) {
        CommonStampFontColor color;

        color = CommonStampFontColor.create(0, 0, 0, 0);
        assert "0 0 0".equals(color.getValueAsString());

        color = color.getSetting("255 0 255");
        assert "255 0 255".equals(color.getValueAsString());

        color = color.getSetting("170 85 170");
        assert "170 85 170".equals(color.getValueAsString());

        color = color.getSetting("85 170 85");
        assert "85 170 85".equals(color.getValueAsString());

        color = CommonStampFontColor.create(1, 12, 123, 231);
        String asString = color.getValueAsString();
        color = color.getSetting(asString);
        assert asString.equals(color.getValueAsString());
        assert color.getAlpha() == 231;
        assert color.getBlue() == 123;
        assert color.getGreen() == 12;
        assert color.getRed() == 1;
        color = CommonStampFontColor.create(12, 1, 123, 231);
        asString = color.getValueAsString();
        color = color.getSetting(asString);
        assert asString.equals(color.getValueAsString());
        assert color.getAlpha() == 231;
        assert color.getBlue() == 123;
        assert color.getGreen() == 1;
        assert color.getRed() == 12;
        color = CommonStampFontColor.create(12, 123, 1, 231);
        asString = color.getValueAsString();
        color = color.getSetting(asString);
        assert asString.equals(color.getValueAsString());
        assert color.getAlpha() == 231;
        assert color.getBlue() == 1;
        assert color.getGreen() == 123;
        assert color.getRed() == 12;
        color = CommonStampFontColor.create(1, 2, 3, 4);
        asString = color.getValueAsString();
        color = color.getSetting(asString);
        assert asString.equals(color.getValueAsString());
        assert color.getAlpha() == 4;
        assert color.getBlue() == 3;
        assert color.getGreen() == 2;
        assert color.getRed() == 1;
    }
}

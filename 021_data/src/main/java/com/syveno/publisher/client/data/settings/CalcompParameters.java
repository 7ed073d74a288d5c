/*
 * Holds the settings for the CALCOMP emulation: color handling for sub-colored data, step size,
 * third font, kanji version and a checksum flag. Each is stored as a plain int or boolean with no
 * range check, and no setters are shown. Instances come from create, which passes its arguments
 * through unchanged, or from defaults. The base class tags every instance with Emulation.CALCOMP.
 * equals compares all five values, and hashCode uses only colorMode, which keeps the two
 * consistent.
 */
package com.syveno.publisher.client.data.settings;

/**
 * Emulation settings for the CALCOMP emulation
 */
public class CalcompParameters extends EmulationSettings {

    /**
     * Merge colors for sub-colored plotter data.
     */
    public static final int MERGE_COLORS = 0;
    /**
     * Overwrite colors for sub-colored plotter data.
     */
    public static final int OVERWRITE_COLORS = 1;

    /**
     * 100 steps/mm
     */
    public static final int STEP_SIZE_100 = 100;
    /**
     * 200 steps/mm
     */
    public static final int STEP_SIZE_200 = 200;
    /**
     * 300 steps/mm
     */
    public static final int STEP_SIZE_300 = 300;
    /**
     * 360 steps/mm
     */
    public static final int STEP_SIZE_360 = 360;
    /**
     * 400 steps/mm
     */
    public static final int STEP_SIZE_400 = 400;
    /**
     * 500 steps/mm
     */
    public static final int STEP_SIZE_500 = 500;
    /**
     * 508 steps/mm
     */
    public static final int STEP_SIZE_508 = 508;
    /**
     * 800 steps/mm
     */
    public static final int STEP_SIZE_800 = 800;
    /**
     * 1016 steps/mm
     */
    public static final int STEP_SIZE_1016 = 1016;
    /**
     * 1200 steps/mm.
     */
    public static final int STEP_SIZE_1200 = 1200;
    /**
     * 1600 steps/mm.
     */
    public static final int STEP_SIZE_1600 = 1600;
    /**
     * 2032 steps/mm.
     */
    public static final int STEP_SIZE_2032 = 2032;
    /**
     * 4064 steps/mm.
     */
    public static final int STEP_SIZE_4064 = 4064;

    /**
     * Roman third font.
     */
    public static final int THIRD_FONT_ROMAN = 0;
    /**
     * Kanji third font.
     */
    public static final int THIRD_FONT_KANJI = 1;

    /**
     * JIS83 compatible kanji version. The Kanji font in the Printer is available to all emulations. The CALCOMP Kanji
     * font is deactivated.
     */
    public static final int KANJI_VERSION_JIS83 = 0;
    /**
     * JIS78 compatible kanji version. The CALCOMP driver activates its internal kanji font.
     */
    public static final int KANJI_VERSION_JIS78 = 1;

    // member variables
    private int colorMode;
    private int stepSize;
    private int thirdFont;
    private int kanjiVersion;
    private boolean doChecksum;

    /**
     * The constructor is protected, so subclasses may call it. Nothing checks the values, so a
     * step size such as 250, which matches no STEP_SIZE constant, is stored as given.
     */
    protected CalcompParameters(int colorMode,
                                int stepSize,
                                int thirdFont,
                                int kanjiVersion,
                                boolean doChecksum) {
        super(Emulation.CALCOMP);
        this.colorMode = colorMode;
        this.stepSize = stepSize;
        this.thirdFont = thirdFont;
        this.kanjiVersion = kanjiVersion;
        this.doChecksum = doChecksum;
    }

    public int getColorMode() {
        return colorMode;
    }

    public int getStepSize() {
        return stepSize;
    }

    public int getThirdFont() {
        return thirdFont;
    }

    public int getKanjiVersion() {
        return kanjiVersion;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        // An identity match returns true without comparing the fields.
        if (obj == this) {
            result = true;
        } else if (obj instanceof CalcompParameters) {
            CalcompParameters other = (CalcompParameters) obj;
            // The base-class equals is not consulted. Two separately built instances with the same
            // five values are equal; for example, two calls to defaults() give equal objects.
            result = other.colorMode == colorMode &&
                    other.stepSize == stepSize &&
                    other.thirdFont == thirdFont &&
                    other.kanjiVersion == kanjiVersion &&
                    other.doChecksum == doChecksum;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Equal objects always share colorMode, so their hash codes match. The named color modes
        // are only 0 and 1, so many instances collide; defaults() hashes to 1 (OVERWRITE_COLORS).
        return colorMode;
    }

    public static final CalcompParameters create(int colorMode,
                                                 int stepSize,
                                                 int thirdFont,
                                                 int kanjiVersion,
                                                 boolean doChecksum) {
        return new CalcompParameters(colorMode, stepSize, thirdFont, kanjiVersion, doChecksum);
    }

    public static final CalcompParameters defaults() {
        // The defaults are overwrite colors, 2032 steps, the Roman third font, JIS83 kanji and
        // checksum off.
        return new CalcompParameters(OVERWRITE_COLORS, STEP_SIZE_2032, THIRD_FONT_ROMAN, KANJI_VERSION_JIS83, false);
    }

    /**
     * Returns the doChecksum flag passed to create or the constructor.
     */
    public boolean getChecksum() {
        return this.doChecksum;
    }
}

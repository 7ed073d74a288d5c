/*
 * Describes input color management: a color feel, an optional ColorProfile, RGB, CMYK and Grey
 * input profiles, a rendering intent and whether PDF output intents are used. Static factories fix
 * the color feel and usually attach a ColorProfile with a fixed id. A static map keyed by printer
 * name holds one enhanced configuration per printer. createColorManagementForEnhanced and
 * setPDFOutputIntents write to this map. The ...WithCustomForEnhanced factories copy its input
 * profiles, intent and PDF setting, creating a DeviceDefault entry the first time a printer is
 * seen. The grey-profile permission is likewise a static flag shared by all instances.
 */
package com.syveno.publisher.client.data.settings;

import com.syveno.publisher.client.data.resources.ColorProfile;

import java.util.HashMap;

/**
 * Input color management, including input profiles & rendering intents
 */
public class ColorManagement {
    private static final String EMPTY_STRING = "";
    /**
     * These are the fixed profile ids the factories attach, each with an empty second argument.
     * none and noneWithCustomForEnhanced use this id, deviceDefault and
     * deviceWithCustomForEnhanced use the printer-color-feel id, and enhanced uses the
     * graphics-colors id.
     */
    private static final String NONE_MANAGED_BY_APPLICATION_ID = "none-managed-by-application";
    private static final String PRINTER_COLOR_FEEL_ID = "printer-color-feel";
    private static final String GRAPHICS_COLORS_ID = "graphics-colors";
    public static final String ARGUMENT_PROFILE_IS_NULL = "Argument 'profile' is null";
    /**
     * This is a public static field, so one value is shared by every instance. The instance setter
     * further down writes it as well.
     */
    public static boolean isGreyInputProfileAllowed = false;
    /**
     * Stays null after the no-argument constructor; hashCode maps a null feel to 0.
     */
    private ColorFeel colorFeel;
    /**
     * Stays null unless a factory assigns it or a profile-taking constructor is used. The
     * no-argument constructor, the feel-only constructor and the feel-plus-profiles constructors
     * all leave it null.
     */
    private ColorProfile profile;

    /**
     * Color feel to use
     */
    public enum ColorFeel {
        DeviceDefault, None, Predefined,

        Enhanced
    }

    /**
     * RGB input profile
     */
    public enum RGB {
        SRGB("ColorRgbInputDataSrgb"),

        AdobeRGB("ColorRgbInputDataAdobe");
        /**
         * findBySettingName matches on settingId. displayName is set through setName, and because
         * each enum constant exists once per JVM, a name set here changes toString for every user
         * of that constant.
         */
        private String settingId;
        private String displayName;

        RGB(String id) {
            settingId = id;
        }

        /**
         * Map setting name to RGB enum
         */
        public static RGB findBySettingName(String id) {
            // Scans the constants in declaration order and returns the first exact, case-sensitive
            // match. It returns null for an unknown or null id. For example,
            // "ColorRgbInputDataAdobe" gives AdobeRGB.
            RGB[] profiles = RGB.values();

            for (RGB profile : profiles) {
                if (profile.settingId.equals(id)) {
                    return profile;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            // Falls back to the constant's name until setName supplies a display name.
            return displayName != null ? displayName : name();
        }

        /** Name shown to the user instead of the constant's name; null shows the constant's name. */
        public void setName(String displayName) {
            this.displayName = displayName;
        }
    }

    /**
     * CMYK input profile
     */
    public enum CMYK {
        /**
         * The setting id can differ from the constant's name, here in letter case. Lookup is
         * case-sensitive, so findBySettingName("IsoCoatedV2_300") returns null.
         */
        IsoCoatedV2_300("ISOCoatedV2_300"),

        EuroscaleCoated("EuroscaleCoated"),

        EuroscaleUncoated("EuroscaleUncoated"),

        /**
         * The id "Swop" maps to UsWebCoated, while findBySettingName("UsWebCoated") returns null.
         */
        UsWebCoated("Swop"),

        UsWebUncoated("USWebUncoated"),

        Fogra29Uncoated("UncoatedFogra29"),

        IsoCoatedV2("ISOCoatedV2"),

        PSOUncoatedISO12647("PSOUncoatedISO12647"),

        GRACoL2006Coated1v2("GRACoL2006Coated1v2"),

        SWOP2006Coated3v2("SWOP2006Coated3v2"),

        SWOP2006Coated5v2("SWOP2006Coated5v2");
        private String settingId;
        private String displayName;

        CMYK(String id) {
            settingId = id;
        }

        /**
         * Map setting name to CMYK enum
         */
        public static CMYK findBySettingName(String id) {
            // Works the same way as the RGB lookup: a linear scan that returns null when nothing
            // matches.
            CMYK[] profiles = CMYK.values();

            for (CMYK profile : profiles) {
                if (profile.settingId.equals(id)) {
                    return profile;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return displayName != null ? displayName : name();
        }

        /** Name shown to the user instead of the constant's name; null shows the constant's name. */
        public void setName(String displayName) {
            this.displayName = displayName;
        }
    }

    /**
     * Grey input profile
     */
    public enum Grey {
        AdobeGray20("AdobeGray20"),

        sGray("sGray");
        private String settingId;
        private String displayName;

        Grey(String id) {
            settingId = id;
        }

        /**
         * Map setting name to Grey enum
         */
        public static Grey findBySettingName(String id) {
            // Works the same linear scan as the other lookups; "sGray" gives sGray, and any other
            // unmatched id gives null.
            Grey[] profiles = Grey.values();

            for (Grey profile : profiles) {
                if (profile.settingId.equals(id)) {
                    return profile;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return displayName != null ? displayName : name();
        }

        /** Name shown to the user instead of the constant's name; null shows the constant's name. */
        public void setName(String displayName) {
            this.displayName = displayName;
        }
    }

    /**
     * Rendering intent
     */
    public enum ColorIntent {
        Perceptual("ColorRenderingIntentPerceptual"),

        Saturation("ColorRenderingIntentSaturation"),

        Absolute("ColorRenderingIntentAbsolute"),

        Relative("ColorRenderingIntentRelative");
        private String settingId;
        private String displayName;

        ColorIntent(String id) {
            settingId = id;
        }

        /**
         * Map setting name to ColorIntent enum
         */
        public static ColorIntent findBySettingName(String id) {
            // Works the same linear scan; for example, "ColorRenderingIntentRelative" gives
            // Relative.
            ColorIntent[] profiles = ColorIntent.values();

            for (ColorIntent profile : profiles) {
                if (profile.settingId.equals(id)) {
                    return profile;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return displayName != null ? displayName : name();
        }

        /** Name shown to the user instead of the constant's name; null shows the constant's name. */
        public void setName(String displayName) {
            this.displayName = displayName;
        }
    }

    /**
     * Specifies the use of the PDF OutputIntents
     */
    public enum PDFOutputIntents {
        /**
         * Activate the use of the PDF OutputIntents.
         */
        Enabled,
        /**
         * Deactivate the use of the PDF OutputIntents
         */
        Disabled
    }

    // Member variables
    private RGB rgb = RGB.SRGB;
    /**
     * Together with rgb above, these defaults survive only in constructors that don't set them:
     * the no-argument, feel-only and profile-only ones. Constructors that take profiles overwrite
     * them, even with null.
     */
    private CMYK cmyk = CMYK.EuroscaleCoated;
    private Grey grey = Grey.AdobeGray20;
    private ColorIntent rendering = ColorIntent.Perceptual;
    /**
     * Stays null unless a six-argument or copy constructor sets it.
     */
    private PDFOutputIntents pdfIntents;

    // Enhanced color management per printer name
    private static HashMap<String, ColorManagement> colorManagementEnhanced = new HashMap<>();

    /**
     * Leaves colorFeel and profile null and keeps the field defaults for the enumerations.
     */
    public ColorManagement() {
    }

    /**
     * Sets only the feel, with no profile. deviceDefault and none use it, and so does the
     * placeholder entry stored in the enhanced map.
     */
    protected ColorManagement(ColorFeel defaultColorFeel) {
        this.colorFeel = defaultColorFeel;
    }

    protected ColorManagement(ColorProfile profile, RGB rgb, CMYK cmyk, Grey grey, ColorIntent rendering) {
        // A null profile is rejected before any field is set. The feel is then always Predefined,
        // whatever profiles are passed.
        if (profile == null) {
            throw new IllegalArgumentException(ARGUMENT_PROFILE_IS_NULL);
        }

        this.colorFeel = ColorFeel.Predefined;
        this.profile = profile;
        this.rgb = rgb;
        this.cmyk = cmyk;
        this.grey = grey;
        this.rendering = rendering;
    }

    protected ColorManagement(ColorProfile profile, RGB rgb, CMYK cmyk, Grey grey, ColorIntent rendering, PDFOutputIntents pdfOutput) {
        if (profile == null) {
            throw new IllegalArgumentException(ARGUMENT_PROFILE_IS_NULL);
        }

        this.colorFeel = ColorFeel.Predefined;
        this.profile = profile;
        this.rgb = rgb;
        this.cmyk = cmyk;
        this.grey = grey;
        this.rendering = rendering;
        this.pdfIntents = pdfOutput;
    }

    /**
     * Keeps the default input profiles and intent and leaves pdfIntents null.
     */
    protected ColorManagement(ColorProfile profile) {
        if (profile == null) {
            throw new IllegalArgumentException(ARGUMENT_PROFILE_IS_NULL);
        }
        this.colorFeel = ColorFeel.Predefined;
        this.profile = profile;
    }

    /**
     * Performs no null checks, and profile stays null unless the caller assigns it afterwards.
     */
    protected ColorManagement(ColorFeel colorFeel, RGB rgb, CMYK cmyk, Grey grey, ColorIntent rendering) {
        this.colorFeel = colorFeel;
        this.rgb = rgb;
        this.cmyk = cmyk;
        this.grey = grey;
        this.rendering = rendering;
    }

    protected ColorManagement(ColorFeel colorFeel, RGB rgb, CMYK cmyk, Grey grey, ColorIntent rendering, PDFOutputIntents pdfIntent) {
        this.colorFeel = colorFeel;
        this.rgb = rgb;
        this.cmyk = cmyk;
        this.grey = grey;
        this.rendering = rendering;
        this.pdfIntents = pdfIntent;
    }

    // Copies the given color management but with other PDF output intents
    protected ColorManagement(ColorManagement colormanager, PDFOutputIntents pdfIntent) {
        // Copies references only. The enum values and the ColorProfile object are shared with the
        // source.
        this.colorFeel = colormanager.getColorFeel();
        this.rgb = colormanager.getRGB();
        this.cmyk = colormanager.getCMYK();
        this.grey = colormanager.getGrey();
        this.rendering = colormanager.getRendering();
        this.profile = colormanager.getProfile();
        this.pdfIntents = pdfIntent;
    }

    /**
     * Is used by clone and copies all seven fields, including pdfIntents.
     */
    private ColorManagement(ColorManagement colormanager) {
        this.colorFeel = colormanager.getColorFeel();
        this.rgb = colormanager.getRGB();
        this.cmyk = colormanager.getCMYK();
        this.grey = colormanager.getGrey();
        this.rendering = colormanager.getRendering();
        this.profile = colormanager.getProfile();
        this.pdfIntents = colormanager.getPdfIntents();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ColorManagement clone() {
        // Builds the copy through the private copy constructor rather than Object.clone, so the
        // result shares the source's ColorProfile reference.
        return new ColorManagement(this);
    }

    /**
     * Merges field by field into a new object without changing either input, taking each value
     * from other unless it is null. For example, if other's RGB is null and this one is AdobeRGB,
     * the result is AdobeRGB. The six-argument constructor sets no profile, so the result's
     * profile is null.
     */
    public ColorManagement cloneFrom(ColorManagement other) {
        ColorFeel colorFeel = other.getColorFeel() != null ? other.getColorFeel() : this.colorFeel;
        RGB rgb = other.getRGB() != null ? other.getRGB() : this.rgb;
        CMYK cmyk = other.getCMYK() != null ? other.getCMYK() : this.cmyk;
        Grey grey = other.getGrey() != null ? other.getGrey() : this.grey;
        ColorIntent rendering = other.getRendering() != null ? other.getRendering() : this.rendering;
        PDFOutputIntents pdfOutputIntent = other.getPdfIntents()!=null? other.getPdfIntents():this.pdfIntents;
        return new ColorManagement(colorFeel, rgb, cmyk, grey, rendering, pdfOutputIntent);
    }

    // Factory methods
    public static ColorManagement deviceDefault() {
        // Keeps the default input profiles and intent, with pdfIntents null.
        ColorManagement result = new ColorManagement(ColorFeel.DeviceDefault);
        result.profile = new ColorProfile(PRINTER_COLOR_FEEL_ID, EMPTY_STRING);
        return result;
    }


    public static ColorManagement deviceWithCustomForEnhanced(String printerName) {

        // The first call for a printer stores a DeviceDefault entry holding the field defaults:
        // SRGB, EuroscaleCoated, AdobeGray20, Perceptual and null PDF intents. Those values apply
        // until createColorManagementForEnhanced or setPDFOutputIntents replaces the entry.
        ColorManagement enhancedColormangment = makeSureEnhancedColorManagerExists(printerName);

        // Takes the printer's stored input profiles, intent and PDF setting, but forces the feel
        // to DeviceDefault.
        ColorManagement result = new ColorManagement(ColorFeel.DeviceDefault, enhancedColormangment.getRGB(), enhancedColormangment.getCMYK(), enhancedColormangment.getGrey(), enhancedColormangment.getRendering(), enhancedColormangment.getPdfIntents());

        result.profile = result.profile = new ColorProfile(PRINTER_COLOR_FEEL_ID, EMPTY_STRING);
        return result;
    }

    public static ColorManagement none() {
        ColorManagement result = new ColorManagement(ColorFeel.None);
        result.profile = result.profile = new ColorProfile(NONE_MANAGED_BY_APPLICATION_ID, EMPTY_STRING);
        return result;
    }


    public static ColorManagement noneWithCustomForEnhanced(String printerName) {

        ColorManagement enhancedColormangment = makeSureEnhancedColorManagerExists(printerName);
        // Works the same way as deviceWithCustomForEnhanced, but forces the feel to None.
        ColorManagement result = new ColorManagement(ColorFeel.None, enhancedColormangment.getRGB(), enhancedColormangment.getCMYK(), enhancedColormangment.getGrey(), enhancedColormangment.getRendering(), enhancedColormangment.getPdfIntents());
        result.profile = new ColorProfile(NONE_MANAGED_BY_APPLICATION_ID, EMPTY_STRING);
        return result;
    }


    public static ColorManagement predefined(ColorProfile profile) {
        // A null profile makes the constructor throw IllegalArgumentException.
        return new ColorManagement(profile);
    }


    public static ColorManagement predefinedWithCustomForEnhanced(String printerName, ColorProfile profile) {
        // The lookup runs before the profile check, so a call with a null profile still leaves a
        // new DeviceDefault entry for an unseen printer before the constructor throws.
        ColorManagement enhancedColormangment = makeSureEnhancedColorManagerExists(printerName);
        return new ColorManagement(profile, enhancedColormangment.getRGB(), enhancedColormangment.getCMYK(), enhancedColormangment.getGrey(), enhancedColormangment.getRendering(), enhancedColormangment.getPdfIntents());
    }


    public static ColorManagement enhanced(RGB rgb, CMYK cmyk, Grey grey, ColorIntent rendering, PDFOutputIntents pdfIntent) {
        // The result is returned only; unlike createColorManagementForEnhanced, it is not stored
        // in the per-printer map.
        ColorManagement result = new ColorManagement(ColorFeel.Enhanced, rgb, cmyk, grey, rendering, pdfIntent);
        result.profile = new ColorProfile(GRAPHICS_COLORS_ID, EMPTY_STRING);
        return result;
    }

    // Property access methods
    public ColorFeel getColorFeel() {
        return colorFeel;
    }

    /**
     * The ColorProfile that defines the color management settings.
     */
    public ColorProfile getProfile() {
        return profile;
    }

    public RGB getRGB() {
        return rgb;
    }

    public CMYK getCMYK() {
        return cmyk;
    }

    public Grey getGrey() {
        return grey;
    }

    public ColorIntent getRendering() {
        return rendering;
    }

    public PDFOutputIntents getPdfIntents(){
        return pdfIntents;
    }

    private static ColorManagement makeSureEnhancedColorManagerExists(String printerName) {
        // HashMap accepts a null key, so a null printer name gets its own entry.
        ColorManagement   enhancedColormangment = ColorManagement.colorManagementEnhanced.get(printerName);
        if (null == enhancedColormangment) {
            enhancedColormangment = new ColorManagement(ColorFeel.DeviceDefault);
            colorManagementEnhanced.put(printerName, enhancedColormangment);
        }
        return enhancedColormangment;
    }

    public static void createColorManagementForEnhanced(String printerName, RGB rgb, CMYK cmyk, Grey grey, ColorIntent rendering, PDFOutputIntents pdfIntent) {
        // Replaces any existing entry for the printer; the stored object has no profile.
        ColorManagement enhancedColormangment = new ColorManagement(ColorFeel.Enhanced, rgb, cmyk, grey, rendering, pdfIntent);
        colorManagementEnhanced.put(printerName, enhancedColormangment);
    }

    public static ColorManagement getColorManagementForEnhanced(String printerName) {
        // Returns null for a printer with no entry and, unlike the factories, creates none.
        return colorManagementEnhanced.get(printerName);
    }

    /***************************************************************************
     *  Overrides/Implements of/from superclass/interface members BEGIN
     ***************************************************************************/
    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (obj instanceof ColorManagement) {
            ColorManagement other = (ColorManagement) obj;

            // pdfIntents is not compared, so two objects that differ only in PDF output intents
            // are equal. Profiles are compared with ColorProfile.equals through areEqual, which
            // treats two nulls as equal.
            result =
                    colorFeel == other.colorFeel &&
                            areEqual(profile, other.profile) &&
                            rgb == other.rgb &&
                            cmyk == other.cmyk &&
                            grey == other.grey &&
                            rendering == other.rendering;

        } else {
            result = false;
        }

        return result;
    }

    private static boolean areEqual(final Object aArg1, final Object aArg2) {
        return (aArg1 == null) ? (aArg2 == null) : aArg1.equals(aArg2);
    }

    @Override
    public int hashCode() {
        // Equal objects always share colorFeel, so hashing on it alone keeps hashCode consistent
        // with equals.
        return colorFeel == null ? 0 : colorFeel.hashCode();
    }

    /***************************************************************************
     *  Overrides/Implements of/from superclass/interface members END
     ***************************************************************************/

    public boolean isGreyInputProfileAllowed() {
        // Reads the static flag, so every instance reports the same value.
        return isGreyInputProfileAllowed;
    }

    /**
     * Although this is an instance method, it writes the static flag, so calling it on one object
     * changes the result for all.
     */
    public void setGreyInputProfileAllowed(boolean isGreyInputProfileAllowed) {
        ColorManagement.isGreyInputProfileAllowed = isGreyInputProfileAllowed;
    }

    public ColorManagement setPDFOutputIntents(String printerName,ColorManagement colormanagment , PDFOutputIntents pdfOutput) {
        // The new object copies colormanagment with the given PDF setting and replaces the
        // printer's map entry; this method does not read or change the instance it is called on.
        // Later ...WithCustomForEnhanced calls for that printer pick up the new setting.
        ColorManagement enhancedPdf = new ColorManagement(colormanagment, pdfOutput);
        ColorManagement.colorManagementEnhanced.put(printerName,enhancedPdf);

        return enhancedPdf;

    }
}

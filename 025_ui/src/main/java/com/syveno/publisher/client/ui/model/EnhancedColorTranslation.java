/*
 * Builds fixed lookup tables for colour-management choices when the class is loaded. One set maps
 * each RGB, grey, CMYK and rendering-intent enum value to a display label, read once through
 * TranslationUtilities from the resource keys declared here. A second set maps setting strings to
 * the same enum values, and CMYK also gets the reverse direction. The static block fills every
 * map, and addItem keeps the two CMYK maps paired, so callers only read the public maps.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.settings.ColorManagement.CMYK;
import com.syveno.publisher.client.data.settings.ColorManagement.ColorIntent;
import com.syveno.publisher.client.data.settings.ColorManagement.Grey;
import com.syveno.publisher.client.data.settings.ColorManagement.RGB;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.HashMap;
import java.util.Map;

public class EnhancedColorTranslation {

    /**
     * These label maps are created by their field initializers. Those initializers run before the
     * static block because they appear earlier in the class, so the maps already exist when the
     * block fills them.
     */
    public static final Map<ColorManagement.RGB, String> RGB_TRANSLATION_MAP = new HashMap<>();
    public static final Map<ColorManagement.Grey, String> GREY_TRANSLATION_MAP = new HashMap<>();
    public static final Map<ColorManagement.CMYK, String> CMYK_TRANSLATION_MAP = new HashMap<>();
    public static final Map<ColorManagement.ColorIntent, String> RENDERING_INTENT_TRANSLATION_MAP = new HashMap<>();

    /**
     * This and the following maps are blank finals. Each must be assigned exactly once inside the
     * static block, and the compiler enforces that.
     */
    public static final Map<String, ColorManagement.CMYK> CMYK_RENDERING_OBIS2OPS_VALUE_MAP;
    /**
     * This is the only reverse map. It turns a CMYK value back into its setting string, for
     * example CMYK.UsWebCoated gives "Swop", not the enum name.
     */
    public static final Map<ColorManagement.CMYK, String> CMYK_RENDERING_OPS2OBIS_VALUE_MAP;
    public static final Map<String, ColorManagement.RGB> RGB_RENDERING_OBIS2OPS_VALUE_MAP;
    public static final Map<String, ColorManagement.Grey> GREY_RENDERING_OBIS2OPS_VALUE_MAP;
    public static final Map<String, ColorManagement.ColorIntent> INTENT_RENDERING_OBIS2OPS_VALUE_MAP;

    // RGB label
    final static String KEY_SRGB = "colorManagement.RGB.sRGB";
    final static String KEY_ADOBERGB = "colorManagement.RGB.adobeRGB";


    // CMYK label
    final static String KEY_EUCOATED = "colorManagement.CMYK.euCoated";
    final static String KEY_EUUNCOATED = "colorManagement.CMYK.euUncoated";
    final static String KEY_USCOATED = "colorManagement.CMYK.usCoated";
    final static String KEY_USUNCOATED = "colorManagement.CMYK.usUncoated";
    final static String KEY_ISOCOATEDV2300 = "colorManagement.CMYK.isoCoatedV2_300";
    final static String KEY_FOGRAUNCOATED = "colorManagement.CMYK.uncoatedFogra29";
    final static String KEY_ISOCOATEDV2 = "colorManagement.CMYK.isoCoatedV2";
    final static String KEY_PSOUNCOATEDISO12647 = "colorManagement.CMYK.PSOUncoatedISO12647";
    final static String KEY_GRACOL2006COATED1v2 = "colorManagement.CMYK.GRACoL2006Coated1v2";
    final static String KEY_SWOP2006COATED3v2 = "colorManagement.CMYK.SWOP2006Coated3v2";
    final static String KEY_SWOP2006COATED5v2 = "colorManagement.CMYK.SWOP2006Coated5v2";

    // GREY label
    final static String KEY_ADOBE_GRAY_20 = "colorManagement.GREY.adobeGRAY20";
    final static String KEY_SGRAY = "colorManagement.GREY.sGRAY";

    // Intent label
    final static String KEY_PERCEPTUAL = "colorManagement.intent.perceptual";
    final static String KEY_SATURATION = "colorManagement.intent.saturation";
    final static String KEY_ABSOLUTE = "colorManagement.intent.absolute";
    final static String KEY_RELATIVE = "colorManagement.intent.relative";

    // initialization
    static {
        // Labels are fetched once here and stored as plain strings. Later changes to the
        // translations are not reflected in these maps.
        RGB_TRANSLATION_MAP.put(RGB.SRGB, TranslationUtilities.getString(KEY_SRGB));
        RGB_TRANSLATION_MAP.put(RGB.AdobeRGB, TranslationUtilities.getString(KEY_ADOBERGB));

        GREY_TRANSLATION_MAP.put(Grey.sGray, TranslationUtilities.getString(KEY_SGRAY));
        GREY_TRANSLATION_MAP.put(Grey.AdobeGray20, TranslationUtilities.getString(KEY_ADOBE_GRAY_20));

        // These eleven CMYK constants are the same eleven that addItem registers below, so any
        // value read from a setting also has a label.
        CMYK_TRANSLATION_MAP.put(CMYK.EuroscaleCoated, TranslationUtilities.getString(KEY_EUCOATED));
        CMYK_TRANSLATION_MAP.put(CMYK.EuroscaleUncoated, TranslationUtilities.getString(KEY_EUUNCOATED));
        CMYK_TRANSLATION_MAP.put(CMYK.Fogra29Uncoated, TranslationUtilities.getString(KEY_FOGRAUNCOATED));
        CMYK_TRANSLATION_MAP.put(CMYK.GRACoL2006Coated1v2, TranslationUtilities.getString(KEY_GRACOL2006COATED1v2));
        CMYK_TRANSLATION_MAP.put(CMYK.IsoCoatedV2, TranslationUtilities.getString(KEY_ISOCOATEDV2));
        CMYK_TRANSLATION_MAP.put(CMYK.IsoCoatedV2_300, TranslationUtilities.getString(KEY_ISOCOATEDV2300));
        CMYK_TRANSLATION_MAP.put(CMYK.PSOUncoatedISO12647, TranslationUtilities.getString(KEY_PSOUNCOATEDISO12647));
        CMYK_TRANSLATION_MAP.put(CMYK.SWOP2006Coated3v2, TranslationUtilities.getString(KEY_SWOP2006COATED3v2));
        CMYK_TRANSLATION_MAP.put(CMYK.SWOP2006Coated5v2, TranslationUtilities.getString(KEY_SWOP2006COATED5v2));
        CMYK_TRANSLATION_MAP.put(CMYK.UsWebCoated, TranslationUtilities.getString(KEY_USCOATED));
        CMYK_TRANSLATION_MAP.put(CMYK.UsWebUncoated, TranslationUtilities.getString(KEY_USUNCOATED));

        // Entries are put in alphabetical order of the intent. HashMap iteration order does not
        // follow insertion order anyway.
        RENDERING_INTENT_TRANSLATION_MAP.put(ColorIntent.Absolute, TranslationUtilities.getString(KEY_ABSOLUTE));
        RENDERING_INTENT_TRANSLATION_MAP.put(ColorIntent.Perceptual, TranslationUtilities.getString(KEY_PERCEPTUAL));
        RENDERING_INTENT_TRANSLATION_MAP.put(ColorIntent.Relative, TranslationUtilities.getString(KEY_RELATIVE));
        RENDERING_INTENT_TRANSLATION_MAP.put(ColorIntent.Saturation, TranslationUtilities.getString(KEY_SATURATION));

        // CMYK OBIS to OPS initialisation
        CMYK_RENDERING_OBIS2OPS_VALUE_MAP = new HashMap<>();
        CMYK_RENDERING_OPS2OBIS_VALUE_MAP = new HashMap<>();
        addItem("ISOCoatedV2_300", CMYK.IsoCoatedV2_300);
        addItem("UncoatedFogra29", CMYK.Fogra29Uncoated);
        addItem("EuroscaleCoated", CMYK.EuroscaleCoated);
        addItem("EuroscaleUncoated", CMYK.EuroscaleUncoated);
        // Here the setting string differs from the enum name: "Swop" selects CMYK.UsWebCoated.
        addItem("Swop", CMYK.UsWebCoated);
        addItem("USWebUncoated", CMYK.UsWebUncoated);
        addItem("ISOCoatedV2", CMYK.IsoCoatedV2);
        addItem("PSOUncoatedISO12647", CMYK.PSOUncoatedISO12647);
        addItem("GRACoL2006Coated1v2", CMYK.GRACoL2006Coated1v2);
        addItem("SWOP2006Coated3v2", CMYK.SWOP2006Coated3v2);
        addItem("SWOP2006Coated5v2", CMYK.SWOP2006Coated5v2);

        // RGB, grey and intent conversions only go from setting string to enum. No reverse map is
        // built for them.
        RGB_RENDERING_OBIS2OPS_VALUE_MAP = new HashMap<>();
        RGB_RENDERING_OBIS2OPS_VALUE_MAP.put("ColorRgbInputDataAdobe", RGB.AdobeRGB);
        RGB_RENDERING_OBIS2OPS_VALUE_MAP.put("ColorRgbInputDataSrgb", RGB.SRGB);

        GREY_RENDERING_OBIS2OPS_VALUE_MAP = new HashMap<>();
        GREY_RENDERING_OBIS2OPS_VALUE_MAP.put("AdobeGray20", Grey.AdobeGray20);
        GREY_RENDERING_OBIS2OPS_VALUE_MAP.put("sGray", Grey.sGray);

        INTENT_RENDERING_OBIS2OPS_VALUE_MAP = new HashMap<>();
        INTENT_RENDERING_OBIS2OPS_VALUE_MAP.put("ColorRenderingIntentAbsolute", ColorIntent.Absolute);
        INTENT_RENDERING_OBIS2OPS_VALUE_MAP.put("ColorRenderingIntentPerceptual", ColorIntent.Perceptual);
        INTENT_RENDERING_OBIS2OPS_VALUE_MAP.put("ColorRenderingIntentRelative", ColorIntent.Relative);
        INTENT_RENDERING_OBIS2OPS_VALUE_MAP.put("ColorRenderingIntentSaturation", ColorIntent.Saturation);
    }

    /**
     * Registers one CMYK pairing in both directions at once, keeping the forward and reverse maps
     * mirror images. Reusing a setting string or a CMYK value in a later call would overwrite the
     * earlier entry in one map while the other map kept its old entry, so the maps would disagree.
     */
    static void addItem(final String settingValue, final CMYK cmykValue) {
        CMYK_RENDERING_OBIS2OPS_VALUE_MAP.put(settingValue, cmykValue);
        CMYK_RENDERING_OPS2OBIS_VALUE_MAP.put(cmykValue, settingValue);
    }

}

/*
 * Builds, once at class load, static lookup tables between the ColorManagement enums and two sets
 * of strings. The translation maps send each RGB, Grey, CMYK and rendering-intent constant to a
 * dotted ops.colorManagement key, while the OBIS2OPS maps turn a setting value string back into
 * the enum. CMYK alone also has a reverse OPS2OBIS map, and both CMYK directions are filled
 * together through addItem so they stay inverses. Callers only read the public maps, and nothing
 * here guards them against later writes.
 */
package com.syveno.publisher.client.logic.service.model;

import com.syveno.publisher.client.data.settings.ColorManagement;

import java.util.HashMap;
import java.util.Map;

public class EnhancedColorTranslation {

    //translation table
    static final String KEY_SRGB = "ops.colorManagement.RGB.sRGB";
    /**
     * Keys are grouped by the enum they serve (RGB, CMYK, GREY, intent), and the shared prefix is
     * part of each string, so renaming it changes every value the translation maps hand out.
     */
    static final String KEY_ADOBERGB = "ops.colorManagement.RGB.adobeRGB";
    static final String KEY_EUCOATED = "ops.colorManagement.CMYK.euCoated";
    static final String KEY_EUUNCOATED = "ops.colorManagement.CMYK.euUncoated";
    static final String KEY_USCOATED = "ops.colorManagement.CMYK.usCoated";
    static final String KEY_USUNCOATED = "ops.colorManagement.CMYK.usUncoated";
    static final String KEY_ISOCOATEDV2300 = "ops.colorManagement.CMYK.isoCoatedV2_300";
    static final String KEY_FOGRAUNCOATED = "ops.colorManagement.CMYK.uncoatedFogra29";
    static final String KEY_ISOCOATEDV2 = "ops.colorManagement.CMYK.isoCoatedV2";
    static final String KEY_PSOUNCOATEDISO12647 = "ops.colorManagement.CMYK.PSOUncoatedISO12647";
    static final String KEY_GRACOL2006COATED1v2 = "ops.colorManagement.CMYK.GRACoL2006Coated1v2";
    static final String KEY_SWOP2006COATED3v2 = "ops.colorManagement.CMYK.SWOP2006Coated3v2";
    static final String KEY_SWOP2006COATED5v2 = "ops.colorManagement.CMYK.SWOP2006Coated5v2";

    static final String KEY_ADOBE_GRAY_20 = "ops.colorManagement.GREY.adobeGRAY20";
    static final String KEY_SGRAY = "ops.colorManagement.GREY.sGRAY";

    static final String KEY_PERCEPTUAL = "ops.colorManagement.intent.perceptual";
    static final String KEY_SATURATION = "ops.colorManagement.intent.saturation";
    static final String KEY_ABSOLUTE = "ops.colorManagement.intent.absolute";
    static final String KEY_RELATIVE = "ops.colorManagement.intent.relative";

    /**
     * Created at declaration, so they already exist when the static block below runs; get returns
     * null for any constant that was never put here.
     */
    public static final Map<ColorManagement.RGB, String> RGB_TRANSLATION_MAP = new HashMap<ColorManagement.RGB, String>();
    public static final Map<ColorManagement.Grey, String> GREY_TRANSLATION_MAP = new HashMap<ColorManagement.Grey, String>();
    public static final Map<ColorManagement.CMYK, String> CMYK_TRANSLATION_MAP = new HashMap<ColorManagement.CMYK, String>();
    public static final Map<ColorManagement.ColorIntent, String> RENDERING_INTENT_TRANSLATION_MAP = new HashMap<ColorManagement.ColorIntent, String>();

    /**
     * Final but assigned in the static block, which must create both CMYK maps before any addItem
     * call, since addItem writes into them.
     */
    public static final Map<String, ColorManagement.CMYK> CMYK_RENDERING_OBIS2OPS_VALUE_MAP;
    public static final Map<ColorManagement.CMYK, String> CMYK_RENDERING_OPS2OBIS_VALUE_MAP;
    
   
    /**
     * RGB, Grey and intent are mapped one way only, from setting string to enum; lookups are
     * exact, case-sensitive matches, so "srgb" instead of "ColorRgbInputDataSrgb" returns null.
     */
    public static final Map<String, ColorManagement.RGB> RGB_RENDERING_OBIS2OPS_VALUE_MAP;
    public static final Map<String, ColorManagement.Grey> GREY_RENDERING_OBIS2OPS_VALUE_MAP;
    public static final Map<String, ColorManagement.ColorIntent> INTENT_RENDERING_OBIS2OPS_VALUE_MAP;

    static {
        RGB_TRANSLATION_MAP.put(ColorManagement.RGB.SRGB, KEY_SRGB);
        RGB_TRANSLATION_MAP.put(ColorManagement.RGB.AdobeRGB, KEY_ADOBERGB);

        GREY_TRANSLATION_MAP.put(ColorManagement.Grey.sGray, KEY_SGRAY);
        GREY_TRANSLATION_MAP.put(ColorManagement.Grey.AdobeGray20, KEY_ADOBE_GRAY_20);

        // Each of these eleven CMYK constants is also registered through addItem below, so a value
        // read from a setting string can be turned into its key straight away.
        CMYK_TRANSLATION_MAP.put(ColorManagement.CMYK.EuroscaleCoated, KEY_EUCOATED);
        CMYK_TRANSLATION_MAP.put(ColorManagement.CMYK.EuroscaleUncoated, KEY_EUUNCOATED);
        CMYK_TRANSLATION_MAP.put(ColorManagement.CMYK.Fogra29Uncoated, KEY_FOGRAUNCOATED);
        CMYK_TRANSLATION_MAP.put(ColorManagement.CMYK.GRACoL2006Coated1v2, KEY_GRACOL2006COATED1v2);
        CMYK_TRANSLATION_MAP.put(ColorManagement.CMYK.IsoCoatedV2, KEY_ISOCOATEDV2);
        CMYK_TRANSLATION_MAP.put(ColorManagement.CMYK.IsoCoatedV2_300, KEY_ISOCOATEDV2300);
        CMYK_TRANSLATION_MAP.put(ColorManagement.CMYK.PSOUncoatedISO12647, KEY_PSOUNCOATEDISO12647);
        CMYK_TRANSLATION_MAP.put(ColorManagement.CMYK.SWOP2006Coated3v2, KEY_SWOP2006COATED3v2);
        CMYK_TRANSLATION_MAP.put(ColorManagement.CMYK.SWOP2006Coated5v2, KEY_SWOP2006COATED5v2);
        CMYK_TRANSLATION_MAP.put(ColorManagement.CMYK.UsWebCoated, KEY_USCOATED);
        CMYK_TRANSLATION_MAP.put(ColorManagement.CMYK.UsWebUncoated, KEY_USUNCOATED);

        RENDERING_INTENT_TRANSLATION_MAP.put(ColorManagement.ColorIntent.Absolute, KEY_ABSOLUTE);
        RENDERING_INTENT_TRANSLATION_MAP.put(ColorManagement.ColorIntent.Perceptual, KEY_PERCEPTUAL);
        RENDERING_INTENT_TRANSLATION_MAP.put(ColorManagement.ColorIntent.Relative, KEY_RELATIVE);
        RENDERING_INTENT_TRANSLATION_MAP.put(ColorManagement.ColorIntent.Saturation, KEY_SATURATION);
     
        
        CMYK_RENDERING_OBIS2OPS_VALUE_MAP = new HashMap<String, ColorManagement.CMYK>();
        CMYK_RENDERING_OPS2OBIS_VALUE_MAP = new HashMap<ColorManagement.CMYK, String>();
        
        // Eleven pairs with each enum used once, so the two CMYK maps end up with eleven entries
        // and invert each other; the setting names do not always echo the enum, e.g. "Swop" maps
        // to UsWebCoated and back.
        addItem("ISOCoatedV2_300", ColorManagement.CMYK.IsoCoatedV2_300);
        addItem("UncoatedFogra29", ColorManagement.CMYK.Fogra29Uncoated);
        addItem("EuroscaleCoated", ColorManagement.CMYK.EuroscaleCoated);
        addItem("EuroscaleUncoated", ColorManagement.CMYK.EuroscaleUncoated);
        addItem("Swop", ColorManagement.CMYK.UsWebCoated);
        addItem("USWebUncoated", ColorManagement.CMYK.UsWebUncoated);
        addItem("ISOCoatedV2", ColorManagement.CMYK.IsoCoatedV2);
        addItem("PSOUncoatedISO12647", ColorManagement.CMYK.PSOUncoatedISO12647);
        addItem("GRACoL2006Coated1v2", ColorManagement.CMYK.GRACoL2006Coated1v2);
        addItem("SWOP2006Coated3v2", ColorManagement.CMYK.SWOP2006Coated3v2);
        addItem("SWOP2006Coated5v2", ColorManagement.CMYK.SWOP2006Coated5v2);
        
        RGB_RENDERING_OBIS2OPS_VALUE_MAP = new HashMap<String, ColorManagement.RGB>();
        RGB_RENDERING_OBIS2OPS_VALUE_MAP.put("ColorRgbInputDataAdobe", ColorManagement.RGB.AdobeRGB);
        RGB_RENDERING_OBIS2OPS_VALUE_MAP.put("ColorRgbInputDataSrgb", ColorManagement.RGB.SRGB);

        GREY_RENDERING_OBIS2OPS_VALUE_MAP = new HashMap<String, ColorManagement.Grey>();
        GREY_RENDERING_OBIS2OPS_VALUE_MAP.put("AdobeGray20", ColorManagement.Grey.AdobeGray20);
        GREY_RENDERING_OBIS2OPS_VALUE_MAP.put("sGray", ColorManagement.Grey.sGray);
               
        INTENT_RENDERING_OBIS2OPS_VALUE_MAP = new HashMap<String, ColorManagement.ColorIntent>();
        INTENT_RENDERING_OBIS2OPS_VALUE_MAP.put("ColorRenderingIntentAbsolute", ColorManagement.ColorIntent.Absolute);
        INTENT_RENDERING_OBIS2OPS_VALUE_MAP.put("ColorRenderingIntentPerceptual", ColorManagement.ColorIntent.Perceptual);
        INTENT_RENDERING_OBIS2OPS_VALUE_MAP.put("ColorRenderingIntentRelative", ColorManagement.ColorIntent.Relative);
        INTENT_RENDERING_OBIS2OPS_VALUE_MAP.put("ColorRenderingIntentSaturation", ColorManagement.ColorIntent.Saturation);
    }

    /**
     * Writes one pair into both CMYK maps at once; a repeated enum would overwrite only the
     * reverse side, e.g. adding ("X", IsoCoatedV2) after ("ISOCoatedV2", IsoCoatedV2) keeps both
     * strings in the forward map but only "X" in the reverse one.
     */
    static void addItem(String settingValue, ColorManagement.CMYK cmykValue) {
        CMYK_RENDERING_OBIS2OPS_VALUE_MAP.put(settingValue, cmykValue);
        CMYK_RENDERING_OPS2OBIS_VALUE_MAP.put(cmykValue, settingValue);
    }
}

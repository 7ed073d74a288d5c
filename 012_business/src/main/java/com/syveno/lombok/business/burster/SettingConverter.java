/*
 * Translates a burster job-ticket map, whose keys are setting names such as "general.Quality",
 * into entries in a SettingPool keyed by ID codes. A static initializer fills three shared tables
 * once: KeyDirectMapping and KeyLinkedMapping map source setting names to target ID codes, and
 * valueConversionTable holds a separate value table for each setting. doConvert passes each entry
 * of the incoming map through addDirectValues. String values are looked up in convertOJTValue and
 * become a DiscreteValue or a NumericValue, while Integer and Float values go straight into the
 * pool as numbers. bursterToJSAEmulation reuses the emulation value table to translate one
 * emulation name on its own.
 */
package com.syveno.lombok.business.burster;

import com.syveno.lombok.business.settings.DiscreteValue;
import com.syveno.lombok.business.settings.NumericValue;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.lombok.business.settings.SettingValue;

import java.util.Hashtable;
import java.util.Map;

public class SettingConverter {

    private static final int CONVERSION_MILL_TO_GR = 2;

    /**
     * A factor of 1 keeps the pound figure unchanged, so "W_18_LBS" is stored as 18 * 1 = 18.
     */
    private static final int CONVERSION_LBS_TO_GR = 1;


    /**
     * A factor of 1 here as well, so "W_95_MU" is stored as 95.
     */
    private static final int CONVERSION_MU_TO_GR = 1;

    /**
     * Every OJT_ constant is matched as an exact, case-sensitive key against the incoming map, so
     * the caller must use these same strings.
     */
    private static final String OJT_JOB_COPIES = "job_settings.JobCopies";

    private static final String OJT_JOB_COLLATE = "job_settings.Collate";

    private static final String OJT_GENERAL_COPIES = "general.Copies";

    private static final String OJT_GENERAL_COLLATE = "general.Collate";

    private static final String OJT_GENERAL_PRINTER_COLOR_MODE = "general.PrinterColorMode";

    private static final String OJT_GENERAL_QUALITY = "general.Quality";

    private static final String OJT_GENERAL_CONTENT_TYPE = "general.ContentType";

    private static final String OJT_EMULATION = "emulation.Emulation";

    /**
     * A key that holds two setting names joined by a newline is still one literal map key, so the
     * incoming map must carry the joined string "emulation.Emulation\nemulation.Resolution"
     * exactly as written here.
     */
    private static final String OJT_EMULATION_RESOLUTION = "emulation.Emulation\n"
            + "emulation.Resolution";

    private static final String OJT_CALCOMP_MERGE = "emulation.Emulation\n"
            + "emulation.Merge_Calcomp";

    /**
     * Unlike the other Calcomp keys, this is a single name with no "emulation.Emulation" prefix,
     * so a source key that carries the prefix will not match it.
     */
    private static final String OJT_CALCOMP_CHECKSUM = "emulation.Check";

    private static final String OJT_CALCOMP_STEP_SIZE = "emulation.Emulation\n"
            + "emulation.StepSize";

    private static final String OJT_HPGL_EOF = "emulation.Emulation\n"
            + "emulation.Sp_eof_HPGL";

    private static final String OJT_HPGL_MERGE = "emulation.Emulation\n"
            + "emulation.Merge_HPGL";

    private static final String OJT_HPGL2_EOF = "emulation.Emulation\n"
            + "emulation.Sp_eof_HPGL2";

    private static final String OJT_HPGL2_MERGE = "emulation.Emulation\n"
            + "emulation.Merge_HPGL2";

    private static final String OJT_HPGL2_PLOTTER_TYPE = "emulation.Emulation\n"
            + "emulation.PlotterType";

    private static final String OJT_TRANSFORMATION_ROTATE = "transformations.Rotate";

    /**
     * A composite key nested under "transformations.Rotate". It gets its own value table, kept
     * apart from the plain rotate table.
     */
    private static final String OJT_TRANSFORMATION_ROTATE_EXTRA180 = "transformations.Rotate\n"
            + "transformations.Extra180";

    private static final String OJT_TRANSFORMATION_ZOOM = "transformations.Zoom";

    private static final String OJT_MEDIA_SIZES = "media.MediaType\n"
            + "media.MediaSizes";

    private static final String OJT_MEDIA_TYPE = "media.MediaType";

    private static final String OJT_MEDIA_WEIGHT = "media.MediaWeight";



    /**
     * The first name in this key is "media.MediaSource", not "media.MediaType" as in the sizes
     * key, so both lines must match the incoming key exactly.
     */
    private static final String OJT_MEDIA_FEED = "media.MediaSource\n"
            + "media.MediaFeed";

    private static final String OJT_CUT_METHOD = "finishing.CutMethod";

    private static final String OJT_LAYOUT_ALIGNMENT = "layout.Alignment";

    private static final String OJT_LAYOUT_PRINTAREA = "layout.PrintArea";

    private static final String OJT_FOLD = "finishing.Fold";

    private static final String OJT_FOLD_METHOD = "finishing.Fold\n"
            + "finishing.FoldMethod";

    private static final String OJT_DEPOSIT_FOLDED = "delivery.DepositFolded";

    private static final String OJT_DEPOSIT_UNFOLDED = "delivery.DepositUnfolded";

    private static final String OJT_PEN_MODE = "pens.PenMode";

    /**
     * Direct mapping. Keys are OJT_xxx and values are ID codes.
     */
    private static Hashtable<String, String> KeyDirectMapping = new Hashtable<String, String>();

    /**
     * Linked mapping. Keys are OJT_xxx and values are ID codes.
     */
    private static Hashtable<String, String> KeyLinkedMapping = new Hashtable<String, String>();

    /**
     * Conversion table to convert a string of type OJTxxx to a SettingValue.
     * key: OJT_* value : Hashtable (key: string value, value : Integer or
     * String - new value to put - )
     */
    private static Hashtable<String, Hashtable<String, Object>> valueConversionTable = new Hashtable<String, Hashtable<String, Object>>();
    static {
        // general settings
        KeyDirectMapping.put(OJT_JOB_COPIES, "ID_JobCopies");
        // This key and OJT_GENERAL_COLLATE both write ID_JobCollate. If both appear in one source
        // map, the pool receives two puts to the same ID, in the iteration order of that map.
        KeyDirectMapping.put(OJT_JOB_COLLATE, "ID_JobCollate");
        // Each setting gets a freshly created Hashtable before it is filled. Reusing the previous
        // instance would let two settings share, and overwrite, one value table.
        Hashtable<String, Object> rangeValues = new Hashtable<String, Object>();
         rangeValues.put("JOB_COLLATE_ON", "ID_JobCollate_SortBySet");
        rangeValues.put("JOB_COLLATE_OFF", "ID_JobCollate_SortByDoc");
        valueConversionTable.put(OJT_JOB_COLLATE, rangeValues);

        // general settings
        KeyDirectMapping.put(OJT_GENERAL_COPIES, "ID_DocCopies");
        // This collate table differs from the job collate table only in its source spellings,
        // "COLLATE_ON" and "COLLATE_OFF" instead of "JOB_COLLATE_ON" and "JOB_COLLATE_OFF". Both
        // lead to the same two targets.
        KeyDirectMapping.put(OJT_GENERAL_COLLATE, "ID_JobCollate");
        // table to use
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("COLLATE_ON", "ID_JobCollate_SortBySet");
        rangeValues.put("COLLATE_OFF", "ID_JobCollate_SortByDoc");
        valueConversionTable.put(OJT_GENERAL_COLLATE, rangeValues);

        KeyDirectMapping.put(OJT_GENERAL_PRINTER_COLOR_MODE, "ID_ColorMode");
        // table to use
        rangeValues = new Hashtable<String, Object>();
        // "MONOCHROME_MODE" and "MONOCHROME" are two source spellings for the same grayscale
        // target. A spelling not listed makes the lookup return null, and the setting is skipped.
        rangeValues.put("MONOCHROME_MODE", "ID_ColorMode_GrayScale");
        rangeValues.put("MONOCHROME", "ID_ColorMode_GrayScale");
        rangeValues.put("COLOR_MODE", "ID_ColorMode_Color");
        valueConversionTable.put(OJT_GENERAL_PRINTER_COLOR_MODE, rangeValues);

        KeyDirectMapping.put(OJT_GENERAL_QUALITY, "ID_QualityMode");
        // table to use
        rangeValues = new Hashtable<String, Object>();
        // The value tables are keyed by exact source strings, so "draft" in lower case finds
        // nothing and no quality setting is written.
        rangeValues.put("DRAFT", "ID_QualityMode_Draft");
        rangeValues.put("NORMAL", "ID_QualityMode_Normal");
        rangeValues.put("HIGH", "ID_QualityMode_High");
        valueConversionTable.put(OJT_GENERAL_QUALITY, rangeValues);


        KeyDirectMapping.put(OJT_GENERAL_CONTENT_TYPE, "ID_ContentType");
        // table to use
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("AUTO", "ID_ContentType_Automatic");
        rangeValues.put("TEXT", "ID_ContentType_LineArt");
        rangeValues.put("STANDARD", "ID_ContentType_Any");
        // "POSTER" and "AREA_FILLS" collapse to the same target, so the mapping cannot be inverted
        // without losing which source value was used.
        rangeValues.put("POSTER", "ID_ContentType_ImageScreenshot");
        rangeValues.put("AREA_FILLS", "ID_ContentType_ImageScreenshot");
        valueConversionTable.put(OJT_GENERAL_CONTENT_TYPE, rangeValues);

        // emulation settings
        KeyDirectMapping.put(OJT_EMULATION, "ID_Emulation");
        // table to use
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("ASCII", "ID_Emulation_ASCII");
        rangeValues.put("CALCOMP", "ID_Emulation_Calcomp");
        rangeValues.put("CALS", "ID_Emulation_CALS");
        rangeValues.put("DWF", "ID_Emulation_DWF");
        rangeValues.put("HPGL", "ID_Emulation_HPGL");
        rangeValues.put("HPGL2", "ID_Emulation_HPGL2");
        // Both "HPGL2" and "RTL" resolve to ID_Emulation_HPGL2. For example,
        // bursterToJSAEmulation("RTL") returns "ID_Emulation_HPGL2".
        rangeValues.put("RTL", "ID_Emulation_HPGL2");
        rangeValues.put("NIRS", "ID_Emulation_NIRS");
        rangeValues.put("PDF", "ID_Emulation_PDF");
        rangeValues.put("POSTSCRIPT", "ID_Emulation_PS");
        rangeValues.put("TIFF", "ID_Emulation_TIFF");
        rangeValues.put("C4", "ID_Emulation_C4");
        rangeValues.put("PCL", "ID_Emulation_PCL");
        valueConversionTable.put(OJT_EMULATION, rangeValues);

        // table to use
        KeyDirectMapping.put(OJT_CALCOMP_MERGE, "ID_MergeMode_Calcomp");
        rangeValues = new Hashtable<String, Object>();
        // The source strings "MERGE_ON" and "MERGE_OFF" recur in the HPGL and HPGL2 tables with
        // different targets. Lookups are made per setting, so they never clash.
        rangeValues.put("MERGE_ON", "ID_MergeMode_Calcomp_True");
        rangeValues.put("MERGE_OFF", "ID_MergeMode_Calcomp_False");
        valueConversionTable.put(OJT_CALCOMP_MERGE, rangeValues);

        KeyDirectMapping.put(OJT_CALCOMP_STEP_SIZE, "ID_StepSize");
        // table to use
        rangeValues = new Hashtable<String, Object>();
        // Each step token maps to a discrete ID, not to a number. "STEP_1016" becomes the
        // DiscreteValue "ID_StepSize_1016", not the NumericValue 1016.
        rangeValues.put("STEP_100", "ID_StepSize_100");
        rangeValues.put("STEP_200", "ID_StepSize_200");
        rangeValues.put("STEP_400", "ID_StepSize_400");
        rangeValues.put("STEP_500", "ID_StepSize_500");
        rangeValues.put("STEP_1016", "ID_StepSize_1016");
        rangeValues.put("STEP_2032", "ID_StepSize_2032");
        rangeValues.put("STEP_4064", "ID_StepSize_4064");
        valueConversionTable.put(OJT_CALCOMP_STEP_SIZE, rangeValues);

        // table to use
        KeyDirectMapping.put(OJT_CALCOMP_CHECKSUM, "ID_Checksum_Calcomp");
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("CHECKSUM_ON", "ID_Checksum_Calcomp_On");
        rangeValues.put("CHECKSUM_OFF", "ID_Checksum_Calcomp_Off");
        valueConversionTable.put(OJT_CALCOMP_CHECKSUM, rangeValues);

        // table to use
        KeyDirectMapping.put(OJT_HPGL_EOF, "ID_SP0_Hpgl");
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("SP_EOF_ON", "ID_SP0_Hpgl_EndOfPlot");
        rangeValues.put("SP_EOF_OFF", "ID_SP0_Hpgl_SelectPen");
        valueConversionTable.put(OJT_HPGL_EOF, rangeValues);

        // table to use
        KeyDirectMapping.put(OJT_HPGL_MERGE, "ID_MergeMode_Hpgl");
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("MERGE_ON", "ID_MergeMode_Hpgl_True");
        rangeValues.put("MERGE_OFF", "ID_MergeMode_Hpgl_False");
        valueConversionTable.put(OJT_HPGL_MERGE, rangeValues);

        // table to use
        KeyDirectMapping.put(OJT_HPGL2_EOF, "ID_SP0_Hpgl2");
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("SP_EOF_ON", "ID_SP0_Hpgl2_EndOfPlot");
        rangeValues.put("SP_EOF_OFF", "ID_SP0_Hpgl2_SelectPen");
        valueConversionTable.put(OJT_HPGL2_EOF, rangeValues);

        // table to use
        KeyDirectMapping.put(OJT_HPGL2_MERGE, "ID_Fusion");
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("MERGE_ON", "ID_Fusion_True");
        rangeValues.put("MERGE_OFF", "ID_Fusion_False");
        valueConversionTable.put(OJT_HPGL2_MERGE, rangeValues);

        // table to use
        KeyDirectMapping.put(OJT_HPGL2_PLOTTER_TYPE, "ID_PrinterEmulation");
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("HP650C", "ID_PrinterEmulation_HPDJ650C");
        rangeValues.put("HP750C", "ID_PrinterEmulation_HPDJ750C");
        rangeValues.put("HP105X", "ID_PrinterEmulation_HPDJ105X");
        valueConversionTable.put(OJT_HPGL2_PLOTTER_TYPE, rangeValues);

        // No value table is registered for resolution. A String value therefore converts to null
        // and is dropped, and only Integer or Float values for this key reach the pool.
        KeyDirectMapping.put(OJT_EMULATION_RESOLUTION, "ID_Resolution");

        // transformation settings
        // table to use
        KeyLinkedMapping.put(OJT_TRANSFORMATION_ROTATE, "ID_ImageOrientation");
        rangeValues = new Hashtable<String, Object>();
        // The targets here are discrete orientation IDs, so "ROTATE_90" yields a DiscreteValue,
        // not the number 90.
        rangeValues.put("ROTATE_90", "ID_ImageOrientation_90");
        rangeValues.put("ROTATE_180", "ID_ImageOrientation_180");
        rangeValues.put("ROTATE_270", "ID_ImageOrientation_270");
        rangeValues.put("ROTATE_0", "ID_ImageOrientation_None");
        rangeValues
                .put("AUTO_LANDSCAPE", "ID_ImageOrientation_MakeLandscape");
        rangeValues.put("AUTO_PORTRAIT", "ID_ImageOrientation_MakePortrait");
        valueConversionTable.put(OJT_TRANSFORMATION_ROTATE, rangeValues);

        // table to use
        KeyLinkedMapping.put(OJT_TRANSFORMATION_ZOOM, "ID_ScaleFactor");
        rangeValues = new Hashtable<String, Object>();
        // Integer entries make convertOJTValue return a NumericValue. For example,
        // "ZOOM_X_141_ISO" yields NumericValue(141), while String entries yield DiscreteValue.
        rangeValues.put("ZOOM_X_35_ISO", new Integer(35));
        rangeValues.put("ZOOM_X_71_ISO", new Integer(71));
        rangeValues.put("ZOOM_X_141_ISO", new Integer(141));
        rangeValues.put("ZOOM_X_283_ISO", new Integer(283));
        rangeValues.put("ZOOM_X_32_ANSI", new Integer(32));
        rangeValues.put("ZOOM_X_65_ANSI", new Integer(65));
        rangeValues.put("ZOOM_X_129_ANSI", new Integer(129));
        rangeValues.put("ZOOM_X_259_ANSI", new Integer(259));
        rangeValues.put("ZOOM_X_33_ARCHI", new Integer(33));
        rangeValues.put("ZOOM_X_67_ARCHI", new Integer(67));
        rangeValues.put("ZOOM_X_133_ARCHI", new Integer(133));
        rangeValues.put("ZOOM_X_267_ARCHI", new Integer(267));
        valueConversionTable.put(OJT_TRANSFORMATION_ZOOM, rangeValues);

        // table to use
        KeyLinkedMapping.put(OJT_TRANSFORMATION_ROTATE_EXTRA180,
                "ID_ImageOrientationCorrection");
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("EXTRA180_OFF", "ID_ImageOrientationCorrection_None");
        rangeValues.put("EXTRA180_ON", "ID_ImageOrientationCorrection_180");
        valueConversionTable.put(OJT_TRANSFORMATION_ROTATE_EXTRA180,
                rangeValues);

        // media settings
        // table to use
        rangeValues = new Hashtable<String, Object>();
        KeyLinkedMapping.put(OJT_MEDIA_SIZES, "ID_StandardSize");
        // Each size maps to itself, so this table admits only the listed names: "A0" passes
        // through as "A0", and a name not listed yields null.
        rangeValues.put("A0", "A0");
        rangeValues.put("A1", "A1");
        rangeValues.put("A2", "A2");
        rangeValues.put("A3", "A3");
        rangeValues.put("A4", "A4");
        rangeValues.put("A", "A");
        rangeValues.put("B", "B");
        rangeValues.put("C", "C");
        rangeValues.put("D", "D");
        rangeValues.put("E", "E");
        rangeValues.put("A_PLUS", "A_PLUS");
        rangeValues.put("B_PLUS", "B_PLUS");
        rangeValues.put("C_PLUS", "C_PLUS");
        rangeValues.put("D_PLUS", "D_PLUS");
        rangeValues.put("E_PLUS", "E_PLUS");

        rangeValues.put("B1", "B1");
        rangeValues.put("B1_700", "B1_700");
        rangeValues.put("B2", "B2");
        rangeValues.put("B2_500", "B2_500");
        rangeValues.put("THIRTY_INCH", "THIRTY_INCH");

        valueConversionTable.put(OJT_MEDIA_SIZES, rangeValues);

        // table to use
        KeyLinkedMapping.put(OJT_MEDIA_TYPE, "MEDIA_MATERIAL");
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("CUSTOM_COATED", "MediaCustomCoated");
        rangeValues.put("CUSTOM_SPECIAL", "MediaCustomSpecial");
        rangeValues.put("CUSTOM_UNCOATED", "MediaCustomUncoated");
        rangeValues.put("FILM", "MediaFilm");
        rangeValues.put("FILM_DOUBLEMATT", "MediaFilmDoubleMatt");
        // Keys here differ only by suffix, as with "FILM_DOUBLEMATT" and
        // "FILM_DOUBLEMATT_ERASABLE". The match is on the whole key, so one never matches the
        // other.
        rangeValues.put("FILM_DOUBLEMATT_ERASABLE",
                "MediaFilmDoubleMattErasable");
        rangeValues.put("MATT_THIN_FILM", "MediaMattThinFilm");
        rangeValues.put("PAPER_COATED_COLOR_BOND", "MediaCoatedColorBond");

        rangeValues.put("PAPER_COATED_PREMIUM_GRADE",
                "MediaCoatedPremiumGrade");
        rangeValues.put("PAPER_COATED_STABILIZED", "MediaCoatedStabilized");
        rangeValues.put("PAPER_UNCOATED_CHECK_BOND", "MediaUncoatedCheckBond");
        rangeValues.put("PAPER_UNCOATED_DELUX_BOND", "MediaUncoatedDeluxBond");
        rangeValues.put("PAPER_UNCOATED_DRAFT", "MediaUncoatedDraft");
        rangeValues.put("PAPER_UNCOATED_STANDARD", "MediaUncoatedStandard");
        rangeValues.put("PAPER_SPEC_PHOTOGLOSS", "MediaSpecPhotogloss");
        rangeValues.put("PAPER_SPEC_TRACING", "MediaSpecTracing");
        rangeValues.put("PLAIN", "PlainPaper");
        rangeValues.put("PLAIN_COATED", "MediaPlainCoated");

        rangeValues.put("POLYESTER", "Polyester");
        rangeValues.put("RECYCLED_PLAIN", "MediaRecycledPlain");
        rangeValues.put("TRACING_JAPAN", "MediaTracingJapan");
        rangeValues.put("TRANSPARENT", "Transparent");
        rangeValues.put("TRANSLUCENT_BOND", "MediaTranslucentBond");
        rangeValues.put("VELLUM_COLOR", "MediaVellumColor");
        rangeValues.put("VELLUM_MONOCHROME", "MediaVellumMonochrome");
        rangeValues.put("VELLUM", "Vellum");

        valueConversionTable.put(OJT_MEDIA_TYPE, rangeValues);

        // table to use
        KeyLinkedMapping.put(OJT_MEDIA_WEIGHT, "MEDIA_WEIGHT");
        rangeValues = new Hashtable<String, Object>();
        // Entries are stored as Integer objects, so a lookup gives a number. For example,
        // "W_4_MILL" gives NumericValue(8), and "W_64_GR" gives NumericValue(64).
        rangeValues.put("W_3_MILL", new Integer(6));
        rangeValues.put("W_3_5_MILL", new Integer(6));
        rangeValues.put("W_4_MILL", new Integer(8));
        rangeValues.put("W_4_5_MILL", new Integer(8));
        // The weight is computed when the class is initialized: 16 * CONVERSION_LBS_TO_GR = 16 * 1
        // = 16.
        rangeValues.put("W_16_LBS", new Integer(16 * CONVERSION_LBS_TO_GR));
        rangeValues.put("W_18_LBS", new Integer(18 * CONVERSION_LBS_TO_GR));
        rangeValues.put("W_20_LBS", new Integer(20 * CONVERSION_LBS_TO_GR));
        rangeValues.put("W_24_LBS", new Integer(25 * CONVERSION_LBS_TO_GR));
        rangeValues.put("W_64_GR", new Integer(64));
        rangeValues.put("W_75_GR", new Integer(75));
        rangeValues.put("W_80_GR", new Integer(80));
        rangeValues.put("W_90_GR", new Integer(90));
        rangeValues.put("W_110_GR", new Integer(110));
        rangeValues.put("W_175_GR", new Integer(175));
        rangeValues.put("W_50_MU", new Integer(50 * CONVERSION_MU_TO_GR));
        rangeValues.put("W_95_MU", new Integer(95 * CONVERSION_MU_TO_GR));
        valueConversionTable.put(OJT_MEDIA_WEIGHT, rangeValues);

        // table to use
        KeyLinkedMapping.put(OJT_MEDIA_FEED, "ID_MediaSizeSelectionPolicy");
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("EXACT", "ID_MediaSizeSelectionPolicy_Exact");
        // "LARGER" and "BEST_FIT" both select the next-larger policy, so only "EXACT" leads to a
        // different result.
        rangeValues.put("LARGER", "ID_MediaSizeSelectionPolicy_NextLarger");
        rangeValues.put("BEST_FIT", "ID_MediaSizeSelectionPolicy_NextLarger");
        valueConversionTable.put(OJT_MEDIA_FEED, rangeValues);
        // finishing settings
        rangeValues = new Hashtable<String, Object>();
        // table to use
        KeyLinkedMapping.put(OJT_CUT_METHOD, "ID_CutMethod");
        // This table is created before the KeyLinkedMapping put, not after it. What matters is
        // that each setting still gets its own new instance.
        rangeValues.put("CUT_STANDARD",
                "ID_CutMethod_ToStandardSize");
        rangeValues
                .put("CUT_SYNCHRO", "ID_CutMethod_ToDrawingSize");
        valueConversionTable.put(OJT_CUT_METHOD, rangeValues);

        // table to be used
        KeyDirectMapping.put(OJT_LAYOUT_ALIGNMENT, "ID_Alignment");
        rangeValues = new Hashtable<String, Object>();
        // Source names use UPPER and LOWER with LEFT and RIGHT, while targets use Top and Bottom.
        // The four CENTER_ variants cover the edge midpoints.
        rangeValues.put("UPPER_LEFT", "ID_Alignment_TopLeft");
        rangeValues.put("UPPER_RIGHT", "ID_Alignment_TopRight");
        rangeValues.put("LOWER_LEFT", "ID_Alignment_BottomLeft");
        rangeValues.put("LOWER_RIGHT", "ID_Alignment_BottomRight");        
        rangeValues.put("CENTER", "ID_Alignment_Center");
        rangeValues.put("CENTER_RIGHT", "ID_Alignment_Right");        
        rangeValues.put("CENTER_LEFT", "ID_Alignment_Left");
        rangeValues.put("CENTER_UP", "ID_Alignment_TopCenter");
        rangeValues.put("CENTER_LOW", "ID_Alignment_BottomCenter");
        valueConversionTable.put(OJT_LAYOUT_ALIGNMENT, rangeValues);

        // table to be used
        KeyDirectMapping.put(OJT_LAYOUT_PRINTAREA, "ID_PrintArea");
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("FULL_SIZE", "ID_PrintArea_UsePageSize");
        rangeValues.put("INKED_AREA", "ID_PrintArea_InkedArea");
        valueConversionTable.put(OJT_LAYOUT_PRINTAREA, rangeValues);

        KeyDirectMapping.put(OJT_FOLD, "ID_FinishingType");
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("FOLD_FIRST_ONLY", "ID_FinishingType_FirstFoldOnly");
        // "FOLD_ON" and "FOLD_FULL" are two spellings of a full fold. "FOLD_FIRST_ONLY" and
        // "FOLD_OFF" each have their own target.
        rangeValues.put("FOLD_ON", "ID_FinishingType_FullFold");
        rangeValues.put("FOLD_FULL", "ID_FinishingType_FullFold");
        rangeValues.put("FOLD_OFF", "ID_FinishingType_None");
        valueConversionTable.put(OJT_FOLD, rangeValues);

        // table to use
        KeyLinkedMapping.put(OJT_FOLD_METHOD, "ID_CADOrientation");
        rangeValues = new Hashtable<String, Object>();
        // "STANDARD" also appears as a key in the content-type table. The tables are separate, so
        // here it maps to ID_CADOrientation_Standard.
        rangeValues.put("AFNOR", "ID_CADOrientation_Afnor");
        rangeValues.put("ERICSSON", "ID_CADOrientation_Ericsson");
        rangeValues.put("STANDARD", "ID_CADOrientation_Standard");
        valueConversionTable.put(OJT_FOLD_METHOD, rangeValues);

        // table to use
        KeyLinkedMapping.put(OJT_DEPOSIT_UNFOLDED, "ID_Delivery");
        // The unfolded and folded deposit keys both target ID_Delivery, each with its own set of
        // delivery values.
        rangeValues = new Hashtable<String, Object>();
        rangeValues.put("BELT", "ID_Delivery_Belt");
        rangeValues.put("BELT1", "ID_Delivery_UpperBelt");
        rangeValues.put("BELT2", "ID_Delivery_LowerBelt");
        rangeValues.put("STACKER", "ID_Delivery_Stacker");
        rangeValues.put("BOTH_BELTS", "ID_Delivery_AnyBelt");
        valueConversionTable.put(OJT_DEPOSIT_UNFOLDED, rangeValues);

        // table to use
        KeyLinkedMapping.put(OJT_DEPOSIT_FOLDED, "ID_Delivery");
        rangeValues = new Hashtable<String, Object>();
        // The folded deposit table shares no source keys with the unfolded one, so a belt name
        // here finds nothing.
        rangeValues.put("CDT", "ID_Delivery_CDT");
        rangeValues.put("IRT", "ID_Delivery_IRT");
        rangeValues.put("LOWER_OUTPUT", "ID_Delivery_HorizontalTray");

        valueConversionTable.put(OJT_DEPOSIT_FOLDED, rangeValues);

        // table to be used
        KeyDirectMapping.put(OJT_PEN_MODE, "ID_PenPolicy");
        rangeValues = new Hashtable<String, Object>();
        // The source values "FILE", "PRINTER" and "CUSTOM" pick where the pen set comes from: the
        // document, the queue default, or a specified set.
        rangeValues.put("FILE", "ID_PenPolicy_UseDocPenSet");
        rangeValues.put("PRINTER", "ID_PenPolicy_UseQueueDefaultPenSet");
        rangeValues.put("CUSTOM", "ID_PenPolicy_UseSpecifiedPenSet");
        valueConversionTable.put(OJT_PEN_MODE, rangeValues);
    }

    /**
     * The private constructor stops instances from being created. All state is static and is
     * filled by the static initializer before any method can run.
     */
    private SettingConverter() {}

    /**
     * Translates one emulation name through the same table that doConvert uses for OJT_EMULATION,
     * and returns "Unknown" when the name has no entry. It returns the raw target string, not a
     * SettingValue.
     */
    public static String bursterToJSAEmulation(String bursterpokerEmulation) {
        // Returned when no matching emulation is found
        String jsaEmulation = "Unknown";

        // The static initializer always registers the OJT_EMULATION table, so this lookup finds
        // it.
        Hashtable<String, Object> map_PokerTojsaEmulations = valueConversionTable
                .get(OJT_EMULATION);

        // Calling toString on a null argument throws NullPointerException, so callers must pass a
        // non-null name. An unlisted name such as "SVG" leaves the result at "Unknown".
        String emulation = (String) map_PokerTojsaEmulations
                .get(bursterpokerEmulation.toString());
        if (emulation != null) {
            jsaEmulation = emulation;
        }
        return jsaEmulation;
    }

    /**
     * Writes converted values into the target pool that the caller passes in. Source entries with
     * no direct mapping, or with values that cannot be converted, leave the pool unchanged.
     */
    public static final void doConvert(Map<String, Object> bursterTable, SettingPool target) {
        addDirectValues(target, bursterTable);
    }

    private static void addDirectValues(SettingPool jsaTable,
            Map<String, Object> bursterTable) {
        
        // KeyDirectMapping is a Hashtable, so a null key in the source map makes the get below
        // throw NullPointerException. The source map must therefore hold only non-null keys.
        for (String ojtKey : bursterTable.keySet()) {
            Object ojtValue = bursterTable.get(ojtKey);
            String jsaKey = KeyDirectMapping.get(ojtKey);
            // Source keys without a direct ID are skipped without any error or log, so a
            // misspelled key has no effect.
            if (jsaKey != null) { // the poker key is found
                
                // Only String, Integer and Float values are handled. A value of any other type, or
                // a null value, falls through every branch and writes nothing.
                if (ojtValue instanceof String) {
                    String sOjtValue = (String) ojtValue;
                    SettingValue jsaValue = convertOJTValue(ojtKey,
                            sOjtValue);
                    // A null result means either that the setting has no value table or that the
                    // string is not in it. In both cases the pool is left as it was.
                    if (jsaValue != null) { // the poker value is found
                        
                        jsaTable.putSettingValue(jsaKey, jsaValue);

                    }                
                } else if (ojtValue instanceof Integer)
                {
                    // Integers skip the value table and are stored as they are. For example,
                    // "general.Copies" set to 3 becomes putNumericValue("ID_DocCopies", 3).
                    Integer ojtIntegerValue = (Integer)ojtValue;
                    jsaTable.putNumericValue(jsaKey, ojtIntegerValue.intValue());
                    
                }
                else if (ojtValue instanceof Float)
                {
                    Float ojtFloatValue = (Float)ojtValue;
                    // A Float goes through SettingUnits.mmToUnit before it is stored, so the pool
                    // receives the converted int and not the raw float.
                    int unitValue = SettingUnits.mmToUnit(ojtFloatValue);
                    jsaTable.putNumericValue(jsaKey, unitValue);
                }
            }
        }        
    }

    /**
     * Looks up the setting's own value table, then the source string within it. An Integer entry
     * becomes a NumericValue, a String entry becomes a DiscreteValue, and anything else gives
     * null.
     */
    private static SettingValue convertOJTValue(String OjtSetting,
            String ojtValue) {
        SettingValue jsaValue = null;
        // Some settings are not mapped, they are simply ignored.
        if (ojtValue != null) {
            // Try to retrieve the conversion value related to the value of the
            // signature for this type of setting for example:
            //
            // OJT_GENERAL_QUALITY : DRAFT => ID_QualityMode_Draft
            // OJT_MEDIA_WEIGHT : W_64_GR => 64
            //
            Hashtable<String, Object> retrievedValue = valueConversionTable
                    .get(OjtSetting);
            // A setting that is in KeyDirectMapping but has no value table, such as the job copies
            // key, gets null here, so its String values are never stored.
            if (retrievedValue != null) {
                Object value = retrievedValue.get(ojtValue);
                // An entry that is missing gives null, and null fails both instanceof tests, so
                // the not-found branch covers both a missing entry and a wrong type.
                if (value instanceof Integer) {
                    Integer integer = (Integer) value;
                    int intValue = integer.intValue();
                    jsaValue = new NumericValue(intValue);
                } else if (value instanceof String) {
                    String string = (String) value;
                    jsaValue = new DiscreteValue(string);
                } else {
                    jsaValue = null; // not found
                    
                }

            }
            else {
                jsaValue = null; // not found
                
            }
        }else {
            jsaValue = null; // not found
            
        }
        // A null result tells addDirectValues to skip the entry. Callers must check for null
        // before using the result.
        return jsaValue;
    }
}

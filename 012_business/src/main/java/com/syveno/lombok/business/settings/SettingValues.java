/*
 * Defines named string identifiers for the choices of print-job, device, emulation and colour
 * settings, plus one int sentinel. Everything is a public static final field that other code reads
 * directly, so nothing is computed and no state changes at run time. Most strings follow an
 * "ID_<Group>_<Choice>" pattern, while the banner, media-series, colour-profile, intent and
 * capability groups use bare names. Several fields in different groups hold the same string, so a
 * value alone does not always tell which field it came from. The private constructor keeps the
 * class from being instantiated.
 */
package com.syveno.lombok.business.settings;

/**
 * Collection of default supported settings.
 */
public class SettingValues {

    /**
     * Every String field here is a compile-time constant, so Java copies its value into each class
     * that uses it; a changed value reaches that code only after it is rebuilt. The rotation names
     * state counter-clockwise turns, but the values carry only the degree count, e.g.
     * "ID_ImageOrientation_90".
     */
    public static final String ORIENTATION_IMAGE_ROTATE_NONE = "ID_ImageOrientation_None";
    public static final String ORIENTATION_IMAGE_ROTATE_90_COUNTER_CLOCKWISE = "ID_ImageOrientation_90";
    public static final String ORIENTATION_IMAGE_ROTATE_180_COUNTER_CLOCKWISE = "ID_ImageOrientation_180";
    public static final String ORIENTATION_IMAGE_ROTATE_270_COUNTER_CLOCKWISE = "ID_ImageOrientation_270";
    /**
     * These three choose an orientation from the image's shape or from the CAD orientation rather
     * than from a fixed angle, so they do not fit the degree pattern of the values above.
     */
    public static final String ORIENTATION_IMAGE_MAKE_PORTRAIT = "ID_ImageOrientation_MakePortrait";
    public static final String ORIENTATION_IMAGE_MAKE_LANDSCAPE = "ID_ImageOrientation_MakeLandscape";
    public static final String ORIENTATION_IMAGE_MATCH_CAD_ORIENTATION = "ID_ImageOrientation_MatchCAD";
    /**
     * The CAD orientation strings differ from the fold-method strings further down that carry the
     * same standard names, for example "ID_CADOrientation_Afnor" against "ID_FoldMethodAFNOR".
     * Converting between the two groups therefore needs an explicit mapping, not a string edit.
     */
    public static final String ORIENTATION_CAD_STANDARD_DIN = "ID_CADOrientation_Standard";
    public static final String ORIENTATION_CAD_AFNOR = "ID_CADOrientation_Afnor";
    public static final String ORIENTATION_CAD_ERICSSON = "ID_CADOrientation_Ericsson";
    /**
     * Orientation correction offers only two values, none and 180.
     */
    public static final String ORIENTATION_IMAGE_CORRECTION_NONE = "ID_ImageOrientationCorrection_None";
    public static final String ORIENTATION_IMAGE_CORRECTION_180 = "ID_ImageOrientationCorrection_180";
    /**
     * Mirror settings have three values sharing the "ID_Mirror_" prefix. The presence values below
     * use the separate "ID_MirrorPresence_" prefix, so a presence value never equals a mirror
     * setting value.
     */
    public static final String ORIENTATION_MIRROR_ON = "ID_Mirror_On";
    public static final String ORIENTATION_MIRROR_OFF = "ID_Mirror_Off";
    public static final String ORIENTATION_MIRROR_HORIZONTAL = "ID_Mirror_Horizontal";

    public static final String ORIENTATION_MIRROR_PRESENCE_NONE = "ID_MirrorPresence_None";
    public static final String ORIENTATION_MIRROR_PRESENCE_HORIZONTAL = "ID_MirrorPresence_Horizontal";

    /**
     * The selected roll and selected tray values are distinct strings from the plain roll and tray
     * values, so a test against MEDIA_SOURCE_ROLL does not match MEDIA_SOURCE_SELECTED_ROLL.
     */
    public static final String MEDIA_SOURCE_ROLL = "ID_MediaSource_Roll";
    public static final String MEDIA_SOURCE_SELECTED_ROLL = "ID_MediaSource_Selected_Roll";
    public static final String MEDIA_SOURCE_SELECTED_TRAY = "ID_MediaSource_Selected_Tray";

    /** Value indicating that no media source number is specified */
    public static final int MEDIA_SOURCE_NUMBER_NOT_SPECIFIED = -1;
    /**
     * The int sentinel above is the only non-String field in the class. A string value read from
     * elsewhere is generally a different String instance from these literals, so it is compared
     * with equals rather than ==.
     */
    public static final String MEDIA_SOURCE_TRAY = "ID_MediaSource_Tray";
    public static final String MEDIA_SOURCE_MANUAL_FEED = "ID_MediaSource_ManualFeed";

    /** Indicates a standard sized media should be selected */
    public static final String MEDIA_SELECTION_STANDARD_SIZE = "ID_MediaSelection_RequestedStandardSize";

    /** Indicates a roll should be selected */
    public static final String MEDIA_SELECTION_ROLL = "ID_MediaSelection_RequestedRoll";

    /** Indicates the client device lets the system decide what media to use */
    public static final String MEDIA_SELECTION_AUTO = "ID_MediaSelection_Auto";

    /**
     * Four size-selection policies. The LARGER_THEN_SMALLER value spells out both steps as
     * "NextLargerNextSmaller".
     */
    public static final String MEDIA_SIZE_SELECTION_POLICY_EXACT = "ID_MediaSizeSelectionPolicy_Exact";
    public static final String MEDIA_SIZE_SELECTION_POLICY_LARGER = "ID_MediaSizeSelectionPolicy_NextLarger";
    public static final String MEDIA_SIZE_SELECTION_POLICY_LARGER_THEN_SMALLER = "ID_MediaSizeSelectionPolicy_NextLargerNextSmaller";
    public static final String MEDIA_SIZE_SELECTION_POLICY_NEAREST = "ID_MediaSizeSelectionPolicy_Nearest";
    /**
     * Orientation policy and orientation preference are separate groups with separate prefixes,
     * "ID_MediaOrientationPolicy_" and "ID_OrientationPreference_".
     */
    public static final String MEDIA_ORIENTATION_POLICY_AUTO = "ID_MediaOrientationPolicy_Auto";
    public static final String MEDIA_ORIENTATION_POLICY_SHORT_EDGE_FIRST = "ID_MediaOrientationPolicy_ShortEdgeFirst";
    public static final String MEDIA_ORIENTATION_POLICY_LONG_EDGE_FIRST = "ID_MediaOrientationPolicy_LongEdgeFirst";
    public static final String MEDIA_ORIENTATION_PREFERENCE_MEDIA_SAVING = "ID_OrientationPreference_MediaSaving";
    public static final String MEDIA_ORIENTATION_PREFERENCE_PRODUCTIVE = "ID_OrientationPreference_Productive";
    /**
     * The media error policy has only two values, and their strings differ from the size-selection
     * ones, e.g. "ID_MediaError_Policy_NextLarger" against
     * "ID_MediaSizeSelectionPolicy_NextLarger".
     */
    public static final String MEDIA_ERROR_POLICY_EXACT = "ID_MediaError_Policy_Exact";
    public static final String MEDIA_ERROR_POLICY_LARGER = "ID_MediaError_Policy_NextLarger";
    public static final String MEDIA_CUT_STANDARD_SIZE = "ID_CutMethod_ToStandardSize";
    public static final String MEDIA_CUT_DRAWING_SIZE = "ID_CutMethod_ToDrawingSize"; // Use the size of the drawing for cutting
    /**
     * The hardware-margin flag is held as a pair of strings rather than a boolean, so a value must
     * be tested against both constants; a string matching neither is neither true nor false.
     */
    public static final String MEDIA_USE_HARDWARE_MARGINS_TRUE = "ID_UseHardwareMargins_True";
    public static final String MEDIA_USE_HARDWARE_MARGINS_FALSE = "ID_UseHardwareMargins_False";

    /**
     * Five placements of the image on the media, one automatic and four fixed edge relations.
     */
    public static final String LAYOUT_IMAGE_ON_MEDIA_AUTO = "ID_ImageOnMedia_Auto";
    public static final String LAYOUT_IMAGE_ON_MEDIA_TOP_ON_LONG_EDGE = "ID_ImageOnMedia_TopOnLongEdge";
    public static final String LAYOUT_IMAGE_ON_MEDIA_TOP_ON_SHORT_EDGE = "ID_ImageOnMedia_TopOnShortEdge";
    public static final String LAYOUT_IMAGE_ON_MEDIA_SHORT_EDGE_ON_LEADING_EDGE = "ID_ImageOnMedia_ShortEdgeOnLeadingEdge";
    public static final String LAYOUT_IMAGE_ON_MEDIA_LONG_EDGE_ON_LEADING_EDGE = "ID_ImageOnMedia_LongEdgeOnLeadingEdge";
    /**
     * The NO and YES names map to "_False" and "_True" values.
     */
    public static final String LAYOUT_UP_SIDE_DOWN_NO = "ID_UpSideDown_False";
    public static final String LAYOUT_UP_SIDE_DOWN_YES = "ID_UpSideDown_True";
    /**
     * Four fit policies: exact, reduce, scale and crop.
     */
    public static final String LAYOUT_FIT_EXACT = "ID_FitPolicy_Exact";
    public static final String LAYOUT_FIT_REDUCE = "ID_FitPolicy_ReduceToFit";
    public static final String LAYOUT_FIT_SCALE = "ID_FitPolicy_ScaleToFit";
    public static final String LAYOUT_FIT_CROP = "ID_FitPolicy_CropToFit";

    /**
     * The middle row uses plain Left, Center and Right values. In the top and bottom rows below,
     * the fields named TOP and BOTTOM hold "TopCenter" and "BottomCenter", so the center value
     * differs by row.
     */
    public static final String LAYOUT_ALIGNMENT_AUTO = "ID_Alignment_Auto";
    public static final String LAYOUT_ALIGNMENT_LEFT = "ID_Alignment_Left";
    public static final String LAYOUT_ALIGNMENT_CENTER = "ID_Alignment_Center";
    public static final String LAYOUT_ALIGNMENT_RIGHT = "ID_Alignment_Right";

    public static final String LAYOUT_ALIGNMENT_TOP_LEFT = "ID_Alignment_TopLeft";
    public static final String LAYOUT_ALIGNMENT_TOP = "ID_Alignment_TopCenter";
    public static final String LAYOUT_ALIGNMENT_TOP_RIGHT = "ID_Alignment_TopRight";

    public static final String LAYOUT_ALIGNMENT_BOTTOM_LEFT = "ID_Alignment_BottomLeft";
    public static final String LAYOUT_ALIGNMENT_BOTTOM = "ID_Alignment_BottomCenter";
    public static final String LAYOUT_ALIGNMENT_BOTTOM_RIGHT = "ID_Alignment_BottomRight";

    /**
     * OFF is a separate value from AUTO, so code checking for "no alignment" tests this constant,
     * not AUTO.
     */
    public static final String LAYOUT_ALIGNMENT_OFF = "ID_Alignment_Off";

    /**
     * The three shift modes have no group separator after "ID_". The enabled and disabled pair
     * below is a distinct group with its own strings.
     */
    public static final String SHIFT_OFF = "ID_ShiftOff";
    public static final String SHIFT_BOTH = "ID_ShiftBoth";
    public static final String SHIFT_HORIZONTAL_ONLY = "ID_ShiftHorizontalOnly";
    public static final String LAYOUT_SHIFT_ENABLED = "ID_ConfigurationShiftEnabled";
    public static final String LAYOUT_SHIFT_DISABLED = "ID_ConfigurationShiftDisabled";
    /**
     * The continuous-tone field holds "ID_ColorMode_Color", which is not the same string as
     * RENDERING_COLOR_MODE_COLOR ("Color") further down.
     */
    public static final String RENDERING_COLOR_GRAY_SCALE = "ID_ColorMode_GrayScale";
    public static final String RENDERING_COLOR_CONTINUOUS_TONE = "ID_ColorMode_Color";
    /**
     * Ten quality modes. The plus, minus, uniform-area and fine-detail variants are separate
     * strings, not modifiers added to a base value.
     */
    public static final String RENDERING_QUALITY_NORMAL = "ID_QualityMode_Normal";
    public static final String RENDERING_QUALITY_DRAFT = "ID_QualityMode_Draft";
    public static final String RENDERING_QUALITY_HIGH = "ID_QualityMode_High";
    public static final String RENDERING_QUALITY_NORMAL_PLUS = "ID_QualityMode_Normal_Plus";
    public static final String RENDERING_QUALITY_DRAFT_PLUS = "ID_QualityMode_Draft_Plus";
    public static final String RENDERING_QUALITY_HIGH_MINUS = "ID_QualityMode_High_Minus";
    public static final String RENDERING_QUALITY_AUTOMATIC = "ID_QualityMode_Automatic";
    public static final String RENDERING_QUALITY_NORMAL_UNIFORM_AREAS = "ID_QualityMode_Normal_Uniform_Areas";
    public static final String RENDERING_QUALITY_NORMAL_FINE_DETAILS = "ID_QualityMode_Normal_Fine_Details";
    public static final String RENDERING_QUALITY_ENHANCED_UNIFORM_AREA = "ID_QualityMode_Enhanced_Uniform_Area";
    public static final String RENDERING_QUALITY_ENHANCED_FINE_DETAILS = "ID_QualityMode_Enhanced_Fine_Details";
    /**
     * Five content types, including Any and Automatic as separate values.
     */
    public static final String RENDERING_CONTENT_TYPE_TEXT = "ID_ContentType_Text";
    public static final String RENDERING_CONTENT_TYPE_SCREEN_SHOT = "ID_ContentType_ImageScreenshot";
    public static final String RENDERING_CONTENT_TYPE_ANY = "ID_ContentType_Any";
    public static final String RENDERING_CONTENT_TYPE_LINE_ART = "ID_ContentType_LineArt";
    public static final String RENDERING_CONTENT_TYPE_AUTOMATIC = "ID_ContentType_Automatic";

    /**
     * Three pen-set policies: from the document, a specified set, or the queue default.
     */
    public static final String RENDERING_PEN_DOCUMENT = "ID_PenPolicy_UseDocPenSet";
    public static final String RENDERING_PEN_SPECIFIED = "ID_PenPolicy_UseSpecifiedPenSet";
    public static final String RENDERING_PEN_QUEUE = "ID_PenPolicy_UseQueueDefaultPenSet";
    /**
     * The fold values share the "ID_FinishingType_" prefix, while the fold-type values further
     * down use "ID_FoldType", so the two groups never hold equal strings.
     */
    public static final String FINISHING_FOLD_OFF = "ID_FinishingType_None"; // i.e. no fold operation
    public static final String FINISHING_FOLD_FIRST = "ID_FinishingType_FirstFoldOnly";
    public static final String FINISHING_FOLD_FULL = "ID_FinishingType_FullFold";
    public static final String FINISHING_FOLD_AUTOMATIC = "ID_FinishingType_Automatic";
    /**
     * Finishing options; NONE is its own value rather than an absence.
     */
    public static final String FINISHING_OPTION_NONE = "ID_FinishingOption_None";
    public static final String FINISHING_OPTION_REINFORCE = "ID_FinishingOption_Reinforce";
    public static final String FINISHING_OPTION_BINDING_EDGE = "ID_FinishingOption_BindingEdge";
    public static final String FINISHING_OPTION_PUNCHED_BINDING_EDGE = "ID_FinishingOption_PunchedBindingEdge";
    /**
     * Legend locations are four corners plus one value that follows the CAD orientation.
     */
    public static final String FINISHING_LEGEND_TOP_LEFT = "ID_LegendLocation_TopLeft";
    public static final String FINISHING_LEGEND_TOP_RIGHT = "ID_LegendLocation_TopRight";
    public static final String FINISHING_LEGEND_BOTTOM_LEFT = "ID_LegendLocation_BottomLeft";
    public static final String FINISHING_LEGEND_BOTTOM_RIGHT = "ID_LegendLocation_BottomRight";
    public static final String FINISHING_LEGEND_MATCH_CAD_ORIENTATION = "ID_LegendLocation_MatchCADOrientation";

    /**
     * Delivery destinations. The short forms CDT, IRT and HVS appear in both name and value, and
     * ANY_BELT is a separate value from the lower and upper belts.
     */
    public static final String FINISHING_DELIVERY_EXTERNAL_OUTPUT = "ID_Delivery_ExternalOutput";
    public static final String FINISHING_DELIVERY_COPY_DELIVERY_TRAY = "ID_Delivery_CDT";
    public static final String FINISHING_DELIVERY_HORIZONTAL_TRAY = "ID_Delivery_HorizontalTray";
    public static final String FINISHING_DELIVERY_INTEGRATED_RECEIVING_TRAY = "ID_Delivery_IRT";
    public static final String FINISHING_DELIVERY_BELT = "ID_Delivery_Belt";
    public static final String FINISHING_DELIVERY_LOWER_BELT = "ID_Delivery_LowerBelt";
    public static final String FINISHING_DELIVERY_UPPER_BELT = "ID_Delivery_UpperBelt";
    public static final String FINISHING_DELIVERY_ANY_BELT = "ID_Delivery_AnyBelt";
    public static final String FINISHING_DELIVERY_STACKER = "ID_Delivery_Stacker";
    public static final String FINISHING_DELIVERY_FIRST_FOLD = "ID_Delivery_FirstFold";
    public static final String FINISHING_DELIVERY_HIGH_VOLUME_STACKER = "ID_Delivery_HVS";
    /**
     * Three duplex values; NONE is an explicit value alongside the two edge choices.
     */
    public static final String FINISHING_DUPLEX_SHORT_EDGE = "ID_Duplex_ShortEdge";
    public static final String FINISHING_DUPLEX_LONG_EDGE = "ID_Duplex_LongEdge";
    public static final String FINISHING_DUPLEX_NONE = "ID_Duplex_None";
    /**
     * Fold delivery, method, type and portrait values have no underscore between "ID_" and the
     * word that follows.
     */
    public static final String FINISHING_FOLD_DELIVERY_STACKER = "ID_FoldDeliveryStacker";
    public static final String FINISHING_FOLD_DELIVERY_BELT = "ID_FoldDeliveryBelt";
    public static final String FINISHING_FOLD_METHOD_DIN = "ID_FoldMethodDIN";
    public static final String FINISHING_FOLD_METHOD_ERICSSON = "ID_FoldMethodEricsson";
    public static final String FINISHING_FOLD_METHOD_AFNOR = "ID_FoldMethodAFNOR";
    public static final String FINISHING_FOLD_TYPE_FIRST_FOLD = "ID_FoldTypeFirstFold";
    public static final String FINISHING_FOLD_TYPE_FULL_FOLD = "ID_FoldTypeFullFold";
    public static final String FINISHING_FOLD_TYPE_REINFORCE = "ID_FoldTypeReinforce";
    public static final String FINISHING_FOLD_PORTRAIT_AUTO = "ID_FoldPortraitAuto";
    public static final String FINISHING_FOLD_PORTRAIT = "ID_FoldPortrait";

    /**
     * Fold length and width options each come as a none and present pair.
     */
    public static final String FINISHING_FOLD_LENGTH_OPTION_NONE = "ID_FoldLengthOptionNone";
    public static final String FINISHING_FOLD_LENGTH_OPTION_PRESENT = "ID_FoldLengthOptionPresent";
    public static final String FINISHING_FOLD_WIDTH_OPTION_NONE = "ID_FoldWidthOptionNone";
    public static final String FINISHING_FOLD_WIDTH_OPTION_PRESENT = "ID_FoldWidthOptionPresent";

    /**
     * Device option flags come in pairs per feature, named either false and true or not-present
     * and present, each with its own string.
     */
    public static final String OPTION_COLOR_CAPABLE_FALSE = "ID_ColorCapable_False";
    public static final String OPTION_COLOR_CAPABLE_TRUE = "ID_ColorCapable_True";
    public static final String OPTION_FOLDER_IS_NOT_PRESENT = "ID_Folder_IsNotPresent";
    public static final String OPTION_FOLDER_IS_PRESENT = "ID_Folder_IsPresent";
    public static final String OPTION_PUNCH_UNIT_IS_NOT_PRESENT = "ID_PunchUnit_IsNotPresentT";
    public static final String OPTION_PUNCH_UNIT_IS_PRESENT = "ID_PunchUnit_IsPresent";
    public static final String OPTION_REINFORCE_UNIT_IS_NOT_PRESENT = "ID_ReinforceUnit_IsNotPresent";
    public static final String OPTION_REINFORCE_UNIT_IS_PRESENT = "ID_ReinforceUnit_IsPresent";
    public static final String OPTION_DUPLEX_CAPABLE_FALSE = "ID_DuplexCapable_False";
    public static final String OPTION_DUPLEX_CAPABLE_TRUE = "ID_DuplexCapable_True";
    public static final String OPTION_CDT_IS_NOT_PRESENT = "ID_CDT_IsNotPresent";
    public static final String OPTION_CDT_IS_PRESENT = "ID_CDT_IsPresent";
    public static final String OPTION_HVS_IS_NOT_PRESENT = "ID_HVS_IsNotPresent";
    public static final String OPTION_HVS_IS_PRESENT = "ID_HVS_IsPresent";

    /**
     * Banner modes use "ID_BannerMode_" strings, which are distinct from JOB_BANNER_ON and
     * JOB_BANNER_OFF further down.
     */
    public static final String BANNER_MODE_NONE = "ID_BannerMode_None";
    public static final String BANNER_MODE_ALWAYS_BY_JOB = "ID_BannerMode_ByJob";
    public static final String BANNER_MODE_ALWAYS_BY_SET = "ID_BannerMode_BySet";

    /**
     * Thirteen emulation identifiers, each the emulation name after "ID_Emulation_".
     */
    public static final String EMULATION_CALCOMP = "ID_Emulation_Calcomp";
    public static final String EMULATION_HPGL = "ID_Emulation_HPGL";
    public static final String EMULATION_HPGL2 = "ID_Emulation_HPGL2";
    public static final String EMULATION_TIFF = "ID_Emulation_TIFF";
    public static final String EMULATION_CALS = "ID_Emulation_CALS";
    public static final String EMULATION_DWF = "ID_Emulation_DWF";
    public static final String EMULATION_PS = "ID_Emulation_PS";
    public static final String EMULATION_PDF = "ID_Emulation_PDF";
    public static final String EMULATION_ASCII = "ID_Emulation_ASCII";
    public static final String EMULATION_NIRS = "ID_Emulation_NIRS";
    public static final String EMULATION_JPEG = "ID_Emulation_JPEG";
    public static final String EMULATION_C4 = "ID_Emulation_C4";
    public static final String EMULATION_PCL = "ID_Emulation_PCL";

    // Emulation settings
    public static final String CALCOMP_STEP_SIZE_100 = "ID_StepSize_100";
    /**
     * Step-size values carry the same number as their field name, running from 100 up to 4064.
     */
    public static final String CALCOMP_STEP_SIZE_200 = "ID_StepSize_200";
    public static final String CALCOMP_STEP_SIZE_300 = "ID_StepSize_300";
    public static final String CALCOMP_STEP_SIZE_360 = "ID_StepSize_360";
    public static final String CALCOMP_STEP_SIZE_400 = "ID_StepSize_400";
    public static final String CALCOMP_STEP_SIZE_500 = "ID_StepSize_500";
    public static final String CALCOMP_STEP_SIZE_508 = "ID_StepSize_508";
    public static final String CALCOMP_STEP_SIZE_800 = "ID_StepSize_800";
    public static final String CALCOMP_STEP_SIZE_1016 = "ID_StepSize_1016";
    public static final String CALCOMP_STEP_SIZE_1200 = "ID_StepSize_1200";
    public static final String CALCOMP_STEP_SIZE_1600 = "ID_StepSize_1600";
    public static final String CALCOMP_STEP_SIZE_2032 = "ID_StepSize_2032";
    public static final String CALCOMP_STEP_SIZE_4064 = "ID_StepSize_4064";

    /**
     * The MERGE field holds "_True" and REPLACE holds "_False"; both strings are Calcomp-specific
     * and differ from the HPGL merge pair.
     */
    public static final String CALCOMP_MERGE_MODE_MERGE = "ID_MergeMode_Calcomp_True";
    public static final String CALCOMP_MERGE_MODE_REPLACE = "ID_MergeMode_Calcomp_False";
    public static final String CALCOMP_CHECKSUM_ON = "ID_Checksum_Calcomp_On";
    public static final String CALCOMP_CHECKSUM_OFF = "ID_Checksum_Calcomp_Off";
    /**
     * END_OF_PAGE maps to a value ending in "EndOfPlot".
     */
    public static final String HPGL_SP_EOF_END_OF_PAGE = "ID_SP0_Hpgl_EndOfPlot";
    public static final String HPGL_SP_EOF_SELECT_PEN = "ID_SP0_Hpgl_SelectPen";

    /**
     * HPGL merge values are distinct from the Calcomp merge values above even though both use
     * "ID_MergeMode_".
     */
    public static final String HPGL_MERGE_TRUE = "ID_MergeMode_Hpgl_True";
    public static final String HPGL_MERGE_FALSE = "ID_MergeMode_Hpgl_False";

    /**
     * These HPGL2 values differ from the HPGL ones above only by "Hpgl2" in the string.
     */
    public static final String HPGL2_SP_EOF_END_OF_PAGE = "ID_SP0_Hpgl2_EndOfPlot";
    public static final String HPGL2_SP_EOF_SELECT_PEN = "ID_SP0_Hpgl2_SelectPen";

    /**
     * Fusion on and off as a True and False string pair.
     */
    public static final String HPGL2_FUSION_TRUE = "ID_Fusion_True";
    public static final String HPGL2_FUSION_FALSE = "ID_Fusion_False";

    /**
     * Printer emulation choices for HPGL2 share the "ID_PrinterEmulation_" prefix.
     */
    public static final String HPGL2_EMULATION_HP_DJ650C = "ID_PrinterEmulation_HPDJ650C";
    public static final String HPGL2_EMULATION_HP_DJ750C = "ID_PrinterEmulation_HPDJ750C";
    public static final String HPGL2_EMULATION_HP_DJ105X = "ID_PrinterEmulation_HPDJ105X";

    /**
     * Print area is either the page size or the inked area.
     */
    public static final String HPGL2_PRINT_AREA_USE_PAGE_SIZE = "ID_PrintArea_UsePageSize";
    public static final String HPGL2_PRINT_AREA_INKED_AREA = "ID_PrintArea_InkedArea";
    /**
     * These Kanji strings are identical to the HPGL2 and Calcomp Kanji fields below, so
     * "ID_Kanji_JIS78" from any of the three equals the others.
     */
    public static final String HPGL_KANJI_VERSION_JIS78 = "ID_Kanji_JIS78";
    public static final String HPGL_KANJI_VERSION_JIS83 = "ID_Kanji_JIS83";

    /**
     * Line endings are either rounded or taken from the file.
     */
    public static final String HPGL2_LINE_ENDING_ROUNDED = "ID_LineEnd_Rounded";
    public static final String HPGL2_LINE_ENDING_IN_FILE = "ID_LineEnd_InFile";

    public static final String HPGL2_KANJI_VERSION_JIS78 = "ID_Kanji_JIS78";
    public static final String HPGL2_KANJI_VERSION_JIS83 = "ID_Kanji_JIS83";

    /**
     * PS clip on and off as a True and False string pair.
     */
    public static final String HPGL2_PS_CLIP_TRUE = "ID_PS_Clip_True";
    public static final String HPGL2_PS_CLIP_FALSE = "ID_PS_Clip_False";

    /**
     * Calcomp font 3 is either Kanji or Roman.
     */
    public static final String CALCOMP_FONT3_KANJI = "ID_Font3_Kanji";
    public static final String CALCOMP_FONT3_ROMAN = "ID_Font3_Roman";
    public static final String CALCOMP_KANJI_VERSION_JIS78 = "ID_Kanji_JIS78";
    public static final String CALCOMP_KANJI_VERSION_JIS83 = "ID_Kanji_JIS83";

    /**
     * TIFF photometric choices; IN_FILE takes the interpretation from the file.
     */
    public static final String TIFF_PHOTOMETRIC_CCITT_WHITE_IS_ZERO = "ID_TiffPhotometric_CCITTWhiteIsZero";
    public static final String TIFF_PHOTOMETRIC_IN_FILE = "ID_TiffPhotometric_InFile";
    public static final String TIFF_PHOTOMETRIC_WHITE_IS_ZERO = "ID_TiffPhotometric_WhiteIsZero";

    /**
     * The PDF page size comes from either the crop box or the media box.
     */
    public static final String PDF_PAGE_SIZE_CROP_BOX = "ID_PdfPageSize_CropBox";
    public static final String PDF_PAGE_SIZE_MEDIA_BOX = "ID_PdfPageSize_MediaBox";

    /**
     * PDF overprint is held as an enabled and disabled pair.
     */
    public static final String PDF_OVERPRINT_DISABLED = "ID_PdfOverprint_Disabled";
    public static final String PDF_OVERPRINT_ENABLED = "ID_PdfOverprint_Enabled";

    // Production job settings
    public static final String JOB_COLLATE_ON = "ID_JobCollate_SortBySet";
    /**
     * ON maps to "SortBySet" and OFF to "SortByDoc", so the values name the sort order rather than
     * a switch state.
     */
    public static final String JOB_COLLATE_OFF = "ID_JobCollate_SortByDoc";

    /**
     * These banner values have no "ID_" prefix and do not equal any BANNER_MODE value.
     */
    public static final String JOB_BANNER_ON = "BannerOn";
    public static final String JOB_BANNER_OFF = "BannerOff";

    // Digital docbox options
    public static final String JOB_DOCBOX_PRINT_ONLY = "ID_DocBox_Print_Only";              // Print
    /**
     * The "_Only" values and the plain values further down are distinct strings. The
     * print-and-store pair is also spelled differently, "PrintAndStore" against "Print_And_Store",
     * so the two families cannot be swapped.
     */
    public static final String JOB_DOCBOX_STORE_ONLY = "ID_DocBox_Store_Only";              // Store
    public static final String JOB_DOCBOX_PRINT_AND_STORE_ONLY = "ID_DocBox_PrintAndStore_Only"; // Print and store
    public static final String JOB_DOCBOX_STORE_PRINT_AND_STORE = "ID_DocBox_Store_PrintAndStore";   // Store or print and store
    public static final String JOB_DOCBOX_PRINT = "ID_DocBox_Print";
    public static final String JOB_DOCBOX_STORE = "ID_DocBox_Store";
    public static final String JOB_DOCBOX_PRINT_AND_STORE = "ID_DocBox_Print_And_Store";

    // Able media values
    public static final String ABLE_MEDIA_SERIES_ISO = "PrinterMediaSeriesISO";
    /**
     * Media series names use a "PrinterMediaSeries" prefix with no "ID_" part.
     */
    public static final String ABLE_MEDIA_SERIES_ANSI = "PrinterMediaSeriesANSI";
    public static final String ABLE_MEDIA_SERIES_ARCH = "PrinterMediaSeriesARCH";
    public static final String ABLE_MEDIA_SERIES_JIS = "PrinterMediaSeriesJIS";
    public static final String ABLE_MEDIA_SERIES_CUSTOM = "PrinterMediaSeriesCUSTOM";

    // Color feel
    public static final String RENDERING_COLOR_FEEL_DEFAULT = "ColorFeelDefault";
    /**
     * Four colour-feel choices, held as bare strings.
     */
    public static final String RENDERING_COLOR_FEEL_NONE = "ColorFeelNone";
    public static final String RENDERING_COLOR_FEEL_PREDEFINED = "ColorFeelPredefined";
    public static final String RENDERING_COLOR_FEEL_ENHANCED = "ColorFeelEnhanced";

    // RGB Input profiles
    public static final String RENDERING_COLOR_RGB_SRGB = "ColorRgbInputDataSrgb";
    /**
     * RGB input profiles; the sRGB and Adobe values are plain names.
     */
    public static final String RENDERING_COLOR_RGB_ADOBE = "ColorRgbInputDataAdobe";

    // Grey Input profiles
    public static final String RENDERING_COLOR_GREY_SGRAY = "sGray";
    /**
     * Grey input profile values are profile names such as "sGray", not "ID_" identifiers.
     */
    public static final String RENDERING_COLOR_GREY_ADOBE = "AdobeGray20";

    // CMYK Processing profiles
    public static final String RENDERING_COLOR_CMYK_ISO_COATED_V2_300 = "ISOCoatedV2_300";
    /**
     * US_COATED holds "Swop", a string distinct from the two SWOP2006 values below.
     */
    public static final String RENDERING_COLOR_CMYK_UNCOATED_FOGRA29 = "UncoatedFogra29";
    public static final String RENDERING_COLOR_CMYK_EU_COATED = "EuroscaleCoated";
    public static final String RENDERING_COLOR_CMYK_EU_UNCOATED = "EuroscaleUncoated";
    public static final String RENDERING_COLOR_CMYK_US_COATED = "Swop";
    public static final String RENDERING_COLOR_CMYK_US_UNCOATED = "USWebUncoated";
    public static final String RENDERING_COLOR_CMYK_ISO_COATED_V2 = "ISOCoatedV2";
    public static final String RENDERING_COLOR_CMYK_PSO_UNCOATED_ISO12647_ECI = "PSOUncoatedISO12647";
    public static final String RENDERING_COLOR_CMYK_GRACOL2006_COATED1_V2 = "GRACoL2006Coated1v2";
    public static final String RENDERING_COLOR_CMYK_SWOP2006_COATED3_V2 = "SWOP2006Coated3v2";
    public static final String RENDERING_COLOR_CMYK_SWOP2006_COATED5_V2 = "SWOP2006Coated5v2";

    // Rendering Intents
    public static final String RENDERING_COLOR_INTENT_PERCEPTUAL = "ColorRenderingIntentPerceptual";
    /**
     * Four rendering intents, each prefixed "ColorRenderingIntent".
     */
    public static final String RENDERING_COLOR_INTENT_SATURATION = "ColorRenderingIntentSaturation";
    public static final String RENDERING_COLOR_INTENT_ABSOLUTE = "ColorRenderingIntentAbsolute";
    public static final String RENDERING_COLOR_INTENT_RELATIVE = "ColorRenderingIntentRelative";

    // PostScript & PDF
    public static final String RENDERING_COLOR_PREDEFINED_OCE_CAD = "oce-cad-colors";
    /**
     * Predefined colour values are lower case and hyphenated, unlike every other group here.
     */
    public static final String RENDERING_COLOR_PREDEFINED_TCS400 = "simulated-oce-tcs400-colors";
    public static final String RENDERING_COLOR_PREDEFINED_VIVID = "simulated-vivid-colors";
    public static final String RENDERING_COLOR_PREDEFINED_SCREEN = "simulated-match-screen-colors";
    public static final String RENDERING_COLOR_PREDEFINED_NONE = "simulated-no-color-correction";

    // PostScript
    public static final String RENDERING_COLOR_MODE_COLOR = "Color";
    /**
     * The GREYSCALE field holds the value "Grayscale".
     */
    public static final String RENDERING_COLOR_MODE_GREYSCALE = "Grayscale";
    public static final String RENDERING_PRINT_TARGET_DEFAULT = "Default";
    /**
     * The default for black point compensation is "Enabled", the same string as
     * RENDERING_OPTION_ENABLED.
     */
    public static final String BLACK_POINT_COMPENSATION_DEFAULT = "Enabled";

    // PDF/X
    public static final String RENDERING_PDFX_OUTPUT_INTENTS = "Disabled";

    // PDF/OPI
    public static final String RENDERING_OPTION_ENABLED = "Enabled";
    /**
     * "Disabled" is also the value of RENDERING_PDFX_OUTPUT_INTENTS, so the two compare equal.
     */
    public static final String RENDERING_OPTION_DISABLED = "Disabled";

    /**
     * The colour-management capability pair has no "ID_" prefix.
     */
    public static final String OPTION_COLOR_MANAGEMENT_CAPABLE_FALSE = "ColorManagementCapable_False";
    public static final String OPTION_COLOR_MANAGEMENT_CAPABLE_TRUE = "ColorManagementCapable_True";

    /**
     * The productive-printing pair ends in lower-case "true" and "false", while the job-password
     * pair uses "True" and "False". String.equals is case-sensitive, so the exact case matters.
     */
    public static final String PRODUCTIVE_PRINTING_CAPABLE_TRUE = "ProductivePrintingCapable_true";
    public static final String PRODUCTIVE_PRINTING_CAPABLE_FALSE = "ProductivePrintingCapable_false";
    public static final String JOB_PASSWORD_CAPABLE_TRUE = "JobPasswordCapable_True";
    public static final String JOB_PASSWORD_CAPABLE_FALSE = "JobPasswordCapable_False";

    /**
     * Class only holds static property definitions.
     */
    private SettingValues() {
        // This explicitly calls Object's constructor, which would run anyway. Because the
        // constructor is private, no instance can be made outside this class and no class
        // elsewhere can extend it.
        super();
    }
}

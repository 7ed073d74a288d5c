/*
 * Collects the string keys under which setting values are stored and looked up in a SettingPool,
 * grouped as job, document, device, finishing, emulation, printer and color-management settings.
 * Each constant is a compile-time constant string, so only its value, not the constant name,
 * identifies a pool entry. A private array picks the subset of keys that describe a document.
 * getDocumentSettingKeys hands out a copy of that array, which can be passed to
 * SettingPool.getSettings(String[]) to extract just those entries. The class holds no other state
 * and cannot be instantiated.
 */
package com.syveno.lombok.business.settings;

/**
 * This class contains the constants that can be used as keys to get setting
 * values from a SettingPool instance.
 */
public class SettingKeys {
  // Job parameters
  public static final String JOB_COPIES = "ID_JobCopies";
  /**
   * Key strings follow no single pattern, since some carry the ID_ prefix and some do not. A new
   * key must match the exact string other code stores, and renaming a constant never changes the
   * entry it addresses.
   */
  public static final String JOB_COLLATE = "ID_JobCollate";
  public static final String JOB_BANNER = "JobBanner";
  public static final String JOB_DOCBOX_PRESENCE = "ID_JobDocBoxPresence";
  public static final String JOB_DOCBOX = "ID_JobDocBox";
  public static final String JOB_DOCBOX_NAME = "ID_JobDocBoxName";
  public static final String JOB_PASSWORD = "JobPassword";

  // Document parameters
  // Direct print
  public static final String COPIES = "ID_DocCopies";
  /**
   * COPIES above and JOB_COPIES are different strings, so document and job copy counts are
   * separate pool entries. Of this direct-print group, only the four orientation keys other than
   * ORIENTATION_MIRROR_PRESENCE, plus LEGEND_POSITION, are listed in DOCUMENT_SETTING_KEYS;
   * COPIES, ORIENTATION_MIRROR_PRESENCE and TOP_FOLDED_PACKET are not.
   */
  public static final String ORIENTATION_IMAGE = "ID_ImageOrientation";
  public static final String ORIENTATION_CAD = "ID_CADOrientation";
  public static final String ORIENTATION_IMAGE_CORRECTION = "ID_ImageOrientationCorrection";
  public static final String ORIENTATION_MIRROR = "ID_Mirror";
  public static final String ORIENTATION_MIRROR_PRESENCE = "IC_MirrorPresence";
  public static final String LEGEND_POSITION = "ID_LegendPosition";
  public static final String TOP_FOLDED_PACKET = "ID_TopFoldedPacket";

  // Devices
  // Media
  public static final String MEDIA_SELECTION = "ID_MediaSelection";
  /**
   * MEDIA_SELECTION above, this key, MEDIA_SIZE_SELECTION_POLICY and MEDIA_USE_HARDWARE_MARGINS
   * are the media keys left out of DOCUMENT_SETTING_KEYS. MEDIA_SELECTION's string also differs
   * from MEDIA_SELECTION_KEY's, so the two address separate pool entries.
   */
  public static final String MEDIA_SOURCE = "ID_MediaSource";
  public static final String MEDIA_SOURCE_NUMBER = "ID_MediaSourceNumber";
  public static final String MEDIA_STANDARD_SIZE = "ID_StandardSize";
  public static final String MEDIA_TYPE = "ID_MediaType";
  public static final String MEDIA_ROLL = "ID_Roll";
  public static final String MEDIA_SIZE_SELECTION_POLICY = "ID_MediaSizeSelectionPolicy";
  public static final String MEDIA_ORIENTATION_POLICY = "ID_MediaOrientation_Policy";
  public static final String MEDIA_ORIENTATION_PREFERENCE = "ID_OrientationPreference";
  public static final String MEDIA_ERROR_POLICY = "ID_MediaError_Policy";
  public static final String MEDIA_CUT_METHOD = "ID_CutMethod";
  public static final String MEDIA_USE_HARDWARE_MARGINS = "ID_UseHardwareMargins";

  // Layout
  public static final String LAYOUT_CROP_TOP = "ID_UserCrops_Top";
  /**
   * Every key of this layout group, from LAYOUT_CROP_TOP to LAYOUT_SHIFT_ENABLED, is listed in
   * DOCUMENT_SETTING_KEYS.
   */
  public static final String LAYOUT_CROP_LEFT = "ID_UserCrops_Left";
  public static final String LAYOUT_CROP_BOTTOM = "ID_UserCrops_Bottom";
  public static final String LAYOUT_CROP_RIGHT = "ID_UserCrops_Right";
  public static final String LAYOUT_IMAGE_MARGIN_TOP = "ID_ImageMargins_Top";
  public static final String LAYOUT_IMAGE_MARGIN_LEFT = "ID_ImageMargins_Left";
  public static final String LAYOUT_IMAGE_MARGIN_BOTTOM = "ID_ImageMargins_Bottom";
  public static final String LAYOUT_IMAGE_MARGIN_RIGHT = "ID_ImageMargins_Right";
  public static final String LAYOUT_IMAGE_ON_MEDIA = "ID_ImageOnMedia";
  public static final String LAYOUT_UP_SIDE_DOWN = "ID_UpSideDown";
  public static final String LAYOUT_SCALE_FACTOR = "ID_ScaleFactor";
  public static final String LAYOUT_FIT_POLICY = "ID_FitPolicy";
  public static final String LAYOUT_IMAGE_ORIENTATION_POLICY = "ID_ImageOrientationPolicy";
  public static final String LAYOUT_ALIGNMENT = "ID_Alignment";
  public static final String SHIFT_SETTING = "ID_ShiftSetting";
  public static final String SHIFT_VALUE_HORIZONTAL = "ID_ShiftValueHorizontal";
  public static final String SHIFT_VALUE_VERTICAL = "ID_ShiftValueVertical";
  public static final String LAYOUT_H_SHIFT_RANGE = "ID_HorizontalShiftRange";
  public static final String LAYOUT_V_SHIFT_RANGE = "ID_VerticalShiftRange";
  public static final String LAYOUT_SHIFT_ENABLED = "ID_ShiftEnabled";

  // Rendering
  public static final String RENDERING_COLOR = "ID_ColorMode";
  /**
   * RENDERING_COLOR above and RENDERING_COLOR_MODE further down are different strings and
   * therefore separate pool entries.
   */
  public static final String RENDERING_QUALITY = "ID_QualityMode";
  public static final String RENDERING_CONTENT_TYPE = "ID_ContentType";
  public static final String RENDERING_PEN = "ID_PenPolicy";
  public static final String RENDERING_PEN_URL = "ID_PenSetURL";

  // Finishing
  // Direct print
  public static final String FINISHING_FOLD = "ID_FinishingType";
  /**
   * This is the only finishing key that DOCUMENT_SETTING_KEYS leaves out.
   */
  public static final String FINISHING_OPTION = "ID_FinishingOption";
  public static final String FINISHING_LEGEND_POLICY = "ID_LegendLocation";
  public static final String FINISHING_FOLD_WIDTH = "ID_FoldWidth";
  public static final String FINISHING_FOLD_LENGTH = "ID_FoldLength";
  public static final String FINISHING_BINDING_EDGE_WIDTH = "ID_BindingEdgeWidth";
  public static final String FINISHING_LEADING_EDGE = "ID_LeadingEdge";
  public static final String FINISHING_TRAILING_EDGE = "ID_TrailingEdge";
  public static final String FINISHING_DELIVERY = "ID_Delivery";
  public static final String FINISHING_DUPLEX = "ID_Duplex";
  public static final String FINISHING_FOLD_DELIVERY = "ID_FoldDelivery";
  public static final String FINISHING_FOLD_METHOD = "ID_FoldMethod";
  public static final String FINISHING_FOLD_TYPE = "ID_FoldType";
  public static final String FINISHING_FOLD_PORTRAIT = "ID_FoldPortrait";
  public static final String FINISHING_FOLD_PACKET_WIDTH_OPTION = "ID_FoldPacketWidthOption";
  public static final String FINISHING_FOLD_PACKET_LENGTH_OPTION = "ID_FoldPacketLengthOption";
  public static final String FINISHING_BINDING_STRIP = "ID_BindingStrip";

  // Redundant devices caps
  public static final String OPTION_BELT = "ID_Belt";
  /**
   * The option keys from OPTION_BELT to OPTION_HVS are not in DOCUMENT_SETTING_KEYS, and neither
   * are the job, banner, stamp, emulation, multi-page or printer keys. A document subset taken
   * with that array never carries any of them.
   */
  public static final String OPTION_COLOR_CAPABLE = "ID_ColorCapable";
  public static final String OPTION_FOLDER = "ID_Folder";
  public static final String OPTION_PUNCH_UNIT = "ID_PunchUnit";
  public static final String OPTION_REINFORCE_UNIT = "ID_ReinforceUnit";
  public static final String OPTION_DUPLEX_CAPABLE = "ID_DuplexCapable";
  public static final String OPTION_CDT = "ID_CDT";
  public static final String OPTION_HVS = "ID_HVS";

  // Banner
  public static final String BANNER_MODE = "ID_BannerMode";

  /**
   * Stamps are keyed separately at document, job and queue level, so each level is its own pool
   * entry.
   */
  public static final String DOCUMENT_STAMPS = "ID_DocumentStamps";
  public static final String JOB_STAMPS = "ID_JobStamps";
  public static final String QUEUE_STAMPS = "ID_QueueStamps";

  // Emulation settings
  public static final String EMULATION = "ID_Emulation";

  // CALCOMP
  public static final String EMULATION_CALCOMP_STEP_SIZE = "ID_StepSize";
  /**
   * Merge mode and Kanji version are keyed once per emulation through a suffix (_Calcomp, _Hpgl,
   * _Hpgl2), and SP0 likewise for HPGL and HPGL2. Each emulation therefore keeps its own value in
   * the pool.
   */
  public static final String EMULATION_CALCOMP_MERGE_MODE = "ID_MergeMode_Calcomp";
  public static final String EMULATION_CALCOMP_CHECKSUM = "ID_Checksum_Calcomp";
  public static final String EMULATION_CALCOMP_KANJI_VERSION = "ID_KanjiVersion_Calcomp";
  public static final String EMULATION_CALCOMP_FONT3 = "ID_Font3";

  // HPGL
  public static final String EMULATION_HPGL_SP0 = "ID_SP0_Hpgl";
  public static final String EMULATION_HPGL_MERGE_MODE = "ID_MergeMode_Hpgl";
  public static final String EMULATION_HPGL_KANJI_VERSION = "ID_KanjiVersion_Hpgl";

  // HPGL2
  public static final String EMULATION_HPGL2_SP0 = "ID_SP0_Hpgl2";
  public static final String EMULATION_HPGL2_FUSION = "ID_Fusion";
  public static final String EMULATION_HPGL2_PRINTER_EMULATION = "ID_PrinterEmulation";
  public static final String EMULATION_HPGL2_PRINT_AREA = "ID_PrintArea";
  public static final String EMULATION_HPGL2_PS_CLIP = "ID_PSClip";
  public static final String EMULATION_HPGL2_LINE_ENDING = "ID_LineEnd";
  public static final String EMULATION_HPGL2_KANJI_VERSION = "ID_KanjiVersion_Hpgl2";

  // TIFF
  public static final String EMULATION_TIFF_PHOTOMETRIC = "ID_TiffPhotometric";

  /**
   * Unlike the suffixed emulation keys, this string names a single entry with no per-emulation
   * variant.
   */
  public static final String EMULATION_RESOLUTION = "ID_Resolution";

  // PDF
  public static final String EMULATION_PDF_PAGE_SIZE = "ID_PdfPageSize";
  public static final String EMULATION_PDF_OVERPRINT = "ID_PdfOverprint";

  // Multi-page settings
  public static final String MULTIPAGE_SETTINGS_FROM_FIRST_PAGE = "ID_MultipageSettingsFromFirstPage";

  // Able-specific settings
  public static final String ABLE_MEDIA_THRESHOLD = "PrinterMediaThreshold";
  /**
   * These printer keys use a Printer prefix instead of ID_. ABLE_MEDIA_ORIENTATION_PREFERENCE and
   * ABLE_USE_HARDWARE_MARGINS are therefore separate entries from MEDIA_ORIENTATION_PREFERENCE and
   * MEDIA_USE_HARDWARE_MARGINS.
   */
  public static final String ABLE_PORTRAIT_TO_LANDSCAPE_ROTATION = "PrinterPortraitToLandscapeRotation";
  public static final String ABLE_MEDIA_ORIENTATION_PREFERENCE = "PrinterMediaOrientationPreference";
  public static final String ABLE_USE_HARDWARE_MARGINS = "PrinterUseHardwareMargins";
  public static final String ABLE_ROLL_OVER_TRAY_PREFERENCE = "PrinterRollOverTrayPreference";
  public static final String ABLE_MEDIA_SERIES = "PrinterMediaSerie";

  // ColorManagement
  public static final String OPTION_COLOR_MANAGEMENT_CAPABLE = "ColorManagementCapable";
  /**
   * Of the color-management keys, RENDERING_COLOR_FEEL through RENDERING_COLOR_INTENT are in
   * DOCUMENT_SETTING_KEYS. OPTION_COLOR_MANAGEMENT_CAPABLE and the keys from
   * RENDERING_COLOR_PREDEFINED onward are not.
   */
  public static final String RENDERING_COLOR_FEEL = "ColorFeel";
  public static final String RENDERING_COLOR_PROFILE = "ColorProfile";
  public static final String RENDERING_COLOR_RGB = "ColorRgbInputData";
  public static final String RENDERING_COLOR_GREY = "RenderingColorSpaceGray";
  public static final String RENDERING_COLOR_CMYK = "RenderingColorSpaceCMYK";
  public static final String RENDERING_COLOR_INTENT = "ColorRenderingIntent";
  public static final String RENDERING_COLOR_PREDEFINED = "RenderingPredefinedColorProfile";
  public static final String RENDERING_COLOR_MODE = "RenderingColorMode";
  public static final String RENDERING_PRINT_TARGET = "RenderingPrintTarget";
  public static final String RENDERING_BLACK_POINT_COMPENSATION = "RenderingBlackPointCompensation";
  public static final String RENDERING_PDF_X_OUTPUT_INTENTS = "RenderingPdfXOutputIntents";

  /**
   * This is a separate entry from MEDIA_SELECTION, whose string carries the ID_ prefix.
   */
  public static final String MEDIA_SELECTION_KEY = "MediaSelection";

  /**
   * Capability flag for productive print-jobs.
   */
  public static final String PRODUCTIVE_CAPABLE = "ProductiveCapable";

  /**
   * The constructor is private and empty, so the class only serves its static members and cannot
   * be instantiated.
   */
  private SettingKeys() {
  }

  /**
   * Returns a fresh shallow copy of DOCUMENT_SETTING_KEYS on every call, so a caller may reorder
   * or overwrite the returned array without changing what later calls return; the elements are
   * immutable strings. Calling this method first triggers class initialization, so the array is
   * already filled even though it is declared below.
   */
  public static String[] getDocumentSettingKeys() {
    return DOCUMENT_SETTING_KEYS.clone();
  }

  /**
   * Holds the 61 keys of the document-level subset and is never handed out directly. A key missing
   * here is simply absent from a subset taken with SettingPool.getSettings(String[]), which copies
   * only entries present in the pool. PRODUCTIVE_CAPABLE is the only CAPABLE key included.
   */
  private static final String[] DOCUMENT_SETTING_KEYS = {
      // Direct print
      ORIENTATION_IMAGE, ORIENTATION_CAD, ORIENTATION_IMAGE_CORRECTION, ORIENTATION_MIRROR, LEGEND_POSITION,
      // Devices
      // Media
      MEDIA_STANDARD_SIZE,
      MEDIA_TYPE, MEDIA_ROLL, MEDIA_ORIENTATION_POLICY, MEDIA_ORIENTATION_PREFERENCE, MEDIA_ERROR_POLICY,
      MEDIA_CUT_METHOD, MEDIA_SOURCE_NUMBER,
      // Layout
      LAYOUT_CROP_TOP, LAYOUT_CROP_LEFT, LAYOUT_CROP_BOTTOM, LAYOUT_CROP_RIGHT, LAYOUT_IMAGE_MARGIN_TOP,
      LAYOUT_IMAGE_MARGIN_LEFT, LAYOUT_IMAGE_MARGIN_BOTTOM, LAYOUT_IMAGE_MARGIN_RIGHT, LAYOUT_IMAGE_ON_MEDIA,
      LAYOUT_UP_SIDE_DOWN, LAYOUT_SCALE_FACTOR,
      LAYOUT_FIT_POLICY, LAYOUT_IMAGE_ORIENTATION_POLICY, LAYOUT_ALIGNMENT, SHIFT_SETTING, SHIFT_VALUE_HORIZONTAL,
      SHIFT_VALUE_VERTICAL, LAYOUT_H_SHIFT_RANGE, LAYOUT_V_SHIFT_RANGE, LAYOUT_SHIFT_ENABLED,
      // Rendering
      RENDERING_COLOR, RENDERING_QUALITY, RENDERING_CONTENT_TYPE, RENDERING_COLOR_FEEL, RENDERING_COLOR_PROFILE,
      RENDERING_COLOR_RGB, RENDERING_COLOR_GREY, RENDERING_COLOR_CMYK, RENDERING_COLOR_INTENT, RENDERING_PEN,
      RENDERING_PEN_URL,
      // Finishing Direct print
      FINISHING_FOLD, FINISHING_LEGEND_POLICY, FINISHING_FOLD_WIDTH, FINISHING_FOLD_LENGTH,
      FINISHING_BINDING_EDGE_WIDTH, FINISHING_LEADING_EDGE, FINISHING_TRAILING_EDGE, FINISHING_DELIVERY,
      FINISHING_DUPLEX, FINISHING_FOLD_DELIVERY, FINISHING_FOLD_METHOD, FINISHING_FOLD_TYPE, FINISHING_FOLD_PORTRAIT,
      FINISHING_FOLD_PACKET_WIDTH_OPTION, FINISHING_FOLD_PACKET_LENGTH_OPTION, FINISHING_BINDING_STRIP,
      PRODUCTIVE_CAPABLE, };
}

package com.syveno.lombok.business.interpreter;

/**
 * Parameter names, type codes and values exchanged with the native library through
 * PokerInterface.setParameter. The numbers must match what the native side expects, so do not
 * renumber them.
 */
public interface PokerData {

	/**
	 * Poker specific type: signed 32 bits integer.
	 */
	public static final int POKER_TYPE_INT32 = 0;

	/**
	 * Poker specific type: unsigned 32 bits integer.
	 */
	public static final int POKER_TYPE_UINT32 = 1;

	/**
	 * Poker specific type: boolean.
	 */
	public static final int POKER_TYPE_BOOLEAN = 3;

	/**
	 * Poker specific boolean value: false.
	 */
	public static final int POKER_BOOLEAN_FALSE = 0;

	/**
	 * Poker specific boolean value: true.
	 */
	public static final int POKER_BOOLEAN_TRUE = 1;

	/**
	 * Poker parameter name for Calcomp merge mode.
	 */
	public static final String CALCOMP_MERGE_MODE = "CalcompInterpretationMergeMode";

	/**
	 * Poker parameter name for Calcomp step size.
	 */
	public static final String CALCOMP_STEP_SIZE = "CalcompInterpretationStep";

	/**
	 * Poker parameter name for Calcomp 0 Kanji character set.
	 */
	public static final String CALCOMP_KANJI_VERSION = "CalcompInterpretationKanjiFontStandard";

	/**
	 * Poker parameter name for Calcomp font number 3 interpreted as Kanji.
	 */
	public static final String CALCOMP_FONT3_IS_KANJI = "CalcompInterpretationFontNumber3IsJapanese";

	/** Poker parameter name for HPGL SP 0 interpretation mode */
	public static final String HPGL_SP0 = "HpglInterpretationSp0Type";

	/** Poker parameter name for HPGL merging mode */
	public static final String HPGL_MERGE = "HpglInterpretationMerge";

	/**
	 * Poker parameter name for HPGL Kanji character set to be used for
	 * KS symbol set.
	 */
	public static final String HPGL_KANJI_VERSION = "HpglInterpretationKanjiFontStandard";

	/** Poker parameter name for Poker SP 0 interpretation mode */
	public static final String HPGL2_SP0 = "Hpgl2InterpretationSp0Type";

	/** Poker parameter name for Poker merging mode */
	public static final String HPGL2_MERGE = "Hpgl2InterpretationMerge";

	/**
	 * Poker parameter name for Poker Kanji character set to be used for
	 * KS symbol set.
	 */
	public static final String HPGL2_KANJI_VERSION = "Hpgl2InterpretationKanjiFontStandard";

	/** Poker parameter name for HPGL2 emulation mode */
	public static final String HPGL2_EMULATION = "Hpgl2InterpretationEmulationLevel";

	/** Poker parameter name for Page Size interpretation mode */
	public static final String HPGL2_PAGE_SIZE_TYPE = "Hpgl2InterpretationPsType";

	/** Poker parameter name for HPGL2 line ending interpretation mode */
	public static final String HPGL2_LINE_ATTRIBUTES_SUPPORTED = "Hpgl2InterpretationLineAttributesSupported";

	/** Poker parameter name for HPGL2 palette shared with HP-RTL */
	public static final String HPGL2_SHARED_PALETTE = "Hpgl2InterpretationSharedHp2RtlPalette";

	/** Poker parameter name for HPGL2 native resolution */
	public static final String HPGL2_NATIVE_RESOLUTION = "Hpgl2InterpretationNativeResolution";

	/** Poker parameter name for TIFF Photometric Interpretation mode */
	public static final String TIFF_PHOTOMETRIC = "TiffInterpretationPhotometricInterpretation";

	/** Poker parameter name for X rendering resolution (DPI) */
	public static final String INPUT_RESOLUTION_X = "InterpretationXResolution";

	/** Poker parameter name for Y rendering resolution (DPI) */
	public static final String INPUT_RESOLUTION_Y = "InterpretationYResolution";

	/**
	 * Calcomp merge mode: merge.
	 */
	public static final int CALCOMP_MERGE_MERGE = POKER_BOOLEAN_FALSE;

	/**
	 * Calcomp merge mode: replace.
	 */
	public static final int CALCOMP_MERGE_REPLACE = POKER_BOOLEAN_TRUE;

	/**
	 * Calcomp step size: 1/100 inch.
	 */
	public static final int CALCOMP_STEP_SIZE_100 = 100;

	/**
	 * Each step-size constant holds the same number as its name; 200 through 4064 carry no unit
	 * comment here.
	 */
	public static final int CALCOMP_STEP_SIZE_200 = 200;

	public static final int CALCOMP_STEP_SIZE_300 = 300;

	public static final int CALCOMP_STEP_SIZE_360 = 360;

	public static final int CALCOMP_STEP_SIZE_400 = 400;

	public static final int CALCOMP_STEP_SIZE_500 = 500;

	public static final int CALCOMP_STEP_SIZE_508 = 508;

	public static final int CALCOMP_STEP_SIZE_800 = 800;

	public static final int CALCOMP_STEP_SIZE_1016 = 1016;

	public static final int CALCOMP_STEP_SIZE_1200 = 1200;

	public static final int CALCOMP_STEP_SIZE_1600 = 1600;

	public static final int CALCOMP_STEP_SIZE_2032 = 2032;

	public static final int CALCOMP_STEP_SIZE_4064 = 4064;

	/**
	 * Calcomp do not interpret font 3 as Kanji.
	 */
	public static final int CALCOMP_FONT3_NO_KANJI = POKER_BOOLEAN_FALSE;

	/**
	 * Calcomp interpret font 3 as Kanji.
	 */
	public static final int CALCOMP_FONT3_KANJI = POKER_BOOLEAN_TRUE;

	/**
	 * Kanji version: used by Calcomp and Poker. See <CODE>CALCOMP_KANJI_VERSION</CODE>
	 * or <CODE>HPGL2_KANJI_VERSION</CODE> for details.
	 * Version JIS 1978.
	 */
	public static final int KANJI_VERSION_JIS78 = 0;

	/**
	 * Kanji version: used by Calcomp and Poker. See <CODE>CALCOMP_KANJI_VERSION</CODE>
	 * or <CODE>HPGL2_KANJI_VERSION</CODE> for details.
	 * Version JIS 1983.
	 */
	public static final int KANJI_VERSION_JIS83 = 1;

	/**
	 * Poker SP0 as EOP: see <CODE>HPGL2_SP0</CODE> for details.
	 */
	public static final int SP0_AS_EOP = 0;

	/**
	 * Poker SP0 as SP1: see <CODE>HPGL2_SP0</CODE> for details.
	 */
	public static final int SP0_AS_SELECT_PEN = 1;

	/**
	 * HPGL pen palette merge mode: off.
	 */
	public static final int MERGE_FALSE = POKER_BOOLEAN_FALSE;
	/**
	 * HPGL pen palette merge mode: on.
	 */
	public static final int MERGE_TRUE = POKER_BOOLEAN_TRUE;

	/** HPGl2 emulation mode: HP_650_C */
	public static final int HPGL2_EMULATION_HP650C = 12;

	/** HPGl2 emulation mode: HP_750_C */
	public static final int HPGL2_EMULATION_HP750C = 13;

	/** HPGl2 emulation mode: HP 105 X */
	public static final int HPGL2_EMULATION_HP105X = 13;

	/** HPGL2 page size type: HPGL */
	public static final int HPGL2_PAGE_SIZE_HPGL = 0;

	/** HPGL2 page size type: no clip */
	public static final int HPGL2_PAGE_SIZE_NO_CLIP = 1;

	/** Poker HPGL line ending mode : off */
	public static final int HPGL2_LINE_ENDINGS_FALSE = POKER_BOOLEAN_FALSE;
	/** Poker HPGL line ending mode : on */
	public static final int HPGL2_LINE_ENDINGS_TRUE = POKER_BOOLEAN_TRUE;

	/** Photometric Interpretation mode */
	public static final int TIFF_PHOTOMETRIC_CCITT_OFF = 0;
	/** Photometric Interpretation mode */
	public static final int TIFF_PHOTOMETRIC_FILE_CONTROL = 1;
	/** Photometric Interpretation mode */
	public static final int TIFF_PHOTOMETRIC_WHITE_IS_ZERO = 2;

	/**
	 * Codes 0 to 4 must stay aligned with the ordinals of PageInformation.ColorMode.
	 * PokerHelper.getContainsColor maps CMY, CMYK and RGB to color, and BW and grey levels to no
	 * color.
	 */
	public static final int COLOR_BW = 0;
	public static final int COLOR_CMY = 1;
	public static final int COLOR_CMYK = 2;
	public static final int COLOR_GREYLEVELS = 3;
	public static final int COLOR_RGB = 4;

	/**
	 * Thumbnail quality levels, ordered from low to high.
	 */
	public static final int PK_THUMBNAIL_QUALITY_LOW = 0;
	public static final int PK_THUMBNAIL_QUALITY_MEDIUM = 1;
	public static final int PK_THUMBNAIL_QUALITY_HIGH = 2;

	/**
	 * Thumbnail size bounds are long, the same type as minimalHeight in setThumbnailParameters.
	 */
	public static final long MIN_THUMBNAIL_SIZE = 20L;

	public static final long MAX_THUMBNAIL_SIZE = 2000L;

	/**
	 * Gamma values are long, matching classicalGammaCorrection in setThumbnailParameters.
	 */
	public static final long GAMMA_DEFAULT = 0L;

	public static final long GAMMA_TCS_400 = 3L;

	/**
	 * The only dithering code defined here.
	 */
	public static final int DITHERING_STOCHASTIC256 = 3;

}

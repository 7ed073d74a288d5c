/*
 * Converts values read from a persisted job template into the client's own setting and parameter
 * objects. Most convert methods first pass each input through handleNull, which swaps a null for a
 * default and records an error entry, and often write that default back into the persisted object;
 * a switch then maps the enum constant to its target, and unmatched constants go through
 * logDefault and get a fallback. Every call on one instance appends to the same errorMessages
 * list, which callers read afterwards through getErrorMessages. The printerName field keys the
 * per-printer enhanced colour management that the colour conversion registers and reads. Media
 * selection is the most involved path: saved media ids are matched through OjzMediaMapper and then
 * resolved against a MediaCatalogue, falling back to the first available roll or cut sheet.
 */
package com.syveno.publisher.client.logic.persistency;

import static com.syveno.publisher.client.logic.persistency.PublisherPersistencyHelper.logDefault;

import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.publisher.client.data.resources.ColorProfile;
import com.syveno.publisher.client.data.resources.ColorProfileCatalogue;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldLegendPosition;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.LegendDetectionTimeOut;
import com.syveno.publisher.client.data.setting.definition.LegendDetectionTimeOutEnabled;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.definition.StampFontStyle;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.definition.TonerSaving;
import com.syveno.publisher.client.data.setting.definition.TopFoldedPacket;
import com.syveno.publisher.client.data.setting.traits.QualityTraits;
import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.settings.ColorManagement.CMYK;
import com.syveno.publisher.client.data.settings.ColorManagement.ColorIntent;
import com.syveno.publisher.client.data.settings.ColorManagement.Grey;
import com.syveno.publisher.client.data.settings.ColorManagement.RGB;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.HpglParameters;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.settings.OutputOrientation;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.settings.PenPolicy;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.settings.TiffParameters;
import com.syveno.publisher.client.data.settings.Transformation;
import com.syveno.publisher.client.data.template.InputOrientationProfile;
import com.syveno.publisher.client.logic.api.SettingManager;
import com.syveno.publisher.client.logic.jobfile.ojz.OjzMediaMapper;
import com.syveno.publisher.persistency.data.emulation.CALCOMP;
import com.syveno.publisher.persistency.data.emulation.CalcompCheckSum;
import com.syveno.publisher.persistency.data.emulation.CalcompColorMode;
import com.syveno.publisher.persistency.data.emulation.CalcompKanjiVersion;
import com.syveno.publisher.persistency.data.emulation.CalcompStepSize;
import com.syveno.publisher.persistency.data.emulation.CalcompThirdFont;
import com.syveno.publisher.persistency.data.emulation.EmulationType;
import com.syveno.publisher.persistency.data.emulation.HPGL;
import com.syveno.publisher.persistency.data.emulation.HPGL2;
import com.syveno.publisher.persistency.data.emulation.HPGLColorMode;
import com.syveno.publisher.persistency.data.emulation.HPGLKanjiVersion;
import com.syveno.publisher.persistency.data.emulation.HPGLLineEnding;
import com.syveno.publisher.persistency.data.emulation.HPGLPSClip;
import com.syveno.publisher.persistency.data.emulation.HPGLPenZeroMode;
import com.syveno.publisher.persistency.data.emulation.HPGLPrintArea;
import com.syveno.publisher.persistency.data.emulation.HPGLPrintEmulation;
import com.syveno.publisher.persistency.data.emulation.Pdf;
import com.syveno.publisher.persistency.data.emulation.PdfPageSize;
import com.syveno.publisher.persistency.data.emulation.Tiff;
import com.syveno.publisher.persistency.data.emulation.TiffPhotoMetric;
import com.syveno.publisher.persistency.data.finishing.Fold;
import com.syveno.publisher.persistency.data.finishing.FoldOption;
import com.syveno.publisher.persistency.data.finishing.FoldPortrait;
import com.syveno.publisher.persistency.data.image.CADOrientation;
import com.syveno.publisher.persistency.data.image.ExplicitRotation;
import com.syveno.publisher.persistency.data.image.ExtraRotation;
import com.syveno.publisher.persistency.data.image.ImageOrientation;
import com.syveno.publisher.persistency.data.image.ImageOrientationType;
import com.syveno.publisher.persistency.data.image.LegendDetectionTimeout;
import com.syveno.publisher.persistency.data.image.LegendManualPosition;
import com.syveno.publisher.persistency.data.image.LegendPosition;
import com.syveno.publisher.persistency.data.image.LegendType;
import com.syveno.publisher.persistency.data.image.ReadingOrientation;
import com.syveno.publisher.persistency.data.layout.AutomaticOrientationPreference;
import com.syveno.publisher.persistency.data.layout.Mirror;
import com.syveno.publisher.persistency.data.layout.MirrorEnabled;
import com.syveno.publisher.persistency.data.layout.Shift;
import com.syveno.publisher.persistency.data.layout.ShiftEnabled;
import com.syveno.publisher.persistency.data.layout.TransformationMode;
import com.syveno.publisher.persistency.data.media.MediaCutMethod;
import com.syveno.publisher.persistency.data.media.MediaSource;
import com.syveno.publisher.persistency.data.media.SheetOrientation;
import com.syveno.publisher.persistency.data.rendering.ColorFeel;
import com.syveno.publisher.persistency.data.rendering.ColorFeelEnhanced;
import com.syveno.publisher.persistency.data.rendering.ColorFeelEnhancedCmyk;
import com.syveno.publisher.persistency.data.rendering.ColorFeelEnhancedGrey;
import com.syveno.publisher.persistency.data.rendering.ColorFeelEnhancedIntent;
import com.syveno.publisher.persistency.data.rendering.ColorFeelEnhancedRgb;
import com.syveno.publisher.persistency.data.rendering.ColorFeelPenPolicy;
import com.syveno.publisher.persistency.data.rendering.ColorFeelPredefined;
import com.syveno.publisher.persistency.data.rendering.ColorFeelType;
import com.syveno.publisher.persistency.data.rendering.ColorMode;
import com.syveno.publisher.persistency.data.rendering.DeviceEmulation;
import com.syveno.publisher.persistency.data.rendering.PrintQuality;
import com.syveno.publisher.persistency.data.rendering.PrintTarget;
import com.syveno.publisher.persistency.data.rendering.Rendering;
import com.syveno.publisher.persistency.data.resources.MediaTypeAttributes;
import com.syveno.publisher.persistency.data.resources.PrintResources;
import com.syveno.publisher.persistency.data.stamping.FontStyleType;
import com.syveno.publisher.persistency.data.stamping.FontType;
import com.syveno.publisher.persistency.data.stamping.StampPositionType;

import java.util.LinkedList;
import java.util.List;

/**
 * One instance collects problems across many convert calls, so create a fresh instance per
 * template if errors from different templates must stay apart.
 */
public class PersistencyToData {

	/**
	 * Each inner list holds exactly three strings: the item name, the original value and the value
	 * used instead. handleNull stores "<>" as the original to mark a missing value. Entries keep
	 * the order in which they were logged.
	 */
	private final List< List< String > > errorMessages = new LinkedList<>();	
	/**
	 * Used as the key for ColorManagement's per-printer enhanced settings in the colour
	 * conversion; the media selection convert takes its own printerName parameter, which hides
	 * this field inside that method.
	 */
	private String printerName;
	
	private final static boolean OUTPUT_ORIENTATION_UPSIDE_DOWN = false;
	/**
	 * Placeholder id put in place of a missing media type, size or cut-sheet size, so that the
	 * equals calls and catalogue lookups later in the media conversion get a string rather than
	 * null.
	 */
	private final static String UNDEFINED = "*UNDEFINED*";

	/**
	 * Returns the field itself rather than a copy, so entries added by later convert calls show up
	 * in a list the caller already holds.
	 */
	public List< List< String > > getErrorMessages() {
		return errorMessages;
	}

	public PersistencyToData( String printerName ) {
		this.printerName = printerName;
	}
	
	/**
	 * Maps the emulation type to a resource id string; an unmatched constant is logged and gives
	 * ID_Emulation_UNKNOWN. This overload does no null handling, and a Java switch on a null enum
	 * throws NullPointerException.
	 */
	public String convert( EmulationType emulationType ) {
		switch( emulationType ) {
		case ASCII					: return "ID_Emulation_ASCII";
		case C_4					: return "ID_Emulation_C4";
		case CALCOMP				: return "ID_Emulation_Calcomp";
		case CALS					: return "ID_Emulation_CALS";
		case DWF					: return "ID_Emulation_DWF";
		case HPGL					: return "ID_Emulation_HPGL";
		case HPGL_2					: return "ID_Emulation_HPGL2";
		case JPEG					: return "ID_Emulation_JPEG";
		case NIRS					: return "ID_Emulation_NIRS";
		case PDF					: return "ID_Emulation_PDF";
		case PS						: return "ID_Emulation_PS";
		case TIFF					: return "ID_Emulation_TIFF";
		default						: logDefault("EmulationType", "Forced to unknown");
			                          return "ID_Emulation_UNKNOWN";
		}	
	}
	
	
	/**
	 * Each of the three HPGL fields is defaulted when null, written back into the persisted object
	 * and mapped to an int code. For example MERGE, JIS_78 and SELECT_PEN_ZERO give colorMode 0,
	 * kanjiVersion 1 and penZeroMode 1.
	 */
	public HpglParameters convert( HPGL hpgl ) {
		
		// Color mode
		hpgl.setColorMode(handleNull(hpgl.getColorMode(), HPGLColorMode.OVERWRITE, HPGLColorMode.class.toString()));
		int colorMode;
		// The switch reads the value that was just written back, so null never reaches it; the
		// default branch runs only for a constant that has no case here.
		switch( hpgl.getColorMode() ) {
	    case MERGE					: colorMode = 0; break;	
	    case OVERWRITE				: colorMode = 1; break;
		default:
			logDefault("HPGLColorMode", "OVERWRITE");
			colorMode = 1; break;
		}
		
		// Kanji version
		hpgl.setKanjiVersion(handleNull(hpgl.getKanjiVersion(), HPGLKanjiVersion.JIS_83, HPGLKanjiVersion.class.toString()));
		// The codes are JIS_78 to 1 and JIS_83 to 0, so the default and the null fallback both
		// give 0.
		int kanjiVersion;
		switch( hpgl.getKanjiVersion() ) {
		case JIS_78                 : kanjiVersion = 1; break;
		case JIS_83			        : kanjiVersion = 0; break;	
		default:
			logDefault("HPGLKanjiVersion", "JIS83");
			kanjiVersion = 0; break;
		}
		
		// Pen 0 mode
		hpgl.setPenZeroMode(handleNull(hpgl.getPenZeroMode(), HPGLPenZeroMode.END_OF_PLOT, HPGLPenZeroMode.class.toString()));
		int penZeroMode;
		switch( hpgl.getPenZeroMode() ) {
		case END_OF_PLOT 			: penZeroMode = 0; break;	
		case SELECT_PEN_ZERO 		: penZeroMode = 1; break;
		default:
			logDefault("HPGLPenZeroMode", "END_OF_PLOT");
			penZeroMode = 0; break;			
		}
		
		// The arguments are in the order colorMode, penZeroMode, kanjiVersion, which is not the
		// order in which they were computed above; keep that order if you add fields.
		return HpglParameters.create(colorMode, penZeroMode, kanjiVersion);
	}
	
	/**
	 * Repeats the HPGL mapping for colour mode, kanji version and pen zero mode, and adds print
	 * emulation, print area, PostScript clip and line ending. Every field is null-defaulted and
	 * written back except the resolution, which goes to create as stored.
	 */
	public Hpgl2Parameters convert( HPGL2 hpgl2 ) {
		
		// Color mode
		hpgl2.setColorMode(handleNull(hpgl2.getColorMode(), HPGLColorMode.OVERWRITE, HPGLColorMode.class.toString()));
		int colorMode;
		switch( hpgl2.getColorMode() ) {
	    case MERGE					: colorMode = 0; break;	
	    case OVERWRITE				: colorMode = 1; break;
		default:
			// The log tag carries the HPGL2 prefix so these defaults can be told apart from those
			// of the HPGL overload, which shares the same enum types.
			logDefault("HPGL2ColorMode", "OVERWRITE");
			colorMode = 1; break;
		}
		
		// Kanji version
		hpgl2.setKanjiVersion(handleNull(hpgl2.getKanjiVersion(), HPGLKanjiVersion.JIS_83, HPGLKanjiVersion.class.toString()));
		int kanjiVersion;
		switch( hpgl2.getKanjiVersion() ) {
		case JIS_78                 : kanjiVersion = 1; break;
		case JIS_83			        : kanjiVersion = 0; break;	
		default:
			logDefault("HPGL2KanjiVersion", "JIS83");
			kanjiVersion = 0; break;
		}
		
		// Pen 0 mode
		hpgl2.setPenZeroMode(handleNull(hpgl2.getPenZeroMode(), HPGLPenZeroMode.END_OF_PLOT, HPGLPenZeroMode.class.toString()));
		int penZeroMode;
		switch( hpgl2.getPenZeroMode() ) {
		case END_OF_PLOT 			: penZeroMode = 0; break;	
		case SELECT_PEN_ZERO 		: penZeroMode = 1; break;
		default:
			logDefault("HPGL2PenZeroMode", "END_OF_PLOT");
			penZeroMode = 0; break;			
		}
		
		// Print emulation
		hpgl2.setPrintEmulation(handleNull(hpgl2.getPrintEmulation(), HPGLPrintEmulation.HPDJ_750_C, HPGLPrintEmulation.class.toString()));
		int printerEmulation;
		// Emulation codes: HPDJ_650_C is 0, HPDJ_750_C is 1 and HPDJ_105_X is 2. A null emulation
		// becomes HPDJ_750_C, so it also ends up as 1.
		switch( hpgl2.getPrintEmulation() ) {
		case HPDJ_105_X 			: printerEmulation = 2; break;
		case HPDJ_650_C 			: printerEmulation = 0; break;
		case HPDJ_750_C 			: printerEmulation = 1; break;
		default:
			logDefault("HPGL2PrintEmulation", "HPDJ750C");
			printerEmulation = 1; break;			
		}
		
		// Print area
		hpgl2.setPrintArea(handleNull(hpgl2.getPrintArea(), HPGLPrintArea.PAGE_SIZE_AREA, HPGLPrintArea.class.toString()));
		int printArea;
		// INKED_AREA is 0 and PAGE_SIZE_AREA is 1; a missing area becomes PAGE_SIZE_AREA and so
		// gives 1.
		switch( hpgl2.getPrintArea() ) {
		case INKED_AREA				: printArea = 0; break;
		case PAGE_SIZE_AREA 		: printArea = 1; break;
		default:
			logDefault("HPGL2PrintArea", "PAGE_SIZE_AREA");
			printArea = 1; break;
		}
		
		// Post script clip
		hpgl2.setPsClip(handleNull(hpgl2.getPsClip(), HPGLPSClip.NO_CLIP, HPGLPSClip.class.toString()));
		int psClip;
		// Here CLIP is 1 and NO_CLIP is 0; null and unmatched values both give 0.
		switch( hpgl2.getPsClip() ) {
		case CLIP 					: psClip = 1; break;
		case NO_CLIP				: psClip = 0; break;
		default:
			logDefault("HPGL2PSClip", "NO_CLIP");
			psClip = 0; break;
		}
		
		// Line ending
		hpgl2.setLineEnding(handleNull(hpgl2.getLineEnding(), HPGLLineEnding.IN_FILE, HPGLLineEnding.class.toString()));
		int lineEnding;
		// IN_FILE is 0 and ROUNDED is 1; a null line ending falls back to IN_FILE.
		switch( hpgl2.getLineEnding() ) {
		case IN_FILE				: lineEnding = 0; break;
		case ROUNDED 				: lineEnding = 1; break;
		default:
			logDefault("HPGL2LineEnding", "ENDING_IN_FILE");
			lineEnding = 0; break;
		}
		
		// Argument order is colorMode, penZeroMode, printerEmulation, resolution, printArea,
		// psClip, lineEnding, kanjiVersion. Every int here is positional, so swapping two of them
		// compiles without complaint.
		return Hpgl2Parameters.create(
				colorMode, penZeroMode, printerEmulation, hpgl2.getResolution(), printArea, psClip, lineEnding, kanjiVersion);
	}
	
	/**
	 * Follows the same pattern as the HPGL overloads, but the target codes are named constants of
	 * CalcompParameters rather than literal ints. The checksum setting becomes a boolean.
	 */
	public CalcompParameters convert( CALCOMP calcomp ) {
		
		// Color mode
		calcomp.setColorMode(handleNull(calcomp.getColorMode(), CalcompColorMode.OVERWRITE, CalcompColorMode.class.toString()));
		int colorMode;
		switch( calcomp.getColorMode() ) {
	    case MERGE					: colorMode = CalcompParameters.MERGE_COLORS; break;	
	    case OVERWRITE				: colorMode = CalcompParameters.OVERWRITE_COLORS; break;
		default:
			logDefault("CalcompColorMode", "OVERWRITE");
			colorMode = CalcompParameters.OVERWRITE_COLORS; break;
		}
		
		// Step size
		calcomp.setStepSize(handleNull(calcomp.getStepSize(), CalcompStepSize.STEP_2032, CalcompStepSize.class.toString()));
		int stepSize;
		// Each persisted step constant maps one-to-one onto the matching STEP_SIZE constant. A
		// null step size is stored back as STEP_2032, and unmatched constants also get
		// STEP_SIZE_2032.
		switch( calcomp.getStepSize() ) {
		case STEP_100				: stepSize = CalcompParameters.STEP_SIZE_100; break;
		case STEP_200				: stepSize = CalcompParameters.STEP_SIZE_200; break;
		case STEP_300				: stepSize = CalcompParameters.STEP_SIZE_300; break;
		case STEP_360				: stepSize = CalcompParameters.STEP_SIZE_360; break;
		case STEP_400				: stepSize = CalcompParameters.STEP_SIZE_400; break;
		case STEP_500				: stepSize = CalcompParameters.STEP_SIZE_500; break;
		case STEP_508				: stepSize = CalcompParameters.STEP_SIZE_508; break;
		case STEP_800				: stepSize = CalcompParameters.STEP_SIZE_800; break;
		case STEP_1016				: stepSize = CalcompParameters.STEP_SIZE_1016; break;
		case STEP_1200				: stepSize = CalcompParameters.STEP_SIZE_1200; break;
		case STEP_1600				: stepSize = CalcompParameters.STEP_SIZE_1600; break;
		case STEP_2032				: stepSize = CalcompParameters.STEP_SIZE_2032; break;
		case STEP_4064				: stepSize = CalcompParameters.STEP_SIZE_4064; break;
		default:
			logDefault("CalcompStepSize", "2032");
			stepSize = CalcompParameters.STEP_SIZE_2032; break;
		}
		
		// Third font
		calcomp.setThirdFont(handleNull(calcomp.getThirdFont(), CalcompThirdFont.ROMAN, CalcompThirdFont.class.toString()));
		int thirdFont;
		// ROMAN is used both for a null third font and for any unmatched constant.
		switch( calcomp.getThirdFont() ) {
		case ROMAN                  : thirdFont = CalcompParameters.THIRD_FONT_ROMAN; break;
		case KANJI			        : thirdFont = CalcompParameters.THIRD_FONT_KANJI; break;	
		default:
			logDefault("CalcompThirdFont", "ROMAN");
			thirdFont = CalcompParameters.THIRD_FONT_ROMAN; break;
		}
		
		// Kanji version
		calcomp.setKanjiVersion(handleNull(calcomp.getKanjiVersion(), CalcompKanjiVersion.JIS_83, CalcompKanjiVersion.class.toString()));
		int kanjiVersion;
		switch( calcomp.getKanjiVersion() ) {
		case JIS_78                 : kanjiVersion = CalcompParameters.KANJI_VERSION_JIS78; break;
		case JIS_83			        : kanjiVersion = CalcompParameters.KANJI_VERSION_JIS83; break;	
		default:
			logDefault("CalcompKanjiVersion", "JIS83");
			kanjiVersion = CalcompParameters.KANJI_VERSION_JIS83; break;
		}
		
		// Checksum
		calcomp.setCheckSum(handleNull(calcomp.getCheckSum(), CalcompCheckSum.OFF, CalcompCheckSum.class.toString()));
		boolean doChecksum;
		// Only ON turns the checksum on; null, OFF and unmatched values all leave it off.
		switch( calcomp.getCheckSum() ) {
		case OFF                    : doChecksum = false; break;
		case ON			            : doChecksum = true;  break;	
		default:
			logDefault("CalcompChecksum", "OFF");
			doChecksum = false; break;
		}
		
		// The argument order is colorMode, stepSize, thirdFont, kanjiVersion, doChecksum.
		return CalcompParameters.create(
				colorMode, stepSize, thirdFont, kanjiVersion, doChecksum);
	}
	
	/**
	 * Only the page size gets null handling, with MEDIA_BOX as the default; the overprint flag is
	 * passed through as isOverprint returns it.
	 */
	public PdfParameters convert( Pdf pdf ) {
		
		// Pdf page size
		pdf.setPageSize(handleNull(pdf.getPageSize(), PdfPageSize.PAGE_SIZE_MEDIA_BOX, PdfPageSize.class.toString()));
		PdfParameters.PageSize pageSize;
		switch( pdf.getPageSize() ) {
		case PAGE_SIZE_CROP_BOX		: pageSize = PdfParameters.PageSize.CropBox; break;
		case PAGE_SIZE_MEDIA_BOX	: pageSize = PdfParameters.PageSize.MediaBox; break;
		default:
			logDefault("PdfPageSize", "MEDIA_BOX");
			pageSize = PdfParameters.PageSize.MediaBox; break;
		}
		
		// Overprint
		boolean overprint = pdf.isOverprint();
				
		return PdfParameters.create(pageSize, overprint);
	}
	
	/**
	 * Three photometric modes map to TiffParameters constants; a missing mode is stored back as
	 * IN_FILE and gives PHOTOMETRIC_IN_FILE.
	 */
	public TiffParameters convert( Tiff tiff ) {
		
		// Photometric mode
		tiff.setPhotoMetric(handleNull(tiff.getPhotoMetric(), TiffPhotoMetric.IN_FILE, TiffPhotoMetric.class.toString()));
		int photometricMode;
		switch( tiff.getPhotoMetric() ) {
		case CCITT_WHITE_ZERO		: photometricMode = TiffParameters.PHOTOMETRIC_CCITT_WHITE_IS_ZERO; break;
		case IN_FILE				: photometricMode = TiffParameters.PHOTOMETRIC_IN_FILE; break;
		case WHITE_ZERO				: photometricMode = TiffParameters.PHOTOMETRIC_WHITE_IS_ZERO; break;
		default:
			logDefault("TiffPhotoMetricMode", "IN_FILE");
			photometricMode = TiffParameters.PHOTOMETRIC_IN_FILE; break;
		}
		
		return TiffParameters.create(photometricMode);
	}
	
	/**
	 * Builds an InputOrientation from three persisted objects. Six settings are first created from
	 * the settingManager, then replaced with createNewValue according to the persisted values. A
	 * setting that no branch touches keeps whatever value createSetting gave it; iLegendPosition,
	 * for example, changes only when the legend type is MANUAL. Null fields of imageOrientation,
	 * legendPosition and mirror are defaulted and written back, but the three objects themselves
	 * must be non-null.
	 */
	public InputOrientation convert( SettingManager settingManager, ImageOrientation imageOrientation, LegendPosition legendPosition, Mirror mirror ) {
		
		com.syveno.publisher.client.data.setting.definition.ImageOrientation iImageOrientation = settingManager.createSetting(com.syveno.publisher.client.data.setting.definition.ImageOrientation.class);
		CadOrientationMode iCadOrientationMode = settingManager.createSetting(CadOrientationMode.class);
		CorrectionMode iCorrectionMode = settingManager.createSetting(CorrectionMode.class);
		MirrorMode iMirrorMode = settingManager.createSetting(MirrorMode.class);
		com.syveno.publisher.client.data.setting.definition.LegendPosition iLegendPosition = settingManager.createSetting(com.syveno.publisher.client.data.setting.definition.LegendPosition.class);
		LegendPositionMode iLegendPositionMode = settingManager.createSetting(LegendPositionMode.class);
		
		
		// Set to true only in the FORCED_ROTATION branch and handed to the InputOrientation
		// constructor.
		boolean isForcedRotation = false;
		
		// Image orientation type
		imageOrientation.setType(handleNull(imageOrientation.getType(), ImageOrientationType.NONE, ImageOrientationType.class.toString()));
		// A null type is stored back as NONE first, so a template without an orientation type
		// behaves like the NONE case but also gets an error entry.
		switch( imageOrientation.getType() ) {
		// CAD orientation: the image orientation becomes CadOrientation and the persisted CAD
		// variant picks the mode. DIN maps to the Standard mode, and a null variant is stored back
		// as DIN.
		case CAD					:
			
			iImageOrientation = iImageOrientation.createNewValue(com.syveno.publisher.client.data.setting.definition.ImageOrientation.Value.CadOrientation);
			
			imageOrientation.setCadOrientation(handleNull(imageOrientation.getCadOrientation(), CADOrientation.DIN, CADOrientation.class.toString()));
			switch( imageOrientation.getCadOrientation() ) {
			case AFNOR				:
				iCadOrientationMode = iCadOrientationMode.createNewValue(CadOrientationMode.Value.Afnor);
				break;
			case DIN				: 
				iCadOrientationMode = iCadOrientationMode.createNewValue(CadOrientationMode.Value.Standard);
				break;
			case ERICSSON			: 
				iCadOrientationMode = iCadOrientationMode.createNewValue(CadOrientationMode.Value.Ericsson);
				break;
			default:
				logDefault("CadOrientation", "STANDARD/DIN");
				iCadOrientationMode = iCadOrientationMode.createNewValue(CadOrientationMode.Value.Standard);
				break;
			}
			
			break;
		// The image is used as in the file, with the Standard CAD mode.
		case NONE					:
			
			iImageOrientation = iImageOrientation.createNewValue(com.syveno.publisher.client.data.setting.definition.ImageOrientation.Value.AsInFile);
			iCadOrientationMode = iCadOrientationMode.createNewValue(CadOrientationMode.Value.Standard);
			
			break;
		case FORCED_ROTATION		:
			
			iImageOrientation = iImageOrientation.createNewValue(com.syveno.publisher.client.data.setting.definition.ImageOrientation.Value.AsInFile);
			
			imageOrientation.setExplicitRotation(handleNull(imageOrientation.getExplicitRotation(), ExplicitRotation.ROTATE_0, ExplicitRotation.class.toString()));
			// In this branch iCadOrientationMode is not replaced, so it keeps the value from
			// createSetting.
			isForcedRotation = true;
			switch( imageOrientation.getExplicitRotation() ) {
			default:
				iImageOrientation = iImageOrientation.createNewValue(com.syveno.publisher.client.data.setting.definition.ImageOrientation.Value.AsInFile);
				break;
			}
			break;
			
		// Reading orientation always sets the Standard CAD mode; the reading direction chooses
		// between Landscape and Portrait, and null becomes PORTRAIT.
		case READING				:		
			
			iCadOrientationMode = iCadOrientationMode.createNewValue(CadOrientationMode.Value.Standard);
			
			imageOrientation.setReadingOrientation(handleNull(imageOrientation.getReadingOrientation(), ReadingOrientation.PORTRAIT, ReadingOrientation.class.toString()));
			switch( imageOrientation.getReadingOrientation() ) {
			case LANDSCAPE				:
				
				iImageOrientation = iImageOrientation.createNewValue(com.syveno.publisher.client.data.setting.definition.ImageOrientation.Value.Landscape);

				break;
			case PORTRAIT				:
				
				iImageOrientation = iImageOrientation.createNewValue(com.syveno.publisher.client.data.setting.definition.ImageOrientation.Value.Portrait);

				break;
			default:
				logDefault("ImageReadingOrientation", "PORTRAIT");
				iImageOrientation = iImageOrientation.createNewValue(com.syveno.publisher.client.data.setting.definition.ImageOrientation.Value.Portrait);
				break;
			}
			
			break;
		// Unmatched types get the same result as NONE, with a log entry.
		default:
			logDefault("InputOrientation", "AS_IN_FILE/NONE");
			
			iImageOrientation = iImageOrientation.createNewValue(com.syveno.publisher.client.data.setting.definition.ImageOrientation.Value.AsInFile);
			iCadOrientationMode = iCadOrientationMode.createNewValue(CadOrientationMode.Value.Standard);
			
			break;
		}
		
		// Extra rotation
		imageOrientation.setExtraRotation(handleNull(imageOrientation.getExtraRotation(), ExtraRotation.ROTATE_0, ExtraRotation.class.toString()));
		// Only ROTATE_180 adds a correction (Extra180). ROTATE_0, null and any other constant give
		// CorrectionMode None.
		switch( imageOrientation.getExtraRotation() ) {
		case ROTATE_0				:
			
			iCorrectionMode = iCorrectionMode.createNewValue(CorrectionMode.Value.None);
	
			break;
		case ROTATE_180				:
			
			iCorrectionMode = iCorrectionMode.createNewValue(CorrectionMode.Value.Extra180);

			break;
			
		default:
			logDefault("ExtraRotation", "0/CORRECTION_NONE");
			
			iCorrectionMode = iCorrectionMode.createNewValue(CorrectionMode.Value.None);
			
			break;
		}

		// Mirror
		mirror.setEnabled(handleNull(mirror.getEnabled(), MirrorEnabled.NO, MirrorEnabled.class.toString()));		
		// A YES mirror becomes horizontal mirroring; NO, null and unmatched values give no
		// mirroring.
		switch( mirror.getEnabled() ) {
		case YES					:
			
			iMirrorMode = iMirrorMode.createNewValue(MirrorMode.Value.Horizontal);
			
			break;
		case NO						:
			
			iMirrorMode = iMirrorMode.createNewValue(MirrorMode.Value.None);
			
			break;
		default:
			logDefault("Mirror", "OFF");
			
			iMirrorMode = iMirrorMode.createNewValue(MirrorMode.Value.None);
			
			break;
		}
		
		// Legend position
		legendPosition.setType(handleNull(legendPosition.getType(), LegendType.NO_LEGEND, LegendType.class.toString()));
		// AUTOMATICALLY_DETECTED maps to the Automatic mode while AUTO maps to CadStandard, so the
		// persisted names and the mode names do not line up one-to-one. A null type is stored back
		// as NO_LEGEND.
		switch( legendPosition.getType() ) {
		case AUTOMATICALLY_DETECTED	:

			iLegendPositionMode = iLegendPositionMode.createNewValue(LegendPositionMode.Value.Automatic);
			break;
			
		case AUTO					:
			
			iLegendPositionMode = iLegendPositionMode.createNewValue(LegendPositionMode.Value.CadStandard);
			break;
			
		case MANUAL					:
			
			iLegendPositionMode = iLegendPositionMode.createNewValue(LegendPositionMode.Value.Manual);
			
			// for manual legend position there is a sub-option
			legendPosition.setManualPosition(handleNull(legendPosition.getManualPosition(), LegendManualPosition.TOP_LEFT, LegendManualPosition.class.toString()));
			// Only the MANUAL case sets iLegendPosition. A null manual position is stored back as
			// TOP_LEFT.
			switch( legendPosition.getManualPosition() ) {
			case BOTTOM_LEFT			: iLegendPosition = iLegendPosition.createNewValue(com.syveno.publisher.client.data.setting.definition.LegendPosition.Value.BottomLeft); break;
			case BOTTOM_RIGHT			: iLegendPosition = iLegendPosition.createNewValue(com.syveno.publisher.client.data.setting.definition.LegendPosition.Value.BottomRight); break;
			case TOP_RIGHT				: iLegendPosition = iLegendPosition.createNewValue(com.syveno.publisher.client.data.setting.definition.LegendPosition.Value.TopRight); break;
			case TOP_LEFT				:
			default						:
				// TOP_LEFT shares the default branch, and this check keeps a genuine TOP_LEFT from
				// producing a log entry; only unmatched constants log.
				if( legendPosition.getManualPosition() != LegendManualPosition.TOP_LEFT )
					logDefault("LegendManualPosition", "Top-Left");
				iLegendPosition = iLegendPosition.createNewValue(com.syveno.publisher.client.data.setting.definition.LegendPosition.Value.TopLeft); break;
			}
			
			break;
			
		// The default branch has no break and falls through into NO_LEGEND. An unmatched type
		// therefore logs first and then sets the None mode.
		default: 
			logDefault("LegendPosition", "NONE");
		case NO_LEGEND				:
			
			iLegendPositionMode = iLegendPositionMode.createNewValue(LegendPositionMode.Value.None);
			
			break;
		}
		
		// The last constructor flag is passed as the constant false, whatever the input.
		return new InputOrientation(iImageOrientation, iCadOrientationMode, iCorrectionMode, iMirrorMode, iLegendPosition, iLegendPositionMode, isForcedRotation, false);
	}
	
	/**
	 * Makes sure the legend position carries a detection timeout. When the persisted timeout is
	 * null, one built from the setting traits' default values is stored in its place and the
	 * substitution is logged. The method returns nothing; the settings it builds stay local.
	 */
	public void convert( SettingManager settingManager, InputOrientationProfile inputOrientationProfile, LegendPosition legendPosition ) {
		LegendDetectionTimeOut iLegendDetectionTimeOut = settingManager.createSetting(LegendDetectionTimeOut.class);
		LegendDetectionTimeOutEnabled iLegendDetectionTimeOutEnabled = settingManager.createSetting(LegendDetectionTimeOutEnabled.class);
		
		// This default object is only used if handleNull finds no persisted timeout; otherwise it
		// is discarded.
		LegendDetectionTimeout timeout = new LegendDetectionTimeout();
		// The enabled flag comes from comparing the traits' default value with On, so any other
		// default value gives false.
		timeout.setEnabled(iLegendDetectionTimeOutEnabled.getSettingTraits().getDefaultValue()
				== LegendDetectionTimeOutEnabled.Value.On);
		timeout.setTimeOutValue(iLegendDetectionTimeOut.getSettingTraits().getDefaultValue());
		
		legendPosition.setLegendDetectionTimeout(handleNull(legendPosition.getLegendDetectionTimeout(), timeout, LegendDetectionTimeout.class.toString()));
		// The value is re-read so that the rest of the method uses the persisted timeout when one
		// exists, and the default only when none did.
		timeout = legendPosition.getLegendDetectionTimeout();
		iLegendDetectionTimeOut = iLegendDetectionTimeOut.createNewValue(timeout.getTimeOutValue());
		if( timeout.isEnabled() )
			iLegendDetectionTimeOutEnabled = iLegendDetectionTimeOutEnabled.createNewValue(LegendDetectionTimeOutEnabled.Value.On);
		else 
			iLegendDetectionTimeOutEnabled = iLegendDetectionTimeOutEnabled.createNewValue(LegendDetectionTimeOutEnabled.Value.Off);
	}
	
	/**
	 * Resolves a saved media selection into a client MediaSelection. First the saved type and size
	 * ids are matched against the available media through OjzMediaMapper, replacing any mismatch
	 * and recording it. Then the type and roll or cut sheet are looked up in the catalogue.
	 * Finally a roll or sheet selection is built according to the cut method. Size "auto" is kept
	 * as is and leads to the auto variants. The method can return null if a cut sheet of an
	 * unrecognised class is found or if the cut method has no case below.
	 */
	public MediaSelection convert( MediaCatalogue mediaCatalogue, com.syveno.publisher.persistency.data.media.MediaSelection mediaSelection, PrintResources printResources, String printerName ) {
		
		MediaSelection dataMediaSel = null;

		// Get friendly names of the saved type and size
		String friendlySavedMediaType = lookupMediaTypeResource(mediaSelection.getType(), printResources);
		String friendlySavedMediaSize = lookupMediaSizeResource(mediaSelection.getSize(), printResources);	

		// Default handle null for type and size
		mediaSelection.setType(handleNull(mediaSelection.getType(), UNDEFINED, "MediaSelectionType"));
		mediaSelection.setSize(handleNull(mediaSelection.getSize(), UNDEFINED, "MediaSelectionSize"));

		// Map the saved media onto the fitting available media
		OjzMediaMapper omm = new OjzMediaMapper(mediaSelection, printResources, printerName);
		MediaSize mappedSize = omm.getFittingMediaSize();
		MediaType mappedType = omm.getFittingMediaType();
		
		if (mediaSelection.getCutMethod() == MediaCutMethod.CUT_IMAGE_SIZE) {	 
			
			// For a roll cut to image size the saved size id is compared with the mapped size id;
			// "auto" is never replaced. For example, a saved size the printer lacks is replaced by
			// the mapper's fitting size and logged as ID_StandardSize with both friendly names.
			if(!mappedSize.getUniqueId().equals(mediaSelection.getSize()) && !mediaSelection.getSize().equals("auto")) {
				logError("ID_StandardSize", friendlySavedMediaSize, mappedSize.getFriendlyName());
				mediaSelection.setSize(mappedSize.getUniqueId()); 
			}

		} else {

			// For sheet cuts the mapped size is compared with the cut-sheet size rather than the
			// size. A null cut-sheet size counts as a mismatch, because equals(null) is false. On
			// a mismatch both size and cut-sheet size are overwritten.
			if(!mappedSize.getUniqueId().equals(mediaSelection.getCutSheetSize()) && !mediaSelection.getSize().equals("auto")) {
				logError("ID_StandardSize", friendlySavedMediaSize, mappedSize.getFriendlyName());
				mediaSelection.setSize(mappedSize.getUniqueId());	
				mediaSelection.setCutSheetSize(mappedSize.getUniqueId());

			}
		}

		// The type is always compared and replaced on a mismatch, including when the size is
		// "auto".
		if(!mappedType.getUniqueId().equals(mediaSelection.getType())) {
			logError("ID_MediaType", friendlySavedMediaType, mappedType.getFriendlyName());
			mediaSelection.setType(mappedType.getUniqueId());		
		}

		// Look up media with values from file
		MediaType mediaType = mediaCatalogue.lookupMediaType(mediaSelection.getType());
		Roll roll = mediaCatalogue.lookupRoll(mediaSelection.getType(), mediaSelection.getSize());


		// Defaulting here writes CUT_IMAGE_SIZE back into the persisted selection before the
		// switch reads it.
		mediaSelection.setCutMethod(handleNull(mediaSelection.getCutMethod(), MediaCutMethod.CUT_IMAGE_SIZE, MediaCutMethod.class.toString()));
		// consider the cut methods:
		switch( mediaSelection.getCutMethod() ) {

		// Roll cut to drawing size. With size "auto" only a media type is needed, and the
		// catalogue's default type replaces a missing one. Otherwise a roll matching type and size
		// is required.
		case CUT_IMAGE_SIZE	:

			if ( mediaSelection.getSize().equals("auto") ){
				if (mediaType == null) {
					mediaType = mediaCatalogue.getDefaultMediaType();
					// Since media type is filled with a default value, we want to show the corresponding error message
					logError("ID_MediaSelection", friendlySavedMediaType, friendlySavedMediaSize);
					PublisherPersistencyHelper.logError(friendlySavedMediaType, friendlySavedMediaSize);
				}

				dataMediaSel = MediaSelection.autoRollCutToDrawingSize(mediaType);

			} else {
				
				// roll is null if size name and type name do not match
				if ( roll == null ){
					// With no rolls at all the method returns an auto roll selection at once,
					// skipping the break and the final return. mediaType may still be null on this
					// path.
					if (mediaCatalogue.getRolls().length < 1) {
						// support no media
						logError("ID_MediaSelection", friendlySavedMediaType + " " + friendlySavedMediaSize , "ID_MediaSelection_Auto");
						return MediaSelection.autoRollCutToDrawingSize(mediaType);
					} else {
						// support no roll for the size and type tuple
						roll = mediaCatalogue.getRolls()[0]; 
						logError("ID_MediaSelection", friendlySavedMediaType + " " + friendlySavedMediaSize , roll.getFriendlyName());
						PublisherPersistencyHelper.logError(friendlySavedMediaType + " : " + friendlySavedMediaSize, roll.getFriendlyName());
					}
				}
				dataMediaSel = MediaSelection.rollCutToDrawingSize(roll, -1);


			}

			break;
		// Sheet cut to standard size. It mirrors the roll case: "auto" needs only a type, and
		// otherwise a cut sheet is chosen by source, type, size and orientation.
		case CUT_STANDARD_SIZE:

			if ( mediaSelection.getSize().equals("auto") ) {
				if (mediaType == null) {
					mediaType = mediaCatalogue.getDefaultMediaType();
					// Since media type is filled with a default value, we want to show the corresponding error message
					logError("ID_MediaSelection", friendlySavedMediaType, friendlySavedMediaSize);
					PublisherPersistencyHelper.logError(friendlySavedMediaType, friendlySavedMediaSize);
				}

				dataMediaSel = MediaSelection.autoSheetCutToStandardSize(mediaType);

			} else {
				// If cutMethod is "CUT_STANDARD_SIZE" then there are settings for number of cut sheets, their orientation and size.
				mediaSelection.setCutSheetOrientation(handleNull(mediaSelection.getCutSheetOrientation(), SheetOrientation.PORTRAIT, SheetOrientation.class.toString())); 
				mediaSelection.setCutSheetSize(handleNull(mediaSelection.getCutSheetSize(), UNDEFINED, "MediaSelectionCutSheetSize"));
				// Anything other than PORTRAIT, including LANDSCAPE, gives false; a null
				// orientation has already been stored back as PORTRAIT.
				boolean isPortrait = mediaSelection.getCutSheetOrientation() == SheetOrientation.PORTRAIT ? true : false;

				// get cut sheets that match the selected standard size
				Object catalogue;
				// The source picks manual-feed or tray cut sheets. Any other source, including
				// null, looks up roll cut sheets directly.
				if (mediaSelection.getSource() == MediaSource.MANUAL_FEED) {
					// manual feeding
					catalogue = mediaCatalogue.lookupManualCutSheet(mediaSelection.getType(), mediaSelection.getCutSheetSize(), isPortrait);
				} else if (mediaSelection.getSource() == MediaSource.TRAY) {
					// tray
					catalogue = mediaCatalogue.lookupTrayCutSheet(mediaSelection.getType(), mediaSelection.getCutSheetSize(), isPortrait);
				} else {
					// All others: roll cut sheets
					catalogue = mediaCatalogue.lookupRollCutSheet(mediaSelection.getType(), mediaSelection.getCutSheetSize(), isPortrait);
				}
				// fall back to a roll cut sheet lookup
				if (catalogue == null) {
					// If a manual or tray lookup finds nothing, the roll cut sheet lookup is tried
					// as well. For roll sources this repeats the same lookup.
					catalogue = mediaCatalogue.lookupRollCutSheet(mediaSelection.getType(), mediaSelection.getCutSheetSize(), isPortrait);
				}

				// With no oriented cut sheets in the catalogue at all, an auto sheet selection is
				// returned at once, without an error entry. Otherwise the first cut sheet stands
				// in and is logged to both sinks.
				if ( catalogue == null ) {
					// support no media
					if (mediaCatalogue.getCutSheets(MediaCatalogue.ALL_ORIENTED_CUT_SHEETS).length < 1) {
						return MediaSelection.autoSheetCutToStandardSize(mediaType);
					} else {
						// support no cut sheet for the size and type tuple
						catalogue = mediaCatalogue.getCutSheets(MediaCatalogue.ALL_ORIENTED_CUT_SHEETS)[0];
						logError("ID_MediaSelection", friendlySavedMediaType + " " + friendlySavedMediaSize , ((OrientedCutSheet)catalogue).getFriendlyName());
						PublisherPersistencyHelper.logError(friendlySavedMediaType + " : " + friendlySavedMediaSize, ((OrientedCutSheet)catalogue).getFriendlyName());
					}
				}

				// The overload is chosen by the runtime class. Manual cut sheets use a
				// one-argument form, and an object of any other class leaves dataMediaSel null.
				if ( catalogue instanceof RollCutSheet) {
					dataMediaSel = MediaSelection.sheetCutToStandardSize((RollCutSheet)catalogue, -1);
				} else if ( catalogue instanceof TrayCutSheet ) {
					dataMediaSel = MediaSelection.sheetCutToStandardSize((TrayCutSheet)catalogue, -1);
				} else if ( catalogue instanceof ManualCutSheet ) {
					dataMediaSel = MediaSelection.sheetCutToStandardSize((ManualCutSheet)catalogue);
				}
			}
			break;
		}


		return dataMediaSel;
	}
	
	/**
	 * The parameter is reassigned to its default CENTER when null. Each persisted alignment has a
	 * matching client constant; only unmatched constants reach the logged fallback.
	 */
	public ImageAlignment convert( com.syveno.publisher.persistency.data.layout.ImageAlignment imageAlignment) {
		
		imageAlignment = handleNull(imageAlignment, com.syveno.publisher.persistency.data.layout.ImageAlignment.CENTER, com.syveno.publisher.persistency.data.layout.ImageAlignment.class.toString());
		ImageAlignment imgAlignment;
		switch (imageAlignment) {
		case AUTOMATIC				: imgAlignment = ImageAlignment.Automatic;		 	break;
		case BOTTOM					: imgAlignment = ImageAlignment.BottomOfImage; 		break;
		case BOTTOM_LEFT			: imgAlignment = ImageAlignment.BottomLeftOfImage; 	break;
		case BOTTOM_RIGHT			: imgAlignment = ImageAlignment.BottomRightOfImage; break;
		case CENTER					: imgAlignment = ImageAlignment.CenterOfImage; break;
		case LEFT					: imgAlignment = ImageAlignment.LeftOfImage; break;
		case RIGHT					: imgAlignment = ImageAlignment.RightOfImage; break;
		case TOP					: imgAlignment = ImageAlignment.TopOfImage; break;
		case TOP_LEFT				: imgAlignment = ImageAlignment.TopLeftOfImage; break;
		case TOP_RIGHT				: imgAlignment = ImageAlignment.TopRightOfImage; break;
		case OFF					: imgAlignment = ImageAlignment.Off; break;
		default						: logDefault("ImageAlignment", "CenterOfImage");
			                          imgAlignment = ImageAlignment.CenterOfImage;
		}
		return imgAlignment;
	}
	
	/**
	 * Every case passes false as the second getInstance argument, so no output orientation built
	 * here is marked upside down.
	 */
	public OutputOrientation convert( com.syveno.publisher.persistency.data.layout.OutputOrientation outputOrientation ) {
		
		outputOrientation = handleNull( outputOrientation, com.syveno.publisher.persistency.data.layout.OutputOrientation.AUTOMATIC, com.syveno.publisher.persistency.data.layout.OutputOrientation.class.toString() );
		OutputOrientation oo;
		switch(outputOrientation) {
		case AUTOMATIC         		: oo = OutputOrientation.getInstance(OutputOrientation.ORIENTATION_MODE_AUTO, false); break;        
		case LANDSCAPE         		: oo = OutputOrientation.getInstance(OutputOrientation.ORIENTATION_MODE_LANDSCAPE, false); break;       
		case LONG_EDGE_FIRST   		: oo = OutputOrientation.getInstance(OutputOrientation.ORIENTATION_MODE_LONG_EDGE_FIRST, false); break;       
		case PORTRAIT          		: oo = OutputOrientation.getInstance(OutputOrientation.ORIENTATION_MODE_PORTRAIT, false); break;                     
		case SHORT_EDGE_FIRST  		: oo = OutputOrientation.getInstance(OutputOrientation.ORIENTATION_MODE_SHORT_EDGE_FIRST, false); break; 
		default: logDefault("OutputOrientation", "AUTO");
		oo = OutputOrientation.getInstance(OutputOrientation.ORIENTATION_MODE_AUTO, false); break;
		}
		
		return oo;
	}
	
	/**
	 * Returns a bare int code: PRODUCTIVE gives 96 and MEDIA_SAVING gives 95. The variable starts
	 * at 95, so a null preference (defaulted to MEDIA_SAVING) and an unmatched constant, which
	 * only logs, both return 95.
	 */
	public int convert( AutomaticOrientationPreference orientationPreference ) {
		
		int preference = 95;
		orientationPreference = handleNull(orientationPreference, AutomaticOrientationPreference.MEDIA_SAVING, AutomaticOrientationPreference.class.toString());
		
		switch(orientationPreference) {
		case PRODUCTIVE : preference = 96; break;
		case MEDIA_SAVING : preference = 95; break;
		default: logDefault("OrientationPreference", "MEDIA_SAVING");
		}
		return preference;
	}
	
	/**
	 * Shift distances are copied only when the shift is enabled. For NO, null or unmatched values
	 * the horizontal and vertical fields keep whatever a new ShiftSettings starts with.
	 */
	public ShiftSettings convert( Shift shift ) {
		
		ShiftSettings shiftSettings = new ShiftSettings();
		shift.setEnabled(handleNull(shift.getEnabled(), ShiftEnabled.NO, ShiftEnabled.class.toString()));
		switch(shift.getEnabled()) {
		case NO		: shiftSettings.setShiftEnabled(false); break;
		case YES	:
			shiftSettings.setShiftEnabled(true);
			shiftSettings.setHorizontalShift(shift.getHorizontal());
			shiftSettings.setVerticalShift(shift.getVertical());
			break;
		default: 
			logDefault("Shift", "Off");
			shiftSettings.setShiftEnabled(false); break;
		}
		return shiftSettings;
	}
	/**
	 * CUSTOM is the only mode that reads the stored scale value; the other modes ignore it. A null
	 * mode is stored back as ONE_TO_ONE.
	 */
	public Transformation convert( com.syveno.publisher.persistency.data.layout.Transformation transformation ){
		
		transformation.setMode(handleNull(transformation.getMode(), TransformationMode.ONE_TO_ONE, TransformationMode.class.toString()));
		Transformation trans;
			switch(transformation.getMode()) {
			case CUSTOM			: trans = Transformation.customScale(transformation.getValue()); 
								  break;
			case ONE_TO_ONE		: trans = Transformation.noScale(); break;
			case REDUCE_TO_FIT	: trans = Transformation.reduceToFit(); break;
			case SCALE_TO_FIT	: trans = Transformation.scaleToFit(); break;
			case SCALE_FIT_TO_SHEET: trans = Transformation.scaleFitToSheet();  break;
			default				: logDefault("Transformation", "NoScale/1to1");
				  				  trans = Transformation.noScale();
			}
		
		return trans;
	}

	/**
	 * The caller-supplied name is used as the item name in the error entry when colorMode is null.
	 * The default branch falls through into COLOR, so unmatched constants log and then give Color.
	 */
	public RenderingMode.Value convert( String name, ColorMode colorMode ){
		ColorMode value = handleNull(colorMode, ColorMode.COLOR, name);
		RenderingMode.Value renderingMode;
		
			switch(value){
				case AUTOMATIC		: renderingMode = RenderingMode.Value.Automatic;
										break;
				case GRAY_SCALE 	: renderingMode = RenderingMode.Value.BlackAndWhite;
										break;
				default				: logDefault("RenderingColorMode", ColorMode.COLOR.toString());
				case COLOR			: renderingMode = RenderingMode.Value.Color;
						    }

		return renderingMode;
	}
	
	/**
	 * The default branch sits above DEFAULT and has no break, so unmatched targets log and then
	 * fall through to the Default value. A null target also resolves to DEFAULT, logged under the
	 * given name.
	 */
	public RenderingPrintTarget.Value convert( String name, PrintTarget colorMode ){
		PrintTarget value = handleNull(colorMode, PrintTarget.DEFAULT, name);
		RenderingPrintTarget.Value renderingPrintTarget;
		
			switch(value){
				case POSTER			: renderingPrintTarget = RenderingPrintTarget.Value.Poster;
										break;
				default				: logDefault("RenderingPrintTarget", PrintTarget.DEFAULT.toString());
				case DEFAULT		: renderingPrintTarget = RenderingPrintTarget.Value.Default;
										break;										
				case CAD_COLOR 		: renderingPrintTarget = RenderingPrintTarget.Value.CADColor;
										break;
				case CAD_MONOCHROME : renderingPrintTarget = RenderingPrintTarget.Value.CADMonochrome;
										break;
				case GIS 			: renderingPrintTarget = RenderingPrintTarget.Value.GIS;
										break;
				case PHOTO			: renderingPrintTarget = RenderingPrintTarget.Value.Photo;
										break;
				case OFFICE_DOC		: renderingPrintTarget = RenderingPrintTarget.Value.OfficeDoc;
										break;
				case COLOR_REPRODUCTION: renderingPrintTarget = RenderingPrintTarget.Value.ColorReproduction;
										break;
				case CUSTOM			: renderingPrintTarget = RenderingPrintTarget.Value.Custom;
										break;										
		    }

		return renderingPrintTarget;
	}
	
	/**
	 * Unlike most converters, null gives null here and no error entry is recorded. ENABLED gives
	 * Enabled and every other constant gives Disabled, with no log.
	 */
	public TonerSaving.Value convert( String settingName, com.syveno.publisher.persistency.data.rendering.TonerSaving tonerSaving ){
		
		TonerSaving.Value tonerSavingValue;		
			if(tonerSaving != null) {
				switch(tonerSaving){			
				 case ENABLED	: tonerSavingValue = TonerSaving.Value.Enabled;
				 								break;
				 default		: tonerSavingValue = TonerSaving.Value.Disabled;
				}
			}
			else tonerSavingValue = null;
		  return tonerSavingValue;
	}

	/**
	 * Same shape as the toner saving converter: null passes through as null, ENABLED gives Enabled
	 * and anything else gives Disabled.
	 */
	public DeviceEmulationMode.Value convert( String name, DeviceEmulation deviceEmulation ){		
		DeviceEmulationMode.Value deviceEmulationValue;
			if(deviceEmulation != null) {
				switch(deviceEmulation){				 
				 case ENABLED	: deviceEmulationValue = DeviceEmulationMode.Value.Enabled;
				 								break;
				 default		: deviceEmulationValue = DeviceEmulationMode.Value.Disabled;
				}
			}
			else deviceEmulationValue = null;
		  return deviceEmulationValue;
	}
	
	/**
	 * The default branch falls through into AUTO, so unmatched content types log and become
	 * Automatic; null is defaulted to AUTO under the given name.
	 */
	public PrintContent.Value convert( String name, com.syveno.publisher.persistency.data.rendering.PrintContent printContent ){
		com.syveno.publisher.persistency.data.rendering.PrintContent value = handleNull(printContent, com.syveno.publisher.persistency.data.rendering.PrintContent.AUTO, name);
		PrintContent.Value printContentValue;
		
			switch(value){
				case LINE_TEXT		: printContentValue = PrintContent.Value.LineText;
										break;
				default				: logDefault("RenderingPrintContent", "Automatic");
				case AUTO			: printContentValue = PrintContent.Value.Automatic;
										break;
			case POSTER				: printContentValue = PrintContent.Value.Poster;
										break;
			case STANDARD			: printContentValue = PrintContent.Value.Standard;
										break;										
		    }

		return printContentValue;
	}

	/**
	 * Works on a clone, so the caller's currentQuality object is not changed by the createNewValue
	 * calls. The printQuality default is written back into rendering.
	 */
	public Quality convert( Rendering rendering, Quality currentQuality ){
		Quality quality = currentQuality.clone();
		rendering.setPrintQuality(handleNull(rendering.getPrintQuality(), PrintQuality.AUTOMATIC, PrintQuality.class.toString()));
			switch(rendering.getPrintQuality()){
				// Five persisted values are checked with isValueSupported before use: AUTOMATIC,
				// NORMAL_MINUS, DRAFT_PLUS, NORMAL_PLUS and HIGH_MINUS. If the target does not
				// support them they fall back to a neighbour and an error entry records the
				// change. For example, NORMAL_PLUS without NormalPlus support becomes Normal, with
				// an entry holding the setting name and the value names of NormalPlus and Normal.
				case AUTOMATIC		:
					if (quality.isValueSupported(Quality.Value.Automatic)) {
						quality = quality.createNewValue(Quality.Value.Automatic);
					} else {
						quality = quality.createNewValue(Quality.Value.Normal);
						logError( quality.getSettingTraits().getName(), quality.getSettingTraits().getValueName(Quality.Value.Automatic), quality.getSettingTraits().getValueName(Quality.Value.Normal));
					}
					break;
				case DRAFT			:
					// Values without a support check are set directly, so whether they are
					// accepted depends on createNewValue.
					quality = quality.createNewValue(Quality.Value.Draft);
					break;
				case HIGH			:
					quality = quality.createNewValue(Quality.Value.High);
					break;
				case NORMAL_MINUS	:
					if (quality.isValueSupported(Quality.Value.NormalMinus)) {
						quality = quality.createNewValue(Quality.Value.NormalMinus);
					} else {
						quality = quality.createNewValue(Quality.Value.Normal);
						logError( quality.getSettingTraits().getName(), quality.getSettingTraits().getValueName(Quality.Value.NormalMinus), quality.getSettingTraits().getValueName(Quality.Value.Normal));
					}
					break;
				case NORMAL			:
					quality = quality.createNewValue(Quality.Value.Normal);
					break;
				case DRAFT_PLUS		:
					if (quality.isValueSupported(Quality.Value.DraftPlus)) {
						quality = quality.createNewValue(Quality.Value.DraftPlus);
					} else {
						quality = quality.createNewValue(Quality.Value.Draft);
						logError( quality.getSettingTraits().getName(), quality.getSettingTraits().getValueName(Quality.Value.DraftPlus), quality.getSettingTraits().getValueName(Quality.Value.Draft));
					}
					break;
				case NORMAL_PLUS	:
					if (quality.isValueSupported(Quality.Value.NormalPlus)) {
						quality = quality.createNewValue(Quality.Value.NormalPlus);
					} else {
						quality = quality.createNewValue(Quality.Value.Normal);
						logError( quality.getSettingTraits().getName(), quality.getSettingTraits().getValueName(Quality.Value.NormalPlus), quality.getSettingTraits().getValueName(Quality.Value.Normal));
					}
					break;
				case HIGH_MINUS		:
					if (quality.isValueSupported(Quality.Value.HighMinus)) {
						quality = quality.createNewValue(Quality.Value.HighMinus);
					} else {
						quality = quality.createNewValue(Quality.Value.High);
						logError( quality.getSettingTraits().getName(), quality.getSettingTraits().getValueName(Quality.Value.HighMinus), quality.getSettingTraits().getValueName(Quality.Value.High));
					}
					break;
				case ENHANCED_FINE_DETAILS	:
					quality = quality.createNewValue(Quality.Value.EnhancedFineDetails);
					break;
				case ENHANCED_UNIFORM_AREAS :
					quality = quality.createNewValue(Quality.Value.EnhancedUniformAreas);
					break;
				case NORMAL_FINE_DETAILS	:
					quality = quality.createNewValue(Quality.Value.NormalFineDetails);
					break;
				case NORMAL_UNIFORM_AREAS	:
					quality = quality.createNewValue(Quality.Value.NormalUniformAreas);
					break;
				case HIGH_SPEED				:
					quality = quality.createNewValue(Quality.Value.HighSpeed);
					break;
				case ENHANCED_MINUS			:
					quality = quality.createNewValue(Quality.Value.EnhancedMinus);
					break;
				case ENHANCED				:
					quality = quality.createNewValue(Quality.Value.Enhanced);
					break;
				case HIGH_PLUS				:
					quality = quality.createNewValue(Quality.Value.HighPlus);
					break;
				case HIGH_SPEED_PLUS		:
					quality = quality.createNewValue(Quality.Value.HighSpeedPlus);
					break;
				default				: 
					// Unmatched constants fall back to the default value from the quality traits,
					// not to a fixed value, and that value's name is logged.
					logDefault("RenderingPrintQuality", quality.getSettingTraits().getValueName(quality.getSettingTraits().getDefaultValue() ) );
					quality = quality.createNewValue(quality.getSettingTraits().getDefaultValue());
										
		    }

		return quality;
	}	
	
	/**
	 * Starts from the queue default table. A null policy is replaced by DOCUMENT and logged. The
	 * switch has no default, so an unmatched constant keeps the queue default without any log
	 * entry.
	 */
	public PenPolicy convert( ColorFeelPenPolicy penPolicy) {
		PenPolicy pp = PenPolicy.queueDefaultPenTable();
		penPolicy = handleNull(penPolicy, ColorFeelPenPolicy.DOCUMENT, ColorFeelPenPolicy.class.toString());
			switch(penPolicy) {
				case CUSTOM: pp = PenPolicy.customPenTable(); break;
				case DOCUMENT: pp = PenPolicy.documentPenTable(); break;
				case PRINTER: pp = PenPolicy.queueDefaultPenTable(); break;
			}		
		return pp;
	}
	
	/**
	 * The Class argument is not read in the body; it only tells this overload apart from the
	 * convert that takes a Rendering and a Quality. A null colour feel and a null feel type are
	 * replaced and written back into rendering before the switch.
	 */
	public ColorManagement convert( Rendering rendering, Class<ColorManagement> clazz ) {
		rendering.setColorFeel(handleNull(rendering.getColorFeel(), new ColorFeel(), ColorFeel.class.toString()));		
		rendering.getColorFeel().setType(handleNull(rendering.getColorFeel().getType(), ColorFeelType.DEVICE, ColorFeelType.class.toString()));

		ColorManagement cm;
		switch( rendering.getColorFeel().getType() ) {
			// Device colours. If the template carries enhanced settings, they are converted and
			// registered as this printer's enhanced colour management, but only when none is
			// registered yet, so the first template processed for a printer sets it. The result
			// then refers to the printer's registered enhanced settings.
			case DEVICE: {
				ColorFeelEnhanced colorFeelEnhanced = rendering.getColorFeel().getEnhanced();
				if( colorFeelEnhanced != null ) {						
					RGB rgb = retrieveRGBFromTemplate(rendering); 
					CMYK cmyk = retrieveCMYKFromTemplate(rendering);						
					Grey grey = retrieveGreyFromTemplate(rendering);						
					ColorIntent intent = retrieveColorIntentFromTemplate(rendering);
				
					if(ColorManagement.getColorManagementForEnhanced(printerName) == null) {							
						ColorManagement.createColorManagementForEnhanced(printerName, rgb, cmyk, grey, intent, null);
					}						
				}
				// Reached whether or not enhanced settings existed; without them this relies on
				// whatever was registered earlier for printerName.
				cm = ColorManagement.deviceWithCustomForEnhanced(printerName); break;
			}
			// Enhanced colours. This is the only branch that creates an empty enhanced object when
			// none exists, so the retrieve helpers below always have one to read. The returned
			// object is built from this template's values even when a different set was already
			// registered for the printer.
			case ENHANCED: {
				rendering.getColorFeel().setEnhanced(handleNull(rendering.getColorFeel().getEnhanced(), new ColorFeelEnhanced(), ColorFeelEnhanced.class.toString()));
				RGB rgb = retrieveRGBFromTemplate(rendering);
				
				CMYK cmyk = retrieveCMYKFromTemplate(rendering);
				
				Grey grey = retrieveGreyFromTemplate(rendering);
				
				ColorIntent intent = retrieveColorIntentFromTemplate(rendering);
				
				if(ColorManagement.getColorManagementForEnhanced(printerName) == null) {							
					ColorManagement.createColorManagementForEnhanced(printerName, rgb, cmyk, grey, intent, null);
				}							

				cm = ColorManagement.enhanced(rgb, cmyk, grey, intent, null);  
				break;
			}
			// Handled like DEVICE, but the result is the none-with-custom-enhanced variant for
			// this printer.
			case NONE: {
				ColorFeelEnhanced colorFeelEnhanced = rendering.getColorFeel().getEnhanced();
				if( colorFeelEnhanced != null ) {										
					RGB rgb = retrieveRGBFromTemplate(rendering);						
					CMYK cmyk = retrieveCMYKFromTemplate(rendering);
					Grey grey = retrieveGreyFromTemplate(rendering);						
					ColorIntent intent = retrieveColorIntentFromTemplate(rendering);
				
					if (ColorManagement.getColorManagementForEnhanced(printerName) == null) {							
						ColorManagement.createColorManagementForEnhanced(printerName, rgb, cmyk, grey, intent, null);
					}						
				}
				cm = ColorManagement.noneWithCustomForEnhanced(printerName); break;
			}
			// A predefined feel selects a colour profile by a fixed catalogue id. A null feel is
			// stored back as CAD, and unmatched feels also use the CAD profile. Enhanced settings,
			// if present, are registered as in the other branches.
			case PREDEFINED: {
				
				rendering.getColorFeel().setPredefined(handleNull(rendering.getColorFeel().getPredefined(), ColorFeelPredefined.CAD, ColorFeelPredefined.class.toString()));
				
				ColorProfile profile;					
				switch( rendering.getColorFeel().getPredefined() ) {				
					case CAD: profile = ColorProfileCatalogue.getInstance().lookupProfile("oce-cad-colors"); break;
					case NONE: profile = ColorProfileCatalogue.getInstance().lookupProfile("simulated-no-color-correction"); break;
					case SCREEN: profile = ColorProfileCatalogue.getInstance().lookupProfile("simulated-match-screen-colors"); break;
					case TCS_400: profile = ColorProfileCatalogue.getInstance().lookupProfile("simulated-oce-tcs400-colors"); break;
					case VIVID: profile = ColorProfileCatalogue.getInstance().lookupProfile("simulated-vivid-colors"); break;
					default:
						logDefault("ColorProfilePredefined", "CAD");
						profile = ColorProfileCatalogue.getInstance().lookupProfile("oce-cad-colors"); break;
				}					
				
				ColorFeelEnhanced colorFeelEnhanced = rendering.getColorFeel().getEnhanced();
				if( colorFeelEnhanced != null ) {
					RGB rgb = retrieveRGBFromTemplate(rendering);						
					CMYK cmyk = retrieveCMYKFromTemplate(rendering);						
					Grey grey = retrieveGreyFromTemplate(rendering);						
					ColorIntent intent = retrieveColorIntentFromTemplate(rendering);
				
					if( ColorManagement.getColorManagementForEnhanced(printerName) == null ) {							
						ColorManagement.createColorManagementForEnhanced(printerName, rgb, cmyk, grey, intent, null);
					}										
				}
				
				cm = ColorManagement.predefinedWithCustomForEnhanced(printerName, profile); break;
			}
			// Only unmatched feel types reach this fallback, because a null type was already
			// replaced by DEVICE.
			default:
				logDefault("RenderingColorFeel", "DeviceDefault");
				cm = ColorManagement.deviceDefault(); break;
			}
		
		return cm;
	}
	
	/**
	 * Precondition: rendering.getColorFeel().getEnhanced() must be non-null, since it is
	 * dereferenced unguarded; every caller checks or creates it first. A missing RGB space is
	 * stored back as S_RGB.
	 */
	private RGB retrieveRGBFromTemplate(Rendering rendering) {
		rendering.getColorFeel().getEnhanced().setRgb(handleNull(rendering.getColorFeel().getEnhanced().getRgb(), ColorFeelEnhancedRgb.S_RGB, ColorFeelEnhancedRgb.class.toString()));
		
		RGB rgb;
		switch(rendering.getColorFeel().getEnhanced().getRgb()) {
			case ADOBE_RGB: rgb = RGB.AdobeRGB;break;
			case S_RGB: rgb = RGB.SRGB; break;
			default:
				logDefault("RGB", "SRGB");
				rgb = RGB.SRGB; break;
		}		
		return rgb;
	}
	
	/**
	 * Same precondition as the RGB helper. Each persisted CMYK profile maps to one CMYK constant,
	 * and null or unmatched values give EuroscaleCoated.
	 */
	private CMYK retrieveCMYKFromTemplate(Rendering rendering) {
		rendering.getColorFeel().getEnhanced().setCmyk(handleNull(rendering.getColorFeel().getEnhanced().getCmyk(), ColorFeelEnhancedCmyk.EU_COATED, ColorFeelEnhancedCmyk.class.toString()));
		
		CMYK cmyk;
		switch(rendering.getColorFeel().getEnhanced().getCmyk()) {
			case EU_COATED: cmyk = CMYK.EuroscaleCoated;break;
			case EU_UNCOATED: cmyk = CMYK.EuroscaleUncoated; break;
			case US_COATED: cmyk = CMYK.UsWebCoated; break;
			case US_UNCOATED: cmyk = CMYK.UsWebUncoated; break;
			case ISO_COATED_V_2_300: cmyk = CMYK.IsoCoatedV2_300; break;
			case UNCOATED_FOGRA_29: cmyk = CMYK.Fogra29Uncoated; break;
			case ISO_COATED_V_2: cmyk = CMYK.IsoCoatedV2; break;
			case PSO_UNCOATED_ISO_12647: cmyk = CMYK.PSOUncoatedISO12647; break;
			case GRA_CO_L_2006_COATED_1_V_2: cmyk = CMYK.GRACoL2006Coated1v2; break;
			case SWOP_2006_COATED_3_V_2: cmyk = CMYK.SWOP2006Coated3v2; break;
			case SWOP_2006_COATED_5_V_2: cmyk = CMYK.SWOP2006Coated5v2; break;
			default:
				logDefault("CMYK", "EU-Coated");
				cmyk = CMYK.EuroscaleCoated; break;
		}
		
		return cmyk;
	}
	
	/**
	 * Same precondition as the RGB helper; null or unmatched grey spaces give AdobeGray20, and the
	 * null default is written back.
	 */
	private Grey retrieveGreyFromTemplate(Rendering rendering) {				
		rendering.getColorFeel().getEnhanced().setGrey(handleNull(rendering.getColorFeel().getEnhanced().getGrey(), ColorFeelEnhancedGrey.ADOBE_GRAY_20, ColorFeelEnhancedGrey.class.toString()));
						
		Grey grey;
		switch(rendering.getColorFeel().getEnhanced().getGrey()) {
			case ADOBE_GRAY_20: grey = Grey.AdobeGray20;break;
			case S_GRAY: grey = Grey.sGray; break;
			default:
				logDefault("GREY", "Adobe Gray 20");
				grey = Grey.AdobeGray20; break;
		}	
		
		return grey;
	}
	
	/**
	 * Same precondition as the RGB helper; null or unmatched intents give Perceptual, and the null
	 * default is written back.
	 */
	private ColorIntent retrieveColorIntentFromTemplate(Rendering rendering) {
		rendering.getColorFeel().getEnhanced().setIntent(handleNull(rendering.getColorFeel().getEnhanced().getIntent(), ColorFeelEnhancedIntent.PERCEPTUAL, ColorFeelEnhancedIntent.class.toString()));

		ColorIntent intent;
		switch(rendering.getColorFeel().getEnhanced().getIntent()) {
			case ABSOLUTE: intent = ColorIntent.Absolute;
				break;
			case PERCEPTUAL: intent = ColorIntent.Perceptual;
				break;
			case RELATIVE: intent = ColorIntent.Relative;
				break;
			case SATURATION: intent = ColorIntent.Saturation;
				break;
			default:
				logDefault("ColorFeelIntent", "Perceptual");
				intent = ColorIntent.Perceptual; break;
			}
		
		return intent;
	}
	     
	/**
	 * A null fold becomes FULL_FOLD under the given name. The fold option is read only for a full
	 * fold: REINFORCE gives FoldAndReinforce and PUNCHED_BINDING_EDGE gives FoldAndPunch. A null
	 * or any other option gives a plain FullFold without an error entry.
	 */
	public FoldType.Value convert( String name, Fold fold, FoldOption foldOption ){
		Fold normalizedFold = handleNull(fold, Fold.FULL_FOLD, name);
	    FoldType.Value convertedValue;
		
			switch(normalizedFold){
						
			case AUTOMATIC		: convertedValue = FoldType.Value.Automatic; break;
								
			case FIRST_FOLD		: convertedValue = FoldType.Value.FirstFold; break;
									
			case FULL_FOLD		: 
				if(foldOption != null && foldOption.equals(FoldOption.REINFORCE))
					convertedValue = FoldType.Value.FoldAndReinforce;
				else if(foldOption != null && foldOption.equals(FoldOption.PUNCHED_BINDING_EDGE))
					convertedValue = FoldType.Value.FoldAndPunch;
				else {
					// Plain full fold for no or any other fold option
					convertedValue = FoldType.Value.FullFold;
				}
											
									break;
								
										
					default		: logDefault("Fold", "Full");
								  convertedValue = FoldType.Value.FullFold;
						    }

		return convertedValue;
	}
	
	/**
	 * Null becomes STACKER and is logged under the given name; each persisted delivery has its own
	 * client value, and unmatched constants log and give Stacker.
	 */
	public FoldDelivery.Value convertFold( String name, com.syveno.publisher.persistency.data.finishing.FoldDelivery foldDelivery ){
		foldDelivery = handleNull(foldDelivery, com.syveno.publisher.persistency.data.finishing.FoldDelivery.STACKER, name);
		FoldDelivery.Value convertedValue;
		
			switch(foldDelivery){
						
			case ANY_BELT		: convertedValue = FoldDelivery.Value.AnyBelt; break;

			case BELT			: convertedValue = FoldDelivery.Value.Belt; break;

			case UPPER_BELT		: convertedValue = FoldDelivery.Value.UpperBelt; break;

			case LOWER_BELT		: convertedValue = FoldDelivery.Value.LowerBelt; break;

			case FIRST_FOLD		: convertedValue = FoldDelivery.Value.FirstFold; break;

			case STACKER		: convertedValue = FoldDelivery.Value.Stacker; break;
										
			default		: logDefault("FoldDelivery", "Stacker");
							  convertedValue = FoldDelivery.Value.Stacker;
				}

		return convertedValue;
	}
		
	/**
	 * Null becomes INTEGRATED_RECEIVING_TRAY under the given name, and unmatched constants log and
	 * map to the same tray.
	 */
	public OutputDelivery.Value convert( String name, com.syveno.publisher.persistency.data.finishing.OutputDelivery outputDelivery ){
		outputDelivery = handleNull( outputDelivery, com.syveno.publisher.persistency.data.finishing.OutputDelivery.INTEGRATED_RECEIVING_TRAY, name );
		OutputDelivery.Value convertedValue;
		
		switch( outputDelivery ) {
			case COPY_DELIVERY_TRAY : convertedValue = OutputDelivery.Value.CopyDeliveryTray; break;
			case EXTERNAL_OUTPUT : convertedValue = OutputDelivery.Value.External; break;
			case HIGH_VOLUME_STACKER : convertedValue = OutputDelivery.Value.HighVolumeStacker; break;
			case HORIZONTAL_TRAY : convertedValue = OutputDelivery.Value.HorizontalReceivingTray; break;
			case INTEGRATED_RECEIVING_TRAY : convertedValue = OutputDelivery.Value.IntegratedReceivingTray; break;

			case FOLDED_DELIVERY : convertedValue = OutputDelivery.Value.FoldedDelivery; break;

			case FRONT_DELIVERY_TRAY : convertedValue = OutputDelivery.Value.Front; break;
										
			default : logDefault("OuputDelivery", "IRT");
					  convertedValue = OutputDelivery.Value.IntegratedReceivingTray;
		}

		return convertedValue;
	}
	
	/**
	 * Null and unmatched packet positions both resolve to Automatic; only the unmatched case goes
	 * through logDefault.
	 */
	public TopFoldedPacket.Value convert( String name, com.syveno.publisher.persistency.data.finishing.TopFoldedPacket topFoldedPacket){
		topFoldedPacket = handleNull( topFoldedPacket, com.syveno.publisher.persistency.data.finishing.TopFoldedPacket.AUTO, name );
		TopFoldedPacket.Value convertedValue;
		
		switch( topFoldedPacket ) {
			case AUTO : convertedValue = TopFoldedPacket.Value.Automatic; break;
			case BOTTOM_LEFT : convertedValue = TopFoldedPacket.Value.BottomLeft; break;
			case BOTTOM_RIGHT : convertedValue = TopFoldedPacket.Value.BottomRight; break;
			case TOP_LEFT : convertedValue = TopFoldedPacket.Value.TopLeft; break;
			case TOP_RIGHT : convertedValue = TopFoldedPacket.Value.TopRight; break;
										
			default : logDefault("TopFoldedPacket", "Auto");
					  convertedValue = TopFoldedPacket.Value.Automatic;
		}

		return convertedValue;
	}
	
	/**
	 * A null method is defaulted to DIN, and unmatched constants also give DIN after a log entry.
	 */
	public FoldMethod.Value convert( String name, com.syveno.publisher.persistency.data.finishing.FoldMethod foldMethod ){
		foldMethod = handleNull( foldMethod, com.syveno.publisher.persistency.data.finishing.FoldMethod.DIN, name );
		FoldMethod.Value convertedValue;
		
		switch( foldMethod ) {
			case AFNOR : convertedValue = FoldMethod.Value.AFNOR; break;
			case ERICSSON : convertedValue = FoldMethod.Value.Ericsson; break;
			case BACK_PANEL_COVERED : convertedValue = FoldMethod.Value.BackPanelCovered; break;
			case WITH_BINDING_STRIP : convertedValue = FoldMethod.Value.WithBindingStrip; break;
			case COMPACT : convertedValue = FoldMethod.Value.Compact; break;
			case DIN : convertedValue = FoldMethod.Value.DIN; break;
										
			default : logDefault("FoldMethod", "Din");
					  convertedValue = FoldMethod.Value.DIN;
		}

		return convertedValue;
	}
	
	/**
	 * Only FORCE_PORTRAIT gives Portrait; null, AUTOMATIC and unmatched values give Automatic.
	 */
	public FoldOrientation.Value convert( String name, FoldPortrait foldPortrait){
		foldPortrait = handleNull( foldPortrait, FoldPortrait.AUTOMATIC, name );
		FoldOrientation.Value foldOrientationValue;
		
		switch( foldPortrait ) {
			case AUTOMATIC : foldOrientationValue = FoldOrientation.Value.Automatic; break;
			case FORCE_PORTRAIT : foldOrientationValue = FoldOrientation.Value.Portrait; break;
										
			default : logDefault("FoldPortrait", "Automatic");
					  foldOrientationValue = FoldOrientation.Value.Automatic;
		}

		return foldOrientationValue;
	}
	
	/**
	 * TOP_RIGHT has no case of its own: it, a null (defaulted to TOP_RIGHT) and any unmatched
	 * constant all go through the default to TopRight, with no logDefault call.
	 */
	public FoldLegendPosition.Value convert( String name, com.syveno.publisher.persistency.data.finishing.FoldLegendPosition legendPosition ){
		legendPosition = handleNull( legendPosition, com.syveno.publisher.persistency.data.finishing.FoldLegendPosition.TOP_RIGHT, name );
		FoldLegendPosition.Value legendPositionValue;
		
		switch( legendPosition ) {
			case TOP_LEFT : legendPositionValue = FoldLegendPosition.Value.TopLeft; break;
			case BOTTOM_RIGHT : legendPositionValue = FoldLegendPosition.Value.BottomRight; break;
			case BOTTOM_LEFT : legendPositionValue = FoldLegendPosition.Value.BottomLeft; break;
										
			default : legendPositionValue = FoldLegendPosition.Value.TopRight;
		}

		return legendPositionValue;
	}
	
	/**
	 * A null width is replaced by 0 and logged under the setting class name, then applied to a
	 * fresh setting from the settingManager. Whether 0 is accepted is up to createNewValue.
	 */
	public FoldPacketWidth convertFoldPacketWidth( SettingManager settingManager, Integer value ) {
		value = handleNull( value, new Integer(0), FoldPacketWidth.class.toString() );
		
		FoldPacketWidth foldPacketWidth = settingManager.createSetting(FoldPacketWidth.class);
		foldPacketWidth = foldPacketWidth.createNewValue(value);
		
		return foldPacketWidth;
	}
	
	/**
	 * Same as the packet width: null becomes 0 and is logged, then applied to a new
	 * FoldPacketLength setting.
	 */
	public FoldPacketLength convertFoldPacketLength( SettingManager settingManager, Integer value ) {
		value = handleNull( value, new Integer(0), FoldPacketLength.class.toString() );
		
		FoldPacketLength foldPacketLength = settingManager.createSetting(FoldPacketLength.class);
		foldPacketLength = foldPacketLength.createNewValue(value);
		
		return foldPacketLength;
	}
	
	/**
	 * Same as the packet width: null becomes 0 and is logged, then applied to a new BindingStrip
	 * setting.
	 */
	public BindingStrip convertBindingStrip( SettingManager settingManager, Integer value ) {
		value = handleNull( value, new Integer(0), BindingStrip.class.toString() );
		
		BindingStrip bindingStrip = settingManager.createSetting(BindingStrip.class);
		bindingStrip = bindingStrip.createNewValue(value);
		
		return bindingStrip;
	}
	
	/**
	 * ARIAL has no case of its own: it, a null (defaulted to ARIAL) and any unmatched font all
	 * reach the default and give Arial, without logDefault.
	 */
	public StampFont.Value convert( String name, FontType font ) {
		FontType value = handleNull( font, FontType.ARIAL, name );
		StampFont.Value convertedFont; 
		switch( value ) {
			case ARIAL_WIN : convertedFont = StampFont.Value.ArialWin; break;
			case GULIM : convertedFont = StampFont.Value.Gulim; break;
			case HANGUL_ROUND_GOTHIC : convertedFont = StampFont.Value.HangulRoundGothic; break;
			case HEISEI_KAKU_GOTHIC : convertedFont = StampFont.Value.HeiseiKakuGothic; break;
			case MS_GOTHIC : convertedFont = StampFont.Value.MsGothic; break;
			case SIM_SUN : convertedFont = StampFont.Value.SimSun; break;
			case SUNG_LIGHT : convertedFont = StampFont.Value.SungLight; break;
			
			default : convertedFont = StampFont.Value.Arial; break;
		}
		
		return convertedFont;
	}
	
	/**
	 * Null becomes REGULAR and is logged; REGULAR and unmatched styles both go through the default
	 * to Regular.
	 */
	public StampFontStyle.Value convert( String name, FontStyleType fontStyle ) {
		FontStyleType value = handleNull( fontStyle, FontStyleType.REGULAR, name );
		StampFontStyle.Value convertedStyle;
		
		switch( value ) {
			case BOLD : convertedStyle = StampFontStyle.Value.Bold; break;
			case BOLD_ITALIC : convertedStyle = StampFontStyle.Value.BoldItalic; break;
			case ITALIC : convertedStyle = StampFontStyle.Value.Italic; break;
			
			default : convertedStyle = StampFontStyle.Value.Regular; break;
		}
		return convertedStyle;
	}
	
	public StampPosition.Value convert( String name, StampPositionType position ) {
		// A null position defaults to CENTER, but the switch's own default gives TopLeft, so
		// TOP_LEFT and any unmatched constant both end up TopLeft.
		StampPositionType value = handleNull( position, StampPositionType.CENTER, name );
		StampPosition.Value convertedValue;
		
		switch( value ) {
			case TOP : convertedValue = StampPosition.Value.Top; break;
			case TOP_RIGHT : convertedValue = StampPosition.Value.TopRight; break;
			case LEFT : convertedValue = StampPosition.Value.Left; break;
			case CENTER : convertedValue = StampPosition.Value.Center; break;
			case RIGHT : convertedValue = StampPosition.Value.Right; break;
			case BOTTOM_LEFT : convertedValue = StampPosition.Value.BottomLeft; break;
			case BOTTOM : convertedValue = StampPosition.Value.Bottom; break;
			case BOTTOM_RIGHT : convertedValue = StampPosition.Value.BottomRight; break;
			
			default : convertedValue = StampPosition.Value.TopLeft; break;
		}
		
		return convertedValue;
	}
	
	/*
	 * --------------------------------------------------------------------
	 * Handles selecting and adding errors for unexpected nulls
	 * --------------------------------------------------------------------
	 */
	public < T >T handleNull( T persistencyObject, T defaultValue, String itemName ) {
		// A non-null input is returned unchanged with nothing logged. For null, defaultValue is
		// returned, and the substitution goes both to the helper's logger and into errorMessages
		// as itemName, "<>" and defaultValue.toString(). defaultValue must therefore be non-null
		// whenever the input may be null, or toString throws. For example, a null HPGL colour mode
		// gives an entry with the enum class string, "<>" and "OVERWRITE".
		if( persistencyObject == null ) {
			persistencyObject =  defaultValue;
			PublisherPersistencyHelper.logError(itemName, defaultValue.toString());
			LinkedList< String > errorItem = new LinkedList<>();
			errorItem.add(itemName);
			errorItem.add("<>");
			errorItem.add(defaultValue.toString());
			errorMessages.add(errorItem);
		}
		return  persistencyObject;
	}
	
	/*
	 * --------------------------------------------------------------------
	 * Add something to the errorMessages list
	 * --------------------------------------------------------------------
	 */
	public void logError( String itemName, String originalValue, String changedValue ) {
		// Records a replacement in the same three-slot shape handleNull uses, but with the real
		// original value in the middle slot. Unlike handleNull, it does not also call the helper's
		// logger.
		LinkedList< String > errorItem = new LinkedList<>();
		errorItem.add(itemName);
		errorItem.add(originalValue);
		errorItem.add(changedValue);
		errorMessages.add(errorItem);
	}

	/**
	 * Scans every media type resource and does not stop at the first match, so when ids repeat,
	 * the name of the last match wins. With no match, including for a null id, the id itself is
	 * returned.
	 */
	private String lookupMediaTypeResource( String typeID, PrintResources printResources ) {
		String result = typeID;
		for( com.syveno.publisher.persistency.data.resources.MediaType mt : printResources.getMediaType() ){
			if( mt.getId().equals( typeID )){
				MediaTypeAttributes mta = mt.getName();
				result = mta.getValue();
			}
		}
		return result;
	}

	/**
	 * Same lookup as for media types, over the size resources; the size's name string is used
	 * directly, and an unmatched or null id is returned unchanged.
	 */
	private String lookupMediaSizeResource( String sizeID, PrintResources printResources ) {
		String result = sizeID;
		for( com.syveno.publisher.persistency.data.resources.MediaSize ms : printResources.getMediaSize() ){
			if( ms.getId().equals( sizeID )){				
				result = ms.getName();
			}
		}
		return result;
	}
	
}

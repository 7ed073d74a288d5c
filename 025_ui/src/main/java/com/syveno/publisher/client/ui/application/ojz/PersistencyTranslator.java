/*
 * Turns stored setting names and setting values into text a user can read. It maps each name to a
 * translation key held in one static table and resolves that key through TranslationUtilities. The
 * table is filled once by the static initializer when the class loads, and afterwards the public
 * toString only reads it. Null input, two marker strings and whole numbers are handled before any
 * table lookup. A name whose key yields no translation comes back unchanged instead of as null.
 */
package com.syveno.publisher.client.ui.application.ojz;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * Translate persistent key to a user readable text
 *
 */
public class PersistencyTranslator {
	
	/**
	 * Static and shared by every call. It is filled only in the static block below, and toString
	 * only calls get on it, so results depend on exact key equality and not on the insertion order
	 * the LinkedHashMap keeps. Keys are stored names; values are translation keys, and many names
	 * map to an empty string, whose result is left to TranslationUtilities.tryString.
	 */
	private static Map<String, String> dataMap = new LinkedHashMap<String, String>();
	/**
	 * Shared translation keys used by many value entries. For example, ID_Mirror_On,
	 * ID_UseHardwareMargins_True and ID_Fusion_True all resolve through YES_KEY, so changing one
	 * of these constants changes the text of every entry that uses it.
	 */
	private final static String NONE_KEY = "FinishingFoldOptionNoneChoice";
	private final static String YES_KEY = "general.yes";
	private final static String NO_KEY = "general.no";
	private final static String AUTO_KEY = "rendering.content.automatic.choice";

	static {
		// Entries up to the Values marker map setting names, such as ID_Emulation, to translation
		// keys. Map.put replaces the value of a key that is already present. When a name is put
		// twice, only the last value counts, while the key keeps the position of its first
		// insertion.
		dataMap.put("ID_Emulation", "emulation.emulationLabel"); 
		dataMap.put("ID_Checksum_Calcomp", ""); 
		dataMap.put("ID_Font3", "");
		dataMap.put("ID_KanjiVersion_Calcomp", "");
		dataMap.put("ID_MergeMode_Calcomp", "emulation.calcompMergeChoice");
		dataMap.put("ID_StepSize", "emulation.calcompStepSizeLabel");
		dataMap.put("ID_Fusion", "emulation.hpgl2MergeChoice");
		dataMap.put("ID_KanjiVersion_Hpgl2", "");
		dataMap.put("ID_LineEnd", "");
		dataMap.put("ID_PrintArea", "emulation.hpgl2InkedAreaChoice");
		dataMap.put("ID_PrinterEmulation", "emulation.hpgl2PrinterModeLabel");
		dataMap.put("ID_PSClip", "");
		dataMap.put("ID_SP0_Hpgl2", "emulation.hpgl2Pen0Choice");
		dataMap.put("ID_KanjiVersion_Hpgl", "");
		dataMap.put("ID_MergeMode_Hpgl", "emulation.hpglMergeChoice");
		dataMap.put("ID_SP0_Hpgl", "emulation.hpglPen0Choice");
		dataMap.put("ID_PdfPageSize", "");
		dataMap.put("ID_Resolution", "");
		dataMap.put("ID_TiffPhotometric", "");
		dataMap.put("ID_BindingEdgeWidth", "FinishingFoldOptionBindingEdgeLabel");
		dataMap.put("ID_Delivery", "FinishingDeliveryLabel");
		dataMap.put("ID_FinishingType", "FinishingFoldLabel");
		dataMap.put("ID_FoldLength", "FinishingFoldLengthLabel");
		dataMap.put("ID_FoldWidth", "FinishingFoldWidthLabel");
		dataMap.put("ID_LeadingEdge", "MediaLeadingEdgeLabel");
		dataMap.put("ID_FinishingOption", "FinishingFoldOptionLabel");
		dataMap.put("ID_TrailingEdge", "MediaTrailingEdgeLabel");
		dataMap.put("ID_BindingStrip", "");
		dataMap.put("ID_FoldDelivery", "");
		dataMap.put("ID_FoldMethod", "");
		dataMap.put("ID_FoldPacketLengthOption", "");
		dataMap.put("ID_FoldPacketWidthOption", "");
		dataMap.put("ID_FoldType", "");
		dataMap.put("ID_FoldPortrait", "");
		dataMap.put("ID_Alignment", "AdvancedTransformationAlignmentLabel");
		dataMap.put("ID_ImageOnMedia", "");
		dataMap.put("ID_ScaleFactor", "TransformationLabel");
		dataMap.put("ID_ShiftEnabled", "imageAlignShift.value.adjustAlignment");
		dataMap.put("ID_UpSideDown", "AdvancedTransformationUpSideDownChoice");
		dataMap.put("ID_LegendPosition", "editDocument.originalSettings.legend.location.label");
		dataMap.put("ID_CutMethod", "");
		dataMap.put("ID_Roll", "CutSheetSourceRoll");
		dataMap.put("ID_StandardSize", "media.selection.panel.tool.tips.standard.size");
		dataMap.put("ID_MediaType", "mediaProfile.mediaTypeLabel");
		dataMap.put("ID_UseHardwareMargins", "image.userMarginsLabel");
		dataMap.put("ID_MediaSelection", "MediaSelectionLabel");
		dataMap.put("ID_Belt", "");
		dataMap.put("ID_CDT", "FinishingDeliveryCdtChoice");
		dataMap.put("ID_Folder", "");
		dataMap.put("ID_HVS", "");
		dataMap.put("ID_PunchUnit", "");
		dataMap.put("ID_ReinforceUnit", "FinishingFoldOptionReinforceChoice");
		dataMap.put("ID_CADOrientation", "");
		dataMap.put("ID_ImageOrientation", "image.cadOrientationLabel");
		dataMap.put("ID_ImageOrientationCorrection", "image.imageOrientation.correctionChoice");
		dataMap.put("ID_Mirror", "image.mirrorLabel");
		dataMap.put("ID_ColorMode", "RenderingColor");
		// Names without the ID_ prefix are matched exactly as written. Lookup uses String.equals,
		// so case and every character must match what was stored.
		dataMap.put("RenderingColorSpaceCMYK", "colorManagement.CMYK.inputData");
		dataMap.put("RenderingColorSpaceGray", "colorManagement.GREY.inputData");
		dataMap.put("ColorFeel", "RenderingColorLabel");
		dataMap.put("ColorRenderingIntent", "colorManagement.intent.rendering");
		dataMap.put("ColorProfile", "");
		dataMap.put("ColorRgbInputData", "colorManagement.RGB.inputData");
		dataMap.put("ID_ContentType", "rendering.content.label");
		dataMap.put("ID_PenPolicy", "");
		dataMap.put("ID_QualityMode", "RenderingOptionsLabel");
		dataMap.put("ID_ShiftSetting", "imageAlignShift.value.adjustAlignment");
		dataMap.put("ID_ShiftValueHorizontal", "");
		dataMap.put("ID_ShiftValueVertical", "");
		// Values
		dataMap.put("ID_ImageOrientation_None", NONE_KEY);
		// Value names combine a setting and a choice, as in ID_ImageOrientation_90. They share one
		// map with the setting names, so a value name equal to a setting name would overwrite that
		// setting's entry.
		dataMap.put("ID_ImageOrientation_90", "");
		dataMap.put("ID_ImageOrientation_180", "");
		dataMap.put("ID_ImageOrientation_270", "");
		dataMap.put("ID_ImageOrientation_MakePortrait", "");
		dataMap.put("ID_ImageOrientation_MakeLandscape", "");
		dataMap.put("ID_ImageOrientation_MatchCAD", "");
		dataMap.put("ID_CADOrientation_Standard", "");
		dataMap.put("ID_CADOrientation_Afnor", "");
		dataMap.put("ID_CADOrientation_Ericsson", "");
		dataMap.put("ID_ImageOrientationCorrection_None", NONE_KEY);
		dataMap.put("ID_ImageOrientationCorrection_180", "");
		dataMap.put("ID_Mirror_On", YES_KEY);
		dataMap.put("ID_Mirror_Off", NO_KEY);
		dataMap.put("ID_Mirror_Horizontal", "");
		dataMap.put("ID_MirrorPresence_None", NONE_KEY);
		dataMap.put("ID_MirrorPresence_Horizontal", "");
		dataMap.put("ID_MediaSelection_RequestedStandardSize", "");
		dataMap.put("ID_MediaSelection_RequestedRoll", "");
		dataMap.put("ID_MediaSelection_Auto", "");
		dataMap.put("ID_CutMethod_ToStandardSize", "");
		dataMap.put("ID_CutMethod_ToDrawingSize", "");
		dataMap.put("ID_UseHardwareMargins_True", YES_KEY);
		dataMap.put("ID_UseHardwareMargins_False", NO_KEY);
		dataMap.put("ID_ImageOnMedia_Auto", AUTO_KEY);
		dataMap.put("ID_ImageOnMedia_TopOnLongEdge", "");
		dataMap.put("ID_ImageOnMedia_TopOnShortEdge", "");
		dataMap.put("ID_ImageOnMedia_ShortEdgeOnLeadingEdge", "");
		dataMap.put("ID_ImageOnMedia_LongEdgeOnLeadingEdge", "");
		dataMap.put("ID_UpSideDown_False", NO_KEY);
		dataMap.put("ID_UpSideDown_True", YES_KEY);
		dataMap.put("ID_FitPolicy_Exact", "");
		dataMap.put("ID_FitPolicy_ReduceToFit", "");
		dataMap.put("ID_FitPolicy_ScaleToFit", "");
		dataMap.put("ID_FitPolicy_CropToFit", "");
		dataMap.put("ID_Alignment_Auto", AUTO_KEY);
		dataMap.put("ID_Alignment_Left", "");
		dataMap.put("ID_Alignment_Center", "");
		dataMap.put("ID_Alignment_Right", "");
		dataMap.put("ID_Alignment_TopLeft", "");
		dataMap.put("ID_Alignment_TopCenter", "");
		dataMap.put("ID_Alignment_TopRight", "");
		dataMap.put("ID_Alignment_BottomLeft", "");
		dataMap.put("ID_Alignment_BottomCenter", "");
		dataMap.put("ID_Alignment_BottomRight", "");
		dataMap.put("ID_ShiftOff", NONE_KEY);
		dataMap.put("ID_ShiftBoth", "");
		dataMap.put("ID_ShiftHorizontalOnly", "");
		dataMap.put("ID_ConfigurationShiftEnabled", YES_KEY);
		dataMap.put("ID_ConfigurationShiftDisabled", NO_KEY);
		dataMap.put("ID_ColorMode_GrayScale", "viewer.grayscale");
		dataMap.put("ID_ColorMode_Color", "Colour");
		dataMap.put("ID_QualityMode_Normal", "LayoutPreviewNormalQualityText");
		dataMap.put("ID_QualityMode_Draft", "LayoutPreviewDraftQualityText");
		dataMap.put("ID_QualityMode_High", "LayoutPreviewHighQualityText");
		dataMap.put("ID_QualityMode_Automatic", AUTO_KEY);
		dataMap.put("ID_ContentType_Text", "rendering.content.line_text.choice");
		dataMap.put("ID_ContentType_ImageScreenshot", "rendering.content.poster.choice");
		dataMap.put("ID_ContentType_Any", "rendering.content.std.choice");
		dataMap.put("ID_ContentType_Automatic", AUTO_KEY);
		dataMap.put("ID_FinishingType_None", "FinishingNone");
		dataMap.put("ID_FinishingType_FirstFoldOnly", "FinishingFirstFold");
		dataMap.put("ID_FinishingType_FullFold", "FinishingFoldFullChoice");
		dataMap.put("ID_FinishingOption_None", NONE_KEY);
		dataMap.put("ID_FinishingOption_Reinforce", "");
		dataMap.put("ID_FinishingOption_BindingEdge", "");
		dataMap.put("ID_FinishingOption_PunchedBindingEdge", "");
		dataMap.put("ID_LegendLocation_TopLeft", "");
		dataMap.put("ID_LegendLocation_TopRight", "");
		dataMap.put("ID_LegendLocation_BottomLeft", "");
		dataMap.put("ID_LegendLocation_BottomRight", "");
		dataMap.put("ID_LegendLocation_MatchCADOrientation", "");
		dataMap.put("ID_Delivery_ExternalOutput", "");
		dataMap.put("ID_Delivery_CDT", "");
		dataMap.put("ID_Delivery_HorizontalTray", "");
		dataMap.put("ID_Delivery_IRT", "");
		dataMap.put("ID_Delivery_Belt", "");
		dataMap.put("ID_Delivery_LowerBelt", "");
		dataMap.put("ID_Delivery_UpperBelt", "");
		dataMap.put("ID_Delivery_AnyBelt", "");
		dataMap.put("ID_Delivery_Stacker", "");
		dataMap.put("ID_Delivery_FirstFold", "");
		dataMap.put("ID_Delivery_HVS", "");
		dataMap.put("ID_Duplex_ShortEdge", "");
		dataMap.put("ID_Duplex_LongEdge", "");
		dataMap.put("ID_FoldDeliveryBelt", "");
		dataMap.put("ID_FoldDeliveryStacker", "");
		dataMap.put("ID_FinishingType_FirstFoldOnly", "");
		dataMap.put("ID_FinishingType_FullFold", "");
		dataMap.put("ID_FoldMethodAFNOR", "");
		dataMap.put("ID_FoldMethodDIN", "");
		dataMap.put("ID_FoldMethodEricsson", "");
		dataMap.put("ID_FoldPortrait", "");
		dataMap.put("ID_FoldPortraitAuto", "");
		dataMap.put("ID_FoldTypeFirstFold", "");
		dataMap.put("ID_FoldTypeFullFold", "");
		dataMap.put("ID_BannerMode_None", NONE_KEY);
		dataMap.put("ID_BannerMode_ByJob", "");
		dataMap.put("ID_BannerMode_BySet", "");
		// Each emulation value is resolved through a key that carries the GenericResource. prefix.
		// For example, ID_Emulation_PDF is looked up under GenericResource.ID_Emulation_PDF.
		dataMap.put("ID_Emulation_Calcomp", "GenericResource.ID_Emulation_Calcomp");
		dataMap.put("ID_Emulation_HPGL", "GenericResource.ID_Emulation_HPGL");
		dataMap.put("ID_Emulation_HPGL2", "GenericResource.ID_Emulation_HPGL2");
		dataMap.put("ID_Emulation_TIFF", "GenericResource.ID_Emulation_TIFF");
		dataMap.put("ID_Emulation_CALS", "GenericResource.ID_Emulation_CALS");
		dataMap.put("ID_Emulation_DWF", "GenericResource.ID_Emulation_DWF");
		dataMap.put("ID_Emulation_PS", "GenericResource.ID_Emulation_PS");
		dataMap.put("ID_Emulation_PDF", "GenericResource.ID_Emulation_PDF");
		dataMap.put("ID_Emulation_ASCII", "GenericResource.ID_Emulation_ASCII");
		dataMap.put("ID_Emulation_NIRS", "GenericResource.ID_Emulation_NIRS");
		dataMap.put("ID_Emulation_JPEG", "GenericResource.ID_Emulation_JPEG");
		dataMap.put("ID_Emulation_C4", "GenericResource.ID_Emulation_C4");
		// The digits here sit inside a non-numeric name, so ID_StepSize_300 fails isNumeric and
		// goes through this map. A bare 300 would instead be returned unchanged without a lookup.
		dataMap.put("ID_StepSize_100", "");
		dataMap.put("ID_StepSize_200", "");
		dataMap.put("ID_StepSize_300", "");
		dataMap.put("ID_StepSize_360", "");
		dataMap.put("ID_StepSize_400", "");
		dataMap.put("ID_StepSize_500", "");
		dataMap.put("ID_StepSize_508", "");
		dataMap.put("ID_StepSize_800", "");
		dataMap.put("ID_StepSize_1016", "");
		dataMap.put("ID_StepSize_1200", "");
		dataMap.put("ID_StepSize_1600", "");
		dataMap.put("ID_StepSize_2032", "");
		dataMap.put("ID_StepSize_4064", "");
		dataMap.put("ID_MergeMode_Calcomp_True", "");
		dataMap.put("ID_MergeMode_Calcomp_False", "");
		dataMap.put("ID_Checksum_Calcomp_On", YES_KEY);
		dataMap.put("ID_Checksum_Calcomp_Off", NO_KEY);
		dataMap.put("ID_SP0_Hpgl_EndOfPlot", "");
		dataMap.put("ID_SP0_Hpgl_SelectPen", "");
		dataMap.put("ID_MergeMode_Hpgl_True", YES_KEY);
		dataMap.put("ID_MergeMode_Hpgl_False", NO_KEY);
		dataMap.put("ID_SP0_Hpgl2_EndOfPlot", "");
		dataMap.put("ID_SP0_Hpgl2_SelectPen", "");
		dataMap.put("ID_Fusion_True", YES_KEY);
		dataMap.put("ID_Fusion_False", NO_KEY);
		dataMap.put("ID_PrinterEmulation_HPDJ650C", "");
		dataMap.put("ID_PrinterEmulation_HPDJ750C", "");
		dataMap.put("ID_PrinterEmulation_HPDJ105X", "");
		dataMap.put("ID_PrintArea_UsePageSize", "");
		dataMap.put("ID_PrintArea_InkedArea", "");
		dataMap.put("ID_Kanji_JIS78", "");
		dataMap.put("ID_Kanji_JIS83", "");
		dataMap.put("ID_Kanji_JIS78", "");
		dataMap.put("ID_Kanji_JIS83", "");
		dataMap.put("ID_PS_Clip_True", YES_KEY);
		dataMap.put("ID_PS_Clip_False", NO_KEY);
		dataMap.put("ID_Font3_Kanji", "");
		dataMap.put("ID_Font3_Roman", "");
		dataMap.put("ID_Kanji_JIS78", "");
		dataMap.put("ID_Kanji_JIS83", "");
		dataMap.put("ID_TiffPhotometric_CCITTWhiteIsZero", "");
		dataMap.put("ID_TiffPhotometric_InFile", "");
		dataMap.put("ID_TiffPhotometric_WhiteIsZero", "");
		dataMap.put("ID_PdfPageSize_CropBox", "");
		dataMap.put("ID_PdfPageSize_MediaBox", "");
		// Colour management values without the ID_ prefix, looked up by the same exact match as
		// every other entry. For example, Swop resolves through colorManagement.CMYK.usCoated.
		dataMap.put("ColorFeelDefault", "colorManagement.colorFeel.default");
		dataMap.put("ColorFeelNone", "colorManagement.colorFeel.none");
		dataMap.put("ColorFeelPredefined", "colorManagement.colorFeel.predefined");
		dataMap.put("ColorFeelEnhanced", "colorManagement.colorFeel.enhanced");
		dataMap.put("ColorRgbInputDataSrgb", "colorManagement.RGB.sRGB");
		dataMap.put("ColorRgbInputDataAdobe", "colorManagement.RGB.adobeRGB");
		dataMap.put("EuroscaleCoated", "colorManagement.CMYK.euCoated");
		dataMap.put("EuroscaleUncoated", "colorManagement.CMYK.euUncoated");
		dataMap.put("Swop", "colorManagement.CMYK.usCoated");
		dataMap.put("USWebUncoated", "colorManagement.CMYK.usUncoated");
		dataMap.put("ColorRenderingIntentPerceptual", "colorManagement.intent.perceptual");
		dataMap.put("ColorRenderingIntentSaturation", "colorManagement.intent.saturation");
		dataMap.put("ColorRenderingIntentAbsolute", "colorManagement.intent.absolute");
		dataMap.put("ColorRenderingIntentRelative", "colorManagement.intent.relative");
	}
	
	/**
	 * Translate persistent object
	 * @param persistencyObjectName object name
	 * @return user readable text
	 */
	public static String toString(String persistencyObjectName) {
		// Assigned on the null, lookup and numeric paths. The two marker checks below return
		// directly instead.
		String result;
		// Null gives the literal "<>" rather than an exception, so callers can display a missing
		// value without checking for null first.
		if (persistencyObjectName == null) {
			result = "<>";
		} else {
			// The marker checks run before isNumeric and the map lookup because neither marker has
			// a map entry. The comparison is case-sensitive, so *brokenlink* would not match and
			// would take the lookup path.
			if (persistencyObjectName.equals("*BROKENLINK*")) {
				return TranslationUtilities.getInstance().toString("saveload.references.broken.title");
			}
			// Both markers use TranslationUtilities.toString, not tryString, so the fallback to
			// the raw name below does not apply to them.
			if (persistencyObjectName.equals("*IGNORE*")) {
				return TranslationUtilities.getInstance().toString("saveload.ojz.changeSummary.value.Ignored");
			}
			// Whole numbers are shown as stored: "1200" returns "1200" with no lookup. "12.5" or
			// "9999999999" fail parseInt and so take the lookup path.
			if (!isNumeric(persistencyObjectName)) {
				// Returns null for a name missing from dataMap and an empty string for names
				// mapped to "". Either value is handed to tryString as it is.
				String key = dataMap.get(persistencyObjectName);
				String translation = TranslationUtilities.getInstance().tryString(key);
				// Only a null from tryString triggers the fallback. For example, an unmapped name
				// such as ID_Duplex_Manual comes back as ID_Duplex_Manual when tryString returns
				// null for it. Any non-null result, even an empty one, is returned unchanged.
				if (translation == null) {
					translation = persistencyObjectName;
				}
				result = translation;
			} else {
				// The numeric branch skips both the map and the translator, so numbers are never
				// localised.
				result = persistencyObjectName;
			}
		}
		
		// Single exit shared by the null, lookup and numeric paths.
		return result;
	}
	/**
	 * Is numeric
	 * @param in value
	 * @return true if numeric
	 */
	private static boolean isNumeric(String in){
		// parseInt accepts only base-10 digits within int range, with an optional leading sign. So
		// "-5", "+5" and "007" count as numeric, while "", " 5", "5L" and "2147483648" throw and
		// count as non-numeric. toString never passes null here because it tests for null first.
		try { 
			Integer.parseInt(in); 
		}catch(Exception e){ 
			return false; 
		} 
		// only got here if we didn't return false 
		return true;
	}
}

/*
 * Maps plotter setting enumerator names to the ID names used in a settings properties file,
 * covering emulations, per-emulation options, delivery, finishing, color, quality and alignment.
 * The table is filled once in the static initializer when the class loads, and lookupSetting does
 * an exact, case-sensitive get on it.
 */
package com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels;

import java.util.HashMap;
import java.util.Map;

/**
 * Just a table-lookup for plotter setting enumerator to ID name in properties file.
 *
 */
public class StubLookupSetting {

	/**
	 * Keys from all setting groups share one flat map, so a key can map to only one ID. Where
	 * groups share a value, the keys of all but one group carry a group prefix ("Hp", "Hp2",
	 * "CheckSum", "Finishing", "Quality") that the caller puts before the value.
	 */
	static final Map<String, String> mapSettings = new HashMap<String, String>();

	static {
		// Emulation names map one to one, e.g. "HPGL2" gives "ID_Emulation_HPGL2".
		mapSettings.put("CALCOMP", "ID_Emulation_Calcomp");
		mapSettings.put("HPGL", "ID_Emulation_HPGL");
		mapSettings.put("HPGL2", "ID_Emulation_HPGL2");
		mapSettings.put("TIFF", "ID_Emulation_TIFF");
		mapSettings.put("CALS", "ID_Emulation_CALS");
		mapSettings.put("DWF", "ID_Emulation_DWF");
		mapSettings.put("PS", "ID_Emulation_PS");
		mapSettings.put("PDF", "ID_Emulation_PDF");
		mapSettings.put("ASCII", "ID_Emulation_ASCII");
		mapSettings.put("NIRS", "ID_Emulation_NIRS");
		mapSettings.put("JPEG", "ID_Emulation_JPEG");
		mapSettings.put("C4", "ID_Emulation_C4");
		// Unprefixed merge keys belong to Calcomp. "HpMerge" gives the HPGL merge ID and
		// "Hp2Merge" gives ID_Fusion_True, so dropping a prefix selects another emulation's
		// option.
		mapSettings.put("Merge", "ID_MergeMode_Calcomp_True");
		mapSettings.put("Overwrite", "ID_MergeMode_Calcomp_False");
		mapSettings.put("CheckSumOn", "ID_Checksum_Calcomp_On");
		mapSettings.put("CheckSumOff", "ID_Checksum_Calcomp_Off");
		mapSettings.put("HpEndOfPlot", "ID_SP0_Hpgl_EndOfPlot");
		mapSettings.put("HpSelectPen", "ID_SP0_Hpgl_SelectPen");
		mapSettings.put("HpMerge", "ID_MergeMode_Hpgl_True");
		mapSettings.put("HpOverwrite", "ID_MergeMode_Hpgl_False");
		// For the SP0 options the HPGL2 keys are the unprefixed ones, unlike the merge keys, where
		// HPGL2 uses "Hp2".
		mapSettings.put("EndOfPlot", "ID_SP0_Hpgl2_EndOfPlot");
		mapSettings.put("SelectPenZero", "ID_SP0_Hpgl2_SelectPen");
		mapSettings.put("Hp2Merge", "ID_Fusion_True");
		mapSettings.put("Hp2Overwrite", "ID_Fusion_False");
		mapSettings.put("PageSizeArea", "ID_PrintArea_UsePageSize");
		mapSettings.put("InkedArea", "ID_PrintArea_InkedArea");
		// Kanji keys with "Hp", "Hp2" or no prefix all map to the same two IDs, so these three
		// keys are interchangeable for lookup.
		mapSettings.put("HpJIS83", "ID_Kanji_JIS83");
		mapSettings.put("HpJIS78", "ID_Kanji_JIS78");
		mapSettings.put("Hp2Rounded", "ID_LineEnd_Rounded");
		mapSettings.put("Hp2InFile", "ID_LineEnd_InFile");
		mapSettings.put("Hp2JIS83", "ID_Kanji_JIS83");
		mapSettings.put("Hp2JIS78", "ID_Kanji_JIS78");
		mapSettings.put("Clip", "ID_PS_Clip_True");
		mapSettings.put("NoClip", "ID_PS_Clip_False");
		mapSettings.put("Roman", "ID_Font3_Roman");
		mapSettings.put("Kanji", "ID_Font3_Kanji");
		mapSettings.put("JIS83", "ID_Kanji_JIS83");
		mapSettings.put("JIS78", "ID_Kanji_JIS78");
		// "InFile" here is the TIFF photometric choice, while "Hp2InFile" is the HPGL2 line-end
		// option.
		mapSettings.put("CCITTWhiteZero", "ID_TiffPhotometric_CCITTWhiteIsZero");
		mapSettings.put("InFile", "ID_TiffPhotometric_InFile");
		mapSettings.put("WhiteZero", "ID_TiffPhotometric_WhiteIsZero");
		mapSettings.put("PageSizeMediaBox", "ID_PdfPageSize_MediaBox");
		mapSettings.put("PageSizeCropBox", "ID_PdfPageSize_CropBox");
		mapSettings.put("HPDJ650C", "ID_PrinterEmulation_HPDJ650C");
		mapSettings.put("HPDJ750C", "ID_PrinterEmulation_HPDJ750C");
		mapSettings.put("HPDJ105X", "ID_PrinterEmulation_HPDJ105X");
		// The number in each step key equals the ID suffix, e.g. "Step508" gives
		// "ID_StepSize_508"; a step not listed, such as "Step600", returns null.
		mapSettings.put("Step100", "ID_StepSize_100");
		mapSettings.put("Step200", "ID_StepSize_200");
		mapSettings.put("Step300", "ID_StepSize_300");
		mapSettings.put("Step400", "ID_StepSize_400");
		mapSettings.put("Step500", "ID_StepSize_500");
		mapSettings.put("Step508", "ID_StepSize_508");
		mapSettings.put("Step800", "ID_StepSize_800");
		mapSettings.put("Step1016", "ID_StepSize_1016");
		mapSettings.put("Step1200", "ID_StepSize_1200");
		mapSettings.put("Step2032", "ID_StepSize_2032");
		mapSettings.put("Step4064", "ID_StepSize_4064");
		mapSettings.put("UseDocPenSet", "ID_PenPolicy_UseDocPenSet");
		mapSettings.put("UseSpecifiedPenSet", "ID_PenPolicy_UseSpecifiedPenSet");
		mapSettings.put("UseQueueDefaultPenSet", "ID_PenPolicy_UseQueueDefaultPenSet");

		// Delivery keys are unprefixed but do not clash with other groups; several IDs use
		// abbreviations, e.g. "HighVolumeStacker" gives "ID_Delivery_HVS".
		mapSettings.put("External", "ID_Delivery_ExternalOutput");
		mapSettings.put("CopyDeliveryTray", "ID_Delivery_CDT");
		mapSettings.put("HorizontalReceivingTray", "ID_Delivery_HorizontalTray");
		mapSettings.put("IntegratedReceivingTray", "ID_Delivery_IRT");
		mapSettings.put("Belt", "ID_Delivery_Belt");
		mapSettings.put("LowerBelt", "ID_Delivery_LowerBelt");
		mapSettings.put("UpperBelt", "ID_Delivery_UpperBelt");
		mapSettings.put("AnyBelt", "ID_Delivery_AnyBelt");
		mapSettings.put("Stacker", "ID_Delivery_Stacker");
		mapSettings.put("FoldedDelivery", "ID_Delivery_FirstFold");
		mapSettings.put("HighVolumeStacker", "ID_Delivery_HVS");

		// Finishing keys carry the "Finishing" prefix, so "FinishingNone" is distinct from the key
		// "None" used further down.
		mapSettings.put("FinishingNone", "ID_FinishingType_None");
		mapSettings.put("FinishingFirstFoldOnly", "ID_FinishingType_FirstFoldOnly");
		mapSettings.put("FinishingFullFold", "ID_FinishingType_FullFold");

		// These values are plain names rather than ID_ names: "Color" and "Default" map to
		// themselves, and "Grey" maps to "Grayscale".
		mapSettings.put("Color", "Color");
		mapSettings.put("Grey", "Grayscale");
		mapSettings.put("Default", "Default");
		// Quality keys carry the "Quality" prefix, e.g. "QualityHighMinus" maps to
		// "ID_QualityMode_High_Minus".
		mapSettings.put("QualityDraft", "ID_QualityMode_Draft");
		mapSettings.put("QualityNormal", "ID_QualityMode_Normal");
		mapSettings.put("QualityHighMinus", "ID_QualityMode_High_Minus");
		mapSettings.put("QualityAutomatic", "ID_QualityMode_Automatic");
		mapSettings.put("QualityNormalUniformAreas", "ID_QualityMode_Normal_Uniform_Areas");
		mapSettings.put("QualityNormalFineDetails", "ID_QualityMode_Normal_Fine_Details");
		mapSettings.put("QualityEnhancedUniformAreas", "ID_QualityMode_Enhanced_Uniform_Areas");
		mapSettings.put("QualityEnhancedFineDetails", "ID_QualityMode_Enhanced_Fine_Details");

		// These five values are lower-case hyphenated names rather than ID_ names.
		mapSettings.put( "CAD", "oce-cad-colors" );
		mapSettings.put( "TCS400", "simulated-oce-tcs400-colors" );
		mapSettings.put( "Vivid", "simulated-vivid-colors" );
		mapSettings.put("Screen", "simulated-match-screen-colors" );
		mapSettings.put( "None", "simulated-no-color-correction" );

		// Alignment
		mapSettings.put("Automatic", "ID_Alignment_Auto");
		mapSettings.put("BottomLeftOfImage", "ID_Alignment_BottomLeft");
		// Edge keys without a corner map to the center of that edge, e.g. "BottomOfImage" gives
		// "ID_Alignment_BottomCenter".
		mapSettings.put("BottomOfImage", "ID_Alignment_BottomCenter");
		mapSettings.put("BottomRightOfImage", "ID_Alignment_BottomRight");
		mapSettings.put("CenterOfImage", "ID_Alignment_Center");
		mapSettings.put("LeftOfImage", "ID_Alignment_Left");
		mapSettings.put("RightOfImage", "ID_Alignment_Right");
		mapSettings.put("TopLeftOfImage", "ID_Alignment_TopLeft");
		mapSettings.put("TopOfImage", "ID_Alignment_TopCenter");
		mapSettings.put("TopRightOfImage", "ID_Alignment_TopRight");
		// This is the only "Off" key in the table, so "Off" always means alignment off.
		mapSettings.put("Off", "ID_Alignment_Off");
	}

	/**
	 * Returns null for any key not in the table, including null itself, since HashMap accepts a
	 * null key and none is stored.
	 */
	static String lookupSetting(String key) {
		return mapSettings.get(key);
	}
}

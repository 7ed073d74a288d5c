/*
 * Converts the client's print-setting objects into the persistency model's enums and data objects,
 * one static method per setting. Most of the methods are overloads named convert, and Java picks
 * among them by the declared type of the argument. The class keeps no state, so the methods can be
 * called in any order. Each method builds and returns a new persistency object from its input.
 * Depending on the method, an unmatched input is handled in one of four ways: it falls back to a
 * default, it is logged through PublisherPersistencyHelper.logDefault, it leaves a field unset, or
 * it gives null.
 */
package com.syveno.publisher.client.logic.persistency;

import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.FoldProgramName;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.definition.StampFontStyle;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.definition.TonerSaving;
import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.HpglParameters;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.MirrorSettings;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.settings.PenPolicy;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.settings.TiffParameters;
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
import com.syveno.publisher.persistency.data.finishing.FoldMethod;
import com.syveno.publisher.persistency.data.finishing.FoldPortrait;
import com.syveno.publisher.persistency.data.finishing.OutputDelivery;
import com.syveno.publisher.persistency.data.finishing.TopFoldedPacket;
import com.syveno.publisher.persistency.data.image.CADOrientation;
import com.syveno.publisher.persistency.data.image.ExtraRotation;
import com.syveno.publisher.persistency.data.image.ImageOrientation;
import com.syveno.publisher.persistency.data.image.ImageOrientationType;
import com.syveno.publisher.persistency.data.image.LegendManualPosition;
import com.syveno.publisher.persistency.data.image.LegendPosition;
import com.syveno.publisher.persistency.data.image.LegendType;
import com.syveno.publisher.persistency.data.image.ReadingOrientation;
import com.syveno.publisher.persistency.data.job.DocBox;
import com.syveno.publisher.persistency.data.job.DocBoxValue;
import com.syveno.publisher.persistency.data.job.ReverseOrder;
import com.syveno.publisher.persistency.data.layout.AutomaticOrientationPreference;
import com.syveno.publisher.persistency.data.layout.ImageAlignment;
import com.syveno.publisher.persistency.data.layout.Mirror;
import com.syveno.publisher.persistency.data.layout.MirrorEnabled;
import com.syveno.publisher.persistency.data.layout.OutputOrientation;
import com.syveno.publisher.persistency.data.layout.Shift;
import com.syveno.publisher.persistency.data.layout.ShiftEnabled;
import com.syveno.publisher.persistency.data.layout.Transformation;
import com.syveno.publisher.persistency.data.layout.TransformationMode;
import com.syveno.publisher.persistency.data.media.MediaCutMethod;
import com.syveno.publisher.persistency.data.media.MediaSelection;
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
import com.syveno.publisher.persistency.data.stamping.StampPositionType;

/**
 * A helper class to convert objects of client data settings to persistency data
 * 
 */
public class DataToPersistency
{

	/**
     * Converts data ReverseOrder model into persistent ReverseOrder model.
     * 
     * @param value
     *            The model to convert
     * 
     * @return the converted model
     */
	public static ReverseOrder convert(com.syveno.publisher.client.data.setting.definition.ReverseOrder value) {
		// The result is REVERSE only when the setting equals the Reverse value, so a null setting
		// and every other value both give NONE.
		ReverseOrder returnValue;
	
		// The null check comes first so that a missing setting maps to NONE instead of throwing,
		// and the && keeps equals from running on null.
		if ((value != null) && (value.equals(com.syveno.publisher.client.data.setting.definition.ReverseOrder.Value.Reverse))) {
			returnValue = ReverseOrder.REVERSE;
		} else {
			returnValue = ReverseOrder.NONE;
		}
	
		return returnValue;
	}

	/**
     * This method maps the DocBox value into the persistency model DocBox
     * 
     * @param docBox
     *            DocBox value to be converted

     * @param boxname
     *            Name of the DocBox

     * @return Converted DocBox value
     */
	public static DocBox convert(com.syveno.publisher.client.data.setting.definition.DocBox docBox, String boxname) {
		// The name is copied as given, so the same setting stored under two box names gives two
		// DocBox objects that differ only in name.
		DocBox ret = new DocBox();
		ret.setName(boxname);
		// docBox must not be null, since equals is called on it before any check; Print and
		// PrintAndStore are tested first and every other value becomes STORE.
		if (docBox.equals(com.syveno.publisher.client.data.setting.definition.DocBox.Value.Print)) {
			ret.setMode(DocBoxValue.PRINT);
		} else if (docBox.equals(com.syveno.publisher.client.data.setting.definition.DocBox.Value.PrintAndStore)) {
			ret.setMode(DocBoxValue.PRINT_AND_STORE);
		} else {
			// This is the fallback for every value that is not Print or PrintAndStore, with no log
			// entry.
			ret.setMode(DocBoxValue.STORE);
		}

		return ret;
	}
	
	/**
     * This method maps the emulation id string into the persistency model
     * 
     * @param emulation_id
     *            Emulation id to be converted

     * @return Converted emulation type, or null if the id is unknown
     */
	public static EmulationType convert(String emulation_id) {
		// emulation_id must not be null, because equals is called on it; the ids are matched
		// exactly and case-sensitively.
		if (emulation_id.equals("ID_Emulation_ASCII")) {
			return EmulationType.ASCII;
		} else if (emulation_id.equals("ID_Emulation_C4")) {
			return EmulationType.C_4;
		} else if (emulation_id.equals("ID_Emulation_Calcomp")) {
			return EmulationType.CALCOMP;
		} else if (emulation_id.equals("ID_Emulation_CALS")) {
			return EmulationType.CALS;
		} else if (emulation_id.equals("ID_Emulation_DWF")) {
			return EmulationType.DWF;
		} else if (emulation_id.equals("ID_Emulation_HPGL")) {
			return EmulationType.HPGL;
		} else if (emulation_id.equals("ID_Emulation_HPGL2")) {
			return EmulationType.HPGL_2;
		} else if (emulation_id.equals("ID_Emulation_JPEG")) {
			return EmulationType.JPEG;
		} else if (emulation_id.equals("ID_Emulation_NIRS")) {
			return EmulationType.NIRS;
		} else if (emulation_id.equals("ID_Emulation_PDF")) {
			return EmulationType.PDF;
		} else if (emulation_id.equals("ID_Emulation_PS")) {
			return EmulationType.PS;
		} else if (emulation_id.equals("ID_Emulation_TIFF")) {
			// For example, "ID_Emulation_TIFF" gives TIFF, while "id_emulation_tiff" matches no
			// branch and falls through to the null return.
			return EmulationType.TIFF;
		}
		// Callers must handle null, which is returned for any id not listed above.
		return null;
	}
	
	/**
     * Convert internal HPGL emulation parameters into persistency 
     * HPGL emulation parameters.
     * 
     * @param hpglParameters
     *      internal HPGL emulation data object
     * @return
     *      persistency HPGL emulation data object
     */
    public static HPGL convert(HpglParameters hpglParameters)
    {
        // Each field of the new HPGL object is set only when its integer code matches a case, so
        // codes outside 0 and 1 leave that field at whatever HPGL defaults it to.
        HPGL hpgl = new HPGL();
        
        //Colour mode
        switch(hpglParameters.getColorMode())
        {
        // Colour mode code 0 maps to MERGE and code 1 to OVERWRITE; HPGL2 uses the same mapping
        // below.
        case 0:
            hpgl.setColorMode(HPGLColorMode.MERGE);
            break;
        case 1:
            hpgl.setColorMode(HPGLColorMode.OVERWRITE);
            break;
        default:
            // Unlisted colour mode codes are ignored silently, without a call to logDefault.
            break;
        }
        
        //Select pen zero
        switch(hpglParameters.getPen0Mode())
        {
        // Pen zero code 0 means END_OF_PLOT and code 1 means SELECT_PEN_ZERO.
        case 0:
            hpgl.setPenZeroMode(HPGLPenZeroMode.END_OF_PLOT);
            break;
        case 1:
            hpgl.setPenZeroMode(HPGLPenZeroMode.SELECT_PEN_ZERO);
            break;
        default:
            break;
        }
        
        //Kanji Version
        switch(hpglParameters.getKanjiVersion())
        {
        // Kanji code 0 is JIS_83 and code 1 is JIS_78, so the order is not chronological; the
        // CALCOMP converter uses named constants for the same choice.
        case 0:
            hpgl.setKanjiVersion(HPGLKanjiVersion.JIS_83);
            break;
        case 1:
            hpgl.setKanjiVersion(HPGLKanjiVersion.JIS_78);
            break;
        default:
            break;
        }
        
        // The object is returned with up to three fields set, one for each switch that matched.
        return hpgl;
    }
    
    /**
     * Convert internal HPGL/2 emulation parameters into persistency 
     * HPGL/2 emulation parameters.
     * 
     * @param hpgl2Parameters
     *      internal HPGL/2 emulation data object
     * @return
     *      persistency HPGL/2 emulation data object
     */
    public static HPGL2 convert(Hpgl2Parameters hpgl2Parameters)
    {
        // The first three switches repeat the HPGL mapping exactly; the HPGL2 object then also
        // gets printer emulation, resolution, print area, PS clip and line ending.
        HPGL2 hpgl2 = new HPGL2();
        
        //Colour mode
        switch(hpgl2Parameters.getColorMode())
        {
        case 0:
            hpgl2.setColorMode(HPGLColorMode.MERGE);
            break;
        case 1:
            hpgl2.setColorMode(HPGLColorMode.OVERWRITE);
            break;
        default:
            break;
        }
        
        //Select Pen Zero
        switch(hpgl2Parameters.getPen0Mode())
        {
        case 0:
            hpgl2.setPenZeroMode(HPGLPenZeroMode.END_OF_PLOT);
            break;
        case 1:
            hpgl2.setPenZeroMode(HPGLPenZeroMode.SELECT_PEN_ZERO);
            break;
        default:
            break;
        }
        
        //Kanji Version
        switch(hpgl2Parameters.getKanjiVersion())
        {
        case 0:
            hpgl2.setKanjiVersion(HPGLKanjiVersion.JIS_83);
            break;
        case 1:
            hpgl2.setKanjiVersion(HPGLKanjiVersion.JIS_78);
            break;
        default:
            break;
        }
        
        //Printer emulation
        switch(hpgl2Parameters.getPrinterEmulation())
        {
        case 0:
            // Printer emulation codes run from 0 to 2, and any other code leaves the print
            // emulation unset.
            hpgl2.setPrintEmulation(HPGLPrintEmulation.HPDJ_650_C);
            break;
        case 1:
            hpgl2.setPrintEmulation(HPGLPrintEmulation.HPDJ_750_C);
            break;
        case 2:
            hpgl2.setPrintEmulation(HPGLPrintEmulation.HPDJ_105_X);
            break;
        default:
            break;
        }
        
        //Resolution
        hpgl2.setResolution(hpgl2Parameters.getResolution());
        
        //Print area
        switch(hpgl2Parameters.getPrintArea())
        {
        case 0:
            // Print area code 0 is INKED_AREA and code 1 is PAGE_SIZE_AREA.
            hpgl2.setPrintArea(HPGLPrintArea.INKED_AREA);
            break;
        case 1:
            hpgl2.setPrintArea(HPGLPrintArea.PAGE_SIZE_AREA);
            break;
        default:
            break;
        }
        
        //PS clip
        switch(hpgl2Parameters.getPsClip())
        {
        case 0:
            // PS clip code 0 means NO_CLIP and code 1 means CLIP, so a nonzero code other than 1
            // does not turn clipping on.
            hpgl2.setPsClip(HPGLPSClip.NO_CLIP);
            break;
        case 1:
            hpgl2.setPsClip(HPGLPSClip.CLIP);
            break;
        default:
            break;
        }
        
        //Line ending
        switch(hpgl2Parameters.getLineEnding())
        {
        case 0:
            // Line ending code 0 keeps the ending IN_FILE, and code 1 forces ROUNDED.
            hpgl2.setLineEnding(HPGLLineEnding.IN_FILE);
            break;
        case 1:
            hpgl2.setLineEnding(HPGLLineEnding.ROUNDED);
            break;
        default:
            break;
        }
        
        // The resolution is always copied; the other fields are set only when their switch
        // matched.
        return hpgl2;
    }
    
    /**
     * Convert internal CALCOMP emulation parameters into persistency 
     * CALCOMP emulation parameters.
     * 
     * @param calcompParameters
     *      internal CALCOMP emulation data object
     * @return
     *      persistency CALCOMP emulation data object
     */
    public static CALCOMP convert(CalcompParameters calcompParameters)
    {
        // Unlike the HPGL converters, this one switches on named constants of CalcompParameters.
        // Java requires case labels to be compile-time constants, so those constants must stay
        // constant expressions.
        CALCOMP calcomp = new CALCOMP();
        
        //Check sum
        if (calcompParameters.getChecksum())
        {
            // Because the checksum is a boolean, it is always set to ON or OFF; it never stays
            // unset.
            calcomp.setCheckSum(CalcompCheckSum.ON);
        }
        else
        {
            calcomp.setCheckSum(CalcompCheckSum.OFF);
        }
        
        //Colour mode
        switch(calcompParameters.getColorMode())
        {
        case CalcompParameters.MERGE_COLORS:
            // Colour modes other than MERGE_COLORS and OVERWRITE_COLORS leave the colour mode
            // unset.
            calcomp.setColorMode(CalcompColorMode.MERGE);
            break;
        case CalcompParameters.OVERWRITE_COLORS:
            calcomp.setColorMode(CalcompColorMode.OVERWRITE);
            break;
        default:
            break;
        }
        
        //Kanji version
        switch (calcompParameters.getKanjiVersion())
        {
        case CalcompParameters.KANJI_VERSION_JIS83:
            // Only the two JIS constants are mapped, and any other Kanji version is skipped
            // without a log.
            calcomp.setKanjiVersion(CalcompKanjiVersion.JIS_83);
            break;
        case CalcompParameters.KANJI_VERSION_JIS78:
            calcomp.setKanjiVersion(CalcompKanjiVersion.JIS_78);
            break;
        default:
            break;
        }
        
        //Step size
        switch (calcompParameters.getStepSize())
        {
        // Each step-size constant maps one-to-one onto the CalcompStepSize value with the same
        // number. For example, STEP_SIZE_508 gives STEP_508, while a size with no matching case
        // leaves the step size unset.
        case CalcompParameters.STEP_SIZE_100:
            calcomp.setStepSize(CalcompStepSize.STEP_100);
            break;
        case CalcompParameters.STEP_SIZE_200:
            calcomp.setStepSize(CalcompStepSize.STEP_200);
            break;
        case CalcompParameters.STEP_SIZE_300:
            calcomp.setStepSize(CalcompStepSize.STEP_300);
            break;
        case CalcompParameters.STEP_SIZE_360:
            calcomp.setStepSize(CalcompStepSize.STEP_360);
            break;
        case CalcompParameters.STEP_SIZE_400:
            calcomp.setStepSize(CalcompStepSize.STEP_400);
            break;
        case CalcompParameters.STEP_SIZE_500:
            calcomp.setStepSize(CalcompStepSize.STEP_500);
            break;
        case CalcompParameters.STEP_SIZE_508:
            calcomp.setStepSize(CalcompStepSize.STEP_508);
            break;
        case CalcompParameters.STEP_SIZE_800:
            calcomp.setStepSize(CalcompStepSize.STEP_800);
            break;
        case CalcompParameters.STEP_SIZE_1016:
            calcomp.setStepSize(CalcompStepSize.STEP_1016);
            break;
        case CalcompParameters.STEP_SIZE_1200:
            calcomp.setStepSize(CalcompStepSize.STEP_1200);
            break;
        case CalcompParameters.STEP_SIZE_1600:
            calcomp.setStepSize(CalcompStepSize.STEP_1600);
            break;
        case CalcompParameters.STEP_SIZE_2032:
            calcomp.setStepSize(CalcompStepSize.STEP_2032);
            break;
        case CalcompParameters.STEP_SIZE_4064:
            calcomp.setStepSize(CalcompStepSize.STEP_4064);
            break;
        default:
            break;
        }
        
        //Third font
        switch (calcompParameters.getThirdFont())
        {
        // The third font is either ROMAN or KANJI; any other value leaves it unset.
        case CalcompParameters.THIRD_FONT_ROMAN:
            calcomp.setThirdFont(CalcompThirdFont.ROMAN);
            break;
        case CalcompParameters.THIRD_FONT_KANJI:
            calcomp.setThirdFont(CalcompThirdFont.KANJI);
            break;
        default:
            break;
        }
        
        // The checksum is always set on the returned object; the other four fields are set only
        // when their switch matched.
        return calcomp;
    }
    
    /**
     * Convert internal TIFF emulation parameters into persistency 
     * TIFF emulation parameters.
     * 
     * @param tiffParameters
     *      internal TIFF emulation data object
     * @return
     *      persistency TIFF emulation data object
     */
    public static Tiff convert(TiffParameters tiffParameters)
    {
        // Only the photometric mode is carried over, so the returned Tiff has at most this one
        // field set.
        Tiff tiff = new Tiff();
        
        // Photometric mode
        switch (tiffParameters.getPhotometricMode())
        {
         case TiffParameters.PHOTOMETRIC_IN_FILE:
             // The three constants map to IN_FILE, CCITT_WHITE_ZERO and WHITE_ZERO; any other
             // value leaves the photometric setting unset and writes no log.
             tiff.setPhotoMetric(TiffPhotoMetric.IN_FILE);
             break;
         case TiffParameters.PHOTOMETRIC_CCITT_WHITE_IS_ZERO:
             tiff.setPhotoMetric(TiffPhotoMetric.CCITT_WHITE_ZERO);
             break;
         case TiffParameters.PHOTOMETRIC_WHITE_IS_ZERO:
             tiff.setPhotoMetric(TiffPhotoMetric.WHITE_ZERO);
             break;
         default:
             break;
        }
        
        return tiff;
    }
    
    /**
     * Convert internal PDF emulation parameters into persistency 
     * PDF emulation parameters.
     * 
     * @param pdfParameters
     *      internal PDF emulation data object
     * @return
     *      persistency PDF emulation data object
     */
    public static Pdf convert(PdfParameters pdfParameters)
    {
        // The page size is chosen by an enum switch, so getPageSize must not return null:
        // switching on a null enum throws NullPointerException.
        Pdf pdf = new Pdf();
        
        // Page size mode
        switch (pdfParameters.getPageSize())
        {
        case CropBox:
            // CropBox and MediaBox map to their PdfPageSize counterparts; any other constant of
            // that enum leaves the page size unset.
            pdf.setPageSize(PdfPageSize.PAGE_SIZE_CROP_BOX);
            break;
        case MediaBox:
            pdf.setPageSize(PdfPageSize.PAGE_SIZE_MEDIA_BOX);
            break;
        default:
            break;
       }
       
       // Overprint
       pdf.setOverprint(pdfParameters.getOverprint());
        
        // Overprint is copied as it is, whatever the page size switch did.
        return pdf;
    }
    
    /**
     * 
     * Helper method to convert InputOrientation into persistency ImageOrientation
     * 
     * @param orientation
     * @return an ImageOrientation
     */
    public static ImageOrientation convertImageOrientation(InputOrientation orientation) {
        // The CAD orientation and the extra rotation are set only on the branches that need them,
        // so fields unrelated to the chosen type stay at ImageOrientation's defaults.
        ImageOrientation imageOrientation = new ImageOrientation();

        // The comparisons use ==, which works because the values are enum constants.
        // getImageOrientation() and getValue() are called again in each branch, so both must be
        // non-null.
        if (com.syveno.publisher.client.data.setting.definition.ImageOrientation.Value.AsInFile == orientation.getImageOrientation().getValue()) {
            // AsInFile keeps the file's orientation and is stored as type NONE, with no reading
            // orientation.
            imageOrientation.setType(ImageOrientationType.NONE);
        } else if (com.syveno.publisher.client.data.setting.definition.ImageOrientation.Value.Portrait == orientation.getImageOrientation().getValue()) {
            // Portrait and Landscape both store type READING; only the ReadingOrientation value
            // tells them apart.
            imageOrientation.setType(ImageOrientationType.READING);
            imageOrientation.setReadingOrientation(ReadingOrientation.PORTRAIT);
        } else if (com.syveno.publisher.client.data.setting.definition.ImageOrientation.Value.Landscape == orientation.getImageOrientation().getValue()) {
            imageOrientation.setType(ImageOrientationType.READING);
            imageOrientation.setReadingOrientation(ReadingOrientation.LANDSCAPE);
        } else if (com.syveno.publisher.client.data.setting.definition.ImageOrientation.Value.CadOrientation == orientation.getImageOrientation().getValue()) {
            // The CAD mode is read only on this branch, so getCadOrientationMode may be null for
            // the other orientations.
            imageOrientation.setType(ImageOrientationType.CAD);

            if (orientation.getCadOrientationMode().getValue() == CadOrientationMode.Value.Standard) {
                // The Standard CAD mode is stored as DIN. A CAD mode with no branch here leaves
                // the CAD orientation unset even though the type is CAD.
                imageOrientation.setCadOrientation(CADOrientation.DIN);
            } else if (orientation.getCadOrientationMode().getValue() == CadOrientationMode.Value.Ericsson) {
                imageOrientation.setCadOrientation(CADOrientation.ERICSSON);
            } else if (orientation.getCadOrientationMode().getValue() == CadOrientationMode.Value.Afnor) {
                imageOrientation.setCadOrientation(CADOrientation.AFNOR);
            }
        }

        // The correction mode is always read, whichever orientation was chosen, so
        // getCorrectionMode must not be null. None gives ROTATE_0, Extra180 gives ROTATE_180, and
        // any other value leaves the extra rotation unset.
        if (CorrectionMode.Value.None == orientation.getCorrectionMode().getValue()) {
            imageOrientation.setExtraRotation(ExtraRotation.ROTATE_0);
        } else if (CorrectionMode.Value.Extra180 == orientation.getCorrectionMode().getValue()) {
            imageOrientation.setExtraRotation(ExtraRotation.ROTATE_180);
        }

        // The returned object has a type only if the image orientation matched one of the four
        // branches.
        return imageOrientation;
    }

    /**
     * 
     * Helper method to convert InputOrientation into persistency LegendPosition
     * 
     * @param orientation
     * @return a LegendPosition
     */
    public static LegendPosition convertLegendPosition(InputOrientation orientation) {
        // Only the Manual mode reads getLegendPosition, so the legend position may be null in
        // every other mode.
        LegendPosition legendPosition = new LegendPosition();

        if (orientation.getLegendPositionMode().getValue() == LegendPositionMode.Value.Automatic) {
            // The names cross over here: Automatic is stored as AUTOMATICALLY_DETECTED, while
            // CadStandard on the next branch is stored as AUTO. Keep this pairing if the enums
            // change.
            legendPosition.setType(LegendType.AUTOMATICALLY_DETECTED);
        } else if (orientation.getLegendPositionMode().getValue() == LegendPositionMode.Value.CadStandard) {
            legendPosition.setType(LegendType.AUTO);
        } else if (orientation.getLegendPositionMode().getValue() == LegendPositionMode.Value.None) {
            // None is stored as NO_LEGEND, with no manual position.
            legendPosition.setType(LegendType.NO_LEGEND);
        } else if (orientation.getLegendPositionMode().getValue() == LegendPositionMode.Value.Manual) {
            // The type is set to MANUAL before the corner is looked at, so an unmatched corner
            // still gives a MANUAL legend without a manual position.
            legendPosition.setType(LegendType.MANUAL);
            if (orientation.getLegendPosition().getValue() == com.syveno.publisher.client.data.setting.definition.LegendPosition.Value.TopLeft) {
                // The four corners map one-to-one onto LegendManualPosition. A position value
                // outside these four is left unset and is not logged.
                legendPosition.setManualPosition(LegendManualPosition.TOP_LEFT);
            } else if (orientation.getLegendPosition().getValue() == com.syveno.publisher.client.data.setting.definition.LegendPosition.Value.TopRight) {
                legendPosition.setManualPosition(LegendManualPosition.TOP_RIGHT);
            } else if (orientation.getLegendPosition().getValue() == com.syveno.publisher.client.data.setting.definition.LegendPosition.Value.BottomLeft) {
                legendPosition.setManualPosition(LegendManualPosition.BOTTOM_LEFT);
            } else if (orientation.getLegendPosition().getValue() == com.syveno.publisher.client.data.setting.definition.LegendPosition.Value.BottomRight) {
                legendPosition.setManualPosition(LegendManualPosition.BOTTOM_RIGHT);
            }
        }

        // When the legend mode matches no branch, the returned object has neither a type nor a
        // manual position.
        return legendPosition;
    }
    
    
    /**
     * Convert the data model media selection settings into the persistency model.
     * 
     * @param mediaSelection
     *
     * @return MediaSelection
     */
    public static MediaSelection convert(com.syveno.publisher.client.data.settings.MediaSelection mediaSelection) {
        // The cut method and source are chosen first, then the size, which depends on automatic
        // sizing and standard cutting, and the media type is always set last.
        MediaSelection xmlMediaSelection = new MediaSelection();

        // media cutting method

        // source

        // if the cutMethod is CUT_IMAGE_SIZE then set the source to ROLL
        if (mediaSelection.isCutToDrawingSize()) {
            // Cutting to drawing size takes priority over the feeder flags: the source is forced
            // to ROLL even if a manual feeder or tray is also flagged.
            xmlMediaSelection.setCutMethod(MediaCutMethod.CUT_IMAGE_SIZE);
            xmlMediaSelection.setSource(MediaSource.ROLL);
        } else {
            // else ...
            xmlMediaSelection.setCutMethod(MediaCutMethod.CUT_STANDARD_SIZE);

            // The manual feeder is checked before the tray, so if both flags are true the source
            // is MANUAL_FEED; if neither is true the source is ROLL.
            if (mediaSelection.isSheetTakenInManualFeeder()) {
                xmlMediaSelection.setSource(MediaSource.MANUAL_FEED);
            } else if (mediaSelection.isSheetTakenInTray()) {
                xmlMediaSelection.setSource(MediaSource.TRAY);
            } else {
                xmlMediaSelection.setSource(MediaSource.ROLL);
            }
        }

        // size
        // if the size is automatic then set "auto" in xml instead of an uniqueId()
        if (mediaSelection.isAutomaticSizeSelection()) {
            // In automatic mode only "auto" is written, so the cut sheet size and orientation are
            // never set, even when cutting to standard size.
            xmlMediaSelection.setSize("auto");
        } else {
            // otherwise translate the size to 'uniqueId'
            xmlMediaSelection.setSize(mediaSelection.getMediaSize(true).getUniqueId());
            // cutSheetSize & cutSheetOrientation
            // if cutMethod is CUT_STANDARD_SIZE...
            if (mediaSelection.isCutToStandardSize()) {
                // ...then also get and translate into uniqueId the cutSheetSize
                xmlMediaSelection.setCutSheetSize(mediaSelection.getSheetSize().getUniqueId());
                // and determine the cutSheetOrientation of this format...
                if (mediaSelection.getSheetCutToStandardSize().isLongEdgeFirst()) {
                    // ...if it is long edge then LANDSCAPE otherwise PORTRAIT
                    xmlMediaSelection.setCutSheetOrientation(SheetOrientation.LANDSCAPE);
                } else {
                    // For example, a cut sheet whose long edge does not come first is stored as
                    // PORTRAIT, and one whose long edge comes first is stored as LANDSCAPE.
                    xmlMediaSelection.setCutSheetOrientation(SheetOrientation.PORTRAIT);
                }
            }

        }

        // type
        xmlMediaSelection.setType(mediaSelection.getMediaType().getUniqueId());

        // The media type id is written on every path, so getMediaType must never return null here.
        return xmlMediaSelection;
    }

    /** 
     * This method maps the image alignment into the persistency model
     * 
     * @param imageAlignment The image alignment to be converted
     * @return converted image alignment
     */
    public static ImageAlignment convert(com.syveno.publisher.client.data.settings.ImageAlignment imageAlignment) {
        // The switch is on the enum argument itself, so a null imageAlignment throws
        // NullPointerException before any case is reached.
        ImageAlignment xmlImageAlignment = null;
        
        // Each named alignment maps one-to-one onto the persistency enum; Off is mapped to OFF
        // explicitly and does not fall into the default.
        switch (imageAlignment) {
            case Automatic: 
                xmlImageAlignment = ImageAlignment.AUTOMATIC;
                break;
            case BottomLeftOfImage: 
                xmlImageAlignment = ImageAlignment.BOTTOM_LEFT;
                break;
            case BottomOfImage:  
                xmlImageAlignment = ImageAlignment.BOTTOM;
                break;
            case BottomRightOfImage:  
                xmlImageAlignment = ImageAlignment.BOTTOM_RIGHT;
                break;
            case CenterOfImage:  
                xmlImageAlignment = ImageAlignment.CENTER;
                break;
            case LeftOfImage:  
                xmlImageAlignment = ImageAlignment.LEFT;
                break;
            case RightOfImage:  
                xmlImageAlignment = ImageAlignment.RIGHT;
                break;
            case TopLeftOfImage:  
                xmlImageAlignment = ImageAlignment.TOP_LEFT;
                break;
            case TopOfImage:  
                xmlImageAlignment = ImageAlignment.TOP;
                break;
            case TopRightOfImage: 
                xmlImageAlignment = ImageAlignment.TOP_RIGHT;
                break;
            case Off: 
                xmlImageAlignment = ImageAlignment.OFF;
                break;
            default: 
                // The default case is reached only by an enum constant not listed here; it logs
                // the fallback and then uses AUTOMATIC.
                PublisherPersistencyHelper.logDefault("ImageAlignment", "AUTOMATIC");
                xmlImageAlignment = ImageAlignment.AUTOMATIC;
                break;
        }
        // This never returns null, because every path through the switch assigns a value.
        return xmlImageAlignment;
    }
    
    
    /**
     * This method maps the output orientation into the persistency model
     * 
     * @param outputOrientation The OutputOrientation to be converted
     * @return converted Output orientation value
     */
    public static OutputOrientation convert(com.syveno.publisher.client.data.settings.OutputOrientation outputOrientation) {
        // The orientation mode is an integer code from 0 to 4, in the order AUTOMATIC, LANDSCAPE,
        // PORTRAIT, LONG_EDGE_FIRST, SHORT_EDGE_FIRST.
        OutputOrientation xmlOutputOrientation = null;
        
        switch (outputOrientation.getOrientationMode()) {
            case 0: 
                xmlOutputOrientation = OutputOrientation.AUTOMATIC;
                break;
            case 1: 
                xmlOutputOrientation = OutputOrientation.LANDSCAPE;
                break;
            case 2: 
                xmlOutputOrientation = OutputOrientation.PORTRAIT;
                break;
            case 3: 
                xmlOutputOrientation = OutputOrientation.LONG_EDGE_FIRST;
                break;
            case 4: 
                xmlOutputOrientation = OutputOrientation.SHORT_EDGE_FIRST;
                break;
            default:
                // For example, mode 7 reaches this branch: it is logged under the key
                // "OuputOrientation", spelled as written, and stored as AUTOMATIC.
                PublisherPersistencyHelper.logDefault("OuputOrientation", "AUTOMATIC");
                xmlOutputOrientation = OutputOrientation.AUTOMATIC;
                break;
        }
        // As with the alignment, every branch assigns a value, so the result is never null.
        return xmlOutputOrientation;
    }
    
    /**
     * Converts shifting data object into persistency shifting data object.
     * 
     * @param shiftSettings
     *      internal shifting data object
     * @return
     *      persistency shifting data object
     */
    public static Shift convert(ShiftSettings shiftSettings)
    {
        // Enabled is always set to YES or NO from the boolean, and the offsets are copied whether
        // or not shifting is enabled.
        Shift shift = new Shift();
        
        // Is shifting enabled?
        if (shiftSettings.getShiftEnabled())
        {
            shift.setEnabled(ShiftEnabled.YES);
        }
        else
        {
            shift.setEnabled(ShiftEnabled.NO);
        }
        
        // Horizontal and vertical shifting values
        shift.setHorizontal(shiftSettings.getHorizontalShift());
        // The vertical offset is copied unchanged, like the horizontal one, so a disabled shift
        // still keeps its stored offsets.
        shift.setVertical(shiftSettings.getVerticalShift());
        
        
        return shift;
    }
    
    
    /**
     * Converts transformation data object into persistency transformation data object.
     * 
     * @param transformation
     *      internal transformation data object
     * @return
     *      persistency transformation data object
     */
    public static Transformation convert(com.syveno.publisher.client.data.settings.Transformation transformation)
    {
        // Only a matching scale mode sets the mode, and only CUSTOM also sets a value.
        Transformation xmlTransformation = new Transformation();
        
        // Transformation mode
        switch(transformation.getScaleMode())
        {
        case 0:
            xmlTransformation.setMode(TransformationMode.ONE_TO_ONE);
            break;
        case 1:
            xmlTransformation.setMode(TransformationMode.CUSTOM);
            // The custom scale is stored only for mode 1; for every other mode the value field is
            // left untouched.
            xmlTransformation.setValue(transformation.getCustomScale());
            break;
        case 2:
            // Mode 2 is REDUCE_TO_FIT and mode 3 is SCALE_TO_FIT.
            xmlTransformation.setMode(TransformationMode.REDUCE_TO_FIT);
            break;
        case 3:
            xmlTransformation.setMode(TransformationMode.SCALE_TO_FIT);
            break;
        case 5:
            // Code 5 maps to SCALE_FIT_TO_SHEET. The switch has no default, so scale modes other
            // than 0, 1, 2, 3 and 5 leave both the mode and the value unset.
            xmlTransformation.setMode(TransformationMode.SCALE_FIT_TO_SHEET);
            break;
        }
        
        // The returned Transformation may have no mode when the scale mode matched no case.
        return xmlTransformation;
    }
    
    /**
     * Converts mirror data object into persistency mirror data object.
     * 
     * @param mirrorSettings
     *      internal mirror data object
     * @return
     *      persistency mirror data object
     */
    public static Mirror convert(MirrorSettings mirrorSettings)
    {
        // Only the enabled flag is carried over; the Mirror object gets no other field from the
        // settings.
        Mirror mirror = new Mirror();
        
        // Is mirror mode enabled?
        if (mirrorSettings.getMirrorEnabled())
        {
            mirror.setEnabled(MirrorEnabled.YES);
        }
        else
        {
            mirror.setEnabled(MirrorEnabled.NO);
        }
        
        return mirror;
    }
    
    /**
     * Converts the rendering data object into a persistence data object
     */
    public static Rendering convert(RenderingMode pRenderingMode, RenderingPrintTarget pRenderingPrintTarget, 
            PrintContent pPrintContent, Quality pPrintQuality, TonerSaving pTonerSaving, ColorManagement pColorMngmt,
            PenPolicy pPenPolicy, DeviceEmulationMode pDeviceEmulationMode)
    {
        // Each rendering field is set only when its setting reports isSettingSupported, so an
        // unsupported setting leaves that field unset in the output. The colour feel is built and
        // attached unconditionally after these checks.
        Rendering xmlRendering = new Rendering();
        
        // All eight parameters are dereferenced without null checks, so callers must pass a
        // setting object for each one, even an unsupported one.
        if (pTonerSaving.isSettingSupported())
        {
            // getValue must return a TonerSaving.Value, or a ClassCastException is
            // thrown. Disabled and any other value both map to DISABLED.
            switch (pTonerSaving.getValue())
            {
            case Enabled:
                xmlRendering.setTonerSaving(com.syveno.publisher.persistency.data.rendering.TonerSaving.ENABLED);
                break;  
            default: // Disabled
                xmlRendering.setTonerSaving(com.syveno.publisher.persistency.data.rendering.TonerSaving.DISABLED);
                break;  
            }
        }
        // As with toner saving, Enabled becomes ENABLED and every other value becomes DISABLED.
        if (pDeviceEmulationMode.isSettingSupported())
        {
            switch (pDeviceEmulationMode.getValue())
            {
            case Enabled:
                xmlRendering.setDeviceEmulation(DeviceEmulation.ENABLED);
                break;
            default:
                xmlRendering.setDeviceEmulation(DeviceEmulation.DISABLED);
                break;
            }
        }
        
        if (pPrintQuality.isSettingSupported())
        {
            // The quality switch has no default. A supported quality value without a case leaves
            // the print quality unset and writes no log.
            switch (pPrintQuality.getValue())
            {
            case Automatic:
                xmlRendering.setPrintQuality(PrintQuality.AUTOMATIC);
                break; 
            case Draft:
                xmlRendering.setPrintQuality(PrintQuality.DRAFT);
                break; 
            case NormalMinus:
                xmlRendering.setPrintQuality(PrintQuality.NORMAL_MINUS);
                break; 
            case Normal:
                xmlRendering.setPrintQuality(PrintQuality.NORMAL);
                break; 
            case NormalPlus:
                xmlRendering.setPrintQuality(PrintQuality.NORMAL_PLUS);
                break;
            case High:
                xmlRendering.setPrintQuality(PrintQuality.HIGH);
                break;
            case DraftPlus:
                xmlRendering.setPrintQuality(PrintQuality.DRAFT_PLUS);
                break; 
            case HighMinus:
                xmlRendering.setPrintQuality(PrintQuality.HIGH_MINUS);
                break; 

            // The remaining quality levels are listed out of order, but each one still maps
            // one-to-one onto the PrintQuality value with the matching name.
            case EnhancedFineDetails: 
                xmlRendering.setPrintQuality(PrintQuality.ENHANCED_FINE_DETAILS);
                break;
            case EnhancedUniformAreas: 
                xmlRendering.setPrintQuality(PrintQuality.ENHANCED_UNIFORM_AREAS);
                break; 
            case NormalFineDetails:
                xmlRendering.setPrintQuality(PrintQuality.NORMAL_FINE_DETAILS);
                break;
            case NormalUniformAreas:
                xmlRendering.setPrintQuality(PrintQuality.NORMAL_UNIFORM_AREAS);
                break;
            case HighSpeed:
                xmlRendering.setPrintQuality(PrintQuality.HIGH_SPEED);
                break;
            case EnhancedMinus:
                xmlRendering.setPrintQuality(PrintQuality.ENHANCED_MINUS);
                break;
            case Enhanced:
                xmlRendering.setPrintQuality(PrintQuality.ENHANCED);
                break;
            case HighPlus:
                xmlRendering.setPrintQuality(PrintQuality.HIGH_PLUS);
                break;
            case HighSpeedPlus:
                xmlRendering.setPrintQuality(PrintQuality.HIGH_SPEED_PLUS);
                break;
             
            }
        }
        if (pPrintContent.isSettingSupported())
        {
            // Automatic is stored as AUTO. Any content value without a case, like an unlisted
            // quality, leaves the print content unset without logging.
            switch (pPrintContent.getValue())
            {
            case Automatic: 
                xmlRendering.setPrintContent(com.syveno.publisher.persistency.data.rendering.PrintContent.AUTO);
                break;   
            case LineText: 
                xmlRendering.setPrintContent(com.syveno.publisher.persistency.data.rendering.PrintContent.LINE_TEXT);
                break;   
            case Poster: 
                xmlRendering.setPrintContent(com.syveno.publisher.persistency.data.rendering.PrintContent.POSTER);
                break;   
            case Standard: 
                xmlRendering.setPrintContent(com.syveno.publisher.persistency.data.rendering.PrintContent.STANDARD);
                break;  
            }
        }

        if (pRenderingMode.isSettingSupported())
        {
            // BlackAndWhite is stored as GRAY_SCALE, not as a separate monochrome value.
            switch (pRenderingMode.getValue())
            {
            case Color: 
                xmlRendering.setColorMode(ColorMode.COLOR);
                break;   
            case BlackAndWhite: 
                xmlRendering.setColorMode(ColorMode.GRAY_SCALE);
                break;  
            case Automatic:
                xmlRendering.setColorMode(ColorMode.AUTOMATIC);
                break;
            default:
                // An unlisted rendering mode is stored as AUTOMATIC and logged, the same value as
                // the explicit Automatic case.
                xmlRendering.setColorMode(ColorMode.AUTOMATIC);
                PublisherPersistencyHelper.logDefault("RenderingMode", "AUTOMATIC");
                break;
            }
        }
        
        if (pRenderingPrintTarget.isSettingSupported())
        {
            // Each named print target maps to the PrintTarget constant with the matching name,
            // with Default given as DEFAULT.
            switch (pRenderingPrintTarget.getValue())
            {
            case Default: 
                xmlRendering.setPrintTarget(PrintTarget.DEFAULT);
                break;   
            case Poster: 
                xmlRendering.setPrintTarget(PrintTarget.POSTER);
                break;   
            case CADColor: 
                xmlRendering.setPrintTarget(PrintTarget.CAD_COLOR);
                break;   
            case CADMonochrome: 
                xmlRendering.setPrintTarget(PrintTarget.CAD_MONOCHROME);
                break;   
            case GIS: 
                xmlRendering.setPrintTarget(PrintTarget.GIS);
                break;   
            case Photo: 
                xmlRendering.setPrintTarget(PrintTarget.PHOTO);
                break;   
            case OfficeDoc: 
                xmlRendering.setPrintTarget(PrintTarget.OFFICE_DOC);
                break;   
            case ColorReproduction: 
                xmlRendering.setPrintTarget(PrintTarget.COLOR_REPRODUCTION);
                break;   
            case Custom:
                xmlRendering.setPrintTarget(PrintTarget.CUSTOM);
                break;
            default:
                // An unlisted print target falls back to DEFAULT and is logged under
                // "RenderingPrintTarget".
                xmlRendering.setPrintTarget(PrintTarget.DEFAULT);
                PublisherPersistencyHelper.logDefault("RenderingPrintTarget", "DEFAULT");
                break;
            }
        }
      
        // Color Mngmt
        ColorFeel colorFeel = new ColorFeel();
        // The enhanced part is always built, but it is attached only for DeviceDefault and
        // Enhanced; for None and Predefined it is dropped.
        ColorFeelEnhanced colorFeelEnhanced = new ColorFeelEnhanced();
        // COLOR FEEL = COLOR MANAGEMENT / COLOR REPRODUCTION MODE
        switch (pColorMngmt.getColorFeel())
        {
        // The colour feel is switched without checking isSettingSupported, so getColorFeel must
        // not be null, and a value with no case leaves the colour feel type unset.
        case None:
            colorFeel.setType(ColorFeelType.NONE);
            break;
        case DeviceDefault:
            // DeviceDefault fills the same RGB, CMYK, grey and intent profiles as Enhanced; the
            // two differ only in the stored type.
            colorFeel.setType(ColorFeelType.DEVICE);
            // RGB profiles
            setRGBToColorFeel(colorFeelEnhanced, pColorMngmt);

            // CMYK profiles
            setCMYKToColorFeel(colorFeelEnhanced, pColorMngmt);

            // Grey profiles
            setGreyToColorFeel(colorFeelEnhanced, pColorMngmt);

            // Rendering intent
            setIntentToColorFeel(colorFeelEnhanced, pColorMngmt);
            // The enhanced profiles are attached after all four helpers have filled them.
            colorFeel.setEnhanced(colorFeelEnhanced);
            break;
        case Enhanced:
            // This branch fills the enhanced profiles exactly as DeviceDefault does, but stores
            // type ENHANCED.
            colorFeel.setType(ColorFeelType.ENHANCED);
            // RGB profiles
            setRGBToColorFeel(colorFeelEnhanced, pColorMngmt);

            // CMYK profiles
            setCMYKToColorFeel(colorFeelEnhanced, pColorMngmt);

            // Grey profiles
            setGreyToColorFeel(colorFeelEnhanced, pColorMngmt);

            // Rendering intent
            setIntentToColorFeel(colorFeelEnhanced, pColorMngmt);
            colorFeel.setEnhanced(colorFeelEnhanced);
            break;
        case Predefined:
            colorFeel.setType(ColorFeelType.PREDEFINED);
            // getProfile must not be null, and its id must not be null, because equals is called
            // on the id.
            String profileID = pColorMngmt.getProfile().getId();
        	// The five ids are matched exactly, each one on its own if, so an id that matches none
        	// of them leaves the predefined value unset while the type stays PREDEFINED.
        	if (profileID.equals("oce-cad-colors")) colorFeel.setPredefined(ColorFeelPredefined.CAD);
        	if (profileID.equals("simulated-no-color-correction")) colorFeel.setPredefined(ColorFeelPredefined.NONE);
        	if (profileID.equals("simulated-match-screen-colors")) colorFeel.setPredefined(ColorFeelPredefined.SCREEN);
        	if (profileID.equals("simulated-oce-tcs400-colors")) colorFeel.setPredefined(ColorFeelPredefined.TCS_400);
        	if (profileID.equals("simulated-vivid-colors")) colorFeel.setPredefined(ColorFeelPredefined.VIVID);
            // Since only one id can match, the order of the five checks does not matter.
            break;
        }

        // PEN POLICY
        ColorFeelPenPolicy cfpp = ColorFeelPenPolicy.PRINTER;
        // The pen policy starts as PRINTER, so an unlisted policy mode and POLICY_MODE_QUEUE both
        // give PRINTER.
        switch (pPenPolicy.getPolicyMode())
        {
            case PenPolicy.POLICY_MODE_DOCUMENT:
                cfpp = ColorFeelPenPolicy.DOCUMENT;
                break;
            case PenPolicy.POLICY_MODE_QUEUE:
                cfpp = ColorFeelPenPolicy.PRINTER;
                break;
            case PenPolicy.POLICY_MODE_CUSTOM:
            	cfpp = ColorFeelPenPolicy.CUSTOM;
            	break;
        }
        // The pen policy is set for every colour feel type, including None.
        colorFeel.setPenPolicy(cfpp);
        // The colour feel is always attached, even when none of the rendering settings above is
        // supported.
        xmlRendering.setColorFeel(colorFeel);
        
        // This returns a Rendering whose only fields are those its supported settings and the
        // colour feel filled in.
        return xmlRendering;
    }
    
    /**
     * Called only from the DeviceDefault and Enhanced branches, and it changes colorFeelEnhanced
     * in place. An unlisted rendering intent leaves the intent unset.
     */
    private static void setIntentToColorFeel(ColorFeelEnhanced colorFeelEnhanced, ColorManagement pColorMngmt)
    {
        // getRendering must not be null; like every enum switch here, a null value throws
        // NullPointerException.
        switch (pColorMngmt.getRendering())
        {
        case Absolute:
            colorFeelEnhanced.setIntent(ColorFeelEnhancedIntent.ABSOLUTE);
            break;
        case Perceptual:
            colorFeelEnhanced.setIntent(ColorFeelEnhancedIntent.PERCEPTUAL);
            break;
        case Relative:
            colorFeelEnhanced.setIntent(ColorFeelEnhancedIntent.RELATIVE);
            break;
        case Saturation:
            colorFeelEnhanced.setIntent(ColorFeelEnhancedIntent.SATURATION);
            break;
        default:
        	break;
        }
    }

    /**
     * Only two grey profiles are mapped. Any other grey value leaves the grey field unset on the
     * shared enhanced object.
     */
    private static void setGreyToColorFeel(ColorFeelEnhanced colorFeelEnhanced, ColorManagement pColorMngmt)
    {
        switch (pColorMngmt.getGrey())
        {
        case AdobeGray20:
            colorFeelEnhanced.setGrey(ColorFeelEnhancedGrey.ADOBE_GRAY_20);
            break;
        case sGray:
            colorFeelEnhanced.setGrey(ColorFeelEnhancedGrey.S_GRAY);
            break;
        default:
        	break;
        }
    }

    /**
     * Each client CMYK profile maps to one persistency constant, though some are renamed. For
     * example, Fogra29Uncoated becomes UNCOATED_FOGRA_29 and UsWebCoated becomes US_COATED.
     */
    private static void setCMYKToColorFeel(ColorFeelEnhanced colorFeelEnhanced, ColorManagement pColorMngmt)
    {
        switch (pColorMngmt.getCMYK())
        {
        case EuroscaleCoated:
            colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.EU_COATED);
            break;
        case EuroscaleUncoated:
            colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.EU_UNCOATED);
            break;
        case UsWebCoated:
            colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.US_COATED);
            break;
        case UsWebUncoated:
            colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.US_UNCOATED);
            break;
        case IsoCoatedV2_300:
            colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.ISO_COATED_V_2_300);
            break;
        case Fogra29Uncoated:
            colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.UNCOATED_FOGRA_29);
            break;
        case IsoCoatedV2:
            colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.ISO_COATED_V_2);
            break;
        case PSOUncoatedISO12647:
            colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.PSO_UNCOATED_ISO_12647);
            break;
        case GRACoL2006Coated1v2:
            colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.GRA_CO_L_2006_COATED_1_V_2);
            break;
        case SWOP2006Coated3v2:
            colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.SWOP_2006_COATED_3_V_2);
            break;
        case SWOP2006Coated5v2:
            colorFeelEnhanced.setCmyk(ColorFeelEnhancedCmyk.SWOP_2006_COATED_5_V_2);
            break;
        // An unlisted CMYK profile is skipped silently, with no log, unlike the rendering mode and
        // print target fallbacks.
        default:
        	break;
        }
    }

    /**
     * Only two RGB profiles are mapped; any other RGB value leaves the RGB field unset.
     */
    private static void setRGBToColorFeel(ColorFeelEnhanced colorFeelEnhanced, ColorManagement pColorMngmt)
    {
        switch (pColorMngmt.getRGB())
        {
        case AdobeRGB:
            colorFeelEnhanced.setRgb(ColorFeelEnhancedRgb.ADOBE_RGB);
            break;
        case SRGB:
            colorFeelEnhanced.setRgb(ColorFeelEnhancedRgb.S_RGB);
            break;
        default:
        	break;
        }
    }

    /**
     * The method converts the client OutputDelivery to the persistency model
     * 
     * 
     * 
     * @param outputDelivery
     *            The output selection to be converted
     * @return OutputDelivery
     */

    public static OutputDelivery convert(com.syveno.publisher.client.data.setting.definition.OutputDelivery outputDelivery) {
        // Unlike the rendering fields, this method always assigns a value, so the result is never
        // null.
        OutputDelivery xmlOutputDelivery;

        // An unlisted delivery is stored as INTEGRATED_RECEIVING_TRAY and logged. getValue
        // must return this setting's Value enum.
        switch (outputDelivery.getValue()) {
        case CopyDeliveryTray:
            // Some values are renamed on the way. For example, External becomes EXTERNAL_OUTPUT
            // and Front becomes FRONT_DELIVERY_TRAY.
            xmlOutputDelivery = OutputDelivery.COPY_DELIVERY_TRAY;
            break;
        case External:
            xmlOutputDelivery = OutputDelivery.EXTERNAL_OUTPUT;
            break;
        case HorizontalReceivingTray:
            xmlOutputDelivery = OutputDelivery.HORIZONTAL_TRAY;
            break;
        case HighVolumeStacker:
            xmlOutputDelivery = OutputDelivery.HIGH_VOLUME_STACKER;
            break;
        case IntegratedReceivingTray:
            xmlOutputDelivery = OutputDelivery.INTEGRATED_RECEIVING_TRAY;
            break;
        case FoldedDelivery:
            xmlOutputDelivery = OutputDelivery.FOLDED_DELIVERY;
            break;
        case Front:
            xmlOutputDelivery = OutputDelivery.FRONT_DELIVERY_TRAY;
            break;
        default:
            // This is the same value as the explicit IntegratedReceivingTray case, so the log
            // entry with the "IRT/TDT" label is the only sign that a fallback was used.
            xmlOutputDelivery = OutputDelivery.INTEGRATED_RECEIVING_TRAY;
            PublisherPersistencyHelper.logDefault("OutputDelivery", "IRT/TDT");
        }
        
        return xmlOutputDelivery;
    }
    
    /**
     * The method converts the client TopFoldedPacket to the persistency model
     * 
     * 
     * 
     * @param topFoldedPacket
     *            The topfoldepacket to be converted
     * 
     * @return TopFoldedPacket
     */

    public static TopFoldedPacket convert(com.syveno.publisher.client.data.setting.definition.TopFoldedPacket topFoldedPacket) {
        // getValue must not be null, because the switch dereferences it.
        TopFoldedPacket xmlTopFoldedPacket;
        switch (topFoldedPacket.getValue()) {
        case Automatic:
            // Automatic is stored as AUTO, and the four corners map one-to-one.
            xmlTopFoldedPacket = TopFoldedPacket.AUTO;
            break;
        case BottomLeft:
            xmlTopFoldedPacket = TopFoldedPacket.BOTTOM_LEFT;
            break;
        case BottomRight:
            xmlTopFoldedPacket = TopFoldedPacket.BOTTOM_RIGHT;
            break;
        case TopLeft:
            xmlTopFoldedPacket = TopFoldedPacket.TOP_LEFT;
            break;
        case TopRight:
            xmlTopFoldedPacket = TopFoldedPacket.TOP_RIGHT;
            break;
        default:
        	// An unlisted value also becomes AUTO, without a log entry.
        	xmlTopFoldedPacket = TopFoldedPacket.AUTO;
            break;
        }
        
        return xmlTopFoldedPacket;
    }
    
    /**
     * The method converts the client BindingStrip to the persistency model
     * 
     * 
     * 
     * @param bindingStrip
     *            The bindingstrip to be converted
     * 
     * @return the binding strip value
     */

    public static int convert(com.syveno.publisher.client.data.setting.definition.BindingStrip bindingStrip) {
        // There is no enum here: the binding strip is passed on as the number returned by
        // getValue, narrowed with intValue.
        int xmlBindingStrip;
        // A null value throws NullPointerException. If getValue returns a non-integer Number,
        // intValue drops the fraction rather than rounding it.
        xmlBindingStrip = bindingStrip.getValue().intValue();
		
		return xmlBindingStrip;
    }
    
    /**
     * The method converts the client FoldMethod to the persistency model
     * 
     * 
     * 
     * @param foldMethod
     *            The fold method to be converted
     * 
     * @return FoldMethod
     */

    public static FoldMethod convert(com.syveno.publisher.client.data.setting.definition.FoldMethod foldMethod) {
        // The result starts as DIN, so a fold method with no case below is stored as DIN without a
        // log.
        FoldMethod xmlFoldMethod = FoldMethod.DIN;

        switch (foldMethod.getValue()) {
        case AFNOR:
            // AFNOR, Ericsson, Compact, BackPanelCovered and WithBindingStrip each map to their
            // persistency constant by name.
            xmlFoldMethod = FoldMethod.AFNOR;
            break;
        case DIN:
            xmlFoldMethod = FoldMethod.DIN;
            break;
        case Ericsson:
            xmlFoldMethod = FoldMethod.ERICSSON;
            break;
        case Compact:
            xmlFoldMethod = FoldMethod.COMPACT;
            break;
        case BackPanelCovered:
            xmlFoldMethod = FoldMethod.BACK_PANEL_COVERED;
            break;
        case WithBindingStrip:
            xmlFoldMethod = FoldMethod.WITH_BINDING_STRIP;
            break;
        }
		
		// The result is never null, because of the DIN starting value.
		return xmlFoldMethod;
    }
    
    /**
     * Maps the fold type. Only Automatic and FirstFold have their own cases, so every other fold
     * type value becomes FULL_FOLD.
     */
    public static Fold convert(FoldType foldType) {
        Fold xmlFold;

        // foldType and its value must be non-null, because the switch dereferences them.
        switch (foldType.getValue()) {
        case Automatic:
        	xmlFold = Fold.AUTOMATIC;
            break;
        case FirstFold:
        	xmlFold = Fold.FIRST_FOLD;
            break;
        default:
        	// FULL_FOLD is both the fallback and the only way to store a full fold, and nothing is
        	// logged.
        	xmlFold = Fold.FULL_FOLD;
        	break;
        }
		
		return xmlFold;
    }
    
    /**
     * Maps the fold orientation. The result starts as AUTOMATIC, so only the Portrait value
     * changes it, to FORCE_PORTRAIT.
     */
    public static FoldPortrait convert(FoldOrientation foldOrientation) {
        FoldPortrait xmlFoldPortrait = FoldPortrait.AUTOMATIC;

        // Values other than Automatic and Portrait keep the AUTOMATIC starting value.
        switch (foldOrientation.getValue()) {
        case Automatic:
        	xmlFoldPortrait = FoldPortrait.AUTOMATIC;
            break;
        case Portrait:
        	xmlFoldPortrait = FoldPortrait.FORCE_PORTRAIT;
            break;
        }
		
		// The result is never null, because every path leaves at least the starting value.
		return xmlFoldPortrait;
    }
    
    /**
     * Passes the fold packet width through as an int, in the same way as the binding strip: the
     * value is narrowed with intValue, and a null value throws NullPointerException.
     */
    public static int convert(FoldPacketWidth foldPacketWidth) {
    	int xmlFoldPacketWidth;
    	// No range check is done, so whatever number the setting holds is stored.
    	xmlFoldPacketWidth = foldPacketWidth.getValue().intValue();
		
		return xmlFoldPacketWidth;
    }
    
    /**
     * Passes the fold packet length through as an int, in the same way as the width.
     */
    public static int convert(FoldPacketLength foldPacketLength) {
    	int xmlFoldPacketLength;
    	// As with the width, this is narrowed with intValue and not validated.
    	xmlFoldPacketLength = foldPacketLength.getValue().intValue();
		
		return xmlFoldPacketLength;
    }

    /**
     * Converts the client FontType 
     * @param font
     * @return FontType
     */
    public static com.syveno.publisher.persistency.data.stamping.FontType convert(StampFont font){
	    	// The assert runs only when assertions are enabled, for example with -ea. Without
	    	// them, a null font fails at the switch with NullPointerException.
	    	assert font != null;
	    	com.syveno.publisher.persistency.data.stamping.FontType type;
	    	switch(font.getValue()){
	    	case ArialWin:
	    		// ArialWin maps to ARIAL_WIN; the plain ARIAL constant is reached only through the
	    		// default branch.
	    		type = com.syveno.publisher.persistency.data.stamping.FontType.ARIAL_WIN;
	    		break;
			case Gulim:
				type = com.syveno.publisher.persistency.data.stamping.FontType.GULIM;
				break;
			case HangulRoundGothic:
				type = com.syveno.publisher.persistency.data.stamping.FontType.HANGUL_ROUND_GOTHIC;
				break;
			case HeiseiKakuGothic:
				type = com.syveno.publisher.persistency.data.stamping.FontType.HEISEI_KAKU_GOTHIC;
				break;
			case MsGothic:
				type = com.syveno.publisher.persistency.data.stamping.FontType.MS_GOTHIC;
				break;
			case SimSun:
				type = com.syveno.publisher.persistency.data.stamping.FontType.SIM_SUN;
				break;
			case SungLight:
				type = com.syveno.publisher.persistency.data.stamping.FontType.SUNG_LIGHT;
				break;
				default:	
					// Any font value without a case, including one added to the client enum later,
					// is stored as ARIAL without a log.
					type = com.syveno.publisher.persistency.data.stamping.FontType.ARIAL; 
				break;
	    	}
	    	return type;
    }
    
    /**
     * Converts the client StampFontStyle 
     * @param stylemode
     * @return FontStyleType
     */
    
    public static com.syveno.publisher.persistency.data.stamping.FontStyleType convert(StampFontStyle stylemode){
	    	// As for the font, this assert is only active when assertions are enabled.
	    	assert stylemode != null;
	    	com.syveno.publisher.persistency.data.stamping.FontStyleType type;
	    	switch(stylemode.getValue()){
	    	case Bold:
				type = com.syveno.publisher.persistency.data.stamping.FontStyleType.BOLD;
				break;				
			case BoldItalic:
				type = com.syveno.publisher.persistency.data.stamping.FontStyleType.BOLD_ITALIC;
				break;
			case Italic:
				type = com.syveno.publisher.persistency.data.stamping.FontStyleType.ITALIC;
				break;
			
				default:	
					// Only Bold, BoldItalic and Italic have their own cases, so every other style,
					// whatever its name, becomes REGULAR.
					type = com.syveno.publisher.persistency.data.stamping.FontStyleType.REGULAR; 
				break;
	    	}
	    	return type;
    }    
    
    /**
     * Converts the client StampPosition
     * @param position
     * @return PositionType
     */
    
    public static StampPositionType convert(StampPosition position){
	    	// position must not be null, and no assert guards it here.
	    	StampPositionType type;
	    	// Eight positions are listed by name; a top-left value has no case of its own here and
	    	// reaches the TOP_LEFT default.
	    	switch(position.getValue()){
			case Top:
				type = StampPositionType.TOP;
				break;
			case TopRight:
				type = StampPositionType.TOP_RIGHT;
				break;	
			case Left:
				type = StampPositionType.LEFT;
				break;			
			case Center:
				type = StampPositionType.CENTER;
				break;
			case Right:
				type = StampPositionType.RIGHT;
				break;			
			case BottomLeft:
				type = StampPositionType.BOTTOM_LEFT;
				break;				
			case Bottom:
				type = StampPositionType.BOTTOM;
				break;	
			case BottomRight:
				type = StampPositionType.BOTTOM_RIGHT;
				break;			
				
				default:	
					// Every unlisted position becomes TOP_LEFT, without a log entry.
					type = com.syveno.publisher.persistency.data.stamping.StampPositionType.TOP_LEFT; 
				break;
	    	}
	    	return type;
    }  
    
    /**
     * Takes a raw integer code: 95 gives MEDIA_SAVING, 96 gives PRODUCTIVE, and any other code is
     * logged and gives MEDIA_SAVING.
     */
    public static AutomaticOrientationPreference convert(int orientationPreference) {
        AutomaticOrientationPreference xmlOrientationPreference = null;

        // For example, 97 matches no case, so it is logged under "OrientationPreference" and
        // stored as MEDIA_SAVING; 95 gives the same value without a log.
        switch (orientationPreference) {
        case 95:
            xmlOrientationPreference = AutomaticOrientationPreference.MEDIA_SAVING;
            break;
        case 96:
            xmlOrientationPreference = AutomaticOrientationPreference.PRODUCTIVE;
            break;
        default:
            xmlOrientationPreference = AutomaticOrientationPreference.MEDIA_SAVING;
            PublisherPersistencyHelper.logDefault("OrientationPreference", "MEDIA_SAVING");
            break;
        }

        // The result is never null, because the default case assigns MEDIA_SAVING.
        return xmlOrientationPreference;
    }
    
    /**
     * This is the only converter here that accepts null: a null setting gives the empty string.
     */
    public static String convert(FoldProgramName foldProgramName) {
    	String xmlFoldProgramName = "";
    	
    	if (null != foldProgramName) {
    		// The value is cast to String, so a setting whose value is some other type throws
    		// ClassCastException. A null value passes the cast and is returned as null.
    		xmlFoldProgramName = (String) foldProgramName.getValue();
    	}
		
		// The result is "" for a null setting, and otherwise the raw value of the setting.
		return xmlFoldProgramName;
    }
   
            
}

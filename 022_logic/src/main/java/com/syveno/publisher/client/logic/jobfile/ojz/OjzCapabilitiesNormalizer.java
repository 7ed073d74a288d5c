/*
 * Checks a composed print job's settings against what the current publisher's capabilities
 * support, and swaps unsupported values for defaults or fixed fallbacks. The constructor runs the
 * whole pass at once unless the decoder context reports that the original settings were discarded.
 * Afterwards, callers read the same job through getNormalizedJob and the record of replacements
 * through getErrorMap. normalize fixes job-level settings first, then walks each document UUID
 * from the decoder context and runs the emulation, image, layout, rendering and finishing steps on
 * that document's print specification. Most value checks go through normCheck, which asks the
 * capabilities manager and logs a setting/original/replacement entry through addError whenever a
 * value is rejected.
 */
package com.syveno.publisher.client.logic.jobfile.ojz;

import com.syveno.publisher.client.data.capabilities.PublisherCapabilitiesManager;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.DocBox;
import com.syveno.publisher.client.data.setting.definition.DocBoxMode;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.HpglParameters;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.OutputOrientation;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.settings.TiffParameters;
import com.syveno.publisher.client.data.settings.Transformation;
import com.syveno.publisher.client.data.settings.proxima.RenderingSettings;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.data.specification.FinishingSpecification;
import com.syveno.publisher.client.data.specification.ImageSpecification;
import com.syveno.publisher.client.data.specification.JobSpecification;
import com.syveno.publisher.client.data.specification.LayoutSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.specification.RenderingSpecification;
import com.syveno.publisher.client.logic.api.ojz.OjzDecoderContext;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Does all of its work during construction, so one instance serves one job and is only read after
 * that. The same ComposedJob passed in is edited in place rather than copied.
 */
public class OjzCapabilitiesNormalizer {

    /**
     * The job being normalized. Its specifications are changed directly, so the caller's reference
     * sees every change.
     */
    private final ComposedJob composedJob;

    private final OjzDecoderContext ojzDecoderContext;

    /**
     * Taken from the process-wide PublisherCapabilitiesManager singleton, so the checks reflect
     * whatever capabilities that instance currently holds.
     */
    private final PublisherCapabilitiesManager capabilitiesManager;

    /**
     * Keyed by document UUID in the order each document first produced an error. Each value is a
     * list of three-element lists: setting name, original value text and replacement value text.
     * Documents with no rejected values have no key at all.
     */
    private Map<UUID, List<List<String>>> documentErrorMap = new LinkedHashMap<UUID, List<List<String>>>();

    /**
     * When originalSettingsDiscarded() is true, nothing is checked, the job is returned untouched
     * and the error map stays empty.
     */
    public OjzCapabilitiesNormalizer(ComposedJob cJob, OjzDecoderContext ojzDecoderContext) {
	this.ojzDecoderContext = ojzDecoderContext;
	this.composedJob = cJob;
	this.capabilitiesManager = PublisherCapabilitiesManager.getInstance();

	if (!ojzDecoderContext.originalSettingsDiscarded()) {
	    normalize();
	}
    }

    /**
     * Returns the same instance given to the constructor, after any in-place changes.
     */
    public ComposedJob getNormalizedJob() {
	return this.composedJob;
    }

    /**
     * Returns the live map rather than a copy, so a caller that changes it changes this object's
     * record.
     */
    public Map<UUID, List<List<String>>> getErrorMap() {
	return documentErrorMap;
    }

    /**
     * Job-level fixes happen silently: the doc box, inbox name, collate and copy count changes add
     * nothing to the error map. Only the per-document steps below record replacements.
     */
    private void normalize() {
	String printerName = composedJob.getPrinterName();
	JobSpecification jobSpec = composedJob.getJobSpecification();

	DocBox docBox = jobSpec.getDocBox();
	// An unsupported doc box value is replaced by the default from its own setting traits, not by
	// anything from the capabilities manager.
	if (!docBox.getSettingTraits().isValueSupported(docBox.getValue())) {
	    docBox = docBox.createNewValue(docBox.getSettingTraits().getDefaultValue());
	    jobSpec.setDocBox(docBox);
	}

	// Check/fix inbox name
	if (composedJob.getJobSpecification().getDocBoxMode().equals(DocBoxMode.Value.InBox)) {
	    // In InBox mode, an existing inbox name is kept and only a null or empty one is filled in.
	    // In any other mode, the name is always overwritten with the logged-in user's name.
	    if (composedJob.getInboxName() == null || composedJob.getInboxName().equals("")) {
		composedJob.setInboxName(PublisherContextManager.getInstance(printerName).getLoginManager().getUser().getName());
	    }
	} else {
	    composedJob.setInboxName(PublisherContextManager.getInstance(printerName).getLoginManager().getUser().getName());
	}

	// Collate is forced off when the printer reports no ID_JobCollate capability at all. When the
	// capability exists, its value is not checked here.
	if (!capabilitiesManager.containsCapability("ID_JobCollate")) {
	    jobSpec.setCollate(false);
	}

	// Check the copy count
	if (!capabilitiesManager.isValueSupported("ID_JobCopies", jobSpec.getCopyCount())) {
	    // The cast assumes that the ID_JobCopies capability's default is an Integer. The copy
	    // count falls back to that default, so, for example, an unsupported count of 500 becomes
	    // whatever default the capability reports.
	    int defaultCopy = (Integer) capabilitiesManager.getCapability("ID_JobCopies").getDefaultValue();
	    jobSpec.setCopyCount(defaultCopy);
	}
	
	// Documents are taken from the decoder context's name map, not from the queue. Queue documents
	// without an entry there are never normalized, and each UUID in the map is expected to be
	// found in the queue.
	for (UUID docUUID : ojzDecoderContext.getDocumentNameMap().keySet()) {
	    
	    ComposedDocument document = getComposedDocument(composedJob.getCompositionQueue(), docUUID);
	    PrintSpecification printSpec = document.getPrintSpecification();

	    normalizeEmulation(docUUID, printSpec.getEmulationSpecification(), document);
	    normalizeImage(docUUID, printSpec.getImageSpecification());
	    normalizeLayout(docUUID, printSpec.getLayoutSpecification());
	    normalizeRendering(docUUID, printSpec.getRenderingSpecification());
	    normalizeFinishing(docUUID, printSpec.getFinishingSpecification());	    
	}
    }

    /**
     * First validates the emulation itself, then normalizes only the parameter block that matches
     * the resulting emulation.
     */
    private void normalizeEmulation(UUID docUUID, EmulationSpecification emulationSpec, ComposedDocument document) {
	String emulationID = emulationSpec.getEmulation();
	// An unsupported emulation is logged with "Unknown" as its replacement. The document's
	// attributes are also marked as emulation-not-supported, keeping the original emulation ID.
	if (!normCheck(docUUID, "ID_Emulation", emulationID, "Unknown")) {
	    emulationSpec.setEmulation("Unknown");
	    document.setAttributes(DocumentAttributes.emulationNotSupported(document.getDocumentSource(), emulationID));
	}

	// Because the emulation may have just been set to "Unknown", none of these branches runs for a
	// rejected emulation, and its parameter block is left as it was.
	if (emulationSpec.getEmulation().equals("ID_Emulation_Calcomp"))
	    emulationSpec.setCalcompParameters(normalizeCalcomp(docUUID, emulationSpec.getCalcompParameters()));
	if (emulationSpec.getEmulation().equals("ID_Emulation_HPGL"))
	    emulationSpec.setHpglParameters(normalizeHPGL(docUUID, emulationSpec.getHpglParameters()));
	if (emulationSpec.getEmulation().equals("ID_Emulation_HPGL2"))
	    emulationSpec.setHpgl2Parameters(normalizeHPGL2(docUUID, emulationSpec.getHpgl2Parameters()));
	if (emulationSpec.getEmulation().equals("ID_Emulation_PDF"))
	    emulationSpec.setPdfParameters(normalizePDF(docUUID, emulationSpec.getPdfParameters()));
	if (emulationSpec.getEmulation().equals("ID_Emulation_TIFF"))
	    emulationSpec.setTiffParameters(normalizeTIFF(docUUID, emulationSpec.getTiffParameters()));
    }

    /**
     * Each setting is checked only when it holds one of the listed non-fallback values; the
     * fallback values and any other values pass through unchecked. The result is a new
     * CalcompParameters built from the possibly replaced values, which the caller stores back.
     */
    private CalcompParameters normalizeCalcomp(UUID docUUID, CalcompParameters calcompParameters) {
	int colorMode = calcompParameters.getColorMode();
	switch (colorMode) {
	// Only merge mode is checked. If merging is unsupported, the color mode falls back to
	// OVERWRITE_COLORS.
	case CalcompParameters.MERGE_COLORS:
	    if (!normCheck(docUUID, "ID_MergeMode_Calcomp", "ID_MergeMode_Calcomp_True",
		    "ID_MergeMode_Calcomp_False")) {
		colorMode = CalcompParameters.OVERWRITE_COLORS;
	    }
	    break;
	default:
	    break;
	}

	int stepSize = calcompParameters.getStepSize();
	// Every listed step size is checked as its own ID_StepSize value and falls back to
	// STEP_SIZE_2032. For example, STEP_SIZE_400 on a device without ID_StepSize_400 logs
	// ["ID_StepSize", "ID_StepSize_400", "ID_StepSize_2032"] and becomes STEP_SIZE_2032.
	// STEP_SIZE_2032 itself reaches the default branch and is kept.
	switch (stepSize) {
	case CalcompParameters.STEP_SIZE_100:
	    if (!normCheck(docUUID, "ID_StepSize", "ID_StepSize_100",
		    "ID_StepSize_2032"))
		stepSize = CalcompParameters.STEP_SIZE_2032;
	    break;
	case CalcompParameters.STEP_SIZE_200:
	    if (!normCheck(docUUID, "ID_StepSize", "ID_StepSize_200",
		    "ID_StepSize_2032"))
		stepSize = CalcompParameters.STEP_SIZE_2032;
	    break;
	case CalcompParameters.STEP_SIZE_300:
	    if (!normCheck(docUUID, "ID_StepSize", "ID_StepSize_300",
		    "ID_StepSize_2032"))
		stepSize = CalcompParameters.STEP_SIZE_2032;
	    break;
	case CalcompParameters.STEP_SIZE_360:
	    if (!normCheck(docUUID, "ID_StepSize", "ID_StepSize_360",
		    "ID_StepSize_2032"))
		stepSize = CalcompParameters.STEP_SIZE_2032;
	    break;
	case CalcompParameters.STEP_SIZE_400:
	    if (!normCheck(docUUID, "ID_StepSize", "ID_StepSize_400",
		    "ID_StepSize_2032"))
		stepSize = CalcompParameters.STEP_SIZE_2032;
	    break;
	case CalcompParameters.STEP_SIZE_500:
	    if (!normCheck(docUUID, "ID_StepSize", "ID_StepSize_500",
		    "ID_StepSize_2032"))
		stepSize = CalcompParameters.STEP_SIZE_2032;
	    break;
	case CalcompParameters.STEP_SIZE_508:
	    if (!normCheck(docUUID, "ID_StepSize", "ID_StepSize_508",
		    "ID_StepSize_2032"))
		stepSize = CalcompParameters.STEP_SIZE_2032;
	    break;
	case CalcompParameters.STEP_SIZE_800:
	    if (!normCheck(docUUID, "ID_StepSize", "ID_StepSize_800",
		    "ID_StepSize_2032"))
		stepSize = CalcompParameters.STEP_SIZE_2032;
	    break;
	case CalcompParameters.STEP_SIZE_1016:
	    if (!normCheck(docUUID, "ID_StepSize", "ID_StepSize_1016",
		    "ID_StepSize_2032"))
		stepSize = CalcompParameters.STEP_SIZE_2032;
	    break;
	case CalcompParameters.STEP_SIZE_1200:
	    if (!normCheck(docUUID, "ID_StepSize", "ID_StepSize_1200",
		    "ID_StepSize_2032"))
		stepSize = CalcompParameters.STEP_SIZE_2032;
	    break;
	case CalcompParameters.STEP_SIZE_1600:
	    if (!normCheck(docUUID, "ID_StepSize", "ID_StepSize_1600",
		    "ID_StepSize_2032"))
		stepSize = CalcompParameters.STEP_SIZE_2032;
	    break;
	case CalcompParameters.STEP_SIZE_4064:
	    if (!normCheck(docUUID, "ID_StepSize", "ID_StepSize_4064",
		    "ID_StepSize_2032"))
		stepSize = CalcompParameters.STEP_SIZE_2032;
	    break;
	default:
	    break;
	}

	int thirdFont = calcompParameters.getThirdFont();
	switch (thirdFont) {
	case CalcompParameters.THIRD_FONT_KANJI:
	    if (!normCheck(docUUID, "ID_Font3", "ID_Font3_Kanji", "ID_Font3_Roman"))
		thirdFont = CalcompParameters.THIRD_FONT_ROMAN;
	    break;
	default:
	    break;
	}

	int kanjiVersion = calcompParameters.getKanjiVersion();
	switch (kanjiVersion) {
	case CalcompParameters.KANJI_VERSION_JIS78:
	    if (!normCheck(docUUID, "ID_KanjiVersion_Calcomp", "ID_Kanji_JIS78",
		    "ID_Kanji_JIS83"))
		kanjiVersion = CalcompParameters.KANJI_VERSION_JIS83;
	    break;
	default:
	    break;
	}

	boolean doChecksum = calcompParameters.getChecksum();
	// Only an enabled checksum is checked. A disabled checksum never asks the capabilities
	// manager.
	if (doChecksum) {
	    if (!normCheck(docUUID, "ID_Checksum_Calcomp", "ID_Checksum_Calcomp_On",
		    "ID_Checksum_Calcomp_Off"))
		doChecksum = false;
	}

	calcompParameters = CalcompParameters.create(colorMode, stepSize, thirdFont, kanjiVersion, doChecksum);
	return (calcompParameters);
    }

    /**
     * The same pattern as the Calcomp step, but on raw ints. Each setting has one checked value,
     * and the code gives it a fixed fallback of 1 or 0 when that value is rejected.
     */
    private HpglParameters normalizeHPGL(UUID docUUID, HpglParameters hpglParameters) {
	int colorMode = hpglParameters.getColorMode();
	switch (colorMode) {
	// A color mode of 0 is tested as ID_MergeMode_Hpgl_True and becomes 1 when that is
	// unsupported. Any other color mode is kept unchecked.
	case 0:
	    if (!normCheck(docUUID, "ID_MergeMode_Hpgl", "ID_MergeMode_Hpgl_True",
		    "ID_MergeMode_Hpgl_False")) {
		colorMode = 1;
	    }
	    break;
	default:
	    break;
	}

	int pen0Mode = hpglParameters.getPen0Mode();
	switch (pen0Mode) {
	case 1:
	    if (!normCheck(docUUID, "ID_SP0_Hpgl", "ID_SP0_Hpgl_SelectPen",
		    "ID_SP0_Hpgl_EndOfPlot")) {
		pen0Mode = 0;
	    }
	    break;
	default:
	    break;
	}

	int kanjiVersion = hpglParameters.getKanjiVersion();
	switch (kanjiVersion) {
	case 1:
	    if (!normCheck(docUUID, "ID_KanjiVersion_Hpgl", "ID_Kanji_JIS78",
		    "ID_Kanji_JIS83")) {
		kanjiVersion = 0;
	    }
	    break;
	default:
	    break;
	}

	hpglParameters = HpglParameters.create(colorMode, pen0Mode, kanjiVersion);
	return (hpglParameters);
    }

    /**
     * Builds a new Hpgl2Parameters from eight individually checked fields. Note that the create
     * argument order differs from the order the fields are checked in.
     */
    private Hpgl2Parameters normalizeHPGL2(UUID docUUID, Hpgl2Parameters hpgl2Parameters) {
	int colorMode = hpgl2Parameters.getColorMode();
	switch (colorMode) {
	case 0:
	    if (!normCheck(docUUID, "ID_Fusion", "ID_Fusion_True",
		    "ID_Fusion_False")) {
		colorMode = 1;
	    }
	    break;
	default:
	    break;
	}

	int pen0Mode = hpgl2Parameters.getPen0Mode();
	switch (pen0Mode) {
	case 1:
	    if (!normCheck(docUUID, "ID_SP0_Hpgl2", "ID_SP0_Hpgl2_SelectPen",
		    "ID_SP0_Hpgl2_EndOfPlot")) {

		pen0Mode = 0;
	    }
	    break;
	default:
	    break;
	}

	int kanjiVersion = hpgl2Parameters.getKanjiVersion();
	switch (kanjiVersion) {
	case 1:
	    if (!normCheck(docUUID, "ID_KanjiVersion_Hpgl2", "ID_Kanji_JIS78",
		    "ID_Kanji_JIS83")) {

		kanjiVersion = 0;
	    }
	    break;
	default:
	    break;
	}

	int printerEmulation = hpgl2Parameters.getPrinterEmulation();
	switch (printerEmulation) {
	// Printer emulations 2 and 0 are each checked under their own value name and both fall back to
	// 1. A value of 1 is never checked.
	case 2:
	    if (!normCheck(docUUID, "ID_PrinterEmulation", "ID_PrinterEmulation_HPDJ105X",
		    "ID_PrinterEmulation_HPDJ750C")) {

		printerEmulation = 1;
	    }
	    break;
	case 0:
	    if (!normCheck(docUUID, "ID_PrinterEmulation", "ID_PrinterEmulation_HPDJ650C",
		    "ID_PrinterEmulation_HPDJ750C")) {

		printerEmulation = 1;
	    }
	// Case 0 has no break and falls into default, which only breaks, so control still leaves the
	// switch with the value already decided.
	default:
	    break;
	}

	int resolution = hpgl2Parameters.getResolution();
	// A resolution of 0 is kept and never checked. A non-zero value is checked only when an
	// ID_Resolution capability exists, and otherwise it stays as given.
	if (resolution != 0) {
	    if (capabilitiesManager.containsCapability("ID_Resolution")) {
		int defResolution = (Integer) capabilitiesManager.getCapability("ID_Resolution").getDefaultValue();
		// The int is boxed and checked against the capability directly. For example, an
		// unsupported 1200 is logged with the capability's default as its replacement and then
		// takes that default.
		if (!normCheck(docUUID, "ID_Resolution", resolution, defResolution)) {
		    resolution = defResolution;
		}
	    }
	}

	int printArea = hpgl2Parameters.getPrintArea();
	switch (printArea) {
	case 0:
	    if (!normCheck(docUUID, "ID_PrintArea", "ID_PrintArea_InkedArea",
		    "ID_PrintArea_UsePageSize")) {

		printArea = 1;
	    }
	    break;
	default:
	    break;
	}

	int psClip = hpgl2Parameters.getPsClip();
	switch (psClip) {
	case 1:
	    if (!normCheck(docUUID, "ID_PSClip", "ID_PS_Clip_True", "ID_PS_Clip_False")) {
		psClip = 0;
	    }
	    break;
	default:
	    break;
	}

	int lineEnding = hpgl2Parameters.getLineEnding();
	switch (lineEnding) {
	case 1:
	    if (!normCheck(docUUID, "ID_LineEnd", "ID_LineEnd_Rounded",
		    "ID_LineEnd_InFile")) {

		lineEnding = 0;
	    }
	    break;
	default:
	    break;
	}

	hpgl2Parameters = Hpgl2Parameters.create(colorMode, pen0Mode, printerEmulation, resolution, printArea, psClip, lineEnding, kanjiVersion);
	return (hpgl2Parameters);
    }

    /**
     * MediaBox is the only page size that is checked, and it falls back to CropBox. Overprint is
     * checked only when it is enabled.
     */
    private PdfParameters normalizePDF(UUID docUUID, PdfParameters pdfParameters) {
	PdfParameters.PageSize pageSize = pdfParameters.getPageSize();
	switch (pageSize) {
	case MediaBox:
	    if (!normCheck(docUUID, "ID_PdfPageSize", "ID_PdfPageSize_MediaBox",
		    "ID_PdfPageSize_CropBox"))
		pageSize = PdfParameters.PageSize.CropBox;
	    break;
	default:
	    break;
	}

	boolean overprint = pdfParameters.getOverprint();
	if (overprint) {
	    if (!normCheck(docUUID, "ID_PdfOverprint", "ID_PdfOverprint_Enabled",
		    "ID_PdfOverprint_Disabled")) {
		overprint = false;
	    }
	}

	pdfParameters = PdfParameters.create(pageSize, overprint);
	return (pdfParameters);
    }

    /**
     * Both white-is-zero photometric modes fall back to PHOTOMETRIC_IN_FILE. Any other mode is
     * kept.
     */
    private TiffParameters normalizeTIFF(UUID docUUID, TiffParameters tiffParameters) {
	int photometricMode = tiffParameters.getPhotometricMode();
	switch (photometricMode) {
	case TiffParameters.PHOTOMETRIC_WHITE_IS_ZERO:
	    if (!normCheck(docUUID, "ID_TiffPhotometric", "ID_TiffPhotometric_WhiteIsZero",
		    "ID_TiffPhotometric_InFile")) {

		photometricMode = TiffParameters.PHOTOMETRIC_IN_FILE;
	    }
	    break;
	case TiffParameters.PHOTOMETRIC_CCITT_WHITE_IS_ZERO:
	    if (!normCheck(docUUID, "ID_TiffPhotometric", "ID_TiffPhotometric_CCITTWhiteIsZero",
		    "ID_TiffPhotometric_InFile")) {

		photometricMode = TiffParameters.PHOTOMETRIC_IN_FILE;
	    }
	    break;
	default:
	    break;
	}

	tiffParameters = TiffParameters.create(photometricMode);
	return (tiffParameters);
    }

    /**
     * Unlike the other steps, each orientation setting is checked through its own isValueSupported
     * and setting traits, and errors are logged with the traits' setting and value names rather
     * than capability IDs.
     */
    private void normalizeImage(UUID docUUID, ImageSpecification imageSpec) {
	InputOrientation inputOrientation = imageSpec.getInputOrientation();

	// Check Orientation
	ImageOrientation orientation = inputOrientation.getImageOrientation();
	if (!orientation.isValueSupported(orientation.getValue())) {
	    // The replacement is logged under the traits' default value name before the value is
	    // replaced, so the entry describes the value actually applied.
	    addError(docUUID, orientation.getSettingTraits().getName(), orientation.getSettingTraits().getValueName(orientation.getValue()), orientation.getSettingTraits()
		    .getValueName(orientation.getSettingTraits().getDefaultValue()));
	    orientation = orientation.createNewValue(orientation.getSettingTraits().getDefaultValue());
	}

	// Cad Orientation Mode
	CadOrientationMode cadOrientation = inputOrientation.getCadOrientationMode();
	if (!cadOrientation.isValueSupported(cadOrientation.getValue())) {
	    addError(docUUID, cadOrientation.getSettingTraits().getName(), cadOrientation.getSettingTraits().getValueName(cadOrientation.getValue()), cadOrientation.getSettingTraits()
		    .getValueName(cadOrientation.getSettingTraits().getDefaultValue()));
	    cadOrientation = cadOrientation.createNewValue(cadOrientation.getSettingTraits().getDefaultValue());
	}

	// Correction Mode
	CorrectionMode correction = inputOrientation.getCorrectionMode();
	if (!correction.isValueSupported(correction.getValue())) {
	    addError(docUUID, correction.getSettingTraits().getName(), correction.getSettingTraits().getValueName(correction.getValue()), correction.getSettingTraits()
		    .getValueName(correction.getSettingTraits().getDefaultValue()));
	    correction = correction.createNewValue(correction.getSettingTraits().getDefaultValue());
	}

	// Mirror Mode
	MirrorMode mirror = inputOrientation.getMirrorMode();
	if (!mirror.isValueSupported(mirror.getValue())) {
	    addError(docUUID, mirror.getSettingTraits().getName(), mirror.getSettingTraits().getValueName(mirror.getValue()), mirror.getSettingTraits()
		    .getValueName(mirror.getSettingTraits().getDefaultValue()));
	    mirror = mirror.createNewValue(mirror.getSettingTraits().getDefaultValue());
	}

	// LegendPositionMode
	LegendPositionMode legendPositionMode = inputOrientation.getLegendPositionMode();
	if (!legendPositionMode.isValueSupported(legendPositionMode.getValue())) {
	    addError(docUUID, legendPositionMode.getSettingTraits().getName(), legendPositionMode.getSettingTraits().getValueName(legendPositionMode.getValue()), legendPositionMode
		    .getSettingTraits().getValueName(legendPositionMode.getSettingTraits().getDefaultValue()));
	    legendPositionMode = legendPositionMode.createNewValue(legendPositionMode.getSettingTraits().getDefaultValue());
	}

	// LegendPosition
	LegendPosition legendPosition = inputOrientation.getLegendPosition();
	if (!legendPosition.isValueSupported(legendPosition.getValue())) {
	    addError(docUUID, legendPosition.getSettingTraits().getName(), legendPosition.getSettingTraits().getValueName(legendPosition.getValue()), legendPosition.getSettingTraits()
		    .getValueName(legendPosition.getSettingTraits().getDefaultValue()));
	    legendPosition = legendPosition.createNewValue(legendPosition.getSettingTraits().getDefaultValue());
	}

	// Update Values just in case something changed..
	imageSpec.setInputOrientation(new InputOrientation(orientation, cadOrientation, correction, mirror, legendPosition, legendPositionMode, inputOrientation.isForcedRotation(), inputOrientation
		.isRotationChangedManually()));
    }

    /**
     * Normalizes alignment, leading and trailing edges, output orientation, shift and scale, and
     * writes each result back to layoutSpec.
     */
    private void normalizeLayout(UUID docUUID, LayoutSpecification layoutSpec) {
	ImageAlignment imageAlignment = layoutSpec.getImageAlignment();
	// Every listed alignment falls back to Automatic. Automatic and any other value reach the
	// default branch and are kept.
	switch (imageAlignment) {
	case BottomLeftOfImage:
	    if (!normCheck(docUUID, "ID_Alignment", "ID_Alignment_BottomLeft",
		    "ID_Alignment_Auto"))
		imageAlignment = ImageAlignment.Automatic;
	    break;
	case BottomOfImage:
	    if (!normCheck(docUUID, "ID_Alignment", "ID_Alignment_BottomCenter",
		    "ID_Alignment_Auto"))
		imageAlignment = ImageAlignment.Automatic;
	    break;
	case BottomRightOfImage:
	    if (!normCheck(docUUID, "ID_Alignment", "ID_Alignment_BottomRight",
		    "ID_Alignment_Auto"))
		imageAlignment = ImageAlignment.Automatic;
	    break;
	case CenterOfImage:
	    if (!normCheck(docUUID, "ID_Alignment", "ID_Alignment_Center",
		    "ID_Alignment_Auto"))
		imageAlignment = ImageAlignment.Automatic;
	    break;
	case LeftOfImage:
	    if (!normCheck(docUUID, "ID_Alignment", "ID_Alignment_Left",
		    "ID_Alignment_Auto"))
		imageAlignment = ImageAlignment.Automatic;
	    break;
	case RightOfImage:
	    if (!normCheck(docUUID, "ID_Alignment", "ID_Alignment_Right",
		    "ID_Alignment_Auto"))
		imageAlignment = ImageAlignment.Automatic;
	    break;
	case TopLeftOfImage:
	    if (!normCheck(docUUID, "ID_Alignment", "ID_Alignment_TopLeft",
		    "ID_Alignment_Auto"))
		imageAlignment = ImageAlignment.Automatic;
	    break;
	case TopOfImage:
	    if (!normCheck(docUUID, "ID_Alignment", "ID_Alignment_TopCenter",
		    "ID_Alignment_Auto"))
		imageAlignment = ImageAlignment.Automatic;
	    break;
	case TopRightOfImage:
	    if (!normCheck(docUUID, "ID_Alignment", "ID_Alignment_TopRight",
		    "ID_Alignment_Auto"))
		imageAlignment = ImageAlignment.Automatic;
	    break;
	default:
	    break;
	}
	layoutSpec.setImageAlignment(imageAlignment);

	int leadingEdge = layoutSpec.getLeadingEdge();
	// With an ID_LeadingEdge capability, the edge is checked against it and replaced by its
	// default. Without one, the edge is logged with "*IGNORE*" and set to 0. For example, an edge
	// of 5 logs ["ID_LeadingEdge", "5", "*IGNORE*"] and becomes 0. An edge that is already 0 is
	// logged this way too.
	if (capabilitiesManager.containsCapability("ID_LeadingEdge")) {
	    int leadingEdgdeDefault = (Integer) capabilitiesManager.getCapability("ID_LeadingEdge").getDefaultValue();
	    if (!normCheck(docUUID, "ID_LeadingEdge", leadingEdge, leadingEdgdeDefault))
		leadingEdge = leadingEdgdeDefault;
	} else {
	    addError(docUUID, "ID_LeadingEdge", ((Integer) leadingEdge).toString(), "*IGNORE*");
	    leadingEdge = 0;
	}
	layoutSpec.setLeadingEdge(leadingEdge);

	int trailingEdge = layoutSpec.getTrailingEdge();
	// The trailing edge follows the same rule as the leading edge, including logging "*IGNORE*"
	// and zeroing when the capability is absent.
	if (capabilitiesManager.containsCapability("ID_TrailingEdge")) {
	    int trailingEdgdeDefault = (Integer) capabilitiesManager.getCapability("ID_TrailingEdge").getDefaultValue();
	    if (!normCheck(docUUID, "ID_TrailingEdge", trailingEdge, trailingEdgdeDefault))
		trailingEdge = trailingEdgdeDefault;
	} else {
	    addError(docUUID, "ID_TrailingEdge", ((Integer) trailingEdge).toString(), "*IGNORE*");
	    trailingEdge = 0;
	}
	layoutSpec.setTrailingEdge(trailingEdge);

	OutputOrientation outputOrientation = layoutSpec.getOutputOrientation();
	int orientationMode = outputOrientation.getOrientationMode();
	// All four explicit orientation modes fall back to ORIENTATION_MODE_AUTO. Auto and any other
	// value are kept.
	switch (orientationMode) {
	case OutputOrientation.ORIENTATION_MODE_LANDSCAPE:
	    if (!normCheck(docUUID, "ID_ImageOnMedia", "ID_ImageOnMedia_TopOnLongEdge",
		    "ID_ImageOnMedia_Auto")) {
		orientationMode = OutputOrientation.ORIENTATION_MODE_AUTO;
	    }
	    break;
	case OutputOrientation.ORIENTATION_MODE_PORTRAIT:
	    if (!normCheck(docUUID, "ID_ImageOnMedia", "ID_ImageOnMedia_TopOnShortEdge",
		    "ID_ImageOnMedia_Auto")) {
		orientationMode = OutputOrientation.ORIENTATION_MODE_AUTO;
	    }
	    break;
	case OutputOrientation.ORIENTATION_MODE_LONG_EDGE_FIRST:
	    if (!normCheck(docUUID, "ID_ImageOnMedia", "ID_ImageOnMedia_LongEdgeOnLeadingEdge",
		    "ID_ImageOnMedia_Auto")) {
		orientationMode = OutputOrientation.ORIENTATION_MODE_AUTO;
	    }
	    break;
	case OutputOrientation.ORIENTATION_MODE_SHORT_EDGE_FIRST:
	    if (!normCheck(docUUID, "ID_ImageOnMedia", "ID_ImageOnMedia_ShortEdgeOnLeadingEdge",
		    "ID_ImageOnMedia_Auto")) {
		orientationMode = OutputOrientation.ORIENTATION_MODE_AUTO;
	    }
	    break;
	default:
	    break;
	}

	boolean upsideDown = outputOrientation.isUpSideDown();
	if (upsideDown) {
	    if (!normCheck(docUUID, "ID_UpSideDown", "ID_UpSideDown_True", "ID_UpSideDown_False")) {
		upsideDown = false;
	    }
	}

	// OutputOrientation is obtained from getInstance with the checked values, not edited in place.
	outputOrientation = OutputOrientation.getInstance(orientationMode, upsideDown);
	layoutSpec.setOutputOrientation(outputOrientation);

	ShiftSettings shiftSettings = layoutSpec.getShiftSettings();
	boolean shiftEnabled = shiftSettings.getShiftEnabled();
	// The shift ranges are checked only when shift was enabled on entry. Both range checks still
	// run after the enable flag has been cleared just above.
	if (shiftEnabled) {
	    if (!normCheck(docUUID, "ID_ShiftEnabled", "ID_ConfigurationShiftEnabled",
		    "ID_ConfigurationShiftDisabled")) {
		// The local flag is written back, so the stored settings drop their enable state.
		shiftEnabled = false;
		shiftSettings.setShiftEnabled(shiftEnabled);
	    }

	    // If a range capability is missing, the shift is logged with "*IGNORE*" but keeps its
	    // value. This differs from the edges, which are zeroed in the same case.
	    if (capabilitiesManager.containsCapability("ID_HorizontalShiftRange")) {
		int defaultHShift = (Integer) capabilitiesManager.getCapability("ID_HorizontalShiftRange").getDefaultValue();
		if (!normCheck(docUUID, "ID_HorizontalShiftRange", shiftSettings.getHorizontalShift(), defaultHShift))
		    shiftSettings.setHorizontalShift(defaultHShift);
	    } else {
		addError(docUUID, "ID_HorizontalShiftRange", Integer.valueOf(shiftSettings.getHorizontalShift()).toString(), "*IGNORE*");
	    }

	    if (capabilitiesManager.containsCapability("ID_VerticalShiftRange")) {
		int defaultVShift = (Integer) capabilitiesManager.getCapability("ID_VerticalShiftRange").getDefaultValue();
		if (!normCheck(docUUID, "ID_VerticalShiftRange", shiftSettings.getVerticalShift(), defaultVShift))
		    shiftSettings.setVerticalShift(defaultVShift);
	    } else {
		addError(docUUID, "ID_VerticalShiftRange", Integer.valueOf(shiftSettings.getVerticalShift()).toString(), "*IGNORE*");

	    }

	}
	layoutSpec.setShiftSettings(shiftSettings);

	Transformation transformation = layoutSpec.getTransformation();
	int scaleMode = transformation.getScaleMode();

	// Only a custom scale is checked. It is replaced by Transformation.customScale with the
	// ID_ScaleFactor default; this path looks up that capability without checking
	// containsCapability first.
	if (scaleMode == Transformation.SCALE_MODE_CUSTOM) {
	    int defaultScale = (Integer) capabilitiesManager.getCapability("ID_ScaleFactor").getDefaultValue();
	    if (!normCheck(docUUID, "ID_ScaleFactor", transformation.getCustomScale(), defaultScale)) {
		transformation = Transformation.customScale(defaultScale);
	    }
	}
	layoutSpec.setTransformation(transformation);
    }

    /**
     * Normalizes color management and quality, and stores both back on renderingSpec whether or
     * not anything changed.
     */
    private void normalizeRendering(UUID docUUID, RenderingSpecification renderingSpec) {
	ColorManagement colorManagement = renderingSpec.getColorManagement();
	ColorManagement.ColorFeel colorFeel = colorManagement.getColorFeel();
	// DeviceDefault, Enhanced and Predefined each fall back to None when unsupported. None itself
	// is kept.
	switch (colorFeel) {
	case DeviceDefault:
	    if (!normCheck(docUUID, "ColorFeel", "ColorFeelDefault",
		    "ColorFeelNone"))
		colorFeel = ColorManagement.ColorFeel.None;
	    break;
	case Enhanced:
	    if (!normCheck(docUUID, "ColorFeel", "ColorFeelEnhanced",
		    "ColorFeelNone"))
		colorFeel = ColorManagement.ColorFeel.None;
	    break;
	case Predefined:
	    if (!normCheck(docUUID, "ColorFeel", "ColorFeelPredefined",
		    "ColorFeelNone"))
		colorFeel = ColorManagement.ColorFeel.None;
	    break;
	default:
	    break;
	}

	// Only None and Enhanced are rebuilt. A supported DeviceDefault or Predefined keeps the
	// original ColorManagement object unchanged.
	if (colorFeel.equals(ColorManagement.ColorFeel.None)) {
	    colorManagement = ColorManagement.none();
	} else if (colorFeel.equals(ColorManagement.ColorFeel.Enhanced)) {
	    ColorManagement.RGB rgb = colorManagement.getRGB();
	    switch (rgb) {
	    case AdobeRGB:
		if (!normCheck(docUUID, "ColorRgbInputData", "ColorRgbInputDataAdobe",
			"ColorRgbInputDataSrgb"))
		    rgb = ColorManagement.RGB.SRGB;
		break;
	    default:
		break;
	    }

	    ColorManagement.CMYK cmyk = colorManagement.getCMYK();
	    Object cmykDefaultValue = "ISOCoatedV2_300";
	    // The CMYK enum is translated through CMYK_RENDERING_OPS2OBIS_VALUE_MAP into the
	    // capability's value before checking. The error entry reports the fixed text
	    // "ISOCoatedV2_300", and the value falls back to IsoCoatedV2_300.
	    if (!normCheck(docUUID, "RenderingColorSpaceCMYK",
		    RenderingSettings.CMYK_RENDERING_OPS2OBIS_VALUE_MAP.get(cmyk), cmykDefaultValue)) {
		cmyk = ColorManagement.CMYK.IsoCoatedV2_300;
	    }

	    ColorManagement.Grey grey = colorManagement.getGrey();
	    switch (grey) {
	    case sGray:
		if (!normCheck(docUUID, "RenderingColorSpaceGray", "sGray",
			"AdobeGray20"))
		    grey = ColorManagement.Grey.AdobeGray20;
		break;
	    default:
		break;
	    }

	    ColorManagement.ColorIntent rendering = colorManagement.getRendering();
	    switch (rendering) {
	    case Absolute:
		if (!normCheck(docUUID, "ColorRenderingIntent", "ColorRenderingIntentAbsolute",
			"ColorRenderingIntentPerceptual"))
		    rendering = ColorManagement.ColorIntent.Perceptual;
		break;
	    case Relative:
		if (!normCheck(docUUID, "ColorRenderingIntent", "ColorRenderingIntentRelative",
			"ColorRenderingIntentPerceptual"))
		    rendering = ColorManagement.ColorIntent.Perceptual;
		break;
	    case Saturation:
		if (!normCheck(docUUID, "ColorRenderingIntent", "ColorRenderingIntentSaturation",
			"ColorRenderingIntentPerceptual"))
		    rendering = ColorManagement.ColorIntent.Perceptual;
		break;
	    default:
		break;
	    }

	    // Rebuilds an enhanced ColorManagement from the four checked values, passing null as the
	    // last argument.
	    colorManagement = ColorManagement.enhanced(rgb, cmyk, grey, rendering, null);
	}
	renderingSpec.setColorManagement(colorManagement);

	Quality quality = renderingSpec.getQuality();
	// Quality is validated only when the setting itself is supported. An unsupported setting keeps
	// whatever value it holds.
	if (quality.isSettingSupported()) {
	    if (!quality.isValueSupported(quality.getValue())) {
		addError(docUUID, quality.getSettingTraits().getName(), quality.getSettingTraits().getValueName(quality.getValue()), quality.getSettingTraits().getValueName(
			quality.getSettingTraits().getDefaultValue()));
		quality = quality.createNewValue(quality.getSettingTraits().getDefaultValue());
	    }
	}
	renderingSpec.setQuality(quality);
    }

    /**
     * The finishing specification is passed in but left exactly as it arrives.
     */
    private void normalizeFinishing(UUID docUUID, FinishingSpecification finishingSpec) {
	// Finishing settings are not normalized
    }

    /**
     * Returns the capabilities manager's verdict for the key/value pair. The default is used only
     * as the replacement text in the logged entry; each caller applies its own fallback value.
     * Both value and default must be non-null, because toString is called on them when the check
     * fails.
     */
    private boolean normCheck(UUID docUUID, String sKey, Object sValue, Object sDefault) {
	boolean succeed = capabilitiesManager.isValueSupported(sKey, sValue);

	if (!succeed) {
	    addError(docUUID, sKey, sValue.toString(), sDefault.toString());
	}

	return (succeed);
    }

    /**
     * Appends [settingName, originalValue, replacementValue] to the document's list, creating that
     * list on the document's first error. For example, two rejections for one document produce one
     * key with two entries, in the order they were logged.
     */
    private void addError(UUID docUUID, String settingName, String originalValue, String replacementValue) {
	List<String> errorItem = new LinkedList<String>();
	errorItem.add(settingName);
	errorItem.add(originalValue);
	errorItem.add(replacementValue);

	List<List<String>> errorList;
	if (documentErrorMap.containsKey(docUUID)) {
	    errorList = documentErrorMap.get(docUUID);
	    errorList.add(errorItem);
	} else {
	    errorList = new LinkedList<List<String>>();
	    errorList.add(errorItem);
	    documentErrorMap.put(docUUID, errorList);
	}
    }
    
    /**
     * Scans the queue by index and returns the first document whose UUID matches, or null when
     * none does.
     */
    private ComposedDocument getComposedDocument(CompositionQueue compositionQueue, UUID uuid) {
	for (int i = 0; i < compositionQueue.getDocumentCount(); i++) {
	    if (compositionQueue.getDocument(i).getDocumentUUID().equals(uuid)) {
		return compositionQueue.getDocument(i);
	    }
	}
	return null;
    }

}

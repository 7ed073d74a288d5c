/*
 * Holds one set of printer emulation settings in a ConstrainedSettings object and converts between
 * its string-valued settings and the typed HPGL, HPGL2, Calcomp, TIFF and PDF parameter objects.
 * Each import method reads a discrete or numeric value with a fallback and maps it to an int code,
 * boolean or enum; each export method maps the other way and writes the value back. Instances come
 * only from the static factories: one uses the built-in stub CapabilitiesManager assembled from
 * the static Capability tables at the bottom, one derives a manager from a queue's capabilities,
 * and one copies an existing instance. Loading and saving through a SettingPool use the SETTINGS
 * key list, which names exactly the twenty capabilities the stub manager registers.
 */
package com.syveno.publisher.client.data.settings.proxima;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedRanges;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.ConstrainedSettings;
import com.syveno.lombok.business.capabilities.DiscreteValueRange;
import com.syveno.lombok.business.capabilities.SettingConstraint;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.HpglParameters;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.settings.TiffParameters;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Wraps a single ConstrainedSettings object. Every import and export method reads or writes it
 * directly, so a caller sees each change as soon as the export method returns.
 */
public class EmulationSettings {
    /**
     * This is the only per-instance state. It is built either from a CapabilitiesManager or from
     * another instance's settings, and it is replaced only in the constructors.
     */
    private ConstrainedSettings settings;
    /**
     * These bound the ID_Resolution numeric range to 1 through 100000 in
     * HPGL2_NATIVE_RESOLUTION_RANGES. As compile-time constants, they are usable there even though
     * that table is initialized after them.
     */
    private static final int MIN_NATIVE_RESOLUTION = 1;
    private static final int MAX_NATIVE_RESOLUTION = 100000;

    /**
     * Protected so that outside code goes through createEmulationSettings, which chooses between
     * the stub manager and a queue-derived manager.
     */
    protected EmulationSettings(final CapabilitiesManager emulationCapabilities) {
        this.settings = new ConstrainedSettings(emulationCapabilities);
    }


    /**
     * Builds a fresh ConstrainedSettings from the other instance's settings object. This is the
     * path createCopy takes.
     */
    protected EmulationSettings(final EmulationSettings emulationSettings) {
        this.settings = new ConstrainedSettings(emulationSettings.settings);
    }


    // Load all of the emulation settings from the source SettingPool.
    public void loadSettings(final SettingPool source) {
        // Asks the source pool for the part covered by the SETTINGS keys and hands only that part
        // to the constrained settings. Options are never loaded here.
        SettingPool settingPool = source.getSettings(SETTINGS);
        this.settings.loadSettings(settingPool);
    }


    // Save all of the emulation settings to the target SettingPool.
    public void saveSettings(final SettingPool target) {
        // Writes the current values under the SETTINGS key list into the target pool. This is the
        // counterpart of loadSettings.
        this.settings.saveSettings(SETTINGS, target);
    }


    /**
     * Same call as saveSettings, but with the OPTIONS key list. OPTIONS holds no keys, so the list
     * passed here is empty.
     */
    public void saveOptions(final SettingPool target) {
        this.settings.saveSettings(OPTIONS, target);
    }


    // Get the currently available printer emulations.
    public String[] importAvailableEmulations() {
        // Falls back to an empty range when ID_Emulation has no range. Every containsValue check
        // then returns false, and the method returns a zero-length array instead of null.
        DiscreteValueRange emulationRange = this.settings.getDiscreteValueRange("ID_Emulation",
                DiscreteValueRange.emptyRange());
        // Each flag checks one of twelve known emulation ids. Any other value present in the range
        // is never copied to the result.
        boolean hasHpgl = emulationRange.containsValue("ID_Emulation_HPGL");
        boolean hasHpgl2 = emulationRange.containsValue("ID_Emulation_HPGL2");
        boolean hasCalcomp = emulationRange.containsValue("ID_Emulation_Calcomp");
        boolean hasPostscript = emulationRange.containsValue("ID_Emulation_PS");
        boolean hasPdf = emulationRange.containsValue("ID_Emulation_PDF");
        boolean hasTiff = emulationRange.containsValue("ID_Emulation_TIFF");
        boolean hasAscii = emulationRange.containsValue("ID_Emulation_ASCII");
        boolean hasNirs = emulationRange.containsValue("ID_Emulation_NIRS");
        boolean hasCals = emulationRange.containsValue("ID_Emulation_CALS");
        boolean hasDwf = emulationRange.containsValue("ID_Emulation_DWF");
        boolean hasJpeg = emulationRange.containsValue("ID_Emulation_JPEG");
        boolean hasC4 = emulationRange.containsValue("ID_Emulation_C4");

        // The additions below fix the output order as HPGL, HPGL2, Calcomp, PS, PDF, TIFF, ASCII,
        // NIRS, CALS, DWF, JPEG, C4, whatever order the range holds. For example, a range of
        // {ASCII, HPGL} yields {HPGL, ASCII}.
        Collection<String> emulations = new LinkedList<String>();

        if (hasHpgl) { emulations.add("ID_Emulation_HPGL"); }
        if (hasHpgl2) { emulations.add("ID_Emulation_HPGL2"); }
        if (hasCalcomp) { emulations.add("ID_Emulation_Calcomp"); }
        if (hasPostscript) { emulations.add("ID_Emulation_PS"); }
        if (hasPdf) { emulations.add("ID_Emulation_PDF"); }
        if (hasTiff) { emulations.add("ID_Emulation_TIFF"); }
        if (hasAscii) { emulations.add("ID_Emulation_ASCII"); }
        if (hasNirs) { emulations.add("ID_Emulation_NIRS"); }
        if (hasCals) { emulations.add("ID_Emulation_CALS"); }
        if (hasDwf) { emulations.add("ID_Emulation_DWF"); }
        if (hasJpeg) { emulations.add("ID_Emulation_JPEG"); }
        if (hasC4) { emulations.add("ID_Emulation_C4"); }

        // Sizing the array to the collection lets toArray fill it in place. The returned array
        // holds only the matched ids.
        String[] availableEmulations = new String[emulations.size()];
        emulations.toArray(availableEmulations);
        return availableEmulations;
    }


    // Get the currently active printer emulation.
    public String importEmulation() {
        // Returns ID_Emulation_ASCII when no emulation value is present, which matches the default
        // declared in EMULATION_RANGES.
        return this.settings.getDiscreteValue("ID_Emulation", "ID_Emulation_ASCII");
    }


    // Set the currently active printer emulation.
    public void exportEmulation(final String emulation) {
        // Writes the id as given, with no mapping step. Whether an id outside the capability's
        // range is accepted is left to ConstrainedSettings.
        this.settings.setDiscreteValue("ID_Emulation", emulation);
    }


    // Get the currently active HPGL parameters.
    public HpglParameters importHpglParameters() {
        // When no merge mode is stored, the fallback is the True value, which gives colorMode 0.
        String mergeMode = this.settings.getDiscreteValue("ID_MergeMode_Hpgl",
                "ID_MergeMode_Hpgl_True");
        // Only the exact True id gives 0. ID_MergeMode_Hpgl_False or any unexpected string gives
        // 1.
        int colorMode = mergeMode.equals("ID_MergeMode_Hpgl_True") ? 0 : 1;

        String sp0Value = this.settings.getDiscreteValue("ID_SP0_Hpgl",
                "ID_SP0_Hpgl_EndOfPlot");
        // EndOfPlot gives 0, and every other value, including SelectPen, gives 1.
        int pen0Mode = sp0Value.equals("ID_SP0_Hpgl_EndOfPlot") ? 0 : 1;

        String kanjiVersionValue = this.settings.getDiscreteValue("ID_KanjiVersion_Hpgl",
                "ID_Kanji_JIS83");
        // JIS83 or a missing value gives 0, and anything else, such as JIS78, gives 1. The same
        // mapping is used for HPGL2 and Calcomp.
        int kanjiVersion = kanjiVersionValue.equals("ID_Kanji_JIS83") ? 0 : 1;

        return HpglParameters.create(colorMode, pen0Mode, kanjiVersion);
    }


    // Set the currently active HPGL parameters.
    public void exportHpglParameters(final HpglParameters hpglParameters) {
        // Each int code is mapped by comparing against 0, so any nonzero code takes the second
        // branch. For example, pen0Mode 7 is stored as SelectPen and reads back as 1.
        int pen0Mode = hpglParameters.getPen0Mode();
        String sp0Value = pen0Mode == 0 ? "ID_SP0_Hpgl_EndOfPlot" : "ID_SP0_Hpgl_SelectPen";
        this.settings.setDiscreteValue("ID_SP0_Hpgl", sp0Value);

        int colorMode = hpglParameters.getColorMode();
        // colorMode 0 stores the True merge mode, and anything else stores False. This mirrors the
        // mapping in importHpglParameters.
        String mergeMode = colorMode == 0 ? "ID_MergeMode_Hpgl_True" : "ID_MergeMode_Hpgl_False";
        this.settings.setDiscreteValue("ID_MergeMode_Hpgl", mergeMode);

        int hpglKanjiVersion = hpglParameters.getKanjiVersion();
        // 0 becomes JIS83 and any other code becomes JIS78. Note that exportHpgl2Parameters tests
        // for 1 instead, so a code of 2 gives JIS78 here but JIS83 there.
        String hpglKanjiVersionValue = hpglKanjiVersion == 0 ? "ID_Kanji_JIS83" : "ID_Kanji_JIS78";
        this.settings.setDiscreteValue("ID_KanjiVersion_Hpgl", hpglKanjiVersionValue);
    }


    // Get the currently active HPGL2 parameters.
    public Hpgl2Parameters importHpgl2Parameters() {
        // The HPGL2 color merge is stored under the ID_Fusion key, not an ID_MergeMode key. Its
        // fallback, ID_Fusion_True, gives colorMode 0.
        String mergeMode = this.settings.getDiscreteValue("ID_Fusion",
                "ID_Fusion_True");
        int colorMode = mergeMode.equals("ID_Fusion_True") ? 0 : 1;

        String sp0Value = this.settings.getDiscreteValue("ID_SP0_Hpgl2",
                "ID_SP0_Hpgl2_EndOfPlot");
        // EndOfPlot or a missing value gives 0, and any other value gives 1.
        int pen0Mode = sp0Value.equals("ID_SP0_Hpgl2_EndOfPlot") ? 0 : 1;

        String printerMode = this.settings.getDiscreteValue("ID_PrinterEmulation",
                "ID_PrinterEmulation_HPDJ750C");
        // 650C gives 0 and 105X gives 2. Everything else, including 750C and the fallback, gives
        // 1, so the codes do not follow the order of HPGL2_PRINTER_MODE_RANGES.
        int printerEmulation = printerMode.equals("ID_PrinterEmulation_HPDJ650C") ? 0 : printerMode.equals("ID_PrinterEmulation_HPDJ105X") ? 2 : 1;

        // Falls back to 0 when no resolution is stored. exportHpgl2Parameters treats 0 as "leave
        // the stored value alone", so reading an unset value and writing it back changes nothing.
        int resolution = this.settings.getNumericValue("ID_Resolution", 0);

        String printAreaValue = this.settings.getDiscreteValue("ID_PrintArea",
                "ID_PrintArea_InkedArea");
        // Only UsePageSize gives 1. InkedArea, the fallback and any other string give 0.
        int printArea = printAreaValue.equals("ID_PrintArea_UsePageSize") ? 1 : 0;

        String psClipValue = this.settings.getDiscreteValue("ID_PSClip",
                "ID_PS_Clip_False");
        // Only the False id gives 0, so an unrecognised clip value reads as 1.
        int psClip = psClipValue.equals("ID_PS_Clip_False") ? 0 : 1;

        String lineEndingValue = this.settings.getDiscreteValue("ID_LineEnd",
                "ID_LineEnd_InFile");
        // Only Rounded gives 1. InFile, the fallback and any other string give 0.
        int lineEnding = lineEndingValue.equals("ID_LineEnd_Rounded") ? 1 : 0;

        String kanjiVersionValue = this.settings.getDiscreteValue("ID_KanjiVersion_Hpgl2",
                "ID_Kanji_JIS83");
        // JIS83 or a missing value gives 0, and anything else gives 1.
        int kanjiVersion = kanjiVersionValue.equals("ID_Kanji_JIS83") ? 0 : 1;

        // The argument order must match Hpgl2Parameters.create. Resolution is passed through as a
        // raw count, while every other argument is a mapped code.
        return Hpgl2Parameters.create(colorMode, pen0Mode, printerEmulation,
                resolution, printArea, psClip, lineEnding, kanjiVersion);
    }


    // Set the currently active HPGL2 parameters.
    public void exportHpgl2Parameters(final Hpgl2Parameters hpgl2Parameters) {
        int colorMode = hpgl2Parameters.getColorMode();
        // 0 stores ID_Fusion_True and any other code stores ID_Fusion_False.
        String mergeMode = colorMode == 0 ? "ID_Fusion_True" : "ID_Fusion_False";
        this.settings.setDiscreteValue("ID_Fusion", mergeMode);

        int pen0Mode = hpgl2Parameters.getPen0Mode();
        // 0 stores EndOfPlot and any nonzero code stores SelectPen.
        String sp0Value = pen0Mode == 0 ? "ID_SP0_Hpgl2_EndOfPlot" : "ID_SP0_Hpgl2_SelectPen";
        this.settings.setDiscreteValue("ID_SP0_Hpgl2", sp0Value);

        int printerEmulation = hpgl2Parameters.getPrinterEmulation();
        // 0 maps to 650C and 1 maps to 750C. Every other code, including 2 and out-of-range values
        // such as 9, falls to 105X, which importHpgl2Parameters then reads back as 2.
        String printerMode = printerEmulation == 0 ? "ID_PrinterEmulation_HPDJ650C" :
                (printerEmulation == 1 ? "ID_PrinterEmulation_HPDJ750C" : "ID_PrinterEmulation_HPDJ105X");
        this.settings.setDiscreteValue("ID_PrinterEmulation", printerMode);

        // A resolution of 0 leaves the stored resolution untouched.
        int resolution = hpgl2Parameters.getResolution();
        if (resolution != 0) this.settings.setNumericValue("ID_Resolution", resolution);

        int printArea = hpgl2Parameters.getPrintArea();
        // Only 1 selects UsePageSize, so 0 and any other code store InkedArea.
        String printAreaValue = printArea == 1 ? "ID_PrintArea_UsePageSize" : "ID_PrintArea_InkedArea";
        this.settings.setDiscreteValue("ID_PrintArea", printAreaValue);

        int psClip = hpgl2Parameters.getPsClip();
        // 0 stores False and any nonzero code stores True.
        String psClipValue = psClip == 0 ? "ID_PS_Clip_False" : "ID_PS_Clip_True";
        this.settings.setDiscreteValue("ID_PSClip", psClipValue);

        int lineEnding = hpgl2Parameters.getLineEnding();
        // Only 1 selects Rounded, and every other code stores InFile.
        String lineEndingValue = lineEnding == 1 ? "ID_LineEnd_Rounded" : "ID_LineEnd_InFile";
        this.settings.setDiscreteValue("ID_LineEnd", lineEndingValue);

        int kanjiVersion = hpgl2Parameters.getKanjiVersion();
        // Tests for 1 rather than 0, so 1 gives JIS78 and any other code gives JIS83. For example,
        // a code of 2 is stored as JIS83.
        String kanjiVersionValue = kanjiVersion == 1 ? "ID_Kanji_JIS78" : "ID_Kanji_JIS83";
        this.settings.setDiscreteValue("ID_KanjiVersion_Hpgl2", kanjiVersionValue);
    }


    // Get the currently active calcomp parameters.
    public CalcompParameters importCalcompParameters() {
        // The fallback True merge mode gives colorMode 0. Any other stored value gives 1.
        String mergeMode = this.settings.getDiscreteValue("ID_MergeMode_Calcomp",
                "ID_MergeMode_Calcomp_True");
        int colorMode = mergeMode.equals("ID_MergeMode_Calcomp_True") ? 0 : 1;

        String stepSizeValue = this.settings.getDiscreteValue("ID_StepSize",
                "ID_StepSize_100");
        // Maps the step-size id to its number through a chain of exact string matches.
        // ID_StepSize_100, the fallback and any unlisted string all end in the final 100. For
        // example, "ID_StepSize_508" gives 508.
        int stepSize = stepSizeValue.equals("ID_StepSize_200") ? 200 :
                stepSizeValue.equals("ID_StepSize_300") ? 300 :
                stepSizeValue.equals("ID_StepSize_360") ? 360 :
                stepSizeValue.equals("ID_StepSize_400") ? 400 :
                stepSizeValue.equals("ID_StepSize_500") ? 500 :
                stepSizeValue.equals("ID_StepSize_508") ? 508 :
                stepSizeValue.equals("ID_StepSize_800") ? 800 :
                stepSizeValue.equals("ID_StepSize_1016") ? 1016 :
                stepSizeValue.equals("ID_StepSize_1200") ? 1200 :
                stepSizeValue.equals("ID_StepSize_1600") ? 1600 :
                stepSizeValue.equals("ID_StepSize_2032") ? 2032 :
                stepSizeValue.equals("ID_StepSize_4064") ? 4064 : 100;

        String thirdFontValue = this.settings.getDiscreteValue("ID_Font3",
                "ID_Font3_Roman");
        // Roman or a missing value gives 0, and Kanji or any other value gives 1.
        int thirdFont = thirdFontValue.equals("ID_Font3_Roman") ? 0 : 1;

        String kanjiVersionValue = this.settings.getDiscreteValue("ID_KanjiVersion_Calcomp",
                "ID_Kanji_JIS83");
        // JIS83 or a missing value gives 0, and anything else gives 1.
        int kanjiVersion = kanjiVersionValue.equals("ID_Kanji_JIS83") ? 0 : 1;

        String checksumValue = this.settings.getDiscreteValue("ID_Checksum_Calcomp",
                "ID_Checksum_Calcomp_Off");
        // The boolean is true only for the exact On id. Off, the fallback and any unexpected
        // string all give false.
        boolean doChecksum = checksumValue.equals("ID_Checksum_Calcomp_On");

        // The argument order must match CalcompParameters.create. stepSize is passed as the number
        // from the chain above, not as an id.
        return CalcompParameters.create(colorMode, stepSize, thirdFont,
                kanjiVersion, doChecksum);
    }


    // Set the currently active calcomp parameters.
    public void exportCalcompParameters(final CalcompParameters calcompParameters) {
        int colorMode = calcompParameters.getColorMode();
        // 0 stores the True merge mode and any other code stores False.
        String mergeMode = colorMode == 0 ? "ID_MergeMode_Calcomp_True" : "ID_MergeMode_Calcomp_False";
        this.settings.setDiscreteValue("ID_MergeMode_Calcomp", mergeMode);

        boolean doChecksum = calcompParameters.getChecksum();
        // The boolean maps directly to one of the two checksum ids listed in CALCOMP_CHECKSUM.
        String checksum = doChecksum ? "ID_Checksum_Calcomp_On" : "ID_Checksum_Calcomp_Off";
        this.settings.setDiscreteValue("ID_Checksum_Calcomp", checksum);

        int stepSize = calcompParameters.getStepSize();
        // Inverse of the import chain. Any step size not in the twelve listed values is stored as
        // ID_StepSize_100, so exporting 250 and importing again yields 100.
        String stepSizeValue = stepSize == 200 ? "ID_StepSize_200" :
                stepSize == 300 ? "ID_StepSize_300" :
                stepSize == 360 ? "ID_StepSize_360" :
                stepSize == 400 ? "ID_StepSize_400" :
                stepSize == 500 ? "ID_StepSize_500" :
                stepSize == 508 ? "ID_StepSize_508" :
                stepSize == 800 ? "ID_StepSize_800" :
                stepSize == 1016 ? "ID_StepSize_1016" :
                stepSize == 1200 ? "ID_StepSize_1200" :
                stepSize == 1600 ? "ID_StepSize_1600" :
                stepSize == 2032 ? "ID_StepSize_2032" :
                stepSize == 4064 ? "ID_StepSize_4064" : "ID_StepSize_100";
        this.settings.setDiscreteValue("ID_StepSize", stepSizeValue);

        int thirdFont = calcompParameters.getThirdFont();
        // 0 stores Roman and any nonzero code stores Kanji.
        String thirdFontValue = thirdFont == 0 ? "ID_Font3_Roman" : "ID_Font3_Kanji";
        this.settings.setDiscreteValue("ID_Font3", thirdFontValue);

        int kanjiVersion = calcompParameters.getKanjiVersion();
        // 0 stores JIS83 and any other code stores JIS78, the same way exportHpglParameters does.
        String kanjiVersionValue = kanjiVersion == 0 ? "ID_Kanji_JIS83" : "ID_Kanji_JIS78";
        this.settings.setDiscreteValue("ID_KanjiVersion_Calcomp", kanjiVersionValue);
    }


    // Get the currently active TIFF parameters.
    public TiffParameters importTiffParameters() {
        String photometricValue = this.settings.getDiscreteValue("ID_TiffPhotometric",
                "ID_TiffPhotometric_InFile");
        // CCITTWhiteIsZero gives 1 and WhiteIsZero gives 2. InFile, the fallback and any unknown
        // id give 0.
        int photometricMode = photometricValue.equals("ID_TiffPhotometric_CCITTWhiteIsZero") ?
                1 : photometricValue.equals("ID_TiffPhotometric_WhiteIsZero") ? 2 : 0;

        return TiffParameters.create(photometricMode);
    }


    // Set the currently active TIFF parameters.
    public void exportTiffParameters(final TiffParameters tiffParameters) {
        int photometricMode = tiffParameters.getPhotometricMode();
        // The inverse of importTiffParameters: 2 gives WhiteIsZero, 1 gives CCITTWhiteIsZero, and
        // 0 or any other code stores InFile. For example, a code of 5 round-trips to 0.
        String photometricValue = photometricMode == 2 ? "ID_TiffPhotometric_WhiteIsZero" :
                (photometricMode == 1 ? "ID_TiffPhotometric_CCITTWhiteIsZero" :
                        "ID_TiffPhotometric_InFile");
        this.settings.setDiscreteValue("ID_TiffPhotometric", photometricValue);
    }


    // Get the currently active PDF parameters.
    public PdfParameters importPdfParameters() {
        String pageSizeValue = this.settings.getDiscreteValue("ID_PdfPageSize",
                "ID_PdfPageSize_CropBox");
        // Only the CropBox id gives CropBox. Any other stored string, not only MediaBox, gives
        // MediaBox.
        PdfParameters.PageSize pageSize = pageSizeValue.equals("ID_PdfPageSize_CropBox") ?
                PdfParameters.PageSize.CropBox : PdfParameters.PageSize.MediaBox;

        String overprintValue = this.settings.getDiscreteValue("ID_PdfOverprint",
                "ID_PdfOverprint_Disabled");
        // True only for the exact Enabled id. Disabled, the fallback and any other value give
        // false.
        boolean overprint = overprintValue.equals("ID_PdfOverprint_Enabled") ? true : false;

        return PdfParameters.create(pageSize, overprint);
    }


    // Set the currently active PDF parameters.
    public void exportPdfParameters(final PdfParameters pdfParameters) {
        // This check runs only when assertions are enabled. Otherwise a null argument fails with a
        // NullPointerException at the getPageSize call below.
        assert(pdfParameters != null);

        PdfParameters.PageSize pageSize = pdfParameters.getPageSize();
        // Any page size other than CropBox, including a null enum value, is stored as MediaBox.
        String pageSizeValue = pageSize == PdfParameters.PageSize.CropBox ? "ID_PdfPageSize_CropBox" :
                "ID_PdfPageSize_MediaBox";
        this.settings.setDiscreteValue("ID_PdfPageSize", pageSizeValue);

        boolean overprint = pdfParameters.getOverprint();
        // The boolean maps directly to the Enabled or Disabled id.
        String overprintValue = overprint ? "ID_PdfOverprint_Enabled" : "ID_PdfOverprint_Disabled";
        this.settings.setDiscreteValue("ID_PdfOverprint", overprintValue);
    }


    /**
     * Builds settings against the built-in stub manager, so no queue is needed. Values are limited
     * by the static ranges declared below.
     */
    public static final EmulationSettings createEmulationSettings() {
        // EMULATION_CAPABILITIES is filled during class initialization, before any static method
        // can run, so it is already set here.
        CapabilitiesManager emulationCapabilities = EMULATION_CAPABILITIES;
        return new EmulationSettings(emulationCapabilities);
    }


    /**
     * Derives the emulation manager from the queue's manager by passing the OPTIONS_AND_SETTINGS
     * key list. queueCapabilities must not be null, since it is dereferenced immediately.
     */
    public static final EmulationSettings createEmulationSettings(final QueueCapabilities queueCapabilities) {
        // Retrieve the queue capabilities.
        CapabilitiesManager capabilities = queueCapabilities.getCapabilitiesManager();
        // Derive emulation capabilities.
        CapabilitiesManager emulationCapabilities = capabilities.deriveManager(OPTIONS_AND_SETTINGS);
        // Create new emulation settings and return them to the caller.
        return new EmulationSettings(emulationCapabilities);
    }


    /**
     * Delegates to the copy constructor. The argument must not be null, because that constructor
     * reads its settings field.
     */
    public static final EmulationSettings createCopy(final EmulationSettings emulationSettings) {
        return new EmulationSettings(emulationSettings);
    }


    /**
     * Stub capability information
     */
    public static final String[] getStubCapabilityKeys() { return OPTIONS_AND_SETTINGS.clone(); }

    /**
     * Looks the key up in the stub manager only, never in a queue-derived one. What an unknown key
     * returns is up to CapabilitiesManager.getCapability.
     */
    public static final Capability getStubCapability(final String capabilityKey) { return EMULATION_CAPABILITIES.getCapability(capabilityKey); }

    /**
     * An empty key list, so saveOptions has no option keys to pass and OPTIONS_AND_SETTINGS equals
     * SETTINGS.
     */
    private static final String[] OPTIONS = new String[0];
    /**
     * Twenty keys, each naming one capability registered in EMULATION_CAPABILITIES. A new setting
     * needs an entry both here and in that manager, or it will not be loaded or saved.
     */
    private static final String[] SETTINGS = {"ID_Emulation",
            "ID_SP0_Hpgl",
            "ID_MergeMode_Hpgl",
            "ID_SP0_Hpgl2",
            "ID_Fusion",
            "ID_PrinterEmulation",
            "ID_PrintArea",
            "ID_MergeMode_Calcomp",
            "ID_Checksum_Calcomp",
            "ID_StepSize",
            "ID_LineEnd",
            "ID_TiffPhotometric",
            "ID_KanjiVersion_Calcomp",
            "ID_Font3",
            "ID_KanjiVersion_Hpgl2",
            "ID_PSClip",
            "ID_KanjiVersion_Hpgl",
            "ID_PdfPageSize",
            "ID_PdfOverprint",
            "ID_Resolution",
    };

    /**
     * Sized as 0 + 20 = 20. Java rejects forward references in static initializers, so this must
     * stay below OPTIONS and SETTINGS.
     */
    private static final String[] OPTIONS_AND_SETTINGS = new String[OPTIONS.length + SETTINGS.length];
    static {
        // Options go first, then settings, at offset OPTIONS.length. With OPTIONS empty, the first
        // copy moves nothing.
        System.arraycopy(OPTIONS, 0, OPTIONS_AND_SETTINGS, 0, OPTIONS.length);
        // Fills the array from index 0, because OPTIONS.length is 0.
        System.arraycopy(SETTINGS, 0, OPTIONS_AND_SETTINGS, OPTIONS.length, SETTINGS.length);
    }

    /**
     * Declares the twelve emulation ids with ASCII as the default and no constraints. JPEG, C4 and
     * DWF appear here in a different order from importAvailableEmulations.
     */
    private static final ConstrainedSettingRange[] EMULATION_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_Emulation_HPGL",
                            "ID_Emulation_HPGL2",
                            "ID_Emulation_Calcomp",
                            "ID_Emulation_PS",
                            "ID_Emulation_PDF",
                            "ID_Emulation_TIFF",
                            "ID_Emulation_ASCII",
                            "ID_Emulation_NIRS",
                            "ID_Emulation_CALS",
                            "ID_Emulation_JPEG",
                            "ID_Emulation_C4",
                            "ID_Emulation_DWF"
                    },
                    "ID_Emulation_ASCII", new SettingConstraint[0])
    };

    /**
     * ID_Emulation is the key read by importEmulation and importAvailableEmulations.
     */
    private static final Capability EMULATION_CAPABILITY =
            new Capability("ID_Emulation", SettingUnits.DISCRETE, EMULATION_RANGES);

    /**
     * Declares the default as False, while importHpglParameters uses True as its fallback when no
     * value is stored.
     */
    private static final ConstrainedSettingRange[] HPGL_MERGE_COLOR_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_MergeMode_Hpgl_True",
                            "ID_MergeMode_Hpgl_False"},
                    "ID_MergeMode_Hpgl_False", new SettingConstraint[0])};

    private static final Capability HPGL_MERGE_COLOR_CAPABILITY =
            new Capability("ID_MergeMode_Hpgl", SettingUnits.DISCRETE, HPGL_MERGE_COLOR_RANGES);

    /**
     * The two SP0 choices, with EndOfPlot as the default, which matches the import fallback.
     */
    private static final ConstrainedSettingRange[] HPGL_SP0_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_SP0_Hpgl_EndOfPlot",
                            "ID_SP0_Hpgl_SelectPen"},
                    "ID_SP0_Hpgl_EndOfPlot", new SettingConstraint[0])};

    private static final Capability HPGL_SP0_CAPABILITY =
            new Capability("ID_SP0_Hpgl", SettingUnits.DISCRETE, HPGL_SP0_RANGES);

    /**
     * The Kanji version ids are shared by the HPGL, HPGL2 and Calcomp tables, and each declares
     * JIS83 as the default.
     */
    private static final ConstrainedSettingRange[] HPGL_KANJI_VERSION_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_Kanji_JIS78",
                            "ID_Kanji_JIS83"},
                    "ID_Kanji_JIS83", new SettingConstraint[0])
    };

    private static final Capability HPGL_KANJI_VERSION_CAPABILITY =
            new Capability("ID_KanjiVersion_Hpgl", SettingUnits.DISCRETE, HPGL_KANJI_VERSION_RANGES);

    /**
     * The HPGL2 merge choices, stored under ID_Fusion, with False as the declared default.
     */
    private static final ConstrainedSettingRange[] HPGL2_MERGE_COLOR_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_Fusion_True",
                            "ID_Fusion_False"},
                    "ID_Fusion_False", new SettingConstraint[0])};

    private static final Capability HPGL2_MERGE_COLOR_CAPABILITY =
            new Capability("ID_Fusion", SettingUnits.DISCRETE, HPGL2_MERGE_COLOR_RANGES);

    private static final ConstrainedSettingRange[] HPGL2_SP0_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_SP0_Hpgl2_EndOfPlot",
                            "ID_SP0_Hpgl2_SelectPen"},
                    "ID_SP0_Hpgl2_EndOfPlot", new SettingConstraint[0])};

    private static final Capability HPGL2_SP0_CAPABILITY =
            new Capability("ID_SP0_Hpgl2", SettingUnits.DISCRETE, HPGL2_SP0_RANGES);

    /**
     * The three printer modes with 750C as the default. The import and export int codes are
     * 650C=0, 750C=1 and 105X=2, not the order listed here.
     */
    private static final ConstrainedSettingRange[] HPGL2_PRINTER_MODE_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_PrinterEmulation_HPDJ105X",
                            "ID_PrinterEmulation_HPDJ650C",
                            "ID_PrinterEmulation_HPDJ750C"
                    },
                    "ID_PrinterEmulation_HPDJ750C", new SettingConstraint[0])};

    private static final Capability HPGL2_PRINTER_MODE_CAPABILITY =
            new Capability("ID_PrinterEmulation", SettingUnits.DISCRETE, HPGL2_PRINTER_MODE_RANGES);

    /**
     * A numeric range bounded by MIN_NATIVE_RESOLUTION and MAX_NATIVE_RESOLUTION, which is 1
     * through 100000, with 0 passed after the bounds and no constraints.
     */
    private static final ConstrainedSettingRange[] HPGL2_NATIVE_RESOLUTION_RANGES = {
            ConstrainedRanges.<Integer>constrainedNumericValueRange(
                    MIN_NATIVE_RESOLUTION,
                    MAX_NATIVE_RESOLUTION,
                    0, new SettingConstraint[0])
    };

    /**
     * Uses COUNT units rather than DISCRETE, so the methods above reach it through getNumericValue
     * and setNumericValue.
     */
    private static final Capability HPGL2_NATIVE_RESOLUTION_CAPABILITY =
            new Capability("ID_Resolution", SettingUnits.COUNT, HPGL2_NATIVE_RESOLUTION_RANGES);

    /**
     * Declares UsePageSize as the default, while importHpgl2Parameters falls back to InkedArea
     * when nothing is stored.
     */
    private static final ConstrainedSettingRange[] HPGL2_PRINT_AREA_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_PrintArea_InkedArea",
                            "ID_PrintArea_UsePageSize"},
                    "ID_PrintArea_UsePageSize", new SettingConstraint[0])
    };

    private static final Capability HPGL2_PRINT_AREA_CAPABILITY =
            new Capability("ID_PrintArea", SettingUnits.DISCRETE, HPGL2_PRINT_AREA_RANGES);

    /**
     * PostScript clip choices, with False as the default, which matches the import fallback.
     */
    private static final ConstrainedSettingRange[] HPGL2_PS_CLIP_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_PS_Clip_False",
                            "ID_PS_Clip_True"},
                    "ID_PS_Clip_False", new SettingConstraint[0])
    };

    private static final Capability HPGL2_PS_CLIP_CAPABILITY =
            new Capability("ID_PSClip", SettingUnits.DISCRETE, HPGL2_PS_CLIP_RANGES);

    /**
     * Line-ending choices, with InFile as the default, which matches the import fallback.
     */
    private static final ConstrainedSettingRange[] HPGL2_LINE_ENDING_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_LineEnd_InFile",
                            "ID_LineEnd_Rounded"},
                    "ID_LineEnd_InFile", new SettingConstraint[0])
    };

    private static final Capability HPGL2_LINE_ENDING_CAPABILITY =
            new Capability("ID_LineEnd", SettingUnits.DISCRETE, HPGL2_LINE_ENDING_RANGES);

    private static final ConstrainedSettingRange[] HPGL2_KANJI_VERSION_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_Kanji_JIS78",
                            "ID_Kanji_JIS83"},
                    "ID_Kanji_JIS83", new SettingConstraint[0])
    };

    private static final Capability HPGL2_KANJI_VERSION_CAPABILITY =
            new Capability("ID_KanjiVersion_Hpgl2", SettingUnits.DISCRETE, HPGL2_KANJI_VERSION_RANGES);

    /**
     * Calcomp merge choices, with False as the declared default.
     */
    private static final ConstrainedSettingRange[] CALCOMP_MERGE_COLOR_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_MergeMode_Calcomp_True",
                            "ID_MergeMode_Calcomp_False"},
                    "ID_MergeMode_Calcomp_False", new SettingConstraint[0])};

    private static final Capability CALCOMP_MERGE_COLOR_CAPABILITY =
            new Capability("ID_MergeMode_Calcomp", SettingUnits.DISCRETE, CALCOMP_MERGE_COLOR_RANGES);

    /**
     * Checksum choices, with Off as the default, which matches the import fallback.
     */
    private static final ConstrainedSettingRange[] CALCOMP_CHECKSUM = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_Checksum_Calcomp_On",
                            "ID_Checksum_Calcomp_Off"},
                    "ID_Checksum_Calcomp_Off", new SettingConstraint[0])};

    private static final Capability CALCOMP_CHECKSUM_CAPABILITY =
            new Capability("ID_Checksum_Calcomp", SettingUnits.DISCRETE, CALCOMP_CHECKSUM);

    /**
     * Thirteen step sizes with 2032 as the declared default. importCalcompParameters falls back to
     * 100 when no value is stored.
     */
    private static final ConstrainedSettingRange[] CALCOMP_STEP_SIZE_RANGES  = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_StepSize_100",
                                 "ID_StepSize_200",
                                 "ID_StepSize_300",
                                 "ID_StepSize_360",
                                 "ID_StepSize_400",
                                 "ID_StepSize_500",
                                 "ID_StepSize_508",
                                 "ID_StepSize_800",
                                 "ID_StepSize_1016",
                                 "ID_StepSize_1200",
                                 "ID_StepSize_1600",
                                 "ID_StepSize_2032",
                                 "ID_StepSize_4064"},
                    "ID_StepSize_2032", new SettingConstraint[0])};

    private static final Capability CALCOMP_STEP_SIZE_CAPABILITY =
            new Capability("ID_StepSize", SettingUnits.DISCRETE, CALCOMP_STEP_SIZE_RANGES);

    /**
     * Third-font choices, with Roman as the default, which matches the import fallback.
     */
    private static final ConstrainedSettingRange[] CALCOMP_FONT3_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_Font3_Roman",
                            "ID_Font3_Kanji"},
                    "ID_Font3_Roman", new SettingConstraint[0])
    };

    private static final Capability CALCOMP_FONT3_CAPABILITY =
            new Capability("ID_Font3", SettingUnits.DISCRETE, CALCOMP_FONT3_RANGES);

    private static final ConstrainedSettingRange[] CALCOMP_KANJI_VERSION_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_Kanji_JIS78",
                            "ID_Kanji_JIS83"},
                    "ID_Kanji_JIS83", new SettingConstraint[0])
    };

    private static final Capability CALCOMP_KANJI_VERSION_CAPABILITY =
            new Capability("ID_KanjiVersion_Calcomp", SettingUnits.DISCRETE, CALCOMP_KANJI_VERSION_RANGES);

    /**
     * TIFF photometric choices, with InFile as the default, which matches the import fallback and
     * code 0.
     */
    private static final ConstrainedSettingRange[] TIFF_PHOTOMETRIC_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_TiffPhotometric_InFile",
                            "ID_TiffPhotometric_CCITTWhiteIsZero",
                            "ID_TiffPhotometric_WhiteIsZero"},
                    "ID_TiffPhotometric_InFile", new SettingConstraint[0])
    };

    private static final Capability TIFF_PHOTOMETRIC_CAPABILITY =
            new Capability("ID_TiffPhotometric", SettingUnits.DISCRETE, TIFF_PHOTOMETRIC_RANGES);

    /**
     * PDF page-size boxes, with CropBox as the default, which matches the import fallback.
     */
    private static final ConstrainedSettingRange[] PDF_PAGE_SIZE_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_PdfPageSize_CropBox",
                            "ID_PdfPageSize_MediaBox"},
                    "ID_PdfPageSize_CropBox", new SettingConstraint[0])
    };

    private static final Capability PDF_PAGE_SIZE_CAPABILITY =
            new Capability("ID_PdfPageSize", SettingUnits.DISCRETE, PDF_PAGE_SIZE_RANGES);

    /**
     * Overprint choices, with Disabled as the default, which matches the import fallback.
     */
    private static final ConstrainedSettingRange[] PDF_OVERPRINT_RANGES = {
            ConstrainedRanges.<String>constrainedDiscreteValueRange(
                    new String[]{"ID_PdfOverprint_Disabled",
                            "ID_PdfOverprint_Enabled"},
                    "ID_PdfOverprint_Disabled", new SettingConstraint[0])
    };

    private static final Capability PDF_OVERPRINT_CAPABILITY =
            new Capability("ID_PdfOverprint", SettingUnits.DISCRETE, PDF_OVERPRINT_RANGES);

    /**
     * Must be declared after every Capability it lists, because static fields initialize in
     * textual order. This manager backs createEmulationSettings() and getStubCapability.
     */
    private static final CapabilitiesManager EMULATION_CAPABILITIES =
            CapabilitiesManager.getInstance(new Capability[]{EMULATION_CAPABILITY,
                    HPGL_MERGE_COLOR_CAPABILITY,
                    HPGL_SP0_CAPABILITY,
                    HPGL_KANJI_VERSION_CAPABILITY,
                    HPGL2_MERGE_COLOR_CAPABILITY,
                    HPGL2_SP0_CAPABILITY,
                    HPGL2_PRINTER_MODE_CAPABILITY,
                    HPGL2_NATIVE_RESOLUTION_CAPABILITY,
                    HPGL2_PRINT_AREA_CAPABILITY,
                    HPGL2_PS_CLIP_CAPABILITY,
                    HPGL2_LINE_ENDING_CAPABILITY,
                    HPGL2_KANJI_VERSION_CAPABILITY,
                    CALCOMP_MERGE_COLOR_CAPABILITY,
                    CALCOMP_CHECKSUM_CAPABILITY,
                    CALCOMP_STEP_SIZE_CAPABILITY,
                    CALCOMP_FONT3_CAPABILITY,
                    CALCOMP_KANJI_VERSION_CAPABILITY,
                    TIFF_PHOTOMETRIC_CAPABILITY,
                    PDF_PAGE_SIZE_CAPABILITY,
                    PDF_OVERPRINT_CAPABILITY
            });
}
